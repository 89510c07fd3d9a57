/*
 * Shows the app's preference screens and acts on them. An instance shows either the root screen
 * from R.xml.root_preferences or a nested screen whose XML id is passed in the arguments built by
 * Companion.newInstance. While the root screen is resumed, it listens to the shared preferences
 * and passes each changed key to the host activity's setPreference. Clicks on keyed entries are
 * handled in onPreferenceTreeClick: they open web pages, store links, mail drafts, the photo
 * picker, a reset dialog or sub-screens. Sub-screens are pushed onto the parent fragment's manager
 * into R.id.maincontainer. The public static wrappers give code outside the class access to the
 * private helpers.
 */
package com.vallaza.ARYamaNavi;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.google.android.gms.common.GoogleApiAvailability;

import com.google.android.gms.oss.licenses.v2.OssLicensesMenuActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.CancelClickListener;
import unnamed.FlagUtils;
import unnamed.FragmentRunnable;
import unnamed.IdRunnable;
import unnamed.RatingManager;
import unnamed.ResetConfirmListener;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener, PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * Built with the int constructor, which ignores its argument; the companion holds only the
     * newInstance factory.
     */
    public static final Companion Companion = new Companion(0);

    /**
     * XML resource this instance shows. It is replaced from the arguments in onCreatePreferences,
     * and onResume and onPause compare it with the root id to decide whether to listen for
     * changes.
     */
    private int preferencesResource;
    /**
     * Set in onCreate and launched by the album entry; it stays null until onCreate has run.
     */
    private ActivityResultLauncher<String> imagePicker;

    /**
     * The root screen is the default, so an instance created without arguments shows the top-level
     * settings.
     */
    public SettingsFragment() {
        this.preferencesResource = R.xml.root_preferences;
    }

    /**
     * Upper-cases the first letter of each word and leaves every other character as it is. A null
     * or empty input is returned unchanged. Trace of "a1b c": 'a' becomes 'A' and clears the flag,
     * '1' and 'b' are copied as they are, the space sets the flag again, and 'c' becomes 'C',
     * giving "A1b C".
     */
    private final String capitalize(String str) {
        char upperCase;
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] charArray = str.toCharArray();
        // getClass() on a value that is never null does nothing here; the same call on other lines
        // serves only as a null check.
        charArray.getClass();
        String result = "";
        boolean capitalizeNext = true;
        for (char c : charArray) {
            // A non-letter leaves the flag unchanged, so leading digits or symbols defer the
            // capital to the next letter: "1abc" gives "1Abc".
            if (!capitalizeNext || !Character.isLetter(c)) {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                // A new string is built for each character, so the cost grows with the square of
                // the length; this is fine for short device names.
                result = new StringBuilder(result).append(c).toString();
            } else {
                upperCase = Character.toUpperCase(c);
                result = new StringBuilder(result).append(upperCase).toString();
                capitalizeNext = false;
            }
        }
        return result;
    }

    /**
     * Pushes a SettingsPopupFragment for the given XML id on top of the current screen, reusing
     * this fragment's tag. It is named "Settings" on the back stack, so Back removes it with the
     * slide-out animation.
     */
    private static final void showSettingsPopup(SettingsFragment settingsFragment, int i) {
        // requireParentFragment throws when this fragment is not nested in another fragment, so
        // the method relies on the settings being hosted inside a parent fragment.
        FragmentManager childFragmentManager = settingsFragment.requireParentFragment().getParentFragmentManager();
        childFragmentManager.getClass();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack("Settings");
        transaction.setTransition(4097);
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right);
        transaction.add(R.id.maincontainer, SettingsPopupFragment.Companion.newInstance(i), settingsFragment.getTag());
        // This commit is allowed after the state has been saved; if that happens, the pushed
        // screen can be lost when the activity is restored, but no exception is thrown.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Acts only when Google Play services report result 0 (success) for the required version. In
     * any other state the click does nothing.
     */
    private static final void checkServicesForTerrainData(SettingsFragment settingsFragment) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(settingsFragment.requireContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            // Posting defers the runnable until the current click callback has returned on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(new FragmentRunnable(settingsFragment, (byte) 0));
        }
    }

    /**
     * Same transaction as showSettingsPopup, but the fragment pushed is the terrain data map.
     */
    private static final void showTerrainDataMap$lambda$1(SettingsFragment settingsFragment) {
        FragmentManager childFragmentManager = settingsFragment.requireParentFragment().getParentFragmentManager();
        childFragmentManager.getClass();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.addToBackStack("Settings");
        transaction.setTransition(4097);
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right);
        transaction.add(R.id.maincontainer, new TerrainDataMapFragment(), settingsFragment.getTag());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Positive-button work of the reset dialog. It clears every stored preference, writes the
     * defaults back, and shows a done message through Toaster.
     */
    private static final void clearPreferencesAndReset$lambda$0(SettingsFragment settingsFragment, DialogInterface dialogInterface, int i) {
        SharedPreferences sharedPreferences = settingsFragment.getPreferenceManager().getSharedPreferences();
        if (sharedPreferences != null) {
            // apply() updates the in-memory values at once and writes them to disk in the
            // background, so the defaults written next are not overwritten by the clear.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor clear = edit.clear();
                if (clear != null) {
                    clear.apply();
                }
            }
        }
        // The nested screens' XML hold the segment and slider settings: their defaults are written
        // too, and the root screen's listener hands each to the engine.
        for (int xml : new int[]{R.xml.root_preferences, R.xml.pref_display, R.xml.pref_location, R.xml.pref_photo}) {
            // Each call also walks this fragment's visible screen, so the ResetPreference views
            // are refreshed once per XML file, four times in all.
            settingsFragment.resetDefaultPreference(xml);
        }
        String string = settingsFragment.requireContext().getResources().getString(R.string.ResetSettingsDone);
        string.getClass();
        Toaster.Companion.set(string);
    }

    /**
     * Listener with an empty body: choosing this button only closes the dialog.
     */
    private static final void clearPreferencesAndReset$lambda$1(DialogInterface dialogInterface, int i) {
    }

    public static void onTerrainDataClicked(SettingsFragment fragment) {
        checkServicesForTerrainData(fragment);
    }

    public static void showTerrainDataMap(SettingsFragment fragment) {
        showTerrainDataMap$lambda$1(fragment);
    }

    public static void onResetConfirmed(SettingsFragment fragment, DialogInterface dialog, int which) {
        clearPreferencesAndReset$lambda$0(fragment, dialog, which);
    }

    /**
     * The planisphere app at the current place, or its store page when it is absent: the settings'
     * entry and the AR screen's menu item.
     */
    public static void openPlanisphereApp(Fragment fragment) {
        Context superContext;
        // getLaunchIntentForPackage returns null when the app is not installed or has no launcher
        // entry; that null is what selects the store branch.
        Intent launchIntentForPackage2 = fragment.requireContext().getPackageManager().getLaunchIntentForPackage("com.example.planisphere");
        Log log4 = Log.INSTANCE;
        if (launchIntentForPackage2 != null) {
            log4.getClass();
            // The locality value "----" is replaced by an empty name, so the URI then ends in
            // "?pn=".
            String str5 = !Intrinsics.areEqual(LocationManager.locality, "----") ? LocationManager.locality : "";
            // Builds a geo URI from the current fix. For example, latitude 35.36, longitude 138.73
            // and locality "Kyoto" give "geo:35.36,138.73?pn=Kyoto". The name is inserted without
            // URL encoding.
            Uri parse11 = Uri.parse("geo:" + LocationManager.currentLocation.getLatitude() + "," + LocationManager.currentLocation.getLongitude() + "?pn=" + str5);
            Intent intent9 = new Intent("android.intent.action.VIEW");
            intent9.setFlags(805306368);
            intent9.setData(parse11);
            // Setting the package makes the planisphere app handle the geo URI, rather than any
            // other map app that also accepts geo links.
            intent9.setPackage("com.example.planisphere");
            fragment.requireActivity().startActivity(intent9);
            // This return leaves the method, so the store fallback below runs
            // only when the app is not installed.
            return;
        }
        log4.getClass();
        // The market: link opens the store app. If no activity handles it,
        // ActivityNotFoundException switches to the web store page over https.
        try {
            superContext = fragment.requireActivity();
            Uri parse12 = Uri.parse("market://details?id=com.example.planisphere");
            superContext.startActivity(new Intent("android.intent.action.VIEW", parse12));
        } catch (ActivityNotFoundException unused5) {
            superContext = fragment.requireActivity();
            Uri parse13 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.planisphere");
            superContext.startActivity(new Intent("android.intent.action.VIEW", parse13));
        }
    }

    public static void openSettingsPopup(SettingsFragment fragment, int preferencesResource) {
        showSettingsPopup(fragment, preferencesResource);
    }

    /**
     * Builds a readable device name from the build constants. If the model already starts with the
     * manufacturer, for example "Google" and "Google Pixel", only the model is capitalized.
     * Otherwise the two are joined, so "samsung" and "SM-G991" give "Samsung SM-G991".
     */
    public final String getDeviceName() {
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        str2.getClass();
        str.getClass();
        // The prefix test is case-sensitive, so a lower-case manufacturer in front of a
        // capitalized model does not match and the manufacturer appears twice.
        if (StringsKt.startsWith(str2, str, false)) {
            return capitalize(str2);
        }
        return capitalize(str) + " " + str2;
    }

    /**
     * Asks the host activity to apply the defaults of one XML file, then refreshes the views that
     * show those values. It visits the top-level preferences and the direct children of each
     * group; a ResetPreference nested two groups deep is not refreshed.
     */
    private final void resetDefaultPreference(int i) {
        // getInstance is used without a null check, so the activity must exist when a reset runs.
        ARYamaNaviActivity aRYamaNaviActivity = ARYamaNaviActivity.Companion.getInstance();
        aRYamaNaviActivity.resetDefaultPreference(i);
        int count = getPreferenceScreen().getPreferenceCount();
        for (int i2 = 0; i2 < count; i2++) {
            Preference preference = getPreferenceScreen().getPreference(i2);
            preference.getClass();
            if (preference instanceof ResetPreference) {
                ((ResetPreference) preference).resetPreference();
            }
            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                int childCount = preferenceGroup.getPreferenceCount();
                for (int i3 = 0; i3 < childCount; i3++) {
                    Preference child = preferenceGroup.getPreference(i3);
                    child.getClass();
                    if (child instanceof ResetPreference) {
                        ((ResetPreference) child).resetPreference();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Activity-result launchers have to be registered before the fragment is started, which is
        // why this is done in onCreate and not when the entry is clicked.
        this.imagePicker = registerImagePicker(this);
    }

    /**
     * The album photo mode, for the settings' entry and the AR screen's menu item: the photo picked
     * from the album is shown on the AR screen, in place of the camera.
     */
    public static ActivityResultLauncher<String> registerImagePicker(ActivityResultCaller caller) {
        // GetContent delivers a null Uri when the user backs out of the picker; that case is
        // ignored, so the AR screen keeps the camera.
        return caller.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                ARYamaNaviFragment.getInstance().openPhoto(uri);
            }
        });
    }

    // onPreferenceStartFragment gets the clicks of the nested screens' entries
    @Override
    public final Fragment getCallbackFragment() {
        return this;
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        // Bytes are divided by 1048576 to give MiB. A 52428800-byte cache with a 104857600-byte
        // limit gives the summary "50.0 / 100M".
        long maxSize;
        Bundle arguments = getArguments();
        // Arguments from newInstance override the root default; fragments created without
        // arguments keep R.xml.root_preferences.
        if (arguments != null) {
            this.preferencesResource = arguments.getInt("preferencesResource");
        }
        setPreferencesFromResource(this.preferencesResource, str);
        // Only screens whose XML contains the "groupTerrainDataMenu" entry get the cache summary;
        // findPreference returns null on the others.
        Preference findPreference = findPreference("groupTerrainDataMenu");
        if (findPreference != null) {
            // HTTP cache usage in MiB
            HttpResponseCache installed2 = HttpResponseCache.getInstalled();
            // When no HTTP response cache is installed, both figures are 0, so the summary reads
            // "0.0 / 0M".
            float size = (installed2 != null ? installed2.size() : 0L) / 1048576.0f;
            HttpResponseCache installed3 = HttpResponseCache.getInstalled();
            if (installed3 != null) {
                maxSize = installed3.maxSize();
            } else {
                maxSize = 0;
            }
            // The format uses the default locale, so some languages show a comma as the decimal
            // separator.
            findPreference.setSummary(String.format("%.1f / %.0fM", Arrays.copyOf(new Object[]{Float.valueOf(size), Float.valueOf(((float) maxSize) / 1048576.0f)}, 2)));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // The system bars are hidden only when a container is supplied, so the settings cover the
        // full screen while shown.
        if (viewGroup != null) {
            Window window = requireActivity().getWindow();
            // the insets controller picks its implementation by platform version; 519 = system bars
            new WindowInsetsControllerCompat(window, viewGroup).hide(519);
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The cast assumes the preference library's root view is a LinearLayout; any other root
        // type would throw ClassCastException.
        LinearLayout linearLayout = (LinearLayout) onCreateView;
        onCreateView.setBackgroundColor(-986896);
        // The toolbar is inflated with attachToRoot false and added at index 0, which places it
        // above the preference list.
        View toolbar = LayoutInflater.from(requireContext()).inflate(R.layout.preference_toolbar, (ViewGroup) linearLayout, false);
        toolbar.getClass();
        linearLayout.addView((Toolbar) toolbar, 0);
        return onCreateView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the root screen unregisters, to match onResume, which registers only for the root
        // screen; nested screens never listened.
        if (this.preferencesResource == R.xml.root_preferences) {
            SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
            if (sharedPreferences != null) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
            }
        }
    }

    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat preferenceListHolder, Preference preference) {
        preferenceListHolder.getClass();
        preference.getClass();
        String fragment = preference.getFragment();
        List list;
        if (fragment != null) {
            // The Kotlin split with limit 6 returns at most six parts, the last holding whatever
            // remains.
            list = StringsKt.split(fragment, new String[]{"/"}, false, 6);
        } else {
            list = null;
        }
        if (list != null && list.size() >= 2 && StringsKt.endsWith((String) CollectionsKt.last(list), ".xml", false)) {
            Bundle extras = preference.getExtras();
            extras.getClass();
            if (extras.containsKey("xml")) {
                String string = extras.getString("xml");
                String string2 = requireContext().getPackageName();
                int identifier = getResources().getIdentifier(string, "xml", string2);
                // getIdentifier returns 0 for an unknown name, so a misspelled extra makes the
                // click do nothing.
                if (identifier != 0) {
                    new Handler(Looper.getMainLooper()).post(new IdRunnable(this, identifier, (byte) 3));
                }
            }
        }
        // Returning true in every case stops the library from creating the fragment class named in
        // the attribute itself, even when nothing was posted.
        return true;
    }

    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        try {
            Context superContext;
            preference.getClass();
            FragmentActivity requireActivity = requireActivity();
            requireActivity.getClass();
            // The cast throws ClassCastException if this fragment is hosted by any activity other
            // than ARYamaNaviActivity.
            ARYamaNaviActivity aRYamaNaviActivity = (ARYamaNaviActivity) requireActivity;
            String key = preference.getKey();
            if (key != null) {
                CharSequence appLabel = null;
                switch (key.hashCode()) {
                    case -1956897094:
                        if (key.equals("PrivacyPolicy")) {
                            FragmentManager childFragmentManager = requireParentFragment().getParentFragmentManager();
                            childFragmentManager.getClass();
                            FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            // Added to the back stack without a name, so Back closes the page.
                            // commit() throws if it runs after the state has been saved, unlike
                            // the sub-screen pushes.
                            transaction.addToBackStack(null);
                            transaction.setTransition(4097);
                            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right);
                            WebViewFragment webViewFragment = new WebViewFragment("PrivacyPolicy", "file:///android_asset/PrivacyPolicy.html");
                            transaction.add(R.id.maincontainer, webViewFragment, null);
                            transaction.commit();
                        }
                        break;
                    case -1823131175:
                        if (key.equals("Acknowledgements")) {
                            FragmentManager childFragmentManager2 = requireParentFragment().getParentFragmentManager();
                            childFragmentManager2.getClass();
                            FragmentTransaction transaction2 = childFragmentManager2.beginTransaction();
                            transaction2.addToBackStack(null);
                            transaction2.setTransition(4097);
                            transaction2.setCustomAnimations(R.anim.slide_in_right, R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right);
                            int i = R.id.maincontainer;
                            String string = getResources().getString(R.string.Acknowledgements);
                            string.getClass();
                            // The page title comes from the localized string resource, while the
                            // privacy page above uses a fixed title.
                            WebViewFragment webViewFragment2 = new WebViewFragment(string, "file:///android_asset/License.html");
                            transaction2.add(i, webViewFragment2, null);
                            transaction2.commit();
                        }
                        break;
                    case -1155079447:
                        if (key.equals("btnNotificationSetting")) {
                            Intent intent2 = new Intent();
                            // Opens the system's notification settings page for this package,
                            // identified by the package extra.
                            intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent2.putExtra("android.provider.extra.APP_PACKAGE", requireContext().getPackageName());
                            startActivity(intent2);
                        }
                        break;
                    case -465086323:
                        if (key.equals("screenConsentMenu")) {
                            Application application = aRYamaNaviActivity.getApplication();
                            // The cast ties this entry to ApplicationMain being the application
                            // class.
                            application.getClass();
                            ((ApplicationMain) application).ConsentMenu();
                        }
                        break;
                    case -284024372:
                        if (key.equals("btnBugReport")) {
                            PackageManager packageManager2 = requireContext().getPackageManager();
                            if (packageManager2 != null) {
                                // getApplicationInfo and getPackageInfo declare
                                // NameNotFoundException; the try around the whole method passes
                                // that exception on through sneakyThrow.
                                PackageItemInfo applicationInfo = packageManager2.getApplicationInfo(requireContext().getPackageName(), 0);
                                if (applicationInfo != null) {
                                    appLabel = applicationInfo.loadLabel(packageManager2);
                                }
                            }
                            // A null label turns into the text "null" here rather than failing.
                            String valueOf = String.valueOf(appLabel);
                            PackageInfo packageInfo = packageManager2.getPackageInfo(requireContext().getPackageName(), PackageManager.GET_META_DATA);
                            String str = packageInfo.versionName;
                            String deviceName = getDeviceName();
                            Intent intent4 = new Intent("android.intent.action.SENDTO");
                            // A mailto: URI with SENDTO limits the chooser to mail apps. The body
                            // holds four "label:value" lines, a blank line, the description prompt
                            // and another blank line.
                            intent4.setData(Uri.parse("mailto:"));
                            intent4.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
                            intent4.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.BUG_REPORT_FORMAT));
                            String string2 = getResources().getString(R.string.APP_NAME);
                            String string3 = getResources().getString(R.string.APP_VERSION);
                            String string4 = getResources().getString(R.string.DEVICE_MODEL);
                            String string5 = getResources().getString(R.string.OS_VERSION);
                            String str2 = Build.VERSION.RELEASE;
                            String string6 = getResources().getString(R.string.BUG_REPORT_DESCRIPTION);
                            StringBuilder sb = new StringBuilder();
                            sb.append(string2);
                            sb.append(":");
                            sb.append(valueOf);
                            sb.append("\n");
                            sb.append(string3);
                            sb.append(":");
                            sb.append(str);
                            sb.append("\n");
                            sb.append(string4);
                            sb.append(":");
                            sb.append(deviceName);
                            sb.append("\n");
                            sb.append(string5);
                            sb.append(":");
                            sb.append(str2);
                            sb.append("\n\n");
                            sb.append(string6);
                            sb.append("\n\n");
                            intent4.putExtra("android.intent.extra.TEXT", sb.toString());
                            requireActivity().startActivity(intent4);
                        }
                        break;
                    case 2174270:
                        if (key.equals("Exit")) {
                            Context context = getContext();
                            // moveTaskToBack(true) sends the whole task to the background without
                            // finishing the activity.
                            context.getClass();
                            ((Activity) context).moveTaskToBack(true);
                        }
                        break;
                    case 43494395:
                        key.equals("btnClearCacheData");
                        break;
                    case 404233538:
                        if (key.equals("btnManual")) {
                            String string7 = getResources().getString(R.string.MANUAL_URL);
                            string7.getClass();
                            Uri parse5 = Uri.parse(string7);
                            startActivity(new Intent("android.intent.action.VIEW", parse5));
                        }
                        break;
                    case 480908644:
                        // Correction mail: same pattern as the bug report, but with the app
                        // language in place of the device and OS lines.
                        if (key.equals("btnDataCorrect")) {
                            PackageManager packageManager3 = requireContext().getPackageManager();
                            if (packageManager3 != null) {
                                PackageItemInfo applicationInfo2 = packageManager3.getApplicationInfo(requireContext().getPackageName(), 0);
                                if (applicationInfo2 != null) {
                                    appLabel = applicationInfo2.loadLabel(packageManager3);
                                }
                            }
                            String valueOf2 = String.valueOf(appLabel);
                            PackageInfo packageInfo2 = packageManager3.getPackageInfo(requireContext().getPackageName(), PackageManager.GET_META_DATA);
                            String str4 = packageInfo2.versionName;
                            Intent intent6 = new Intent("android.intent.action.SENDTO");
                            intent6.setData(Uri.parse("mailto:"));
                            intent6.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
                            intent6.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.CORRECTION_REQUEST));
                            String string8 = getResources().getString(R.string.APP_NAME);
                            String string9 = getResources().getString(R.string.APP_VERSION);
                            String string10 = getResources().getString(R.string.APP_LANGUAGE);
                            String string11 = getResources().getString(R.string.Language);
                            String string12 = getResources().getString(R.string.CORRECTION_DESCRIPTION);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(string8);
                            sb2.append(":");
                            sb2.append(valueOf2);
                            sb2.append("\n");
                            sb2.append(string9);
                            sb2.append(":");
                            sb2.append(str4);
                            sb2.append("\n");
                            sb2.append(string10);
                            sb2.append(":");
                            sb2.append(string11);
                            sb2.append("\n\n");
                            sb2.append(string12);
                            sb2.append("\n\n");
                            intent6.putExtra("android.intent.extra.TEXT", sb2.toString());
                            requireActivity().startActivity(intent6);
                        }
                        break;
                    case 569814147:
                        if (key.equals("btnTerrainData")) {
                            // Posts a FragmentRunnable built from this fragment with selector 1;
                            // the fragment at 109 builds one with selector 0.
                            new Handler(Looper.getMainLooper()).post(new FragmentRunnable(this, (byte) 1));
                        }
                        break;
                    case 841809662:
                        if (key.equals("btnStoreThisApp")) {
                            String packageName = requireActivity().getPackageName();
                            packageName.getClass();
                            // The store app is tried first through market:; the https store page
                            // is the fallback when no activity can handle that scheme.
                            try {
                                Uri parse6 = Uri.parse("market://details?id=" + packageName);
                                startActivity(new Intent("android.intent.action.VIEW", parse6));
                            } catch (ActivityNotFoundException unused3) {
                                Uri parse7 = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                                startActivity(new Intent("android.intent.action.VIEW", parse7));
                            }
                        }
                        break;
                    case 841812210:
                        if (key.equals("btnStoreThisDev")) {
                            try {
                                Uri parse8 = Uri.parse("market://dev?id=DEVELOPER_ID");
                                startActivity(new Intent("android.intent.action.VIEW", parse8));
                            } catch (ActivityNotFoundException unused4) {
                                Uri parse9 = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                                startActivity(new Intent("android.intent.action.VIEW", parse9));
                            }
                        }
                        break;
                    case 914534981:
                        if (key.equals("btnCompassAdjust")) {
                            Uri parse10 = Uri.parse("https://www.site.example/guide/compassadjust/");
                            startActivity(new Intent("android.intent.action.VIEW", parse10));
                        }
                        break;
                    case 1454918684:
                        if (key.equals("btnARStarNaviApp")) {
                            openPlanisphereApp(this);
                        }
                        break;
                    case 1468640679:
                        if (key.equals("btnRateThisApp")) {
                            // The rating manager's config flag is enabled before launch, so the
                            // prompt is requested on this explicit click.
                            RatingManager ratingManager = RatingManager.getInstance(aRYamaNaviActivity);
                            FlagUtils.setEnabled(ratingManager.config, true);
                            ratingManager.launch(aRYamaNaviActivity);
                        }
                        break;
                    case 1504929174:
                        if (key.equals("btnResetSettings")) {
                            superContext = requireContext();
                            // This only builds and shows the dialog; nothing is cleared at this
                            // point. The positive button's ResetConfirmListener is built around
                            // this fragment, and its label is null if there is no context.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(superContext, R.style.RoundedAlertDialog);
                            CharSequence title = preference.getTitle();
                            alertDialogBuilder.setTitle(title);
                            Context context1 = getContext();
                            alertDialogBuilder.setPositiveButton(context1 != null ? context1.getString(R.string.RESET_SETTINGS) : null, new ResetConfirmListener(this, (byte) 3));
                            alertDialogBuilder.setNegativeButton(android.R.string.cancel, new CancelClickListener((byte) 3));
                            alertDialogBuilder.create().show();
                        }
                        break;
                    case 1831410721:
                        if (key.equals("License")) {
                            FirebaseCrashlytics.getInstance().log("Open OSS Licenses Menu");
                            // Any exception while opening the licenses menu is recorded to
                            // Crashlytics and swallowed, so the click cannot crash the settings.
                            try {
                                superContext = getContext();
                                Intent intent10 = new Intent(superContext, OssLicensesMenuActivity.class);
                                // The title is set on the companion before the activity starts, so
                                // the menu opens with it.
                                OssLicensesMenuActivity.Companion.setActivityTitle("Acknowledgements");
                                startActivity(intent10);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                        break;
                    case 2080483699:
                        if (key.equals("btnAlbum")) {
                            ActivityResultLauncher<String> imagePicker = this.imagePicker;
                            // This is null only if onCreate has not run; the click then ends with
                            // UninitializedPropertyAccessException.
                            if (imagePicker == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("imagePicker");
                                throw null;
                            }
                            imagePicker.launch("image/*");
                        }
                        break;
                    default:
                        break;
                }
            }
            // Each handled case also falls through to the superclass, so its result is what this
            // method returns.
            return super.onPreferenceTreeClick(preference);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is attached only for the root screen and only while it is resumed, which
        // keeps a hidden settings screen from pushing changes.
        if (this.preferencesResource == R.xml.root_preferences) {
            SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
            if (sharedPreferences != null) {
                sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Log log = Log.INSTANCE;
        log.getClass();
        // Null arguments are skipped; clear() can report a change with a null key on newer
        // platform versions.
        if (sharedPreferences != null && str != null) {
            // Forwards each change to the host activity, which must be running whenever the root
            // screen is resumed.
            ARYamaNaviActivity.Companion.getInstance().setPreference(sharedPreferences, str);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
    }

    // Rethrows checked exceptions (e.g. NameNotFoundException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler accept the throw of any Throwable, and the declared
        // return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The resource id is stored under "preferencesResource", the key onCreatePreferences reads
         * back when the screen is built.
         */
        public final SettingsFragment newInstance(int i) {
            SettingsFragment settingsFragment = new SettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("preferencesResource", i);
            settingsFragment.setArguments(bundle);
            return settingsFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion(int i) {
        }
    }
}
