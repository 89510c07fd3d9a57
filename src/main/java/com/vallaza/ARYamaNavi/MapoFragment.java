/*
 * Shows an osmdroid map in a popup panel, tracks the device position through Android location
 * updates, and on Go reports the map center to the hosting activity before closing. onAttach binds
 * the host as the listener, onCreate loads or seeds the osmdroid configuration from default shared
 * preferences, onCreateView checks the layout, and onViewCreated wires the map, overlay, buttons
 * and location requests. The last fix (gpsLocation), the zoom level and the snap ratio are static,
 * so they carry over from one instance to the next. The follow flag starts from
 * LocationManager.follow, changes with button taps and scrolling, and is written back when the
 * popup closes through Go or back.
 */
package com.vallaza.ARYamaNavi;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.osmdroid.views.MapView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.util.StorageUtils;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapController;
import org.osmdroid.views.overlay.mylocation.IMyLocationConsumer;
import org.osmdroid.views.overlay.mylocation.IMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import unnamed.Event;
import unnamed.MapTouchListener;
import unnamed.MapoBinding;
import unnamed.MyLocationClickListener;
import unnamed.PostedTask;
import unnamed.TaggedClickListener;

/**
 * Acts as its own location provider for the overlay and as listener for both map events and
 * platform location updates, so every fix passes through onLocationChanged.
 */
public final class MapoFragment extends PopupFragment implements MapListener, LocationListener, IMyLocationProvider {
    /**
     * True while updates are registered on every enabled provider; the first fix narrows them to
     * one provider and clears it.
     */
    private boolean allProviders;
    private MapoBinding binding;
    private MapFragmentListener listener;
    private android.location.LocationManager mLocationManager;
    public MyLocationNewOverlay mLocationOverlay;
    private MapView mapView;
    /**
     * Coordinates of the latest ACTION_DOWN on the map, kept in view pixels.
     */
    private float touchx;
    private float touchy;
    /**
     * Shared by all instances; restored from the "zoom" preference in onViewCreated, kept current
     * by onZoom and saved again in destroy.
     */
    private static double zoom = 13;
    /**
     * Whether the map should keep tracking the device: the location buttons and a scroll back
     * within range set it, a scroll far from the fix clears it.
     */
    private boolean follow;
    public static final MapoFragment.Companion Companion = new MapoFragment.Companion(0);
    /**
     * Latest fix from any provider. It starts with a null provider and latitude and longitude 0
     * until onViewCreated seeds it or a fix arrives.
     */
    private static android.location.Location gpsLocation = new android.location.Location((String) null);
    /**
     * Last snap position from either axis, reused as the default ratio on the long axis of the
     * next popup.
     */
    private static float defaultSnapRatio = 0.9F;

    public interface MapFragmentListener {
        void onMapFragmentSetLocationEvent(android.location.Location location, boolean follow);
    }

    public MapoFragment() {
        follow = LocationManager.follow;
    }

    // Entry points used by the listener classes.
    public static void myLocation2Clicked(IMapController controller, MapoFragment fragment, View view) {
        onViewCreated$lambda$2(controller, fragment, view);
    }

    public static void postedLocationSet(MapoFragment fragment) {
        onViewCreated$lambda$3$0(fragment);
    }

    public static void backPressed(MapoFragment fragment, OnBackPressedCallback event) {
        onViewCreated$lambda$5(fragment, event);
    }

    public static void onButtonClick(MapoFragment fragment, View view) {
        onViewCreated$lambda$3(fragment, view);
    }

    public static void myLocationClicked(IMapController controller, MapoFragment fragment, View view) {
        onViewCreated$lambda$1(controller, fragment, view);
    }

    public static void mapTouched(MapoFragment fragment, View view, MotionEvent event) {
        onViewCreated$lambda$0(fragment, view, event);
    }

    public static boolean panelTouched(MapoFragment fragment, View view, MotionEvent event) {
        return onViewCreated$lambda$4(fragment, view, event);
    }

    /**
     * Calling getClass on a null binding throws, so this only works between onCreateView and
     * onDestroyView.
     */
    private final MapoBinding getBinding() {
        MapoBinding current = this.binding;
        current.getClass();
        return current;
    }

    /**
     * Records where a press started. The result is always false, so the map still receives and
     * handles the touch.
     */
    private static final boolean onViewCreated$lambda$0(MapoFragment this$0, View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            this$0.touchx = e.getX();
            this$0.touchy = e.getY();
        }

        e.getX();
        float touchx = this$0.touchx;
        e.getX();
        e.getY();
        e.getY();
        Log log = Log.INSTANCE;
        e.getX();
        e.getY();
        log.getClass();
        return false;
    }

    /**
     * Recenters on the last fix with an animation and turns following back on; the handler for the
     * second location button does the same.
     */
    private static final void onViewCreated$lambda$1(IMapController controller, MapoFragment this$0, View v) {
        GeoPoint p = new GeoPoint(gpsLocation.getLatitude(), gpsLocation.getLongitude());
        ((MapController) controller).animateTo(p);
        this$0.follow = true;
    }

    private static final void onViewCreated$lambda$2(IMapController controller, MapoFragment this$0, View v) {
        GeoPoint p = new GeoPoint(gpsLocation.getLatitude(), gpsLocation.getLongitude());
        ((MapController) controller).animateTo(p);
        this$0.follow = true;
    }

    /**
     * Posts the work to the main looper's queue instead of running it inside the click callback.
     */
    private static final void onViewCreated$lambda$3(MapoFragment this$0, View v) {
        new Handler(Looper.getMainLooper()).post(new PostedTask(this$0, (byte) 28));
    }

    /**
     * Reports the map center before popping the back stack, so the listener gets it while mapView
     * still holds this popup's view.
     */
    private static final void onViewCreated$lambda$3$0(MapoFragment this$0) {
        this$0.setLocation();
        LocationManager.follow = this$0.follow;
        this$0.getParentFragmentManager().popBackStack();
    }

    private static final boolean onViewCreated$lambda$4(MapoFragment this$0, View v, MotionEvent e) {
        return this$0.popupTouchListener(v, e);
    }

    /**
     * Unlike Go, back does not report the map center; it only publishes the follow state and
     * closes.
     */
    private static final Unit onViewCreated$lambda$5(MapoFragment this$0, OnBackPressedCallback $this$addCallback) {
        LocationManager.follow = this$0.follow;
        this$0.getParentFragmentManager().popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Implemented in native code; onScroll passes the map center to it after every scroll.
     */
    private final native void moveLocationCpp(double latitude, double longitude);

    /**
     * Builds a Location from the current map center with a null provider. mapView must already be
     * set by onViewCreated, and nothing is sent when no listener is attached.
     */
    private final void setLocation() {
        android.location.Location l = new android.location.Location((String) null);
        l.setLatitude(((GeoPoint) this.mapView.getMapCenter()).getLatitude());
        l.setLongitude(((GeoPoint) this.mapView.getMapCenter()).getLongitude());
        MapFragmentListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onMapFragmentSetLocationEvent(l, this.follow);
        }

    }

    /**
     * Reports the center and saves the zoom; the double zoom is stored as a float, so very fine
     * fractional levels are rounded.
     */
    public final void destroy() {
        this.setLocation();
        PreferenceManager.getDefaultSharedPreferences(this.requireContext()).edit().putFloat("zoom", (float) zoom).apply();
    }

    @Override
    public final float[] getHeightRatios() {
        // Portrait offers four height snap stops; landscape offers only full height.
        return this.isPortrait() ? new float[]{0.0F, 0.4F, 0.9F, 1.0F} : new float[]{0.0F, 1.0F};
    }

    @Override
    public final float getDefaultHeightRatio() {
        return this.isPortrait() ? defaultSnapRatio : 1.0F;
    }

    @Override
    public final float[] getWidthRatios() {
        // Width stops exist only in landscape, where the panel sits beside the content.
        return this.isPortrait() ? null : new float[]{0.0F, 0.4F, 0.9F, 1.0F};
    }

    @Override
    public final float getDefaultWidthRatio() {
        return this.isPortrait() ? 1.0F : defaultSnapRatio;
    }

    @Override
    public final PopupAlignH getPopupAlignmentX() {
        // Portrait centers the panel; in landscape, orientation value 3 places it left and any
        // other value places it right.
        return this.isPortrait() ? PopupAlignH.center : (this.getOrientation() == 3 ? PopupAlignH.left : PopupAlignH.right);
    }

    public final boolean getAllProviders() {
        return this.allProviders;
    }

    public final MyLocationNewOverlay getMLocationOverlay() {
        return this.mLocationOverlay;
    }

    public final android.location.Location getLastKnownLocation() {
        return gpsLocation;
    }

    public final float getTouchx() {
        return this.touchx;
    }

    public final float getTouchy() {
        return this.touchy;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MapFragmentListener, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        this.listener = (MapFragmentListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either applies stored osmdroid settings or, on the first run or when the stored base
        // path is gone, picks paths and writes the full configuration to preferences; both paths
        // end by capping the tile cache size.
        IConfigurationProvider config = Configuration.getInstance();
        Context ctx = this.getContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.requireContext());
        HashMap properties = (HashMap) config.getAdditionalHttpRequestProperties();
        // Package name plus versionCode, or the package name alone when the package lookup fails.
        String versionTag;
        if (ctx == null) {
            versionTag = null;
        } else {
            versionTag = ctx.getPackageName();
            try {
                versionTag = versionTag + "/" + ctx.getPackageManager().getPackageInfo(versionTag, 128).versionCode;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        // osmdroid keeps this tag itself (getNormalizedUserAgent) and has no setter for it.
        String basePath = prefs.getString("osmdroid.basePath", null);
        // The stored settings are used only when the saved base directory still exists on disk;
        // otherwise they are rebuilt from osmdroid's defaults.
        if (basePath != null && (new File(basePath)).exists()) {
            config.setOsmdroidBasePath(new File(prefs.getString("osmdroid.basePath", config.getOsmdroidBasePath(ctx).getAbsolutePath())));
            config.setOsmdroidTileCache(new File(prefs.getString("osmdroid.cachePath", config.getOsmdroidTileCache(ctx).getAbsolutePath())));
            config.setDebugMode(prefs.getBoolean("osmdroid.DebugMode", config.isDebugMode()));
            config.setDebugMapTileDownloader(prefs.getBoolean("osmdroid.DebugDownloading", config.isDebugMapTileDownloader()));
            config.setDebugMapView(prefs.getBoolean("osmdroid.DebugMapView", config.isDebugMapView()));
            config.setDebugTileProviders(prefs.getBoolean("osmdroid.DebugTileProvider", config.isDebugTileProviders()));
            config.setMapViewHardwareAccelerated(prefs.getBoolean("osmdroid.HardwareAcceleration", config.isMapViewHardwareAccelerated()));
            config.setUserAgentValue(prefs.getString("osmdroid.userAgentValue", ctx.getPackageName()));
            // Cleared first so that header properties removed from preferences do not linger in
            // the live map.
            properties.clear();

            for (String key : prefs.getAll().keySet()) {
                if (key != null && key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                    // 39 is the length of the "osmdroid.additionalHttpRequestProperty." prefix, so
                    // "osmdroid.additionalHttpRequestProperty.Referer" becomes the header name
                    // "Referer".
                    properties.put(key.substring(39), prefs.getString(key, null));
                }
            }

            config.setGpsWaitTime(prefs.getLong("osmdroid.gpsWaitTime", config.getGpsWaitTime()));
            config.setTileDownloadThreads((short) prefs.getInt("osmdroid.tileDownloadThreads", config.getTileDownloadThreads()));
            config.setTileFileSystemThreads((short) prefs.getInt("osmdroid.tileFileSystemThreads", config.getTileFileSystemThreads()));
            config.setTileDownloadMaxQueueSize((short) prefs.getInt("osmdroid.tileDownloadMaxQueueSize", config.getTileDownloadMaxQueueSize()));
            config.setTileFileSystemMaxQueueSize((short) prefs.getInt("osmdroid.tileFileSystemMaxQueueSize", config.getTileFileSystemMaxQueueSize()));
            long extendedDuration = prefs.getLong("osmdroid.ExpirationExtendedDuration", config.getExpirationExtendedDuration());
            // A negative stored duration is clamped to 0.
            if (extendedDuration < 0L) {
                extendedDuration = 0L;
            }

            config.setExpirationExtendedDuration(extendedDuration);
            config.setMapViewRecyclerFriendly(prefs.getBoolean("osmdroid.mapViewRecycler", config.isMapViewRecyclerFriendly()));
            config.setAnimationSpeedDefault(prefs.getInt("osmdroid.ZoomSpeedDefault", config.getAnimationSpeedDefault()));
            config.setAnimationSpeedShort(prefs.getInt("osmdroid.animationSpeedShort", config.getAnimationSpeedShort()));
            config.setCacheMapTileOvershoot((short) prefs.getInt("osmdroid.cacheTileOvershoot", config.getCacheMapTileOvershoot()));
            config.setMapTileDownloaderFollowRedirects(prefs.getBoolean("osmdroid.TileDownloaderFollowRedirects", config.isMapTileDownloaderFollowRedirects()));
            config.setEnforceTileSystemBounds(prefs.getBoolean("osmdroid.enforceTileSystemBounds", false));
            // Applied only when the key exists; a stored -1 means no override, so the value is
            // then replaced by null.
            if (prefs.contains("osmdroid.ExpirationOverride")) {
                long override = prefs.getLong("osmdroid.ExpirationOverride", -1L);
                config.setExpirationOverrideDuration(override);
                if (override == -1L) {
                    config.setExpirationOverrideDuration(null);
                }
            }
        } else {
            File base = config.getOsmdroidBasePath(ctx);
            File cache = config.getOsmdroidTileCache(ctx);
            // Falls back to an "osmdroid" folder under the app's files dir, with "tiles" inside
            // it, when the default base is missing or not writable; mkdirs on the cache also
            // creates the base.
            if (!base.exists() || !StorageUtils.isWritable(base)) {
                base = new File(ctx.getFilesDir(), "osmdroid");
                cache = new File(base, "tiles");
                cache.mkdirs();
            }

            // Saves the chosen paths, so the next launch takes the first branch as long as the
            // base directory exists.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("osmdroid.basePath", base.getAbsolutePath());
            editor.putString("osmdroid.cachePath", cache.getAbsolutePath());
            editor.apply();
            config.setOsmdroidBasePath(base);
            config.setOsmdroidTileCache(cache);
            config.setUserAgentValue(ctx.getPackageName());
            // Writes a full snapshot of the live configuration, in the same keys the first branch
            // reads back.
            SharedPreferences.Editor settingsEditor = prefs.edit();
            settingsEditor.putString("osmdroid.basePath", config.getOsmdroidBasePath(null).getAbsolutePath());
            settingsEditor.putString("osmdroid.cachePath", config.getOsmdroidTileCache(null).getAbsolutePath());
            settingsEditor.putBoolean("osmdroid.DebugMode", config.isDebugMode());
            settingsEditor.putBoolean("osmdroid.DebugDownloading", config.isDebugMapTileDownloader());
            settingsEditor.putBoolean("osmdroid.DebugMapView", config.isDebugMapView());
            settingsEditor.putBoolean("osmdroid.DebugTileProvider", config.isDebugTileProviders());
            settingsEditor.putBoolean("osmdroid.HardwareAcceleration", config.isMapViewHardwareAccelerated());
            settingsEditor.putBoolean("osmdroid.TileDownloaderFollowRedirects", config.isMapTileDownloaderFollowRedirects());
            settingsEditor.putString("osmdroid.userAgentValue", config.getUserAgentValue());

            // Old header keys are removed and the current ones put in the same editor; a header
            // still present is rewritten by its put.
            for (String key : prefs.getAll().keySet()) {
                if (key.startsWith("osmdroid.additionalHttpRequestProperty.")) {
                    settingsEditor.remove(key);
                }
            }

            for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
                settingsEditor.putString("osmdroid.additionalHttpRequestProperty." + (String) entry.getKey(), (String) entry.getValue());
            }

            settingsEditor.putLong("osmdroid.gpsWaitTime", config.getGpsWaitTime());
            // A fixed 9 is stored here; the first branch never reads this key.
            settingsEditor.putInt("osmdroid.cacheMapTileCount", 9);
            settingsEditor.putInt("osmdroid.tileDownloadThreads", config.getTileDownloadThreads());
            settingsEditor.putInt("osmdroid.tileFileSystemThreads", config.getTileFileSystemThreads());
            settingsEditor.putInt("osmdroid.tileDownloadMaxQueueSize", config.getTileDownloadMaxQueueSize());
            settingsEditor.putInt("osmdroid.tileFileSystemMaxQueueSize", config.getTileFileSystemMaxQueueSize());
            settingsEditor.putLong("osmdroid.ExpirationExtendedDuration", config.getExpirationExtendedDuration());
            // Written only when an override exists, so a missing key later means no override.
            Long expirationOverride = config.getExpirationOverrideDuration();
            if (expirationOverride != null) {
                settingsEditor.putLong("osmdroid.ExpirationOverride", expirationOverride);
            }

            settingsEditor.putInt("osmdroid.ZoomSpeedDefault", config.getAnimationSpeedDefault());
            settingsEditor.putInt("osmdroid.animationSpeedShort", config.getAnimationSpeedShort());
            settingsEditor.putBoolean("osmdroid.mapViewRecycler", config.isMapViewRecyclerFriendly());
            settingsEditor.putInt("osmdroid.cacheTileOvershoot", config.getCacheMapTileOvershoot());
            settingsEditor.putBoolean("osmdroid.enforceTileSystemBounds", config.isEnforceTileSystemBounds());
            settingsEditor.apply();
        }

        // Room for tiles is free space plus the current cache.db size, because the existing cache
        // can be reused. Example: 1,000 MB free, a 200 MB cache and a 2,000 MB limit give 1,200 MB
        // available, so the max becomes 1,140 MB and the trim size 1,080 MB.
        File cacheFile = new File(config.getOsmdroidTileCache(null).getAbsolutePath() + File.separator + "cache.db");
        long cacheSize = cacheFile.exists() ? cacheFile.length() : 0L;
        long freeSpace = config.getOsmdroidTileCache(null).getFreeSpace();
        long maxBytes = config.getTileFileSystemCacheMaxBytes();
        long available = freeSpace + cacheSize;
        // Shrink the tile cache limits when they exceed the space that is actually available.
        if (maxBytes > available) {
            config.setTileFileSystemCacheMaxBytes((long) ((double) available * 0.95));
            config.setTileFileSystemCacheTrimBytes((long) ((double) available * 0.9));
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the system bar inset types in the given mask for this window before inflating the
        // popup.
        Window window = this.requireActivity().getWindow();
        // Throws when there is no container, since the insets controller needs a view.
        container.getClass();
        new WindowInsetsControllerCompat(window, container).hide(519);

        // Each required view is looked up in order, and id always holds the last one tried, so the
        // exception names the first missing view. Example: with no goButton, id stays
        // R.id.goButton.
        View view = inflater.inflate(R.layout.fragment_mapo, container, false);
        int id = R.id.frameLayout3;
        ConstraintLayout frameLayout = (ConstraintLayout) view.findViewById(id);
        if (frameLayout != null) {
            id = R.id.goButton;
            MaterialButton goButton = (MaterialButton) view.findViewById(id);
            if (goButton != null) {
                id = R.id.mapaView;
                MapView mapaView = (MapView) view.findViewById(id);
                if (mapaView != null) {
                    id = R.id.myLocationButton;
                    Button myLocationButton = (Button) view.findViewById(id);
                    if (myLocationButton != null) {
                        id = R.id.myLocationButton2;
                        Button myLocationButton2 = (Button) view.findViewById(id);
                        if (myLocationButton2 != null) {
                            id = R.id.separatorH;
                            View separatorH = view.findViewById(id);
                            if (separatorH != null) {
                                id = R.id.separatorV;
                                View separatorV = view.findViewById(id);
                                if (separatorV != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) view.findViewById(id);
                                    if (toolbar != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // The binding keeps only the root, the separators and the
                                        // toolbar; the map and buttons are found again in
                                        // onViewCreated.
                                        this.binding = new MapoBinding(root, separatorH, separatorV, toolbar);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removing updates here stops platform callbacks after the view is gone; mLocationManager
        // stays null if the context was unavailable.
        this.binding = null;
        if (this.mLocationManager != null) {
            this.mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public final void onLocationChanged(android.location.Location location) {
        synchronized (this) {
            Log log = Log.INSTANCE;
            location.getLatitude();
            location.getLongitude();
            location.getAltitude();
            location.getProvider();
            log.getClass();
            // Keeps the platform's Location object itself, which getLastKnownLocation and the
            // location buttons read.
            gpsLocation = location;
            if (this.allProviders) {
                log.getClass();
                // After the first fix, listen to a single provider only, preferring GPS.
                String provider = this.mLocationManager.getProviders(true).contains("gps") ? "gps" : location.getProvider();
                if (provider != null) {
                    this.mLocationManager.removeUpdates(this);
                    Context context = this.getContext();
                    if (context == null
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Re-registers on the single provider with no minimum time or distance, so
                        // each of its fixes is delivered.
                        this.mLocationManager.requestLocationUpdates(provider, 0L, 0.0F, this);
                    }
                }

                // Cleared even when no provider was chosen, so narrowing is attempted only once.
                this.allProviders = false;
            }
        }
    }

    /**
     * Returns true without keeping the consumer; the overlay reads fixes through
     * getLastKnownLocation.
     */
    public final boolean startLocationProvider(IMyLocationConsumer myLocationConsumer) {
        Log log = Log.INSTANCE;
        log.getClass();
        return true;
    }

    public final void stopLocationProvider() {
        Log log = Log.INSTANCE;
        log.getClass();
    }

    @Override
    public final boolean onScroll(ScrollEvent event) {
        IGeoPoint center = this.mapView.getMapCenter();
        GeoPoint point = (GeoPoint) center;
        // Distance between map center and GPS position, scaled by the zoom level.
        double latDiff = point.getLatitude() - gpsLocation.getLatitude();
        double lonDiff = point.getLongitude() - gpsLocation.getLongitude();
        double lonScaled = Math.cos(Math.toRadians(point.getLatitude())) * lonDiff;
        // Without an event, the last zoom recorded by onZoom is used.
        double distance = Math.pow(2.0, event != null ? event.getSource().getZoomLevelDouble() : zoom)
                * Math.sqrt(lonScaled * lonScaled + latDiff * latDiff);
        Log log = Log.INSTANCE;
        this.getMLocationOverlay().isFollowLocationEnabled();
        log.getClass();
        View root;
        Button button;
        // Beyond 20 the map counts as panned away; the second location button is set INVISIBLE and
        // following stops.
        if (distance > 20.0) {
            this.follow = false;
            root = this.getView();
            if (root != null) {
                button = (Button) root.findViewById(R.id.myLocationButton2);
                if (button != null) {
                    button.setVisibility(4);
                }
            }
        }

        // Under 5 the map is back on the fix; the button is shown again and following resumes.
        // Values from 5 to 20 leave both unchanged.
        if (distance < 5.0) {
            this.follow = true;
            root = this.getView();
            if (root != null) {
                button = (Button) root.findViewById(R.id.myLocationButton2);
                if (button != null) {
                    button.setVisibility(0);
                }
            }
        }

        // Each scroll forwards the new center, whatever the distance.
        this.moveLocationCpp(point.getLatitude(), point.getLongitude());
        return true;
    }

    @Override
    public final boolean onZoom(ZoomEvent event) {
        // A null event keeps the previous zoom.
        zoom = event != null ? event.getZoomLevel() : zoom;
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(this.requireContext().getColor(R.color.colorToolbar));
        // Restores the saved zoom, falling back to the current static value when nothing is saved.
        zoom = PreferenceManager.getDefaultSharedPreferences(this.requireContext()).getFloat("zoom", (float) zoom);
        View mapaView = view.findViewById(R.id.mapaView);
        this.mapView = (MapView) mapaView;
        IMapController mapController = this.mapView.getController();
        MapController controller = (MapController) mapController;
        controller.setZoom(zoom);
        GeoPoint p2 = new GeoPoint(LocationManager.currentLocation.getLatitude(), LocationManager.currentLocation.getLongitude());
        controller.setCenter(p2);
        // When following, the last fix is seeded with the starting center, so the location buttons
        // return here before any real fix arrives.
        if (LocationManager.follow) {
            gpsLocation.setLatitude(p2.getLatitude());
            gpsLocation.setLongitude(p2.getLongitude());
        }

        CustomZoomButtonsController zoomController = this.mapView.getZoomController();
        // An Integer.MAX_VALUE show delay keeps the zoom buttons on screen rather than fading them
        // out.
        zoomController.setShowFadeOutDelays(Integer.MAX_VALUE, -1);
        this.mapView.getZoomController().activate();
        this.mapView.setMultiTouchControls(true);
        this.mapView.addMapListener(this);
        this.mapView.setClickable(true);
        this.mapView.setOnTouchListener(new MapTouchListener(this, (byte) 0));
        // The overlay gets this fragment as its provider, so its position comes from gpsLocation.
        this.mLocationOverlay = new MyLocationNewOverlay(this, this.mapView);
        this.getMLocationOverlay().enableMyLocation();
        this.getMLocationOverlay().isFollowLocationEnabled();
        // Pixel offset inside the person icon that is placed on the location point.
        this.getMLocationOverlay().setPersonHotspot(24.0F, 39.0F);
        this.mapView.getOverlays().add(this.getMLocationOverlay());
        Context context = this.getContext();
        Object systemService;
        if (context != null) {
            systemService = context.getSystemService(Context.LOCATION_SERVICE);
        } else {
            systemService = null;
        }

        // Without either location permission no updates are requested, but allProviders is still
        // set true below.
        this.mLocationManager = (android.location.LocationManager) systemService;
        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            List<String> providers = this.mLocationManager.getProviders(true);
            for (String provider : providers) {
                // Every enabled provider reports at most every 500 ms and after 1 m of movement
                // until the first fix narrows them to one.
                this.mLocationManager.requestLocationUpdates(provider, 500L, 1.0F, this);
            }
        }

        this.allProviders = true;
        Button myLocationButton = (Button) view.findViewById(R.id.myLocationButton);
        if (myLocationButton != null) {
            // Both location buttons get listeners built with the same map controller and different
            // tags.
            myLocationButton.setOnClickListener(new MyLocationClickListener(mapController, this, (byte) 0));
        }

        Button myLocationButton2 = (Button) view.findViewById(R.id.myLocationButton2);
        if (myLocationButton2 != null) {
            myLocationButton2.setOnClickListener(new MyLocationClickListener(mapController, this, (byte) 1));
        }

        Button goButton = (Button) view.findViewById(R.id.goButton);
        if (goButton != null) {
            goButton.setOnClickListener(new TaggedClickListener(this, (byte) 7));
        }

        this.getBinding().panel.setElevation(4.0F);
        this.getBinding().panel.setOnTouchListener(new MapTouchListener(this, (byte) 1));
        // Tied to the view lifecycle owner, so the back callback is removed when the view is
        // destroyed.
        OnBackPressedDispatcherKt.addCallback(this.requireActivity().getOnBackPressedDispatcher(), this.getViewLifecycleOwner(), true, new Event(this, (byte) 25));
    }

    @Override
    public final void popupViewSnapX(float xpos) {
        // A snap on either axis overwrites the same shared ratio, which getDefaultHeightRatio or
        // getDefaultWidthRatio return according to orientation.
        defaultSnapRatio = xpos;
    }

    @Override
    public final void popupViewSnapY(float ypos) {
        defaultSnapRatio = ypos;
    }

    public final void setAllProviders(boolean allProviders) {
        this.allProviders = allProviders;
    }

    public final void setMLocationOverlay(MyLocationNewOverlay overlay) {
        this.mLocationOverlay = overlay;
    }

    public final void setTouchx(float touchx) {
        this.touchx = touchx;
    }

    public final void setTouchy(float touchy) {
        this.touchy = touchy;
    }

    /**
     * Has no state or methods; each constructor does nothing.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion(int flags) {
        }
    }
}
