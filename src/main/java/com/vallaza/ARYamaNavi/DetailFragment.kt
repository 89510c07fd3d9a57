/*
 * Shows a full-screen detail page for one selected object as an expandable list of DetailItem
 * rows, with a custom toolbar and a popup action menu. onCreateView creates the adapter, asks
 * native code through the external functions to prepare or describe the object, then appends a
 * space row; the public add methods append rows to that adapter, so it must exist before they run.
 * A Wikipedia row is fetched in the background from a list of candidate names tried one after
 * another, and inserted on the main thread at the row position recorded when it was requested. The
 * companion's static functions carry out the button and menu actions, and most of them close the
 * page with dismiss.
 */
package com.vallaza.ARYamaNavi

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.core.view.MenuProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.vallaza.ARYamaNavi.ARYamaNaviFragmentKt.setOnMenuItemClickUserListener

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject

import org.jsoup.Jsoup

import unnamed.MenuActionListener
import unnamed.RetryRunnable
import unnamed.TaggedClickListener

/**
 * Android re-creates fragments through this public no-argument constructor; the secondary
 * constructors only fill fields on top of it, and onCreate restores four of them from the saved
 * bundle.
 */
class DetailFragment() : PopupFragment() {
    /**
     * Built on first use from the host activity's package name and version name plus a contact
     * string, and sent as the User-Agent header of both Wikipedia requests. The first read needs
     * an attached activity and usually happens on an IO thread, which the default synchronized
     * lazy handles.
     */
    val userAgent: String by lazy {
        val packageName = requireActivity().packageName
        val version = requireActivity().packageManager.getPackageInfo(packageName, 0).versionName
        "$packageName/$version (https://summitapp.example/; info@summitapp.example)"
    }

    /**
     * Declared external, so each call goes through JNI to native code; coord, data and prepare are
     * passed to these functions as plain Long values.
     */
    private external fun isNewProcessCpp() : Boolean
    private external fun prepareExecCpp(prepare: Long)
    private external fun setStarDetailCpp(coord: Long, updt: Long)
    private external fun isPhotoMode() : Boolean
    private external fun selectObjectCpp(coord: Long, updt: Long)
    private external fun getShowFlagCpp() : Boolean
    private external fun setCheckFlagCpp()

    /**
     * Read once, when onCreateView builds the toolbar title after its native calls, so a
     * setTableTitle made during those calls is shown but a later one is not.
     */
    var title: String? = ""
    /**
     * Passed with data to setStarDetailCpp and selectObjectCpp; onContextItemSelected and
     * onOptionsItemSelected skip the selection when it is 0.
     */
    var coord : Long = 0
    var data : Long = 0
    /**
     * When non-zero, onCreateView calls prepareExecCpp with it instead of setStarDetailCpp.
     */
    var prepare : Long = 0
    /**
     * Chooses between the two popup layouts built in onClickMenu.
     */
    var popupMenu = false
    /**
     * Position in degrees from setCoordinate, used for the Wikipedia distance check and in every
     * map link.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Set to the accepted Wikipedia article's mobile page URL, or null when the summary has none;
     * it is written from an IO thread.
     */
    var link : String? = null
    private var job: Job? = null

    /**
     * Uses only the group level of ExpandableListView: each row is a group backed by one
     * DetailItem, and getChildrenCount returns 0, so no group has children to expand.
     */
    class DetailListAdapter(context: Context) :  BaseExpandableListAdapter() {
        private val mInflater =  LayoutInflater.from(context)
        private val array = ArrayList<DetailItem>()

        fun add(setting: DetailItem) {
            array.add(setting)
        }

        /**
         * Inserting shifts later rows down; the index must lie in 0..size, which holds for indexes
         * taken from groupCount because rows are only ever added.
         */
        fun insert(group: Int, setting: DetailItem) {
            array.add(group, setting)
        }

        /**
         * The type lets the list recycle a row view only into a row of the same DetailItem type;
         * the framework expects values from 0 to getGroupTypeCount() - 1.
         */
        override fun getGroupType(group: Int): Int {
            return getItem(group).type
        }

        override fun getGroupTypeCount(): Int {
            return DetailItem.Type.entries.size
        }

        override fun getGroup(group: Int): Any {
            // Unused
            return Unit
        }

        /**
         * Every id is 0, matching hasStableIds() returning false, so the list tracks rows by
         * position only.
         */
        override fun getGroupId(group: Int): Long {
            return 0
        }

        override fun getGroupCount(): Int {
            return array.size
        }

        override fun getChild(group: Int, child: Int): Any {
            // Unused
            return Unit
        }

        override fun getChildId(group: Int, child: Int): Long {
            return 0
        }

        override fun getChildrenCount(group: Int): Int {
            // Unused
            return 0
        }

        override fun isChildSelectable(group: Int, child: Int): Boolean {
            TODO("Not yet implemented")
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun getChildView(group: Int, child: Int, last: Boolean, view: View?, parent: ViewGroup) : View {
            TODO("Not yet implemented")
        }

        /**
         * A recycled view is reused, otherwise the item inflates its own; either way setView binds
         * the item's data, so a recycled view always gets the current row's content.
         */
        override fun getGroupView(group: Int, expanded: Boolean, view: View?, viewGroup: ViewGroup) : View {
            val setting = getItem(group)
            val view2 = view ?: setting.getView(mInflater, viewGroup)
            setting.setView(view2)
            return view2
        }

        fun getItem(group: Int) : DetailItem {
            return array[group]
        }
    }

    /**
     * Created in onCreateView; calling any add method before then throws, since the lateinit field
     * is still unset.
     */
    private lateinit var adapter: DetailListAdapter

   /**
    * Also logs the title to Crashlytics so it shows in later crash reports.
    */
   constructor(title: String?, coord: Long, data: Long, popupMenu: Boolean) : this() {
        this.title = title
        this.coord = coord
        this.data = data
        this.popupMenu = popupMenu
       FirebaseCrashlytics.getInstance().log("DetailFragment:" + this.title)
    }

    /**
     * Used for the prepare path, where onCreateView calls prepareExecCpp instead of
     * setStarDetailCpp.
     */
    constructor(prepare: Long) : this() {
        this.prepare = prepare
    }

    fun setTableTitle(title: String) {
        this.title = title
    }

    fun addSpaceTable() {
        adapter.add(DetailItemSpace())
    }

    fun addImageTable(image: String) {
        adapter.add(DetailItemImage(image))
    }

    /**
     * Each title is first looked up as a string resource name; getIdentifier returns 0 when none
     * exists and the raw title is shown instead, so both resource names and literal labels work.
     */
    fun addSplitTable(leftTitle: String, leftText: String, rightTitle: String, rightText: String) {
        val leftResId = resources.getIdentifier(leftTitle, "string", requireContext().packageName)
        val rightResId = resources.getIdentifier(rightTitle, "string", requireContext().packageName)
        val leftLabel = if (leftResId != 0) getString(leftResId) else leftTitle
        val rightLabel = if (rightResId != 0) getString(rightResId) else rightTitle
        val separate = DetailItemSeparate()
        separate.setLeft(leftLabel, leftText)
        separate.setRight(rightLabel, rightText)
        adapter.add(separate)
    }

    fun addSingleTable(title: String, text: String) {
        val single = DetailItemSingle()
        single.set(title, text)
        adapter.add(single)
    }

    fun setCoordinate(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Reads back the keys onSaveInstanceState writes, so a re-created fragment keeps its title and
     * native values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title")
            coord = savedInstanceState.getLong("coord")
            data = savedInstanceState.getLong("data")
            prepare = savedInstanceState.getLong("prepare")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putLong("coord", coord)
        outState.putLong("data", data)
        outState.putLong("prepare", prepare)
    }

    /**
     * Runs after onCreateView, so the adapter filled there is attached here; the group indicator
     * is dropped because rows never expand, and the jump button gets a TaggedClickListener with
     * the value 3.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(requireContext().getColor(R.color.colorToolbar))
        val listView = view.findViewById<ExpandableListView>(R.id.list)
        listView.setBackgroundColor(requireContext().getColor(R.color.colorListView))
        listView.setGroupIndicator(null)
        listView.setDivider(ColorDrawable(Color.GRAY))
        listView.dividerHeight    = 1
        listView.setAdapter(adapter)
        val jumpButton = view.findViewById<Button>(R.id.jumpButton)
        jumpButton.setOnClickListener(TaggedClickListener(this, 3))
    }

    /**
     * Fills the adapter before inflating the layout, so rows added by the native calls are in
     * place when onViewCreated attaches the adapter to the list.
     */
    override public fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        // Firebase
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putLong("coord", coord)
        bundle.putLong("data", data)
        bundle.putLong("prepare", prepare)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("DetailFragment", bundle)

        // Adapter
        adapter = DetailListAdapter(requireContext())

        // Add items
        if (!isNewProcessCpp()) {
            // When isNewProcessCpp returns true, neither native call runs and the list gets only
            // the space row below.
            if (prepare != 0L) {
                prepareExecCpp(prepare)
            } else {
                setStarDetailCpp(coord, data)
            }
        }

        // Appended after any rows the native call added, so it ends the list at this point.
        addSpaceTable()
        adapter.notifyDataSetChanged()

        // System bars
        val window = requireActivity().window
        // container!! throws if the fragment is added without a parent container; both status and
        // navigation bars are hidden.
        val insetsController = WindowInsetsControllerCompat(window, container!!)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())

        // Toolbar
        val view = inflater.inflate(R.layout.fragment_detail, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar2)
        toolbar.elevation = 4f

        // Show ActionBar
        val activity = (requireActivity() as ARYamaNaviActivity)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
        }

        // Set Title
        val linearLayout = LinearLayout(activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
        }

        // The title color comes from the theme's textColor attribute; with resolveRefs true,
        // resolveAttribute leaves the resolved value in typedValue.data.
        TextView(activity).apply {
            text = title
            textSize = 17f
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.textColor, typedValue, true)
            val color = typedValue.data
            setTextColor(color)
        }.also { textView ->
            linearLayout.addView(textView)
        }

        toolbar.addView(linearLayout)
        // Start inset 0 lets the title layout begin at the toolbar edge, and the end inset is set
        // to the navigation-icon start inset so both sides match.
        val initialPadding = toolbar.contentInsetStartWithNavigation
        toolbar.setContentInsetsRelative(0, initialPadding)

        // Show MenuButton
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Registered with viewLifecycleOwner and RESUMED, so the menu is added when the view is
        // resumed and removed when it leaves that state, with no manual cleanup.
        activity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menu.clear()

                // menu.clear drops items already in the activity's menu, leaving this single item;
                // its id 1 is what onClickMenu uses to find the item's toolbar view as the popup
                // anchor.
                val menuItem = menu.add(
                    Menu.NONE,  // group id
                    1,    // menu item id
                    Menu.NONE,  // order Id
                    ""  // text show in menu
                )
                menuItem.setIcon(R.drawable.ic_more_vert)
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                // onMenuItemSelected below returns false for id 1, handling only the up arrow.
                setOnMenuItemClickUserListener(menuItem, MenuActionListener(this@DetailFragment, 7))
            }

            override fun onMenuItemSelected(menuItem : MenuItem) : Boolean {
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        // The up arrow removes this page by popping the parent back stack.
                        parentFragmentManager.popBackStack()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        job?.cancel(null)
    }

    /**
     * The popup is anchored to the toolbar view created for the tapped item; if that lookup gives
     * null, the failure is recorded and the fragment's root view is used instead. The view!!
     * throws once the view is gone.
     */
    private fun onClickMenu(menuItem: MenuItem) {
        val anchor = view?.findViewById<Toolbar>(R.id.toolbar2)!!.findViewById<View>(menuItem.itemId) ?: run {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("anchor is null"))
            view
        }
        // Gravity 0 keeps PopupMenu's default placement against the anchor.
        val popup = PopupMenu(ContextThemeWrapper(requireContext(), R.style.AppTheme_PopupMenu), anchor!!, 0)
        val menu = popup.menu

        // Both layouts add two entries here, so every popup has five: select or deselect, a show
        // or hide entry, move, map app, and one map site.
        if (popupMenu) {
            setOnMenuItemClickUserListener(menu.add(Menu.NONE, Menu.NONE, Menu.NONE, resources.getString(R.string.DeselectPeak)), MenuActionListener(this, 0))

            val shwName = if (getShowFlagCpp()) {
                resources.getString(R.string.HidePeak)
            } else {
                resources.getString(R.string.ShowPeak)
            }

            setOnMenuItemClickUserListener(menu.add(Menu.NONE, Menu.NONE, Menu.NONE, shwName), MenuActionListener(this, 1))
        } else {
            setOnMenuItemClickUserListener(menu.add(Menu.NONE, Menu.NONE, Menu.NONE, resources.getString(R.string.SelectPeak)), MenuActionListener(this, 2))

            // The hide entry is shown disabled with its whole text spanned gray, so it can be seen
            // but not chosen while nothing is selected.
            menu.add(Menu.NONE, Menu.NONE, Menu.NONE, null).apply {
                // 項目を選択不可にする
                isEnabled = false
                // テキストの色を灰色にする
                val text = SpannableString(resources.getString(R.string.HidePeak))
                text.setSpan(ForegroundColorSpan(Color.GRAY), 0, text.length, 0)
                title = text
            }
        }

        // Add other menu items as needed
        setOnMenuItemClickUserListener(menu.add(Menu.NONE, Menu.NONE, Menu.NONE, resources.getString(R.string.MoveToPeak)), MenuActionListener(this, 3))

        setOnMenuItemClickUserListener(menu.add(Menu.NONE, Menu.NONE, Menu.NONE, resources.getString(R.string.OpenInMapApp)), MenuActionListener(this, 4))

        // The two country checks are exact opposites, so the popup gets the Japanese-labelled map
        // entry when the default locale's country is JP and the OpenStreetMap entry otherwise.
        if (Locale.getDefault().country == Locale.JAPAN.country) {
            setOnMenuItemClickUserListener(menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "国土地理院地図で表示"), MenuActionListener(this, 5))
        }

        if (Locale.getDefault().country != Locale.JAPAN.country) {
            setOnMenuItemClickUserListener(menu.add(Menu.NONE, Menu.NONE, Menu.NONE, resources.getString(R.string.OpenStreetMap)), MenuActionListener(this, 6))
        }
        popup.show()
    }

    /**
     * Haversine great-circle distance in meters between two points given in degrees. Example:
     * 0.01° of latitude at equal longitude gives dLat ≈ 0.000174533 rad, a ≈ 7.6e-9, c ≈
     * 0.000174533, so about 1112 m.
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val R = 6371000.0 // 地球の半径（メートル）
        val dLat = (lat2 - lat1) * Math.PI / 180
        val dLon = (lon2 - lon1) * Math.PI / 180
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(lat1 * Math.PI / 180) * cos(lat2 * Math.PI / 180) *
                sin(dLon / 2) * sin(dLon / 2)
        // c is the central angle in radians; the atan2 form stays accurate when a is tiny.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }

    /**
     * The index is captured before launching, so the row lands where the list ended at request
     * time, even if rows are appended while the lookup runs. An empty array throws from first(). A
     * first name of "-" means no article: getWikipediaSummary returns null at once, and since
     * there is only one candidate, the row is still posted with a null body.
     */
    fun addWikiCell(wikiarray: Array<String>) {
        val index = adapter.groupCount
        lifecycleScope.launch {
            if (wikiarray.first() == "-") {
                addWikiCell(arrayOf("-"), "-", index)
            } else {
                addWikiCell(wikiarray, wikiarray.first(), index)
            }
        }
    }

    /**
     * title stays the first name as given while later candidates are tried.
     */
    suspend private fun addWikiCell(array: Array<String>, title: String, index: Int) {
        var wikiarray = array
        // Leading duplicates are dropped so the same name is not fetched twice: ["A", "A", "B"]
        // becomes ["A", "B"].
        while (wikiarray.count() > 1 && wikiarray[0] == wikiarray[1]) {
            wikiarray = wikiarray.drop(1).toTypedArray()
        }
        val name = wikiarray.first()
        // Everything from the first ／, |, backslash or （ is cut, then spaces become underscores:
        // "Foo Bar（x）" gives "Foo Bar", then "Foo_Bar".
        val text1 = Pattern.compile("[／|\\\\（].*").matcher(name).replaceAll("")
        val wikiTitle = Pattern.compile(" ").matcher(text1).replaceAll("_")

        // The callback runs on an IO thread, so a retry with the remaining names relaunches in
        // lifecycleScope, and the final result is posted to the main looper because adapter
        // changes must happen there. A non-null body or the last candidate ends the chain.
        getWikipediaSummary(wikiTitle) { body ->
            if ((body == null) and (wikiarray.count() > 1)) {
                // Retry with the next candidate name
                lifecycleScope.launch {
                    addWikiCell(wikiarray.drop(1).toTypedArray(), title, index)
                }
            } else {
                // Add new cell
                Handler(Looper.getMainLooper()).post(RetryRunnable(this, title, body, index))
            }
        }
    }

    /**
     * Calls callback with article text, or with null when the title is "-", the article is
     * rejected, or an error is caught.
     */
    private suspend fun getWikipediaSummary(title: String, callback: (String?) -> Unit) {
        if (title == "-") {
            callback.invoke(null)
            return
        }

        // The default locale's language picks the wiki edition; "ja" gives ja.m.wikipedia.org.
        val serviceUrl = "https://" + Locale.getDefault().language + ".m.wikipedia.org/api/rest_v1/page/summary/" + title

        // The network reads and parsing run on the IO dispatcher; getWikipediaDetail is called
        // from inside this block, so it runs there too.
        withContext(Dispatchers.IO) {
            try {
                val url = URL(serviceUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.setRequestProperty("User-Agent", userAgent)
                val inputStream = connection.inputStream
                val bufferedReader = inputStream.bufferedReader()
                val response = bufferedReader.readText()
                connection.disconnect()

                val json = Json.parseToJsonElement(response).jsonObject

                val pageTitle     = (json["title"] as? JsonPrimitive)?.content
                val description   = (json["description"] as? JsonPrimitive)?.content
                // An article is accepted when its description is missing or does not match the
                // WikiRetryRegex resource, and its title is present and not "Not found.".
                val checkPattern = Pattern.compile(resources.getString(R.string.WikiRetryRegex))

                if ((description == null || !checkPattern.matcher(description).find()) && pageTitle != null && pageTitle != "Not found.") {
                    val coordLat = (json["coordinates"]?.jsonObject?.get("lat") as? JsonPrimitive)?.double
                    val coordLon = (json["coordinates"]?.jsonObject?.get("lon") as? JsonPrimitive)?.double
                    // Missing coordinates give distance 0, which passes the check below.
                    val distance = if ((coordLat != null) and (coordLon != null)) {
                        calculateDistance(coordLat as Double, coordLon as Double, latitude, longitude)
                    } else {
                        0.0
                    }

                    // Only articles within 1000 m of latitude and longitude are used; the 0.01°
                    // example above, about 1112 m, is rejected and the callback gets null, so
                    // addWikiCell moves on to the next name.
                    if (distance < 1000) {
                        val contentUrls = json["content_urls"]?.jsonObject
                            ?.get("mobile")?.jsonObject

                        val mobileUrl = (contentUrls?.get("page") as? JsonPrimitive)?.content

                        link = mobileUrl

                        // Article paragraphs are preferred; the summary's extract is used only
                        // when the detail parse yields null.
                        getWikipediaDetail(pageTitle) { detail ->
                            if (detail != null) {
                                callback.invoke(detail)
                            } else {
                                val extract = (json["extract"] as? JsonPrimitive)?.content

                                callback(extract)
                            }
                        }
                        // Skips the null callback at the end, which is reached only when the
                        // article is rejected or an exception is caught.
                        return@withContext
                    }
                }
            } catch (error: Throwable) {
                // IOExceptions, such as no network or an HTTP error status raised by inputStream,
                // are not reported; other errors, such as JSON parse failures, go to Crashlytics.
                if (error !is IOException) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.recordException(error)
                }
            }

            callback.invoke(null)
        }
    }

    /**
     * Runs on the caller's thread, here the IO dispatcher. Network errors before the try propagate
     * to getWikipediaSummary's catch, which then calls its own callback with null.
     */
    private fun getWikipediaDetail(title: String, callback: (String?) -> Unit) {
        val serviceUrl = "https://" + Locale.getDefault().language + ".m.wikipedia.org/w/api.php?action=parse&prop=text&format=json&page=" + title

        val url = URL(serviceUrl)
        val connection = url.openConnection() as HttpURLConnection
        connection.setRequestProperty("User-Agent", userAgent)
        val inputStream = connection.inputStream
        val bufferedReader = inputStream.bufferedReader()
        val response = bufferedReader.readText()
        connection.disconnect()

        try {
            val json = Json.parseToJsonElement(response).jsonObject
            val textObject = json["parse"]?.jsonObject?.get("text")?.jsonObject
            if (textObject != null) {
                // In this API's JSON format the rendered HTML sits under the "*" key; when it is
                // missing, the text is an empty string, which is non-null and so replaces the
                // summary extract.
                val html = (textObject["*"] as? JsonPrimitive)?.content ?: ""
                var text = ""
                val doc = Jsoup.parse(html)

                // Non-empty paragraphs are joined with blank lines, stopping once the text passes
                // 200 characters; the crossing paragraph is kept whole. Example: paragraphs of 150
                // and 120 characters give 150 + 2 + 120 = 272 characters.
                for (element in doc.select("p")) {
                    val str = element.text()

                    if (str.isNotEmpty()) {
                        text += str

                        if (text.length > 200) {
                            break
                        }

                        text += "\n\n"
                    }
                }
                // Removes bracketed markers that end in digits, so "Peak[1] rises" becomes "Peak
                // rises" and "[note 3]" is removed too.
                val pattern = Pattern.compile("\\[[^\\]]*\\d+\\]")
                text = pattern.matcher(text).replaceAll("")

                callback.invoke(text)
                return
            }
        } catch (error: Exception) {
            // Malformed response: reported as no result below
        }
        // Reached when the response has no parse.text object or parsing throws.
        callback.invoke(null)
    }

    companion object {
        /**
         * Selects the object with coord and data, without a zero check, and closes the page.
         */
        @JvmStatic
        fun onJumpButtonClick(fragment: DetailFragment, view: View) = with(fragment) {
            selectObjectCpp(coord, data)
            dismiss()
        }

        // The menu entries' actions, run by MenuActionListener (kinds 0 to 7).
        @JvmStatic
        fun handleMenuAction(fragment: DetailFragment, it: MenuItem) = with(fragment) {
                // Passing 0 and 0 to selectObjectCpp before closing the page.
                selectObjectCpp(0, 0)
                dismiss()
                true
        }

        /**
         * Calls setCheckFlagCpp, then closes the page.
         */
        @JvmStatic
        fun handleMenuSelection(fragment: DetailFragment, it: MenuItem) = with(fragment) {
                setCheckFlagCpp()
                dismiss()
                true
        }

        /**
         * With a zero coord the page only closes.
         */
        @JvmStatic
        fun onContextItemSelected(fragment: DetailFragment, it: MenuItem) = with(fragment) {
                if (coord != 0L) {
                    selectObjectCpp(coord, data)
                }
                dismiss()
                true
        }

        /**
         * Also sends "DroneMoveNotification" with no arguments through the activity; the cast
         * throws if the host is not ARYamaNaviActivity.
         */
        @JvmStatic
        fun onOptionsItemSelected(fragment: DetailFragment, it: MenuItem) = with(fragment) {
            if (coord != 0L) {
                selectObjectCpp(coord, data)
            }
            (requireActivity() as ARYamaNaviActivity).setNotificationCpp("DroneMoveNotification", arrayOf())

            dismiss()
            true
        }

        @JvmStatic
        fun clearCanvas(fragment: DetailFragment, it: MenuItem) = with(fragment) {
            val formattedLatitude = latitude.toString()
            val formattedLongitude = longitude.toString()
            // Double.toString gives the coordinates, and the label is encoded: 35.0, 138.5 and
            // title X give "geo:35.0,138.5?q=35.0%2C138.5(X)".
            val encodedLabel = Uri.encode("$formattedLatitude,$formattedLongitude($title)")
            val uri = "geo:$formattedLatitude,$formattedLongitude?q=$encodedLabel".toUri()

            // Intent を使用して地図アプリを起動
            val geoIntent = Intent(Intent.ACTION_VIEW, uri)
            // If no installed app handles the intent, nothing happens and no message is shown.
            if (geoIntent.resolveActivity(requireContext().packageManager) != null) {
                requireContext().startActivity(geoIntent)
            }
            true
        }

        /**
         * Opens the Japanese-labelled map page at zoom 14, centered on latitude and longitude,
         * only if some app can handle the link.
         */
        @JvmStatic
        fun startMulticastSender(fragment: DetailFragment, it: MenuItem) = with(fragment) {
                val uri = "https://maps.gsi.go.jp/#14/${latitude}/${longitude}/".toUri()
                val mapIntent = Intent(Intent.ACTION_VIEW, uri)

                if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                    requireContext().startActivity(mapIntent)
                }
                true
        }

        /**
         * Opens OpenStreetMap at zoom 14, centered on latitude and longitude, only if some app can
         * handle the link.
         */
        @JvmStatic
        fun stopMulticastSender(fragment: DetailFragment, it: MenuItem) = with(fragment) {
                val uri = ("https://www.openstreetmap.org/#map=14/${latitude}/${longitude}/").toUri()
                val mapIntent = Intent(Intent.ACTION_VIEW, uri)

                if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                    requireContext().startActivity(mapIntent)
                }
                true
        }

        /**
         * Builds and shows the popup from onClickMenu for the tapped toolbar item.
         */
        @JvmStatic
        fun handleMenuItem(fragment: DetailFragment, it: MenuItem) = with(fragment) {
                    // Handle the menu item
                    onClickMenu(it)
                    true
        }

        // Adds the Wikipedia row, run by RetryRunnable (kind 0) on the main looper.
        @JvmStatic
        fun insertWikiCell(fragment: DetailFragment, title: String, body: String?, index: Int) = with(fragment) {
                    // Inserts the Wikipedia row at the index captured in addWikiCell; body may be
                    // null when no candidate name was accepted.
                    val text = DetailItemWiki(this)
                    text.set(body, title)
                    adapter.insert(index, text)
                    adapter.notifyDataSetChanged()
        }
    }
}
