/*
 * Bundles many small callback interfaces into one class whose behaviour is picked by the kind byte
 * fixed at construction. The preset instances carry fixed kinds, and getConfigValue,
 * releaseResource and createLoader switch on it. Static helpers launch intents:
 * launchOverlayIntent either forwards a preset intent or builds a VIEW intent, then hands it to
 * launchIntent. Other static helpers make a random base64 identifier, encode HTTP protocol names
 * as length-prefixed strings, and open an HttpURLConnection whose failures are returned as
 * ConnectionResult values rather than thrown. accept requests a location from a remote client over
 * a binder, choosing the first call style the client advertises.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MiscHelpers implements BiCallback, DataLoaderFactory, TimeMapper, HeaderMatcher, ParserFactory,
        ScrollCallback, ConfigValueSource, ResourceReleaser, FlagValueSource, ResourceCallback {

    /**
     * Any kind not named in a switch takes that switch's default branch; for example kindTag16,
     * kindTag28 and kindTag29 all read the client boolean flag in getConfigValue.
     */
    public static final MiscHelpers kindTag12 = new MiscHelpers((byte) 12);
    public static final MiscHelpers kindTag15 = new MiscHelpers((byte) 15);
    public static final MiscHelpers kindTag16 = new MiscHelpers((byte) 16);
    public static final MiscHelpers kindTag21 = new MiscHelpers((byte) 21);
    public static final MiscHelpers kindTag22 = new MiscHelpers((byte) 22);
    public static final MiscHelpers kindTag23 = new MiscHelpers((byte) 23);
    public static final MiscHelpers kindTag24 = new MiscHelpers((byte) 24);
    public static final MiscHelpers kindTag25 = new MiscHelpers((byte) 25);
    public static final MiscHelpers kindTag26 = new MiscHelpers((byte) 26);
    public static final MiscHelpers kindTag27 = new MiscHelpers((byte) 27);
    public static final MiscHelpers kindTag28 = new MiscHelpers((byte) 28);
    public static final MiscHelpers kindTag29 = new MiscHelpers((byte) 29);
    /**
     * Only the switching methods depend on this value; every other instance method behaves the
     * same for every kind.
     */
    public final byte kind;

    public MiscHelpers(byte kind) {
        this.kind = kind;
    }

    @Override
    public final long adjustTimestamp(long input) {
        return input;
    }

    @Override
    public final DataLoader createLoader(Repository repository) {
        // Kind 3 gets a loader built for Uri inputs; every other kind, including all preset
        // instances, gets one built for RemoteUrl inputs.
        switch (kind) {
            default:
                return new UrlStreamLoader(repository.build(RemoteUrl.class, InputStream.class));
            case 3:
                return new UriStreamLoader(repository.build(Uri.class, InputStream.class), (byte) 0);
        }
    }

    @Override
    public final boolean matchesSignature(byte[] data) {
        // Only the first byte is checked, so an empty array throws ArrayIndexOutOfBoundsException
        // rather than returning false.
        return data[0] == 9;
    }

    @Override
    public final void onScrollLimit(int i, int i1, int i2, boolean b) {}

    @Override
    public final void onScrollProgress(int i, int i1, int i2, int i3) {}

    @Override
    public final Object getConfigValue() {
        // Each case reads one flag from a factory by index, default and key, and returns it boxed,
        // so the caller must know the boxed type for its kind.
        switch (kind) {
            case 12:
            {
                BooleanFlags flags = (BooleanFlags) BooleanFlagSupplier.instance.supplier.value;
                boolean enabled = (Boolean) BooleanFlags.enabled.get();
                return new Boolean(enabled);
            }
            case 15:
            {
                AdsFlagSupplier.instance.get();
                boolean enabled = (Boolean) AdsFlags.factory.booleanFlag(0, "45834224", false).get();
                return new Boolean(enabled);
            }
            case 21:
            {
                List defaults = MeasurementConfig.defaults;
                MeasurementFlagSupplier.instance.get();
                // The Long flag is narrowed to int, so this case returns an Integer; with the
                // default 10L the caller receives 10.
                return (int) ((Long) MeasurementFlags.factory
                        .longFlag(79, 10L, "measurement.upload.max_realtime_events_per_day").get())
                        .longValue();
            }
            case 22:
            {
                List defaults = MeasurementConfig.defaults;
                MeasurementFlagSupplier.instance.get();
                // Unlike cases 21 and 23, this value is returned as a Long.
                return (Long) MeasurementFlags.factory
                        .longFlag(56, 120000L, "measurement.sgtm.upload.retry_interval").get();
            }
            case 23:
            {
                List defaults = MeasurementConfig.defaults;
                MeasurementFlagSupplier.instance.get();
                // Narrowed to int like case 21; the default 5000L arrives as Integer 5000.
                return (int) ((Long) MeasurementFlags.factory
                        .longFlag(52, 5000L, "measurement.sgtm.upload.max_queued_batches").get())
                        .longValue();
            }
            case 26:
            {
                List defaults = MeasurementConfig.defaults;
                MeasurementFlagSupplier.instance.get();
                return (Long) MeasurementFlags.factory
                        .longFlag(5, 86400000L, "measurement.config.cache_time").get();
            }
            case 27:
            {
                List defaults = MeasurementConfig.defaults;
                MeasurementFlagSupplier.instance.get();
                return (Long) MeasurementFlags.factory.longFlag(45, 3600000L, "45811200").get();
            }
            default:
            {
                List defaults = MeasurementConfig.defaults;
                ClientFlags flags = (ClientFlags) ClientFlagSupplier.instance.supplier.value;
                return (Boolean) ClientFlags.factory.booleanFlag(3, "45829796", false).get();
            }
        }
    }

    @Override
    public final void releaseResource(Object resource) {
        // The resource must match the kind's type; kind 24 expects CachedResource, 25 expects
        // NativeResource and any other kind expects SharedResource, else a ClassCastException is
        // thrown.
        switch (kind) {
            case 24:
                ((CachedResource) resource).release();
                return;
            case 25:
                ((NativeResource) resource).release();
                return;
            default:
                ((SharedResource) resource).release();
        }
    }

    @Override
    public final ParserHandle createUnsupportedParser(AdRequest adRequest) {
        // This factory supports no format, so requesting a parser always fails; supportsFormat
        // below returns false to match.
        throw new IllegalStateException(
                "This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public final boolean supportsFormat(AdRequest adRequest) {
        return false;
    }

    @Override
    public final int getPriority(AdRequest adRequest) {
        return 1;
    }

    /**
     * obj is the location client and obj2 receives the result. The method tries three call styles
     * in order: callback updates as transaction 90, then last location with a request as
     * transaction 82, then a synchronous transaction 7 that reads the Location directly.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            ResponseInfo result = (ResponseInfo) obj2;
            RemoteClient client = (LocationClient) obj;
            // The same query is sent by both feature-based paths; the synchronous fallback sends
            // none.
            LocationQuery query = new LocationQuery(Long.MAX_VALUE, 0, false, null);
            ClientFeature[] features = client.getAvailableFeatures();
            if (features != null) {
                ClientFeature callbackFeature = null;
                // The scan stops at the first feature with that name; a null feature array skips
                // straight to the next call style.
                for (int i = 0; i < features.length; i++) {
                    if ("location_updates_with_callback".equals(features[i].name)) {
                        callbackFeature = features[i];
                        break;
                    }
                }
                // A feature present at version 0 is treated as missing, so the next call style is
                // tried.
                if (callbackFeature != null && callbackFeature.getVersion() >= 1L) {
                    ServiceProxy service = (LocationServiceProxy) client.getService();
                    LocationCallbackBinder callbackBinder = new LocationCallbackBinder(result);
                    LocationReceiver receiver = new LocationReceiver(4, null, callbackBinder, null, null);
                    Parcel parcel = service.obtainData();
                    // The query is written before the receiver; the remote side reads the parcel
                    // in this order.
                    ParcelHelper.writeTyped(parcel, query);
                    ParcelHelper.writeTyped(parcel, receiver);
                    service.sendTransaction(parcel, 90);
                    return;
                }
            }
            ClientFeature lastLocationFeature = null;
            ClientFeature[] currentFeatures = client.getAvailableFeatures();
            if (currentFeatures != null) {
                for (int i = 0; i < currentFeatures.length; i++) {
                    ClientFeature feature = currentFeatures[i];
                    if ("get_last_location_with_request".equals(feature.name)) {
                        lastLocationFeature = feature;
                        break;
                    }
                }
                if (lastLocationFeature != null && lastLocationFeature.getVersion() >= 1L) {
                    ServiceProxy service = (LocationServiceProxy) client.getService();
                    LocationCallbackBinder callbackBinder = new LocationCallbackBinder(result);
                    Parcel parcel = service.obtainData();
                    ParcelHelper.writeTyped(parcel, query);
                    // This path passes the callback binder itself instead of wrapping it in a
                    // LocationReceiver.
                    parcel.writeStrongBinder(callbackBinder);
                    service.sendTransaction(parcel, 82);
                    return;
                }
            }
            // Fall back to a direct synchronous call for the last known location.
            ServiceProxy service = (LocationServiceProxy) client.getService();
            Parcel data = service.obtainData();
            // The reply is recycled on every path: here after a runtime failure, or below after
            // the Location is read. The request parcel is always recycled in finally.
            Parcel reply = Parcel.obtain();
            try {
                service.remote.transact(7, data, reply, 0);
                // readException rethrows an exception the remote side wrote into the reply, so a
                // remote failure surfaces here.
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            Location location = (Location) ParcelHelper.readTyped(reply, Location.CREATOR);
            reply.recycle();
            // In this path the result is delivered synchronously before accept returns.
            result.setResult(location);
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves the method as the original Throwable.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * In URI mode the intent's data is opened and a numeric result code is reported, with only
     * code 5 counting as success. Otherwise the intent itself is started, and success means no
     * ActivityNotFoundException was raised.
     */
    public static final boolean launchIntent(
            Context context,
            Intent intent,
            LaunchListener launchListener,
            LaunchResultListener resultListener,
            boolean launchByUri,
            LaunchTracker tracker,
            String trackingId,
            Bundle bundle) {
        int result;
        if (launchByUri) {
            Uri data = intent.getData();
            try {
                result =
                        AppRuntime.instance
                                .intentHelper
                                .openUri(context, data, bundle)
                                ;
                // The launch callback runs whenever openUri returns without throwing, even if its
                // code is not 5.
                if (launchListener != null) {
                    launchListener.onLaunched();
                }
            } catch (ActivityNotFoundException e) {
                AdLogger.warn(e.getMessage());
                // A missing handler is reported to the result listener as code 6, which fails the
                // check below.
                result = 6;
            }
            if (resultListener != null) {
                resultListener.onUriOpened(result);
            }
            if (result == 5) {
                return true;
            }
            return false;
        }
        try {
            String valueOf = String.valueOf(intent.toURI());
            // 21 is the length of the "Launching an intent: " prefix, so the builder never needs
            // to grow.
            StringBuilder sb = new StringBuilder(valueOf.length() + 21);
            sb.append("Launching an intent: ");
            sb.append(valueOf);
            AdLogger.debug(sb.toString());
            // The flag picks the tracked start, which also receives the tracker and tracking id.
            if (((Boolean)
                            FragmentManagerImpl.instance.flags.get(FlagsFields.trackedIntentLaunch))
                    .booleanValue()) {
                AppRuntime.instance.intentHelper.startActivityTracked(
                        context,
                        intent,
                        tracker,
                        trackingId);
            } else {
                AppRuntime.instance.intentHelper.startActivity(context, intent);
            }
            if (launchListener != null) {
                launchListener.onLaunched();
            }
            if (resultListener != null) {
                resultListener.onIntentLaunched(true);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            AdLogger.warn(e.getMessage());
            if (resultListener != null) {
                resultListener.onIntentLaunched(false);
            }
            return false;
        }
    }

    /**
     * Returns false without launching when the overlay data is null, or when it lacks a URL, or
     * when its component name has no slash. Otherwise it returns launchIntent's result.
     */
    public static final boolean launchOverlayIntent(
            Context context,
            OverlayIntentData overlayData,
            LaunchListener launchListener,
            LaunchResultListener resultListener,
            LaunchTracker tracker,
            String trackingId) {
        int flags = 0;
        if (overlayData == null) {
            AdLogger.warn("No intent data for launcher overlay.");
            return false;
        }
        // Runs before either path, so that launchIntent and the custom-tab checks below read
        // initialized flag values.
        FlagsFields.initialize(context);
        Intent presetIntent = overlayData.intent;
        // A preset intent is launched as-is; the URL, type, package, component and flag fields are
        // then ignored.
        if (presetIntent != null) {
            return launchIntent(
                    context,
                    presetIntent,
                    launchListener,
                    resultListener,
                    overlayData.launchByUri,
                    tracker,
                    trackingId,
                    overlayData.extras);
        }
        Intent intent = new Intent();
        String url = overlayData.url;
        if (TextUtils.isEmpty(url)) {
            AdLogger.warn("Open GMSG did not contain a URL.");
            return false;
        }
        String mimeType = overlayData.mimeType;
        // setData and setDataAndType each replace both data and type, so exactly one of them is
        // called.
        if (!TextUtils.isEmpty(mimeType)) {
            intent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            intent.setData(Uri.parse(url));
        }
        intent.setAction("android.intent.action.VIEW");
        String packageName = overlayData.packageName;
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        String componentName = overlayData.componentName;
        if (!TextUtils.isEmpty(componentName)) {
            // The limit of 2 splits at the first slash only: "pkg/.Main/x" gives package "pkg" and
            // class ".Main/x". A name with no slash gives one part and fails.
            String[] split = componentName.split("/", 2);
            if (split.length < 2) {
                String valueOf = String.valueOf(componentName);
                AdLogger.warn(
                        valueOf.length() != 0
                                ? "Could not parse component name from open GMSG: ".concat(valueOf)
                                : new String("Could not parse component name from open GMSG: "));
                return false;
            }
            intent.setClassName(split[0], split[1]);
        }
        String intentFlags = overlayData.intentFlags;
        if (!TextUtils.isEmpty(intentFlags)) {
            try {
                // An unparsable flag string leaves flags at 0, so addFlags below adds nothing and
                // the launch still goes ahead.
                flags = Integer.parseInt(intentFlags);
            } catch (NumberFormatException e) {
                AdLogger.warn("Could not parse intent flags.");
            }
            intent.addFlags(flags);
        }
        // The opt-out flag takes precedence; when it is on, custom-tab preparation is skipped even
        // if that flag is also on.
        if (((Boolean)
                        FragmentManagerImpl.instance.flags.get(
                                FlagsFields.customTabOptOut))
                .booleanValue()) {
            intent.addFlags(268435456);
            intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else if (((Boolean)
                        FragmentManagerImpl.instance.flags.get(
                                FlagsFields.customTabIntent))
                .booleanValue()) {
            AppRuntime.instance.intentHelper.prepareCustomTab(context, intent);
        }
        return launchIntent(
                context,
                intent,
                launchListener,
                resultListener,
                overlayData.launchByUri,
                tracker,
                trackingId,
                overlayData.extras);
    }

    /**
     * Builds a 22-character URL-safe base64 id from a random UUID. With Base64 flags 11 (URL_SAFE,
     * NO_WRAP, NO_PADDING), 17 bytes encode to 23 characters, and the first 22 hold 132 bits.
     */
    public static String randomBase64Id() {
        UUID randomUUID = UUID.randomUUID();
        ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        byte[] array = wrap.array();
        // The original first byte is kept at the end, and its high nibble falls inside the 132
        // kept bits. The nibble overwritten below therefore still reaches the output, and all 128
        // UUID bits survive.
        array[16] = array[0];
        // 112 is binary 0111 in the high nibble, so the first six encoded bits are 0111xx and the
        // id always starts with one of c, d, e or f.
        array[0] = (byte) ((array[0] & 0xf) | 112);
        return new String(Base64.encode(array, 11), Charset.defaultCharset()).substring(0, 22);
    }

    /**
     * Every element must be an HttpProtocol, else a ClassCastException is thrown. HTTP/1.0 entries
     * are dropped and the rest map to their toString form in input order.
     */
    public static ArrayList protocolNames(List protocols) {
        ArrayList filtered = new ArrayList<>();
        for (Object protocol : protocols) {
            if ((HttpProtocol) protocol != HttpProtocol.HTTP_1_0) {
                filtered.add(protocol);
            }
        }
        ArrayList names = new ArrayList<>(GroupMerger.sizeOrDefault(filtered, 10));
        int size = filtered.size();
        for (int i = 0; i < size; i++) {
            names.add(((HttpProtocol) filtered.get(i)).toString());
        }
        return names;
    }

    /**
     * Encodes the protocol names as length-prefixed strings, leaving out HTTP/1.0.
     */
    public static byte[] encodeStringList(List protocols) throws EOFException {
        ByteArrayBuffer data = new ByteArrayBuffer();
        ArrayList names = protocolNames(protocols);
        int size = names.size();
        for (int i = 0; i < size; i++) {
            String name = (String) names.get(i);
            // The prefix is the character count, written as one byte; it equals the UTF-8 byte
            // count for ASCII names, so "h2" becomes 2 followed by 'h' and '2'.
            data.writeByte(name.length());
            data.writeUtf8(name);
        }
        // Reads back exactly as many bytes as were written.
        return data.readByteArray(data.size);
    }

    public static boolean isDalvikRuntime() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    public static final void readJsonStringArray(String key, JSONObject json) throws JSONException {
        // A missing key or a non-array value returns null here, and the method then does nothing.
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            ArrayList values = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                String string = array.getString(i);

                values.add(string);
            }
            Collections.unmodifiableList(values);
        }
    }

    public static HttpURLConnection openUrlConnection(String url) throws IOException {
        URL parsedUrl = new URL(url);
        // A URL whose connection is not an HttpURLConnection fails this cast with
        // ClassCastException. openHttpRequest turns that into its generic open-connection error.
        return (HttpURLConnection) parsedUrl.openConnection();
    }

    /**
     * Returns success with a handle holding the configured connection, or failure with an error
     * code and message. Exceptions from setup are converted rather than thrown, and the request
     * body, if any, is already written on success.
     */
    public static ConnectionResult openHttpRequest(
            String url,
            String method,
            String body,
            String range,
            String acceptEncoding,
            String contentType,
            String userAgent,
            int connectTimeout,
            int readTimeout) {
        try {
            HttpURLConnection connection = openUrlConnection(url);
            // A null connection without an exception gets its own error code instead of a
            // NullPointerException.
            if (connection == null) {
                return new ConnectionResult(
                        false,
                        new ResponseHandler(
                                ConnectionError.HTTP_URL_CONNECTION_FAILS_TO_OPEN_WITHOUT_EXCEPTION,
                                null,
                                null,
                                (byte) 14),
                        null);
            }
            connection.setUseCaches(false);
            // A negative timeout throws IllegalArgumentException, which is reported as an illegal
            // timeout parameter.
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // An unsupported method name throws ProtocolException and is reported under the
            // protocol error code.
            connection.setRequestMethod(method);
            if (range != null) {
                connection.setRequestProperty("Range", range);
            }
            if (acceptEncoding != null) {
                connection.setRequestProperty("Accept-Encoding", acceptEncoding);
            }
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            // Every request property is set before the body is written: once the output stream
            // is opened, a later request property throws IllegalStateException.
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (body != null) {
                // Output must be enabled before getOutputStream, which is only requested when
                // there is a body.
                connection.setDoOutput(true);
                OutputStream outputStream = null;
                try {
                    outputStream = connection.getOutputStream();
                    // The body is always sent as UTF-8 bytes whatever Content-Type says.
                    outputStream.write(body.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // The finally block still closes the stream after this return. If close itself
                    // throws, that IOException replaces this result and is caught by the generic
                    // Exception handler.
                    return new ConnectionResult(
                            false,
                            new ResponseHandler(
                                    ConnectionError.HTTP_URL_CONNECTION_OUTPUT_STREAM_IO_EXCEPTION,
                                    "URL connection output stream io exception",
                                    e,
                                    (byte) 14),
                            null);
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
            // The handle's extra slot is left null on this path.
            ConnectionHandle handle = new ConnectionHandle();
            handle.connection = connection;
            handle.extra = null;
            return new ConnectionResult(true, null, handle);
        } catch (MalformedURLException e) {
            return new ConnectionResult(
                    false,
                    new ResponseHandler(
                            ConnectionError.HTTP_URL_CONNECTION_MALFORMED_URL,
                            ExceptionFactory.concat(
                                    "malformed URL: ",
                                    url), e, (byte) 14),
                    null);
        } catch (ProtocolException e) {
            return new ConnectionResult(
                    false,
                    new ResponseHandler(
                            ConnectionError.HTTP_URL_CONNECTION_PROTOCOL_EXCEPTION,
                            "protocol exception on create url connection",
                            e,
                            (byte) 14),
                    null);
        } catch (IllegalStateException e) {
            return new ConnectionResult(
                    false,
                    new ResponseHandler(
                            ConnectionError.HTTP_URL_CONNECTION_ILLEGAL_STATE_ON_INIT,
                            "illegal state exception on create url connection",
                            e,
                            (byte) 14),
                    null);
        } catch (IllegalArgumentException e) {
            return new ConnectionResult(
                    false,
                    new ResponseHandler(
                            ConnectionError.HTTP_URL_CONNECTION_ILLEGAL_PARAMETER,
                            "illegal timeout parameter",
                            e,
                            (byte) 14),
                    null);
        } catch (SecurityException e) {
            return new ConnectionResult(
                    false,
                    new ResponseHandler(
                            ConnectionError.HTTP_URL_CONNECTION_SECURITY_EXCEPTION,
                            "security exception on create url connection",
                            e,
                            (byte) 14),
                    null);
        } catch (NullPointerException e) {
            return new ConnectionResult(
                    false,
                    new ResponseHandler(
                            ConnectionError.HTTP_URL_CONNECTION_NULL_POINTER_EXCEPTION,
                            "null pointer exception on create url connection",
                            e,
                            (byte) 14),
                    null);
        } catch (Exception e) {
            return new ConnectionResult(
                    false,
                    new ResponseHandler(
                            ConnectionError.HTTP_URL_CONNECTION_OPEN_CONNECTION,
                            "fail to open url connection",
                            e,
                            (byte) 14),
                    null);
        }
    }

    // Rethrows checked exceptions from the binder calls without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The declared
        // return type only lets callers write "throw sneakyThrow(x)" so that the compiler treats
        // the branch as ending.
        throw (T) thrown;
    }
}
