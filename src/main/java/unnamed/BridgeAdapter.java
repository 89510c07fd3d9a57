/*
 * Adapts one untyped delegate object to many unrelated callback interfaces. Each constructor
 * stores a different kind of delegate, such as a controller list, a remote service client, a
 * segment table or a concurrent map. Each method casts the delegate to the one type it expects,
 * such as a MediaCodec, a RecyclerView layout manager, a StringBuilder, a URL or a settings file.
 * An instance is only usable through the methods whose cast matches the delegate it was built
 * with.
 */
package unnamed;

import android.content.res.Resources;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback;
import com.bytedance.sdk.openadsdk.api.init.PAGBidError;
import com.socdm.d.adgeneration.ADGLogger;
import com.socdm.d.adgeneration.utils.AsyncTaskListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationHandler;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONObject;

public final class BridgeAdapter implements WebMessageListenerBoundaryInterface, ConnectionReportCallback, EventReceiver, NodeVisitor, Supplier, PAGBidCallback, BufferSink, ChildMetrics, LoaderFactory, LifecycleHooks, AsyncTaskListener, Indexed {
    /**
     * Its type depends on the constructor or on later assignment. A method whose cast does not
     * match throws ClassCastException, and a null delegate (kind 12 or the empty constructor)
     * throws NullPointerException on first use.
     */
    public Object delegate;
    /**
     * Shared by every instance; the default branch of the byte constructor combines it with the
     * default registry.
     */
    public static final TaggedRegistry factory = new TaggedRegistry((byte) 2);

    /**
     * Collects the controllers that selectAndCombine later filters: tagged controllers over the
     * battery, charging and storage trackers, plus network controllers chosen by API level.
     */
    public BridgeAdapter(TrackerSet config) {
        Objects.requireNonNull(config);
        String tag = LogTags.TAG;

        BroadcastTracker uriGetter = config.batteryTracker;
        TaggedController uriProvider = new TaggedController(uriGetter, (byte) 0);

        ChargingTracker databaseHandler = config.chargingTracker;
        TaggedController databaseProvider = new TaggedController(databaseHandler, (byte) 1);

        BroadcastTracker uriGetter2 = config.storageTracker;
        TaggedController uriProvider2 = new TaggedController(uriGetter2, (byte) 4);

        NetworkTracker connectivityManager = config.networkTracker;
        ArrayList providers = GroupMerger.arrayListOf(new Controller[]{uriProvider, databaseProvider, uriProvider2});

        // On API 28 and later, one controller built on the ConnectivityManager replaces the four
        // tracker-based network controllers used on older versions. Only the older branch needs
        // the network tracker to be non-null.
        if (Build.VERSION.SDK_INT >= 28) {
            // "connectivity" is the standard name of the connectivity system service;
            // requireNonNull fails fast if the service is unavailable.
            Object obj = config.context.getSystemService("connectivity");
            Objects.requireNonNull(obj);
            providers.add(new NetworkRequestController((ConnectivityManager) obj));
        } else {
            Objects.requireNonNull(connectivityManager);
            providers.addAll((Collection) GroupMerger.listOf(new TrackerController[]{
                new TaggedController(connectivityManager, (byte) 2),
                new TaggedController(connectivityManager, (byte) 3),
                new NetworkController(connectivityManager),
                new NetworkStatusController(connectivityManager)
            }));
        }

        this.delegate = providers;
    }

    /**
     * The client stored here is what handleResult casts the delegate back to.
     */
    public BridgeAdapter(RemoteServiceClient dialog) {
        Objects.requireNonNull(dialog);
        this.delegate = dialog;
    }

    public BridgeAdapter(Object obj) {
        this.delegate = obj;
    }

    /**
     * The kind selects the delegate. 8 gives a plain Object, 12 gives null, and 13 gives the
     * concurrent map used by getCachedValue and updateEntry. 14 gives a NodeList of 16 empty
     * slots, and any other value gives a composite registry.
     */
    public BridgeAdapter(byte kind) {
        switch (kind) {
            case 8:
                this.delegate = new Object();
                break;
            case 12:
                this.delegate = null;
                break;
            case 13:
                this.delegate = new ConcurrentHashMap<>();
                break;
            case 14:
                SlotEntry[] nodes = new SlotEntry[16];
                this.delegate = new NodeList(nodes);
                break;
            default:
                int version = Versions.CURRENT;
                ClassRegistry[] registries = new ClassRegistry[]{Registries.DEFAULT, factory};
                CompositeRegistry registry = new CompositeRegistry(registries, (byte) 29);
                Charset charset = CharsetHolder.DEFAULT;
                this.delegate = registry;
                break;
        }
    }

    /**
     * Builds one row of segments for each interval between consecutive x positions, so n x
     * positions give n-1 rows. yPositions needs at least as many rows as xPositions.
     */
    public BridgeAdapter(int[] modes, float[] xPositions, float[][] yPositions) {
        int segmentCount = xPositions.length - 1;
        ArcSegment[][] segments = new ArcSegment[segmentCount][];
        // mode 3 alternates between the two directions set by modes 1 and 2
        int lastDirection = 1;
        int currentDirection = 1;
        for (int i = 0; i < segmentCount; i++) {
            int direction = modes[i];
            // Modes map to directions: 0 gives 3, 1 gives 1, 2 gives 2, 4 gives 4 and 5 gives 5.
            // Any other value keeps the previous segment's direction. Mode 0 leaves lastDirection
            // alone, so a later mode 3 flips relative to the last 1 or 2. Example: modes {1,3,0,3}
            // give directions 1, 2, 3, 1.
            switch(direction) {
                case 0:
                    currentDirection = 3;
                    break;
                case 1:
                    lastDirection = 1;
                    currentDirection = lastDirection;
                    break;
                case 2:
                    lastDirection = 2;
                    currentDirection = lastDirection;
                    break;
                case 3:
                    lastDirection = lastDirection != 1 ? 1 : 2;
                    currentDirection = lastDirection;
                    break;
                case 4:
                    currentDirection = 4;
                    break;
                case 5:
                    currentDirection = 5;
                    break;
            }

            float[] yValues = yPositions[i];
            float[] nextYValues = yPositions[i + 1];
            float x0 = xPositions[i];
            float x1 = xPositions[i + 1];

            // Rounds half the row length up. For example, a row of 4 y values gives 2 segments,
            // pairing (y0,y1) and (y2,y3).
            int pointCount = (yValues.length / 2) + (yValues.length % 2);
            ArcSegment[] segmentPoints = new ArcSegment[pointCount];

            for (int j = 0; j < segmentPoints.length; j++) {
                int k = j * 2;
                // Reads indices k and k+1 from both row i and row i+1, so both rows must hold at
                // least 2*pointCount values.
                segmentPoints[j] = new ArcSegment(currentDirection, x0, x1, yValues[k], yValues[k + 1], nextYValues[k], nextYValues[k + 1]);
            }

            segments[i] = segmentPoints;
        }

        this.delegate = segments;
    }

    /**
     * Leaves the delegate null, so a caller must assign it before any method is used.
     */
    public BridgeAdapter() {
    }

    public static ConversionResult convert(SourceObject imgObj) {
        TransformOptions options = new TransformOptions((byte) 0);
        Objects.requireNonNull(imgObj);
        throw null;
    }

    @Override
    public final void handleResult(ConnectionStatus result) {
        // A status code of 0 counts as success and requests the remote service with the client's
        // scopes. Any other code goes to the failure listener if one is set, and is dropped
        // otherwise.
        boolean isSuccess = result.statusCode == 0;

        RemoteServiceClient service = (RemoteServiceClient) this.delegate;
        if (!isSuccess) {
            if (service.getFailureListener() != null) {
                service.getFailureListener().onConnectionFailed(result);
            }
        } else {
            service.getRemoteService(null, service.getScopes());
        }
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void queueSecureBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueSecureInputBuffer(index, 0, cryptoData.cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public final void applyParameters(Bundle parameters) {
        ((MediaCodec) this.delegate).setParameters(parameters);
    }

    /**
     * The decorated top minus the top margin gives the child's outer top edge, including its
     * margin. The child's layout params must be ItemLayoutParams or the cast fails.
     */
    @Override
    public final int getTopMarginOffset(View child) {
        ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedTop(child) - params.topMargin;
    }

    @Override
    public final void queueBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void flush() {
    }

    @Override
    public final int getTopPadding() {
        return ((RecyclerView.LayoutManager) this.delegate).getPaddingTop();
    }

    /**
     * Each call wraps the holder's current value in a new HandlerWrapper, so two calls return
     * distinct wrappers.
     */
    @Override
    public final Object get() {
        ValueHandler handler = (ValueHandler) ((ValueHolder) this.delegate).value;
        return new HandlerWrapper(handler);
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Declares the WebView boundary features this listener handles: posted web messages and
        // array-buffer payloads.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Adds a single space before certain elements when text has already been collected; leaf text
     * is appended directly. Block elements and br always qualify. Elements with tag option 1024
     * qualify only if they have children and the BlockFinder traversal sets the flag. The space is
     * skipped when the builder is empty or already ends in whitespace, so spaces never double.
     */
    @Override
    public final void appendNode(NodeC nodeC) {
        StringBuilder builder = (StringBuilder) this.delegate;
        if (nodeC instanceof TextLeaf) {
            NodeA.appendText(builder, (TextLeaf) nodeC);
        } else if (nodeC instanceof NodeA) {
            NodeA nodeAWithFlag = (NodeA) nodeC;
            if (builder.length() > 0) {
                if (!nodeAWithFlag.isBlock() && !nodeAWithFlag.nameIs("br")) {
                    if (!nodeAWithFlag.tag.hasOption(1024) || nodeAWithFlag.children.size() <= 0) {
                        return;
                    }
                    AtomicBoolean actionResult = new AtomicBoolean(false);
                    NodeTraversal.traverse(new BlockFinder(actionResult, (byte) 0), nodeAWithFlag);
                    if (!actionResult.get()) {
                        return;
                    }
                }

                if (!TextLeaf.lastCharIsWhitespace(builder)) {
                    builder.append(' ');
                }
            }
        }
    }

    @Override
    public final DataLoader createLoader(Repository repo) {
        return new ResourceStreamLoader((Resources) this.delegate, repo.build(Uri.class, InputStream.class));
    }

    /**
     * Adds a space after an element only when two conditions hold. First, its tag has option 1024
     * or bit 4, or one of its direct children is a block element. Second, its next sibling is
     * text, or is an element whose tag lacks bit 4. Example: a tag with neither option and no
     * block child returns before the sibling is even examined.
     */
    @Override
    public final void appendSeparator(NodeC nodeC) {
        StringBuilder sb = (StringBuilder) this.delegate;
        if (nodeC instanceof NodeA) {
            NodeA nodeA = (NodeA) nodeC;
            TagInfo delimeters = nodeA.tag;
            NodeC nextNode = nodeC.nextSibling();

            if (!delimeters.hasOption(1024) && (delimeters.options & 4) == 0) {
                boolean hasBlockChild = false;
                for (int i = 0; i < nodeA.children.size(); i++) {
                    NodeC child = nodeA.childAt(i);
                    if (child instanceof NodeA && ((NodeA) child).isBlock()) {
                        hasBlockChild = true;
                        break;
                    }
                }
                if (!hasBlockChild) {
                    return;
                }
            }

            if (!(nextNode instanceof TextLeaf)) {
                if (!(nextNode instanceof NodeA) || (((NodeA) nextNode).tag.options & 4) != 0) {
                    return;
                }
            }

            if (!TextLeaf.lastCharIsWhitespace(sb)) {
                sb.append(' ');
            }
        }
    }

    @Override
    public final int getAvailableHeight() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.delegate;
        // Height minus bottom padding gives the lowest coordinate the content area reaches.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public final void logEvent(Bundle eventData) {
        EventLogger adProvider = (EventLogger) this.delegate;
        ((EventLoggerImpl) adProvider).log("clx", "_ae", eventData);
    }

    @Override
    public final View getChildView(int childPos) {
        return ((RecyclerView.LayoutManager) this.delegate).getChildAt(childPos);
    }

    /**
     * Map values are either plain objects or SoftReferences. A cleared soft reference is removed
     * with the two-argument remove, so a value another thread stored under the same key in the
     * meantime is not discarded. In that case null is returned, just as for a missing key.
     */
    public final Object getCachedValue(int key) {
        ConcurrentHashMap<Integer, Object> cache = (ConcurrentHashMap<Integer, Object>) this.delegate;
        Integer intKey = key;
        Object cacheEntry = cache.get(intKey);

        if (cacheEntry == null) {
            return null;
        } else if (cacheEntry instanceof SoftReference) {
            Object liveValue = ((SoftReference<?>) cacheEntry).get();
            if (liveValue == null) {
                cache.remove(intKey, cacheEntry);
            }
            return liveValue;
        } else {
            return cacheEntry;
        }
    }

    @Override
    public final void onBiddingTokenCollected(String token) {
        BidTokenListener tokenCallback = (BidTokenListener) this.delegate;
        ((BidTokenForwarder) tokenCallback).deliverToken(token);
    }

    /**
     * Turns the bid error into a Request carrying its code and message under the "com.pangle.ads"
     * domain. A RemoteException from the callback is logged and not rethrown.
     */
    @Override
    public final void onBiddingTokenFailed(PAGBidError error) {
        BidTokenListener errorCallback = (BidTokenListener) this.delegate;

        int errorCode = error.getCode();
        String errorMessage = error.getMessage();
        BidTokenForwarder proxy = (BidTokenForwarder) errorCallback;

        try {
            ((SignalCallback) proxy.callback).onFailure(new Request(errorCode, errorMessage, "com.pangle.ads", null, null));
        } catch (RemoteException e) {
            AdapterLog.error("", e);
        }
    }

    @Override
    public final void onError(Exception e) {
        // Both tracker callbacks only log; the delegate URL is included so the failing or
        // succeeding request can be identified.
        URL url = (URL) this.delegate;
        ADGLogger.getDefault().error("Sending tracker failed. " + url, e);
    }

    @Override
    public final void onPostMessage(WebView webViewRef, InvocationHandler handler, Uri uriRef, boolean isTrusted, InvocationHandler handler2) {
        // The raw handlers are cast to typed boundary interfaces before any field is read. Each
        // port is wrapped in its own tagged holder, in the same order as in the message.
        WebMessageBoundaryInterface message = (WebMessageBoundaryInterface) BoundaryReflection.cast(WebMessageBoundaryInterface.class, handler);

        InvocationHandler[] rawHandlers = message.getPorts();
        TaggedHolder[] taggedHandlers = new TaggedHolder[rawHandlers.length];

        for (int i = 0; i < rawHandlers.length; i++) {
            InvocationHandler handlerItem = rawHandlers[i];
            TaggedHolder taggedWrapper = new TaggedHolder((byte) 28, false);
            taggedWrapper.value = (WebMessagePortBoundaryInterface) BoundaryReflection.cast(WebMessagePortBoundaryInterface.class, handlerItem);
            taggedHandlers[i] = taggedWrapper;
        }

        WebMessageData messageObj = null;

        int messageFormat;
        // With the payload feature, type 0 becomes a string message and type 1 an array-buffer
        // message. Any other type leaves messageObj null, so the listener is not called. Without
        // the feature, the legacy string data is used.
        if (FeatureFlags.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) BoundaryReflection.cast(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            messageFormat = payload.getType();

            if (messageFormat == 0) {
                messageObj = new WebMessageData(payload.getAsString(), taggedHandlers);
            } else if (messageFormat == 1) {
                messageObj = new WebMessageData(payload.getAsArrayBuffer(), taggedHandlers);
            }
        } else {
            messageObj = new WebMessageData(message.getData(), taggedHandlers);
        }

        if (messageObj != null) {
            IsomorphicObjectBoundaryInterface callbackHandler = (JsReplyProxyBoundaryInterface) BoundaryReflection.cast(JsReplyProxyBoundaryInterface.class, handler2);
            // The reply proxy is obtained as a peer of the boundary object, built with PeerFactory
            // when needed, and is passed to the listener together with the message.
            ReplyProxy callback = (ReplyProxy) callbackHandler.getOrCreatePeer(new PeerFactory(callbackHandler, (byte) 3));
            ((MessageListener) this.delegate).onPostMessage(webViewRef, messageObj, uriRef, isTrusted, callback);
        }
    }

    @Override
    public final void onSuccess(Object response) {
        String message = (String) response;
        URL url = (URL) this.delegate;
        ADGLogger.getDefault().debug("Sending tracker succeeded. " + url);
    }

    @Override
    public final int getBottomMarginOffset(View child) {
        ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
        // The decorated bottom plus the bottom margin gives the child's outer bottom edge,
        // mirroring getTopMarginOffset.
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedBottom(child) + params.bottomMargin;
    }

    public final void notifyRangeInserted(int start, int count) {
        ((ItemAdapter) this.delegate).notifyItemRangeInserted(start, count);
    }

    public final void notifyRangeRemoved(int start, int count) {
        ((ItemAdapter) this.delegate).notifyItemRangeRemoved(start, count);
    }

    /**
     * The one-element array is an out-parameter the ComputeFunction can overwrite while
     * ConcurrentHashMap runs compute atomically for the key. It starts as newVal, so newVal is
     * returned if the function leaves it unchanged.
     */
    public final Object updateEntry(int key, int mode, Object newVal) {
        Object[] previous = {newVal};
        ((ConcurrentHashMap) this.delegate).compute(key, new ComputeFunction(mode, newVal, previous));
        return previous[0];
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void start() {
    }

    /**
     * Returns the parsed cache file, or null when the file is missing or when any read or JSON
     * parse error occurs. The finally block closes the stream on every path; when the file is
     * missing the stream passed to it is still null.
     */
    public final JSONObject readCachedSettings() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        JSONObject result = null;
        FileInputStream inputStream = null;
        try {
            File cacheFile = (File) this.delegate;

            if (cacheFile.exists()) {
                inputStream = new FileInputStream(cacheFile);
                String content = IoUtils.readFully(inputStream);
                result = new JSONObject(content);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
            }

            return result;
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream, "Error while closing settings cache file.");
        }
    }

    /**
     * Keeps only the controllers that match the source and starts tracking with each one using the
     * source's constraints. It merges their streams into one combined stream and applies distinct
     * to the result. If no controller matches, the combined stream wraps an empty array.
     */
    public final ValueStream selectAndCombine(SizeSource source) {
        Objects.requireNonNull(source);
        ArrayList<Controller> handlers = (ArrayList<Controller>) this.delegate;
        ArrayList<Controller> validHandlers = new ArrayList<>();
        for (Controller handler : handlers) {
            if (handler.matches(source)) {
                validHandlers.add(handler);
            }
        }
        // The size hint falls back to 10 when the collection's size is not available.
        ArrayList<ValueStream> results = new ArrayList<>(GroupMerger.sizeOrDefault(validHandlers, 10));
        for (Controller validHandler : validHandlers) {
            results.add(validHandler.track(source.constraints));
        }
        ValueStream[] resultArray = (ValueStream[]) ((Collection) StackUtils.toList(results)).toArray(new ValueStream[0]);
        return Streams.distinct(new CombinedStream(resultArray, (byte) 7));
    }

    @Override
    public final IndexedItem get(int i) {
        // The delegate must be an IndexedItemImpl array; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return ((IndexedItemImpl[]) this.delegate)[i];
    }
}
