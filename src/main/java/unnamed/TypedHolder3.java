/*
 * Serves as one adapter object for many unrelated callback interfaces, with the kind byte and the
 * target object deciding which behaviour applies. Each constructor fixes kind and stores in target
 * the object that later callbacks cast and act on, so a callback only works on a holder built with
 * a target of the matching type. A few methods also branch on kind directly. The download callback
 * streams an HTTP body into a random-access file in buffered chunks under the download's lock, and
 * the protobuf writers are linked to their output at construction so nested messages write back
 * through this holder.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.component.wuh.ez.fvk;
import com.bytedance.sdk.component.wuh.ez.hxw;
import com.bytedance.sdk.component.wuh.ez.wuh_2;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Callback adapter whose behaviour is selected by {@code kind}; {@code target} holds the object it acts on.
 */
public final class TypedHolder3
        implements ThumbnailQuery, MenuCallback, MenuPresenterCallback, ViewCommand, InputHandlerFactory,
        StateFactory, ActivityResultHandler, CueParser,
        PAGAppOpenAdInteractionListener, Supplier, AsyncTransform,
        AsyncTaskListener, hxw, OnCompleteListener {

    /**
     * Shared static slot for one holder; volatile so a write from one thread is seen by reads on
     * other threads.
     */
    public static volatile TypedHolder3 instance;
    /**
     * Projection for the thumbnail query in query(Uri): only the _data column is returned.
     */
    public static final String[] THUMBNAIL_PROJECTION = {"_data"};

    /**
     * Fixed at construction; selects the branch taken by onMenuModeChange, onMenuItemSelected and
     * onSuccess, and what the kind-only constructor puts in target.
     */
    public final byte kind;
    /**
     * Object the callbacks cast and use; its runtime type must match the callback invoked, or the
     * cast throws ClassCastException.
     */
    public Object target;

    /**
     * Picks the starting target from kind: 14 gives the reusable ParsableByteArray that parseCues
     * resets on each call, 25 the two-int array getViewRect fills, 7 the KindedState that create
     * wraps, 10 leaves target null, and any kind without a case gets an empty HashSet.
     */
    public TypedHolder3(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = new KindedState((byte)22);
                break;
            case 10:
                break;
            case 14:
                this.target = new ParsableByteArray();
                break;
            case 18:
                this.target = new zc3();
                break;
            case 25:
                this.target = new int[2];
                break;
            default:
                this.target = new HashSet();
        }
    }

    /**
     * Kind 6 holder whose target is the PendingOperation that transform reads its failure and
     * controller from.
     */
    public TypedHolder3(PendingOperation operation, String tag) {
        this.kind = (byte)6;
        this.target = operation;
    }

    /**
     * For kind 20 the target depends on the platform: from API 30 an ImeInsetsHandler anchored to
     * the view, below it a KindedCallback. Every other kind keeps the view itself and schedules a
     * KindedAction bound to this holder with no priority.
     */
    public TypedHolder3(View view, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                if (Build.VERSION.SDK_INT >= 30) {
                    ImeInsetsHandler handler = new ImeInsetsHandler(view, (byte) 23);
                    handler.anchorView = view;
                    this.target = handler;
                    break;
                } else {
                    this.target = new KindedCallback(view, (byte) 23);
                    break;
                }
            default:
                this.target = view;
                TaskScheduler.schedule(TaskPriority.NONE, new KindedAction(this, (byte) 6));
                break;
        }

    }


    /**
     * Registers this holder as the output's writer, so the schema.serialize(message, this) call in
     * writeMessage and the output's own writer route through the same object.
     */
    public TypedHolder3(CodedOutputLite output) {
        this.kind = (byte)28;
        this.target = output;
        output.writer = this;
    }

    /**
     * Kind 5 writer for a CodedOutput; pointing output.writer back at this holder lets writeGroup
     * hand output.writer to the schema and keep nested fields on the same stream.
     */
    public TypedHolder3(CodedOutput output) {
        this.kind = (byte)5;
        Charset charset = ProtoCharsets.defaultCharset;
        this.target = output;
        output.writer = this;
    }

    /**
     * Builds AudioAttributes with content type 0, flags 0 and usage 1, adding the API 29 and API
     * 32 settings only when the platform level reaches them; the built attributes, not the spec
     * argument, become target.
     */
    public TypedHolder3(AudioAttributesSpec builder) {
        this.kind = (byte)4;
        AudioAttributes.Builder attrsBuilder =
                new AudioAttributes.Builder()
                        .setContentType(0)
                        .setFlags(0)
                        .setUsage(1);
        int audioVersion = PlatformInfo.sdkInt;
        if (audioVersion >= 29) {
            AudioAttributesApi29.apply(attrsBuilder, 1);
        }
        if (audioVersion >= 32) {
            AudioAttributesApi32.apply(attrsBuilder, 0);
        }
        this.target = attrsBuilder.build();
    }
    /**
     * Stores the given object as target unchecked; the kind passed here picks the branches that
     * later callbacks take.
     */
    public TypedHolder3(Object proxy, byte kind) {
        this.kind = kind;
        this.target = proxy;
    }

    /**
     * Kind 27 holder; only the ResultTask is kept, and the default branch of onSuccess notifies
     * its owner's listener.
     */
    public TypedHolder3(TaskSource proxy, ResultTask response) {
        this.kind = (byte)27;
        this.target = response;
    }
    /**
     * Transport failure before any response arrives: the download is failed with code 30000 and
     * the exception message.
     */
    @Override
    public void ez(wuh_2 call, IOException e) {
        ((ChunkDownload)this.target).fail(30000, e.getMessage());
    }

    /**
     * Streams the response body into the download's RandomAccessFile starting at startOffset.
     * Failures map to codes: 30002 for a null response, 30003 when no input stream is available,
     * 30001 for any thrown error, and the int and string the response supplies when successful is
     * false.
     */
    @Override
    public void ez(wuh_2 call, com.bytedance.sdk.component.wuh.ez.vu response) {
        if (response == null) {
            ((ChunkDownload)this.target).fail(30002, "response is empty");
            return;
        }
        InputStream input_stream = null;
        fvk body = null;
        try {
            ((ChunkDownload)this.target).successful = response.agm();
            if (((ChunkDownload)this.target).successful) {
                body = response.da();
                if (((ChunkDownload)this.target).successful && body != null) {
                    ((ChunkDownload)this.target).contentLength = ((ChunkDownload)this.target).startOffset + body.ez();
                    input_stream = body.hxw();
                }
                if (input_stream != null) {
                    int read_length;
                    // temp is filled across several reads; offset counts the buffered bytes and
                    // src_pos is the file position where the buffer will land.
                    byte[] temp = new byte[DownloadSettings.bufferSize];
                    long src_pos = ((ChunkDownload)this.target).startOffset;
                    long read_length_all = 0;
                    int offset = 0;
                    long count0;
                    ((ChunkDownload)this.target).tracker.ux();
                    // Each read asks only for the space left in temp, so offset never exceeds
                    // bufferSize. Example with bufferSize 8192: reads of 5000 and 3192 bring
                    // read_length_all to 8192, which triggers a flush of 8192 bytes.
                    while ((read_length = input_stream.read(temp, offset, DownloadSettings.bufferSize - offset)) != -1) {
                        offset += read_length;
                        read_length_all += read_length;
                        // Cancelling stops before the pending bytes are flushed, and the tail
                        // write after the loop is skipped as well.
                        if (((ChunkDownload)this.target).cancelled) {
                            break;
                        }
                        // flush when the buffer is full or the last byte of the range has arrived
                        if (!(read_length_all % DownloadSettings.bufferSize == 0 ||
                                read_length_all == ((ChunkDownload)this.target).contentLength - ((ChunkDownload)this.target).startOffset)) {
                            continue;
                        }
                        // Reached on a full buffer or at the end of the range; e.g. with
                        // bufferSize 8192, startOffset 1000 and contentLength 21000 the range is
                        // 20000 bytes, so writes happen after 8192, 16384 and 20000 bytes.
                        count0 = offset;
                        // Seek and write run under the download's lock so they are not interleaved
                        // with other users of the same file, and so the notify below is called
                        // while holding the monitor.
                        synchronized (((ChunkDownload)this.target).lock) {
                            RandomAccessFile out_stream =
                                    ((ChunkDownload)this.target).randomAccessFile;
                            int count1 = Long.valueOf(src_pos).intValue();
                            ((ChunkDownload)this.target).tracker.ze();
                            try {
                                out_stream.seek(count1);
                                out_stream.write(temp, 0, (int) count0);
                            } catch (Throwable th) {
                                com.bytedance.sdk.openadsdk.uzo.hxw
                                        .ez(th, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrU8UuI=", "becpkAyaYMuFWeJJhR2z", "Wv49kA24", 69, "4648c66349247523d1a6c97d43fdc4bc");
                                throw th;
                            }
                            // A reader waiting on the lock is woken once the bytes written reach
                            // its waitLength, an absolute position; -1 means no threshold.
                            // Example: startOffset 1000, 8192 bytes written, waitLength 9000 gives
                            // 9192 >= 9000, so one waiter is notified.
                            if (((ChunkDownload)this.target).waiting) {
                                if (((ChunkDownload)this.target).waitLength > -1
                                        && read_length_all + ((ChunkDownload)this.target).startOffset >= ((ChunkDownload)this.target).waitLength) {
                                    ((ChunkDownload)this.target).lock.notify();
                                }
                            }
                            // The buffer is emptied and the file position advanced by the bytes
                            // just written, so the next flush lands right after them.
                            offset = 0;
                            src_pos = count0 + src_pos;
                        }
                    }
                    // Writes what remains when the stream ends before a flush condition was met,
                    // such as a body shorter than the expected range.
                    if (offset > 0 && !((ChunkDownload)this.target).cancelled) {
                        synchronized (((ChunkDownload)this.target).lock) {
                            ((ChunkDownload)this.target).randomAccessFile.seek(src_pos);
                            ((ChunkDownload)this.target).randomAccessFile.write(temp, 0, offset);
                        }
                    }
                } else {
                    ((ChunkDownload)this.target).fail(
                            30003,
                            "input_stream is empty");
                }
            } else {
                ((ChunkDownload)this.target).fail(response.hxw(), response.egr());
            }
        } catch (Throwable th) {
            com.bytedance.sdk.openadsdk.uzo.hxw
                    .ez(th, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5O1kmNAq89Se0o2wC9as+F", "duspnAKYZtCORthciCGsKULNLJYLuUDKkEaTDA==", "VOAfkBCsZsmTTw==", 184, "e61c123d76f640f6a5d5781d48934374");
            ((ChunkDownload)this.target).fail(30001, th.getMessage());
        } finally {
            // Closes the stream, the body and the response in that order; an error thrown here is
            // reported and not rethrown.
            try {
                if (input_stream != null) {
                    input_stream.close();
                }
                if (body != null) {
                    body.close();
                }
                response.close();
                // Completion needs the cache file's whole length to equal the absolute end
                // position, so the file must span from 0 to contentLength, not just this chunk.
                if (((ChunkDownload)this.target).successful
                        && ((ChunkDownload)this.target).cacheFile.length()
                        == ((ChunkDownload)this.target).contentLength) {
                    ((ChunkDownload)this.target).complete();
                }
            } catch (Throwable th) {
                com.bytedance.sdk.openadsdk.uzo.hxw
                        .ez(th, "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5O1kmNAq89Se0o2wC9as+F", "duspnAKYZtCORthciCGsKULNLJYLuUDKkEaTDA==", "VOAfkBCsZsmTTw==", 203, "9f444faacb28b5f126b6c099d0bb62e6");
            }
        }
    }
    /**
     * Delivers an activity result to the fragment that asked for it: pollLast takes the newest
     * pending request off the manager's F collection, its who value is looked up, and a fragment
     * that is found gets the request code with the result code and data. An empty queue or a
     * missing fragment drops the result.
     */
    @Override
    public void deliverResult(Object responseInfo) {
        ActivityResultData response =
                (ActivityResultData) responseInfo;
        androidx.fragment.app.t fragmentManager =
                (androidx.fragment.app.t) this.target;
        FragmentRequest request =
                (FragmentRequest) fragmentManager.F.pollLast();
        if (request != null) {
            String who = request.who;
            int requestCode = request.requestCode;
            Fragment fragment = fragmentManager.c.c(who);
            if (fragment != null) {
                fragment.onActivityResult(
                        requestCode,
                        response.resultCode,
                        response.data);
            }
        }
    }
    /**
     * When behavior.v() returns true the child is moved one full width out of view and made
     * transparent, then the dismiss listener, if any, is told and true is returned; otherwise
     * nothing changes and false is returned.
     */
    @Override
    public boolean slideOutView(View child) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        boolean swipeable = behavior.v();
        if (swipeable) {
            boolean rtl = child.getLayoutDirection() == 1;
            int direction = behavior.d;
            // The sign depends on field d and layout direction: d 0 in RTL or d 1 in LTR moves
            // left, so a 300-pixel LTR child with d 1 is offset by -300; other combinations move
            // it right by 300.
            int outOfBoundsLeft =
                    (direction == 0 && rtl) || (direction == 1 && !rtl)
                            ? -child.getWidth()
                            : child.getWidth();
            WeakHashMap weakHashMap = ViewState.trackedViews;
            child.offsetLeftAndRight(outOfBoundsLeft);
            child.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
            if (listener != null) {
                listener.onDismiss(child);
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards a byte field to the CodedOutput target set by the kind 5 constructor.
     */
    public void writeTo(int offset, ByteSequence v2) throws IOException { ((CodedOutput)this.target).writeBytes(offset, v2); }


    /**
     * The app-open ad callbacks forward to the holder's adListener and do nothing while it is
     * null.
     */
    @Override
    public void onAdClicked() {
        AdListener newListener = ((AppOpenAdHolder) this.target).adListener;
        if (newListener != null) {
            newListener.onAdClicked();
        }
    }

    /**
     * Reuses the two-int target array from the kind 25 constructor to receive screen coordinates,
     * so each call overwrites the previous ones; a null view yields an all-zero rectangle.
     */
    public JSONObject getViewRect(View view) {
        int[] xy = (int[]) this.target;
        if (view == null) {
            return ViewBounds.toJson(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(xy);
        return ViewBounds.toJson(xy[0], xy[1], width, height);
    }

    @Override
    public void onAdDismissed() {
        AdListener newListener = ((AppOpenAdHolder) this.target).adListener;
        if (newListener != null) {
            newListener.onAdClosed();
        }
    }

    @Override
    public void onAdShowed() {
        // Showing is reported to the listener as both opened and loaded, in that order.
        AppOpenAdHolder dynamicSplashInfo =
                (AppOpenAdHolder) this.target;
        AdListener newListener = dynamicSplashInfo.adListener;
        if (newListener != null) {
            newListener.onAdOpened();
            dynamicSplashInfo.adListener.onAdLoaded();
        }
    }

    @Override
    public Object get() {
        // Pulls a fresh value from the wrapped Supplier on each call and wraps it in a new
        // ValueWrapper.
        SuppliedValue value = (SuppliedValue) ((Supplier) this.target).get();
        return new ValueWrapper(value);
    }

    @Override
    public Object createState() {
        // Assembles a CompositeState from the seven parts held by the StateParts target, casting
        // each to the type the constructor expects.
        StateParts box = (StateParts) this.target;
        return new CompositeState(
                (StatePart) box.first,
                (StatePart) box.second,
                (StatePart) box.third,
                (StatePart) box.fourth,
                (StatePartFactory) box.firstFactory,
                (StatePartFactory) box.secondFactory,
                (TypedHolder2) box.holder);
    }

    /**
     * Parses an MP4-embedded WebVTT sample into cues. The buffer is pointed at data with its limit
     * at offset + limit and its position at offset, then read as boxes with a 4-byte size and a
     * 4-byte type; each box of the matched cue type yields one cue, and other boxes are skipped.
     */
    @Override
    public void parseCues(byte[] data, int offset, int limit, Deadline deadline, CueOutput consumer) {
        ParsableByteArray buffer = (ParsableByteArray) this.target;
        buffer.reset(offset + limit, data);
        buffer.setPosition(offset);
        ArrayList cues = new ArrayList();
        while (buffer.bytesLeft() > 0) {
            ParseChecks.checkInput(
                    "Incomplete Mp4Webvtt Top Level box header found.",
                    buffer.bytesLeft() >= 8);
            int boxSize = buffer.readInt();
            int boxType = buffer.readInt();
            // The box size includes its 8-byte header; e.g. a 24-byte box leaves 16 payload bytes.
            int payloadSize = boxSize - 8;
            if (boxType == 1987343459) {
                CharSequence text = null;
                CueBuilder cueSettings = null;
                // Child boxes are consumed until the payload is used up: a 16-byte child leaves 8
                // content bytes and takes payloadSize from 16 to 0. Each child's content is
                // decoded as UTF-8 and skipped, whatever its type.
                while (payloadSize > 0) {
                    int contentSize;
                    int type;
                    ParseChecks.checkInput(
                            "Incomplete vtt cue box header found.",
                            payloadSize >= 8);
                    contentSize = buffer.readInt();
                    type = buffer.readInt();
                    payloadSize -= 8;
                    contentSize -= 8;
                    byte[] beginIndex = buffer.data;
                    int beginIndex2 = buffer.position;
                    int sdkInt = PlatformInfo.sdkInt;
                    String payload = new String(beginIndex, beginIndex2, contentSize, TextCharsets.utf8);
                    buffer.skipBytes(contentSize);
                    payloadSize -= contentSize;
                    // Settings child: its text fills a fresh VttCueInfo, whose builder later
                    // receives the cue text.
                    if (type == 1937011815) {
                        VttCueInfo cueBuilder = new VttCueInfo();
                        VttCueParser.parseSettings(payload, cueBuilder);
                        cueSettings = cueBuilder.toBuilder();
                        continue;
                    }
                    // Text child: the trimmed payload becomes the cue text, and a later text child
                    // replaces an earlier one.
                    if (type == 1885436268) {
                        text = VttCueParser.parseText(
                                null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box without a text child still produces a cue, with empty text.
                if (text == null) {
                    text = "";
                }
                Cue cue;
                if (cueSettings != null) {
                    cueSettings.text = text;
                    cue = cueSettings.build();
                } else {
                    Pattern pattern = VttCueParser.cuePattern;
                    VttCueInfo cueBuilder = new VttCueInfo();
                    cueBuilder.text = text;
                    cue = cueBuilder.toBuilder().build();
                }
                cues.add(cue);
            } else {
                buffer.skipBytes(payloadSize);
            }
        }
        // All cues from the sample are delivered together, with -9223372036854775807 passed for
        // both times.
        consumer.accept(new TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public Cursor query(Uri uri) {
        // Looks up thumbnails of kind 1 for the video whose id is the URI's last path segment,
        // returning only the _data column through the ContentResolver target.
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) this.target)
                .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION,
                        "kind = 1 AND video_id = ?", selectionArgs, null);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // A submenu is handled through its root menu: the panel holding the root is found,
        // notified with the root and closed with true, while a root menu's panel is closed with
        // the caller's flag. No matching panel, or no panel array, means nothing happens.
        CompatDelegate delegate = (CompatDelegate) this.target;
        MenuModel rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelState[] panels = delegate.panels;
        int length = panels != null ? panels.length : 0;
        PanelState panel = null;
        for (int i = 0; i < length; i++) {
            PanelState candidate = panels[i];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.notifyPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
                return;
            }
            delegate.closePanel(panel, allMenusAreClosing);
        }
    }

    @Override
    public PendingFuture transform(Object input) {
        // A null result, or an OutOfMemoryError stored on the operation, gives an immediately
        // completed null future; otherwise FutureUtils.allOf combines the controller's prepare()
        // with a session submit that uses the current configRef value.
        StageResult result = (StageResult) input;
        PendingOperation operation = (PendingOperation) this.target;
        if (result == null) {
            return FutureUtils.immediate(null);
        }
        Throwable failure = operation.failure;
        CaptureController controller = operation.controller;
        if (failure instanceof OutOfMemoryError) {
            return FutureUtils.immediate(null);
        }
        ControllerState defaultState = CaptureController.defaultState;
        return FutureUtils.allOf((List) Arrays.asList(new PendingResult[]{
                controller.prepare(),
                controller.session.submit(null, (SessionConfig) controller.configRef.value)}));
    }

    @Override
    public InputHandler create(HandlerInput input) {
        // Each call wraps the same KindedState target from the kind 7 constructor in a new
        // handler.
        return new KindedHandler((KindedState) this.target, (byte) 1);
    }

    public void onAudioSinkError(Exception e) {
        // The error is always logged; a KindedTask carrying it is posted only when the dispatcher
        // has a handler.
        AppLog.error("MediaCodecAudioRenderer", "Audio sink error", e);
        EventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new KindedTask((byte) 6, e, dispatcher));
        }
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        // Kind 2 forwards to the ActionMenuView's v callback when one is set. Other kinds treat
        // the target as a toolbar action bar host and, depending on toolbar.o(), either close
        // panel 108 or open it once onPreparePanel for feature 0 accepts the menu.
        switch (kind) {
            case 2: {
                MenuCallback callback = ((ActionMenuView) this.target).v;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
            }
            default: {
                ToolbarActionBarHost host = (ToolbarActionBarHost) this.target;
                boolean overflowShowing = host.decorToolbar.toolbar.o();
                WindowCallbackWrapper windowCallback = host.windowCallback;
                if (overflowShowing) {
                    windowCallback.onPanelClosed(108, menu);
                } else if (windowCallback.onPreparePanel(0, null, menu)) {
                    windowCallback.onMenuOpened(108, menu);
                }
                return;
            }
        }
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        // A BitmapDrawable result is stored only when both the bitmap and the still-referenced
        // context are present; otherwise request.result is left as it was.
        ImageRequest request = (ImageRequest) this.target;
        Context context = (Context) request.contextRef.get();
        if (bitmap != null && context != null) {
            Resources resources = context.getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            request.result = new DrawableResult(drawable);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        // Always reports the submenu as handled; the window callback hears onMenuOpened only for a
        // root menu while the delegate has an action bar and is not destroyed.
        CompatDelegate delegate = (CompatDelegate) this.target;
        if (menu == menu.getRootMenu() && delegate.hasActionBar) {
            Window.Callback callback = delegate.window.getCallback();
            if (callback != null && !delegate.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        switch (kind) {
            case 2: {
                MenuItemClickListener listener = ((ActionMenuView) this.target).A;
                if (listener != null) {
                    Toolbar toolbar = (Toolbar) ((ToolbarItemClickListener) listener).toolbar;
                    Iterator iterator = toolbar.G.b.iterator();
                    boolean handled = false;
                    while (iterator.hasNext()) {
                        if (((MenuItemHandler) iterator.next()).onMenuItemSelected(item)) {
                            handled = true;
                            break;
                        }
                    }
                    if (!handled) {
                        // no menu provider consumed the item, fall back to the toolbar's listener
                        ToolbarMenuListener menuListener = toolbar.I;
                        handled = menuListener != null
                                ? ((ToolbarActionBarHost) ((KindedCallback) menuListener).target)
                                        .windowCallback.wrapped.onMenuItemSelected(0, item)
                                : false;
                    }
                    return handled;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public void onError(Exception e) {
        // Logs the failure message together with the URL target.
        LogUtils.d("request failed.(" + e.getMessage() + ") " + (URL) this.target);
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 23 targets are URLs and only log; other kinds treat the target as a ResultTask and
        // notify its owner's listener.
        switch (kind) {
            case 23:
                LogUtils.d("request succeed. " + (URL) this.target);
                return;
            default:
                ((TaskOwner) ((ResultTask) this.target).owner).listener.onResult();
                return;
        }
    }

    /**
     * Writes a group field: a start tag with wire type 3, the message serialized by the schema
     * through output.writer, then an end tag with wire type 4. Both tags use the same field number
     * so a reader can match them.
     */
    public void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        CodedOutput output = (CodedOutput) this.target;
        androidx.datastore.preferences.protobuf.a message = (androidx.datastore.preferences.protobuf.a) value;
        output.writeTag(fieldNumber, 3);
        schema.serialize(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Writes a length-delimited field: a tag with wire type 2, the message's serialized size as a
     * varint, then the body through this holder. The size goes before the body, so serializedSize
     * must match the bytes serialize writes.
     */
    public void writeMessage(int fieldNumber, Object value, LiteSchema schema) throws IOException {
        CodedOutputLite output = (CodedOutputLite) this.target;
        LiteMessage message = (LiteMessage) value;
        output.writeTag(fieldNumber, 2);
        output.writeVarint(message.serializedSize(schema));
        schema.serialize(message, this);
    }

}
