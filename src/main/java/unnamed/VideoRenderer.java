/*
 * Releases decoded video frames one at a time. A FrameTracker keeps the queued frame times and the
 * offset and size changes, and a PlaybackControl picks an action for the head frame; the chosen
 * frame goes to sampleQueue as a release time or as a drop marker. Registered RendererListeners
 * are notified on their own executors when the output size changes, when the control enters state
 * 3 and when a frame is dropped. The constructor connects the tracker back to this renderer
 * through a BridgeAdapter and registers the renderer's own listener.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import java.util.concurrent.CopyOnWriteArraySet;

public final class VideoRenderer {
    public final TimeSource clock;
    public Pair streamOffset;
    public byte state;
    public final PlaybackControl playbackControl;
    public final CopyOnWriteArraySet listeners;
    public final FrameProcessor rendererHelper;
    public final RendererListener listener;
    public final FrameTracker frameTracker;
    public SinkTarget sampleQueue;
    public int pendingCount;
    public TrackFormat videoFormat;
    public FrameSink frameReleaseHelper;

    /**
     * The builder's clock is given to the playback control before the tracker is created, so the
     * control and the renderer share one time source.
     */
    public VideoRenderer(VideoRendererConfig builder) {
        super();
        Context context = (Context)builder.context;
        this.listener = new RendererListener(this, context);
        this.clock = (TimeSource)builder.clock;
        this.playbackControl = (PlaybackControl)builder.playbackControl;
        this.playbackControl.clock = this.clock;
        this.frameTracker = new FrameTracker(new BridgeAdapter(this), this.playbackControl);
        FrameProcessor rendererHelper = (FrameProcessor)builder.rendererHelper;
        Asserts.checkNotNull(rendererHelper);
        this.rendererHelper = rendererHelper;
        this.listeners = new CopyOnWriteArraySet<>();
        this.state = 0;
        this.listeners.add(this.listener);
    }

    public static final RendererDefaults DEFAULT_TRACKER = new RendererDefaults((byte)1);

    /**
     * Handles at most one queued frame per call, and only when pendingCount is 0. step and ratio
     * are passed unchanged to decideFrameAction.
     */
    public final void renderFrame(long step, long ratio) {
        if (this.pendingCount == 0) {
            FrameTracker frameTracker = this.frameTracker;
            VideoRenderer renderer = (VideoRenderer)frameTracker.adapter.renderer;
            PlaybackControl playbackControl = frameTracker.playbackControl;
            LongQueue frameQueue = frameTracker.frameQueue;
            int numFrames = frameQueue.size;
            if (numFrames == 0) {
                return;
            } else {
                if (numFrames == 0) {
                    IndexErrors.outOfBounds();
                } else {
                    int releaseOption = 0;
                    // Peeks at the head frame time without removing it. Only actions 0 to 4 poll
                    // it, so action 5 and unknown actions leave it queued for the next call.
                    long frameTimeUs = ((long[])frameQueue.values)[frameQueue.head];
                    // An offset that pollAt returns for this frame time replaces offsetUs when it
                    // differs, and the control gets applyState(2) before the action is chosen.
                    Long sample = (Long)frameTracker.offsets.pollAt(frameTimeUs);
                    if (sample != null && sample.longValue() != frameTracker.offsetUs) {
                        frameTracker.offsetUs = sample;
                        playbackControl.applyState(2);
                    }

                    // frameInfo is passed in here, and its releaseTimeNs is read afterwards for
                    // action 1.
                    int dropFrameAction = frameTracker.playbackControl.decideFrameAction(frameTimeUs, step, ratio, frameTracker.offsetUs, false, frameTracker.frameInfo);
                    switch (dropFrameAction) {
                        case 0:
                        case 1: {
                            frameTracker.lastFrameTimeUs = frameTimeUs;
                            long timestampUs = frameQueue.poll();
                            FrameSize formatHolder = (FrameSize)frameTracker.sizes.pollAt(timestampUs);
                            // A size is applied only when it is non-null, not FrameSize.EMPTY and
                            // different from the last applied size. videoFormat is then rebuilt as
                            // raw video of that width and height, and each listener gets a
                            // SizeChangedTask.
                            if (formatHolder != null && !formatHolder.equals(FrameSize.EMPTY) && !formatHolder.equals(frameTracker.lastSize)) {
                                frameTracker.lastSize = formatHolder;
                                FormatBuilder physicalFormatBuilder = new FormatBuilder();
                                physicalFormatBuilder.width = formatHolder.width;
                                physicalFormatBuilder.height = formatHolder.height;
                                physicalFormatBuilder.sampleMimeType = MimeUtil.normalize("video/raw");
                                renderer.videoFormat = new TrackFormat(physicalFormatBuilder);
                                for (RendererListener rendererListener : (CopyOnWriteArraySet<RendererListener>)renderer.listeners) {
                                    VideoListener callback = rendererListener.callback;
                                    rendererListener.executor.execute(new SizeChangedTask(rendererListener, callback, formatHolder));
                                }
                            }

                            // releaseOption becomes 1 only on the transition into state 3.
                            // Listeners therefore get the byte-1 ListenerTask once for each entry
                            // into that state, and only when streamOffset is set.
                            if (playbackControl.state != 3) {
                                releaseOption = 1;
                            }

                            playbackControl.state = 3;
                            playbackControl.clock.getClass();
                            playbackControl.releaseTimeUs = TimeUtil.toMicros(SystemClock.elapsedRealtime());
                            if (releaseOption != 0 && renderer.streamOffset != null) {
                                for (RendererListener rendererListener : (CopyOnWriteArraySet<RendererListener>)renderer.listeners) {
                                    VideoListener callback = rendererListener.callback;
                                    rendererListener.executor.execute(new ListenerTask(rendererListener, callback, (byte)1));
                                }
                            }

                            if (renderer.frameReleaseHelper != null) {
                                if (renderer.videoFormat == null) {
                                    FormatBuilder physicalFormatBuilder = new FormatBuilder();
                                    new TrackFormat(physicalFormatBuilder);
                                }

                                FrameSink frameReleaseHelper = renderer.frameReleaseHelper;
                                renderer.clock.getClass();
                                System.nanoTime();
                                frameReleaseHelper.onFrame();
                            }

                            // The frame goes to the video graph: -1 renders it at once, action 1 at its release time.
                            Asserts.checkNotNull(renderer.sampleQueue);
                            renderer.sampleQueue.renderOutputFrame(dropFrameAction == 0 ? -1L : frameTracker.frameInfo.releaseTimeNs);
                            return;
                        }
                        case 2:
                        case 3:
                        case 4: {
                            // A dropped frame still updates lastFrameTimeUs and leaves the queue,
                            // so the next call sees the following frame; every listener gets a
                            // byte-0 ListenerTask.
                            frameTracker.lastFrameTimeUs = frameTimeUs;
                            frameQueue.poll();
                            for (RendererListener rendererListener : (CopyOnWriteArraySet<RendererListener>)renderer.listeners) {
                                VideoListener callback = rendererListener.callback;
                                rendererListener.executor.execute(new ListenerTask(rendererListener, callback, (byte)0));
                            }

                            // -2 tells the video graph to drop the frame.
                            Asserts.checkNotNull(renderer.sampleQueue);
                            renderer.sampleQueue.renderOutputFrame(-2L);
                            return;
                        }
                        // Action 5 does nothing, so the same head frame is decided again on the
                        // next call.
                        case 5:
                            break;
                        // An unknown action is reported with its number as text, and the frame
                        // stays queued.
                        default:
                            Failures.report(String.valueOf(dropFrameAction));
                            return;
                    }
                }
            }
        }

    }
}
