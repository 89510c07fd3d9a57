/*
 * Shows a popup list whose rows live in a native table, reached only through the external Cpp
 * methods, with groups that can expand into child rows. onCreateView loads the table, and
 * onViewCreated sorts it and attaches ExListAdapter. onViewCreated also restores the scroll
 * position and expanded groups that onDestroyView stored under the title. The adapter and the
 * click handlers read rows, types, delegates and data by index from that shared native state, so
 * each sort or filter is followed by notifyDataSetChanged. Tapping a row pushes a DetailFragment
 * or a nested ExListFragment and disables the list until backStackChanged enables it again.
 */
package com.vallaza.ARYamaNavi

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.vallaza.ARYamaNavi.ARYamaNaviFragmentKt.setOnMenuItemClickUserListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class ExListFragment : PopupFragment {
    var title: String? = null
    /**
     * Delegate values that pick the list to load, where null means the root list. They go through
     * the instance state bundle and are dropped in onCreateView when isNewProcessCpp reports true.
     */
    var coords: LongArray?
    var expand: Boolean = false
    /**
     * Non-zero only through the third constructor. It makes onCreateView push a DetailFragment on
     * first open and switches the popup to the orientation-dependent size ratios below.
     */
    private var coord: Long = 0
    /**
     * Handed with coord to the DetailFragment, and passed to getTableCpp as its start index.
     */
    private var data: Long = 0
    lateinit var adapter: ExListAdapter
    /**
     * Maps a sort type index to the position to show when that sort is chosen again. setSortType
     * fills it.
     */
    var selectedRows: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Cleared after the first onCreateView, so the automatic DetailFragment and the target lock
     * run once per instance, not on each view recreation.
     */
    private var firstOpen = true
    private var titleTextView: TextView? = null

    companion object {
        /**
         * Shared by every instance. ExListFragmentSearchListener writes it and onViewCreated puts
         * it back into the search box.
         */
        internal var filterText = ""
        /**
         * Index into sortLabel and into the sort popup menu, where -1 means not chosen yet. Shared
         * by all instances, so nested lists start with the parent's sort.
         */
        internal var sortType = -1
        /**
         * Holds the scroll position and group expansion flags for each title. It is written in
         * onDestroyView and read in onViewCreated, and a null title is a valid key.
         */
        private var restoreDic = mutableMapOf<String?, Map<String, Any>>()
        /**
         * The index is both the value passed to createSortedTableCpp and the popup menu item
         * index. Item 4 is only hidden, never removed, so the two stay aligned.
         */
        internal val sortLabel =
            arrayOf(
                R.string.Elevation,
                R.string.Distance,
                R.string.Azimuth,
                R.string.Alphabetical,
                R.string.Famous100MtJpn,
                R.string.StarCatalog
            )
    }

    constructor() {
        coords = null
        coord = 0
    }

    constructor(t: String? = null, i: Int, exp: Boolean = false) {
        title = t
        // Loads the delegate array of entry i. selectTop passes the tapped group index here.
        coords = getChildArrayCpp(i)
        expand = exp
    }

    /**
     * Opens the list locked on the object given by c and d, with expand forced to true.
     */
    constructor(t: String?, c: Long, d: Long) {
        title = t
        coords = null
        expand = true
        coord = c
        data = d
    }

    /**
     * Maps the adapter's integer type to ItemType by array position, so the adapter must return 0
     * to 3. Value has no slot here.
     */
    private fun getItemType(i: Int): ItemType {
        val typeArray = arrayOf(
            ItemType.Label,
            ItemType.Object,
            ItemType.List,
            ItemType.Top
        )
        return typeArray[adapter.getItemType(i)]
    }

    /**
     * With coord zero the base class size is kept. Otherwise the popup is full width in portrait
     * and half width in landscape.
     */
    override fun getDefaultWidthRatio(): Float {
            if (coord == 0L) {
                return super.getDefaultWidthRatio()
            }
            return when (isPortrait) {
                true -> 1.0f
                false -> 0.5f
            }
        }

    override fun getDefaultHeightRatio(): Float {
            if (coord == 0L) {
                return super.getDefaultHeightRatio()
            }
            return when (isPortrait) {
                true -> 0.4f
                false -> 1.0f
            }
        }

    /**
     * Only landscape with a non-zero coord supplies width steps (0, 0.5, 0.9, 1). Every other case
     * returns null, unlike the sibling getters, which fall back to the base class.
     */
    override fun getWidthRatios(): FloatArray? {
            if (coord == 0L) {
                return null
            }
            return when (isPortrait) {
                true -> null
                false -> floatArrayOf(0f, 0.5f, 0.9f, 1f)
            }
        }

    /**
     * Portrait steps 0, 0.4, 0.9 and 1 include the 0.4 default height. Landscape offers only 0 and
     * full height.
     */
    override fun getHeightRatios(): FloatArray? {
            if (coord == 0L) {
                return super.getHeightRatios()
            }
            return when (isPortrait) {
                true -> floatArrayOf(0f, 0.4f, 0.9f, 1f)
                false -> floatArrayOf(0f, 1f)
            }
        }

    /**
     * In landscape the popup sits on the left when the display is rotated 270 degrees and on the
     * right for any other rotation.
     */
    override fun getPopupAlignmentX(): PopupAlignH {
            if (coord == 0L) {
                return PopupAlignH.center
            }
            return when (isPortrait) {
                true -> PopupAlignH.center
                false -> when (orientation) {
                    Surface.ROTATION_270 -> PopupAlignH.left
                    else -> PopupAlignH.right
                }
            }
        }

    /**
     * Saves the middle visible row for the outgoing sort and rebuilds the native table in the new
     * order. It then scrolls so the row remembered for the new sort is roughly centered; on first
     * use that row is the native selected item. Example: visible rows 10 to 30 store 20. If the
     * new sort remembers 50 and the visible span is 20, the list is set to start at 40.
     */
    private fun setSortType(menu: Menu, type: Int): Boolean {
        // Logs the sort type as it was before this change.
        FirebaseCrashlytics.getInstance().log("change sort type $sortType")
        // Without a view there is no list to measure, so the sort type stays as it was and the
        // click still counts as handled.
        if (view == null) {
            return true
        }
        val exList = requireView().findViewById<ExpandableListView>(R.id.exlist)
        val bottom = exList.lastVisiblePosition
        val top = exList.firstVisiblePosition
        val position = (bottom + top) / 2
        if (sortType >= 0) {
            selectedRows[sortType] = position
        }
        sortType = type
        createSortedTableCpp(sortType)
        adapter.notifyDataSetChanged()
        exList.invalidateViews()
        setTitleText()
        // The first time a sort is used, its start row is the native selected item index.
        if (!selectedRows.containsKey(sortType)) {
            selectedRows[sortType] = adapter.getSelectedItem()
        }
        val selected = selectedRows[sortType] ?: 0
        val lastArea = exList.lastVisiblePosition - exList.firstVisiblePosition
        val selectedMin = max(0, selected - (lastArea / 2))
        val itemNum = exList.count
        // Skips the jump when the remembered row lies past the end of a list that has since
        // shrunk.
        if (selectedMin < itemNum) {
            exList.setSelection(selectedMin)
        }
        // Popup items were added in sortLabel order, so the sort type is also the item index of
        // the check mark.
        menu.getItem(sortType).isChecked = true
        return true
    }

    /**
     * Sort type 5 shows only its label. Other sorts show an empty first line, the list name and
     * then the sort label, with the leading newline and the label shrunk to 70%. For a list name
     * of 5 characters the label span starts at index 7, after the newline, the name and the second
     * newline.
     */
    private fun setTitleText() {
        if (sortType == 5) {
            titleTextView?.text =
                requireActivity().resources.getString(sortLabel[sortType])
        } else {
            val typeString = resources.getString(R.string.PEAK_LIST)
            val baseString = SpannableString("\n" + typeString + "\n" + requireActivity().resources.getString(sortLabel[sortType]))
            baseString.setSpan(
                RelativeSizeSpan(0.7f),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            baseString.setSpan(
                RelativeSizeSpan(0.7f),
                typeString.length + 2,
                baseString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            titleTextView?.text = baseString
        }
    }

    /**
     * Only title and coords come back from saved state. coord, data and expand keep their
     * constructor defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title")
            coords = savedInstanceState.getLongArray("coords")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putLongArray("coords", coords)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        FirebaseCrashlytics.getInstance().log("ExListFragment:[$title] ${coords?.size} ${coords.contentToString()}")
        // In a new process the saved delegates are dropped, so the root table is loaded instead.
        if (isNewProcessCpp()) {
            coords = null
        }
        // Fills the native table that every adapter call reads. It has to run before onViewCreated
        // builds and attaches the adapter.
        getTableCpp(coords, data)
        // Runs only on the very first show of a root list. View recreations and restored instances
        // skip the target lock and the automatic detail popup.
        if (coords == null && firstOpen && savedInstanceState == null) {
            // Called for its effect on the native state; the returned index is not used here.
            getSelectedTopCpp()
            val enterAnim = when (coord) {
                0L -> R.anim.slide_in_up
                else -> R.anim.fade_in_up
            }
            expand = getTargetLockCpp()
            // When opened through the third constructor, the object's DetailFragment is pushed at
            // once on the back stack under the name List.
            if (coord != 0L) {
                parentFragmentManager.beginTransaction().apply {
                    addToBackStack("List")
                    setTransition(FragmentTransaction.TRANSIT_NONE)
                    setCustomAnimations(
                        enterAnim, R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right
                    )
                    add(
                        R.id.maincontainer,
                        DetailFragment(
                            title,
                            coord,
                            data,
                            true
                        ),
                        "DETAIL"
                    )
                    commit()
                }
            }
        }
        firstOpen = false
        if (container != null) {
            // hide the system bars while the list is shown
            val window = requireActivity().window
            WindowInsetsControllerCompat(window, container).hide(WindowInsetsCompat.Type.systemBars())
        }
        return inflater.inflate(R.layout.fragment_exlist, container, false)
    }

    /**
     * Stores the first visible flat position and one expanded flag per group under this title. The
     * group count comes from the value taken in onViewCreated.
     */
    override fun onDestroyView() {
        // remember scroll position and expanded groups for this list
        val exList = view?.findViewById<ExpandableListView>(R.id.exlist)
        val expandMap: MutableMap<String, Any> = mutableMapOf(
            "position" to (exList?.firstVisiblePosition ?: 0)
        )
        val expandList: MutableList<Any> = mutableListOf()
        val num = groupCount
        for (i in 0..<num) {
            expandList.add(exList?.isGroupExpanded(i) ?: false)
        }
        expandMap["expand"] = expandList
        restoreDic[title] = expandMap
        super.onDestroyView()
    }

    /**
     * The transaction is posted to the main looper, so it runs after the current click has been
     * dispatched. The DetailFragment opens with its last argument false and leaves with a slide to
     * the right.
     */
    fun selectList(title: String, coord: Long, data: Long) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            parentFragmentManager.beginTransaction().apply {
                addToBackStack("ListSecond")
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right
                )
                add(R.id.maincontainer, DetailFragment(title, coord, data, false), "DETAIL")
                commit()
            }
        }
    }

    /**
     * Opens a nested list whose constructor passes categoryCoord, a group index, to
     * getChildArrayCpp. commitAllowingStateLoss lets the commit go ahead even after state was
     * saved.
     */
    fun selectTop(title: String, categoryCoord: Int) {
        FirebaseCrashlytics.getInstance().log("ListClick:$title")
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            parentFragmentManager.beginTransaction().apply {
                addToBackStack("ListTop")
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right
                )
                add(R.id.maincontainer, ExListFragment(title, categoryCoord, false), "SUBLIST")
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Attaches the given adapter to the list view only; the adapter field is left unchanged.
     */
    internal fun setAdapter(adapter: ExListAdapter) {
        val exList = view?.findViewById<ExpandableListView>(R.id.exlist)
        exList?.setAdapter(adapter)
    }

    /**
     * Enables the list again after a click handler disabled it to open another fragment.
     */
    fun backStackChanged() {
        val exList = view?.findViewById<ExpandableListView>(R.id.exlist)
        exList?.isEnabled = true
    }

    /**
     * Group count read right after the adapter is attached in onViewCreated. onDestroyView sizes
     * its expansion list with it.
     */
    var groupCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val exList = view.findViewById<ExpandableListView>(R.id.exlist)
        exList?.apply {
            setGroupIndicator(null)
            overScrollMode = View.OVER_SCROLL_ALWAYS
        }
        val searchView: SearchView = view.findViewById(R.id.searchView)
        // Restores the shared search text. The box is opened only when a filter is active.
        if (filterText.isEmpty()) {
            searchView.setIconifiedByDefault(true)
        } else {
            val text = filterText
            searchView.setQuery(text, false)
            searchView.setIconifiedByDefault(false)
        }
        view.setBackgroundColor(requireContext().getColor(R.color.colorToolbar))
        exList.setBackgroundColor(requireContext().getColor(R.color.colorListView))
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.elevation = 4f
        (requireActivity() as ARYamaNaviActivity).apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        searchView.setBackgroundColor(-0x50506)
        // Gaining focus rebuilds the native table with the stored filter text, then redraws the
        // list.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                createFilteredTableCpp(filterText)
                adapter.notifyDataSetChanged()
                exList.invalidateViews()
                exList.refreshDrawableState()
            }
        }
        searchView.setOnQueryTextListener(ExListFragmentSearchListener(this, exList, searchView))
        // Sort type 5 is not carried over from a previous list. With a Japanese language resource,
        // the native setting is adopted when nothing is chosen, and a setting of 5 always wins.
        // Example: sortType -1, a non-Japanese resource and setting 2 give 0, while setting 5
        // gives 5.
        if (sortType == 5) {
            sortType = -1
        }
        val sortTypeSetting = getSelectedObjectSortTypeCpp()
        // Boolean.compareTo(false) gives 1 when the language string equals 日本語 and 0 otherwise.
        val num =
            (this.resources.getString(R.string.Language) == "日本語").compareTo(false)
        // && binds tighter than ||, so a setting of 5 applies in any language.
        if (num == 1 && sortType < 0 || sortTypeSetting == 5) {
            sortType = sortTypeSetting
        }
        if (sortType < 0) {
            sortType = 0
        }
        // Adds one always-shown overflow item with id 1, whose popup lists the sort orders.
        val menuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menu.add(Menu.NONE, 1, 0, "")
                    .setIcon(R.drawable.ic_more_vert)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        parentFragmentManager.popBackStack()
                        return true
                    }
                    1 -> {
                        // The toolbar's view for id 1 anchors the popup. If it is not found, the
                        // whole toolbar anchors it and the case is reported to Crashlytics.
                        var anchor = toolbar.findViewById<View>(menuItem.itemId)
                        if (anchor == null) {
                            anchor = toolbar
                            FirebaseCrashlytics.getInstance()
                                .recordException(RuntimeException("anchor is null"))
                        }
                        PopupMenu(
                            ContextThemeWrapper(
                                requireContext(),
                                R.style.AppTheme_PopupMenu
                            ), anchor
                        ).also { popupMenu ->
                            val frag = this@ExListFragment
                            val menu = popupMenu.menu
                            // Six items, all in group 1 with id 0, are added in sortLabel order,
                            // so item i is sort type i. Each item's handler passes the popup menu
                            // to setSortType so the check mark can move. Item 4 shows only when
                            // the language string is 日本語.
                            for (i in 0..<6) {
                                setOnMenuItemClickUserListener(menu.add(1, 0, 0, sortLabel[i])) { _ ->
                                        setSortType(menu, i)
                                        true
                                    }.isVisible = i != 4 ||
                                    frag.resources.getString(R.string.Language) == "日本語"
                            }
                            // Exclusive checkable group, so only the current sort shows a check.
                            menu.setGroupCheckable(1, true, true)
                            menu.getItem(sortType).isChecked = true
                            popupMenu.show()
                        }
                        return true
                    }
                    else -> return false
                }
            }

            override fun onPrepareMenu(menu: Menu) {}

            override fun onMenuClosed(menu: Menu) {}

        }

        (requireActivity() as ARYamaNaviActivity).addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The base ExListAdapter serves every list here. Its counts and rows come from the native
        // table loaded in onCreateView.
        adapter = ExListAdapter(requireContext())

        // Builds a centered title view inside the toolbar. Root lists get the styled sort title
        // and nested lists their plain title.
        LinearLayout(requireActivity() as ARYamaNaviActivity).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            TextView(requireActivity() as ARYamaNaviActivity).apply {
                textSize = 16f
                gravity = Gravity.CENTER
                titleTextView = this
            }.also {
                if (coords == null) {
                    setTitleText()
                } else {
                    it.text = title
                }
                this.addView(titleTextView)
            }
        }.also { toolbar.addView(it) }

        val leftInset = toolbar.contentInsetStartWithNavigation
        // Relative insets: start is 0 and end takes the toolbar's start-with-navigation inset.
        toolbar.setContentInsetsRelative(0, leftInset)
        (requireActivity() as ARYamaNaviActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // The table is sorted before the adapter is attached and groupCount is read, since both
        // reflect the native table at that moment.
        createSortedTableCpp(sortType)
        exList.setAdapter(adapter)
        groupCount = adapter.groupCount

        // restore scroll position and expanded groups saved in onDestroyView
        val groupPos = (restoreDic[title]?.get("position") as? Int) ?: 0
        // Walks the groups in flat order, counting the saved first visible position down by one
        // per header and by the child count of each group saved as expanded, to find where it
        // falls. Example: position 5 with group 0 expanded (3 children) leaves 1 after group 0 and
        // 0 after group 1, so group 2 is selected. With nothing saved, the list [false] selects
        // group 0.
        var remainGroupPos = groupPos
        val expand = (restoreDic[title]?.get("expand") as List<*>?) ?: listOf(false)
        for ((index, e) in expand.withIndex()) {
            if (remainGroupPos == 0) {
                exList.setSelectedGroup(index)
            }
            remainGroupPos -= 1
            if (e is Boolean && e == true) {
                exList.expandGroup(index)
                val childNum = adapter.getChildrenCount(index)
                // The remainder falls inside this group's children, so that child becomes the
                // selection.
                if (remainGroupPos in 0..<childNum) {
                    exList.expandGroup(index)
                    exList.setSelectedChild(index, remainGroupPos, false)
                }
                remainGroupPos -= childNum
            }
        }
        // With the target lock on, the native selected item is shown, together with its child when
        // that is 0 or more. An index outside the current table skips this.
        val lock = this.expand
        if (lock) {
            val item = adapter.getSelectedItem()
            val child = adapter.getSelectedChild()
            val position: Int
            // A negative child means the group row itself is the selection.
            if (item in 0..<getItemNumCpp() && child < getChildNumCpp(item)) {
                if (child >= 0) {
                    exList.expandGroup(item)
                    val flatPosition = ExpandableListView.getPackedPositionForChild(
                        item, child
                    )
                    position = exList.getFlatListPosition(flatPosition)
                } else {
                    val flatPosition = ExpandableListView.getPackedPositionForGroup(item)
                    position = exList.getFlatListPosition(flatPosition)
                }
                exList.setSelection(position)
                // The listener removes itself and then posts, so it runs once, after rows have
                // positions. It moves the selected row's center to the middle of the list height
                // minus the navigation bar inset. Example: height 1000 and inset 100 give a middle
                // of 450. A row at top 0 with height 100 has its center at 50, so the list scrolls
                // by -400.
                exList.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        exList.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        // center the selected row in the area above the navigation bar
                        exList.post {
                            val scrollHeight = position - exList.firstVisiblePosition
                            // The index is clamped to the last attached child.
                            val realHeight = min(scrollHeight, exList.childCount - 1)
                            val child = exList.getChildAt(realHeight)
                            if (child != null) {
                                val rowHeight = child.height / 2
                                val pos = child.top + rowHeight
                                val areaHeight =
                                    exList.height - navigationBarInsets.bottom
                                val diff = pos - (areaHeight / 2)
                                exList.scrollListBy(diff)
                            }
                        }
                    }
                })
            }
        }

        // The toolbar passes touches to popupTouchListener and returns its result. The root view
        // passes them on too, but always consumes them.
        toolbar.setOnTouchListener { v, e ->
            popupTouchListener(v, e)
        }
        view.setOnTouchListener { v, e ->
            popupTouchListener(v, e)
            true
        }
        // Horizontal tap position as a fraction of the list width. It is set when the finger lifts
        // and read by the group click handler for List rows.
        var touchRatio = 0f
        exList.setOnTouchListener { view, event ->
            if(event.action == MotionEvent.ACTION_DOWN) {
                searchView.clearFocus()
            }
            if (event.action == MotionEvent.ACTION_UP) {
                touchRatio = event.x / view.width
                // On release, the row under the finger loses its selected and pressed look, for
                // group and child rows alike.
                val selected = exList.pointToPosition(event.x.toInt(), event.y.toInt())
                if (selected != -1) {
                    val eType =
                        ExpandableListView.getPackedPositionType(exList.getExpandableListPosition(selected))
                    if (eType == ExpandableListView.PACKED_POSITION_TYPE_GROUP ||
                        eType == ExpandableListView.PACKED_POSITION_TYPE_CHILD
                    ) {
                        // pointToPosition gives a flat position; subtracting the first visible
                        // position turns it into the attached child index.
                        val child = exList.getChildAt(selected - exList.firstVisiblePosition)
                        child.isSelected = false
                        child.isPressed = false
                    }
                }
            }
            popupTouchListener(view, event)
        }
        // Returning true stops the list's own expand or collapse. Only the List branch that does
        // not open a sub list returns false, which lets the group toggle.
        exList.setOnGroupClickListener { _, v, i, _ ->
            val title = v.findViewById<TextView>(R.id.listitem_title).text.toString()
            // Delegate and data come from the adapter so they match the row shown. A zero delegate
            // means there is nothing to open.
            val coord = adapter.getItemDelegate(i)
            val data = adapter.getItemData(i)
            when (getItemType(i)) {
                ItemType.Label -> true
                ItemType.Object -> {
                    FirebaseCrashlytics.getInstance().log("ListClick:$title")
                    // Object rows with a delegate open their DetailFragment on the next main-loop
                    // turn. The list stays disabled until backStackChanged.
                    if (coord != 0L) {
                        exList.isEnabled = false
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            parentFragmentManager.beginTransaction().apply {
                                addToBackStack("ListMenu")
                                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                setCustomAnimations(
                                    R.anim.slide_in_right,
                                    R.anim.no_anime,
                                    R.anim.no_anime,
                                    R.anim.slide_out_right
                                )
                                add(R.id.maincontainer, DetailFragment(title, coord, data, false), "DETAIL")
                                commit()
                            }
                        }
                        return@setOnGroupClickListener true
                    }
                    true
                }
                ItemType.List -> {
                    // A List row with a delegate opens its own list unless the tap landed in the
                    // leftmost tenth, where it toggles instead. Example: width 1000 and a tap at x
                    // 80 give 0.08, so the group expands or collapses.
                    if (coord != 0L && !(touchRatio < 0.1f)) {
                        exList.isEnabled = false
                        selectList(title, coord, data)
                        return@setOnGroupClickListener true
                    }
                    // Rotates the indicator from 0 to 90 degrees on expand and back on collapse
                    // over 50 ms. The expanded state is read before the list toggles it.
                    val imageView = v.findViewById<ImageView>(R.id.group_indicator)
                    var from = 0f
                    var to = 90f
                    if (exList.isGroupExpanded(i)) {
                        from = 90f
                        to = 0f
                    }
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        ObjectAnimator.ofFloat(imageView, "rotation", from, to).apply {
                            duration = 50
                            interpolator = LinearInterpolator()
                            start()
                        }
                    }
                    false
                }
                // Top rows open a nested list for this group index.
                ItemType.Top -> {
                    exList.isEnabled = false
                    selectTop(title, i)
                    true
                }
                else -> true
            }
        }
        // Child rows look up their delegate and data in native code by group and child index. A
        // zero delegate opens nothing, and the click is always consumed.
        exList.setOnChildClickListener { _, v, grp, i, _ ->
            val title_child = v.findViewById<TextView>(R.id.listitem_title).text.toString()
            val coordChild = getChildDelegateCpp(grp, i)
            val dataChild = getChildDataCpp(grp, i)
            FirebaseCrashlytics.getInstance().log("MenuClick:$title_child")
            if (coordChild != 0L) {
                exList.isEnabled = false
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    parentFragmentManager.beginTransaction().apply {
                        addToBackStack("ListMenu")
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.no_anime,
                            R.anim.no_anime,
                            R.anim.slide_out_right
                        )
                        add(
                            R.id.maincontainer,
                            DetailFragment(
                                title_child,
                                coordChild,
                                dataChild,
                                false
                            ),
                            "DETAIL"
                        )
                        commit()
                    }
                }
            }
            true
        }
        val skipButton = view.findViewById<Button>(R.id.skipButton)
        exList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(exList: AbsListView?, scrollState: Int) {}

            override fun onScroll(
                exList: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // When every row fits on screen, the button is hidden.
                if (visibleItemCount == totalItemCount) {
                    skipButton.visibility = View.INVISIBLE
                    return
                }
                skipButton.visibility = View.VISIBLE
                // Within two rows of the end the button is turned over and then means back to top.
                // Example: first 40, visible 10 and total 52 give 52 >= 52, so it rotates.
                if (firstVisibleItem + visibleItemCount + 2 >= totalItemCount) {
                    skipButton.rotation = 180f
                } else {
                    skipButton.rotation = 0f
                }
            }
        })
        skipButton.setOnClickListener {
            exList.post {
                // a rotated button means the list end is reached: go back to the top
                if (skipButton.rotation == 180f) {
                    // A far scroll to the top is shortened by jumping to row 20 first.
                    if (exList.firstVisiblePosition > 20) {
                        exList.setSelection(20)
                    }
                    exList.smoothScrollToPosition(0)
                    return@post
                }
                // Otherwise the target is the selected row plus half the visible span, capped at
                // the last row. When the native selection is not valid, the target is the last
                // row.
                val item = adapter.getSelectedItem()
                val child = adapter.getSelectedChild()
                var target: Int
                if (item >= 0 && item < getItemNumCpp() && child < getChildNumCpp(item)) {
                    if (child >= 0) {
                        exList.expandGroup(item)
                    }
                    val position = if (child < 0) {
                        exList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(item))
                    } else {
                        exList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(item, child))
                    }
                    target = min(
                        (exList.lastVisiblePosition - exList.firstVisiblePosition) / 2 + position,
                        exList.count - 1
                    )
                } else {
                    target = exList.count - 1
                }
                // A target already on screen is replaced by the last row.
                if (target <= exList.lastVisiblePosition) {
                    target = exList.count - 1
                }
                // jump near the target first so the smooth scroll stays short
                if (exList.lastVisiblePosition < target - 20) {
                    // Example: target 105 with last visible 30 jumps to 85, then scrolls smoothly
                    // to 105.
                    exList.setSelection(target - 20)
                }
                exList.smoothScrollToPosition(target)
            }
        }
    }

    /**
     * Serves the native item table by index on every call: counts, row strings, types, delegates
     * and selection. TopListAdapter overrides the open getters for the top-level table. All ids
     * are 0 and not stable, and getGroup and getChild return nothing, so the list works on
     * positions only.
     */
    open inner class ExListAdapter(var context: Context) : BaseExpandableListAdapter() {
        override fun getGroup(groupPosition: Int) {}

        override fun getChild(groupPosition: Int, childPosition: Int) {}

        override fun getGroupId(groupPosition: Int): Long {
            return 0
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return 0
        }

        /**
         * Row strings by index: 0 title, 1 detail, 2 description, 3 icon asset name, 4 title color
         * parsed as a decimal integer. An empty description gets text size 3 instead of 10. A
         * table with fewer than 4 strings leaves the recycled view unchanged.
         */
        private fun setTableView(view: View, table: Array<String>) {
            val titleView = view.findViewById<TextView>(R.id.listitem_title)
            val detailView = view.findViewById<TextView>(R.id.listitem_detail)
            val descriptionView = view.findViewById<TextView>(R.id.listitem_description)
            val iconView = view.findViewById<ImageView>(R.id.listitem_icon)
            if (table.size >= 4) {
                titleView?.text = table[0]
                detailView?.text = table[1]
                descriptionView?.text = table[2]
                val iconBmp: Bitmap? = getIcon(table[3])
                titleView?.setTextColor(Integer.parseInt(table[4]))
                if (table[2].isNotEmpty()) {
                    descriptionView?.textSize = 10f
                } else {
                    descriptionView?.textSize = 3f
                }
                if (iconBmp != null) {
                    iconView?.setImageBitmap(iconBmp)
                } else {
                    iconView?.setImageDrawable(null)
                }
            }
        }

        private fun getIcon(filename: String): Bitmap? {
            if (filename == "") return null
            return try {
                val inputStream =
                    requireContext().assets?.open("$filename@2x.png")
                BitmapFactory.decodeStream(inputStream)
            } catch (e: Exception) {
                try {
                    val inputStream =
                        requireContext().assets?.open("$filename.png")
                    BitmapFactory.decodeStream(inputStream)
                } catch (e: Exception) {
                    null
                }
            }
        }

        /**
         * Inside the adapter, getItemType is the adapter's integer version, so it is compared with
         * ItemType.List.ordinal (2). The indicator shows only for List groups with children and is
         * otherwise INVISIBLE, which keeps its space.
         */
        private fun setView(v: View, groupPosition: Int) {
            val expandIcon =
                v.findViewById<ImageView>(R.id.group_indicator)
            val indicatorVisibility =
                (getChildrenCount(groupPosition) != 0 && getItemType(groupPosition) == ItemType.List.ordinal)
            if (indicatorVisibility) {
                expandIcon?.setVisibility(View.VISIBLE)
            } else {
                expandIcon?.setVisibility(View.INVISIBLE)
            }
        }

        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            var convertView = convertView
            if (convertView == null) {
                val layoutInflater =
                    context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater
                convertView = layoutInflater.inflate(
                    R.layout.listitem, parent, false
                )
                // The starting rotation is set only on a fresh inflate; recycled views keep the
                // angle left by the click animation.
                val angle = if ((parent as ExpandableListView).isGroupExpanded(groupPosition)) 90f else 0f
                val expandIcon = convertView.findViewById<ImageView>(R.id.group_indicator)
                expandIcon?.rotation = angle
            }
            val table = getItemTable(groupPosition)
            setTableView(convertView, table)
            setView(convertView, groupPosition)
            // Highlighting applies on API 29 and newer: a group is marked when it is the selected
            // item and no child is selected. Failures are reported to Crashlytics.
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    if (groupPosition == getSelectedItem() && getSelectedChild() < 0) {
                        convertView.setBackgroundResource(R.color.selected_background_color)
                    } else {
                        convertView.setBackgroundResource(R.color.group_bg_color)
                    }
                }
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            return convertView
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View? {
            var convertView = convertView
            if (convertView == null) {
                val layoutInflater =
                    context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater
                convertView = layoutInflater.inflate(
                    R.layout.listitem, parent, false
                )
            }
            if (convertView != null) {
                val table = getChildTableCpp(groupPosition, childPosition)
                setTableView(convertView, table)
                val expandIcon =
                    convertView.findViewById<ImageView>(R.id.group_indicator)
                // Children never show the expand indicator.
                expandIcon?.setVisibility(View.INVISIBLE)
                try {
                    if (Build.VERSION.SDK_INT >= 29) {
                        // A child is marked only when both its group and child index match the
                        // native selection.
                        if (groupPosition == getSelectedItem() &&
                            childPosition == getSelectedChild()
                        ) {
                            convertView.setBackgroundResource(R.color.selected_background_color)
                        } else {
                            convertView.setBackgroundResource(R.color.group_bg_color)
                        }
                    }
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            return convertView
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }

        override fun isEmpty(): Boolean {
            return super.isEmpty()
        }

        /**
         * Counts are fetched from native code on each call, so they follow any sort or filter
         * after notifyDataSetChanged.
         */
        override fun getGroupCount(): Int {
            return getItemNumCpp()
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return getChildNumCpp(groupPosition)
        }

        open fun getItemTable(index: Int): Array<String> {
            return getItemTableCpp(index)
        }

        open fun getItemData(index: Int): Long {
            return getItemDataCpp(index)
        }

        open fun getItemDelegate(index: Int): Long {
            return getItemDelegateCpp(index)
        }

        open fun getItemType(itemIndex: Int): Int {
            return getItemTypeCpp(itemIndex)
        }

        open fun getSelectedItem(): Int {
            return getSelectedItemCpp()
        }

        open fun getSelectedChild(): Int {
            return getSelectedChildCpp()
        }
    }

    /**
     * Serves the top-level table through the getTop Cpp calls with no children. Its selected child
     * is -1, so getGroupView highlights the selected top row.
     */
    inner class TopListAdapter(context: Context) : ExListAdapter(context) {
        init {
            // Stores the same context the base constructor already received.
            this.context = context
        }

        override fun getGroupCount(): Int {
            return getTopNumCpp()
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return 0
        }

        override fun getItemTable(index: Int): Array<String> {
            return getTopTableCpp(index)
        }

        override fun getItemData(index: Int): Long {
            return getTopDataCpp(index)
        }

        override fun getItemDelegate(index: Int): Long {
            return getTopDelegateCpp(index)
        }

        override fun getItemType(itemIndex: Int): Int {
            return getTopTypeCpp(itemIndex)
        }

        override fun getSelectedItem(): Int {
            return getSelectedTopCpp()
        }

        override fun getSelectedChild(): Int {
            return -1
        }
    }

    /**
     * Declaration order gives the integer codes read by the fragment's getItemType: 0 Label, 1
     * Object, 2 List, 3 Top.
     */
    enum class ItemType {
        Label,
        Object,
        List,
        Top,
        Value
    }

    /**
     * Native methods bound to this instance. getTableCpp fills the table they share, and
     * createSortedTableCpp, createFilteredTableCpp and clearTableCpp rebuild or clear it; every
     * index getter reads its current state.
     */
    private external fun getTopNumCpp(): Int
    private external fun getTopDataCpp(index: Int): Long
    private external fun getTopDelegateCpp(index: Int): Long
    private external fun getTopTypeCpp(index: Int): Int
    private external fun getTopTableCpp(index: Int): Array<String>
    private external fun getTopTitleCpp(index: Int): String
    private external fun createTopTableCpp()
    private external fun getSelectedTopCpp(): Int
    private external fun createSortedTableCpp(sort: Int)
    private external fun getSelectedChildCpp(): Int
    private external fun getSelectedItemCpp(): Int
    /**
     * Not private, so ExListFragmentSearchListener can clear and refilter the table.
     */
    external fun clearTableCpp()
    external fun createFilteredTableCpp(filter: String)
    private external fun getItemNumCpp(): Int
    private external fun getChildNumCpp(index: Int): Int
    /**
     * startIndex receives data from the third constructor and 0 otherwise.
     */
    private external fun getTableCpp(objLst: LongArray?, startIndex: Long)
    private external fun getItemTypeCpp(index: Int): Int
    private external fun getItemTableCpp(index: Int): Array<String>
    private external fun getChildTableCpp(
        categoryCoord: Int,
        elementCoord: Int
    ): Array<String>

    private external fun getItemDataCpp(index: Int): Long
    private external fun getChildDataCpp(categoryCoord: Int, elementCoord: Int): Long
    private external fun getItemDelegateCpp(index: Int): Long
    private external fun getChildDelegateCpp(
        categoryCoord: Int,
        elementCoord: Int
    ): Long

    private external fun getChildArrayCpp(index: Int): LongArray
    private external fun selectObjectCpp(coord: Long, data: Long)
    private external fun getTargetLockCpp(): Boolean
    private external fun getSelectedObjectSortTypeCpp(): Int
    private external fun isNewProcessCpp(): Boolean
}
