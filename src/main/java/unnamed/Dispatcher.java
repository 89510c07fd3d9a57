/*
 * Collects static helpers that cast objects, read platform values, or build a message and throw.
 * It also holds instance callbacks whose behaviour is chosen by the byte kind given at
 * construction. accept drives ad-player and viewability-tracker objects, getInitializers supplies
 * one initializer, and onApplyWindowInsets turns insets into view padding. None of the throwing
 * helpers return normally.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;
import android.icu.number.LocalizedNumberFormatter;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.ibm.icu.util.ICUUncheckedIOException;
import com.socdm.d.adgeneration.video.ADGPlayerAdManager;
import com.socdm.d.adgeneration.viewable.ViewableMeasurement;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jp.obnotia.sscore.type.Optional;

import kotlinx.serialization.UnknownFieldException;

public final class Dispatcher implements Optional.Consumer, InitializerProvider, InsetsListener {
    /**
     * Picks the branch that accept takes; it is set once in the constructor.
     */
    public final byte kind;

    public Dispatcher(byte kind) {
        this.kind = kind;
    }

    public static int getCutoutMode(WindowManager.LayoutParams params) {
        return params.layoutInDisplayCutoutMode;
    }

    public static AnimatedImageDrawable asAnimatedImageDrawable(Object o) {
        return (AnimatedImageDrawable) o;
    }

    public static LocalizedNumberFormatter asLocalizedNumberFormatter(Object o) {
        return (LocalizedNumberFormatter) o;
    }

    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    public static void throwUncheckedIo(IOException e) {
        throw new ICUUncheckedIOException(e);
    }

    /**
     * The message is prefix followed by String.valueOf(o); for example, prefix "bad: " and 7 give
     * "bad: 7".
     */
    public static void throwIllegalArgument(Object o, String prefix) {
        String message = new StringBuilder(prefix).append(o).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The message reads prefix, o, ", pkg id:", the id, ", caused by:", then cause. For example,
     * "x", "a", 12 and "io" give "xa, pkg id:12, caused by:io". e is passed along as the second
     * constructor argument.
     */
    public static void throwPackageError(String prefix, Object o, long packageId, Object cause, Throwable e) {
        String message = new StringBuilder(prefix).append(o).append((Object) ", pkg id:").append(packageId)
                .append((Object) ", caused by:").append(cause).toString();
        throw new com.bykv.vk.openvk.preload.geckox.b.b(message, e);
    }

    /**
     * The IOException thrown inside the try is caught by its own catch and rethrown through
     * sneakyThrow. The checked exception therefore leaves the method even though no throws clause
     * declares it.
     */
    public static void throwIoException(String prefix, Object first, Object second, Object third, Throwable e) {
        try {
            String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
            throw new IOException(message, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwRuntimeWithCause(String prefix, Object o, Throwable e) {
        String message = new StringBuilder(prefix).append(o).toString();
        throw new RuntimeException(message, e);
    }

    /**
     * Appends index to the caller's builder before throwing, so the caller's builder is changed;
     * for example, "Index: " and 4 give "Index: 4".
     */
    public static void throwIndexOutOfBounds(StringBuilder builder, int index) {
        builder.append(index);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static boolean isAnimatedImageDrawable(Object o) {
        return o instanceof AnimatedImageDrawable;
    }

    public static void throwRuntime(Object o, String prefix) {
        String message = new StringBuilder(prefix).append(o).toString();
        throw new RuntimeException(message);
    }

    /**
     * Kinds 3, 4 and 5 act on an ADGPlayerAdManager, kind 9 runs the stop sequence, and every
     * other kind runs the start sequence. obj must match the type that the branch casts to, or
     * ClassCastException follows.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 3:
                ((ADGPlayerAdManager) obj).destroy();
                return;
            case 4:
                ((ADGPlayerAdManager) obj).callWhenOutOfView();
                return;
            case 5:
                ((ADGPlayerAdManager) obj).callWhenInView();
                return;
            case 9:
                // Stop sequence: runs the consumer of kind 2 on d.d if present, clears every
                // pending callback and message posted to b, empties c, then calls shutdown on a.
                com.socdm.d.adgeneration.viewable.a tracker = (com.socdm.d.adgeneration.viewable.a) obj;
                tracker.d.d.ifPresent(new MeasurementConsumer(tracker, (byte) 2));
                tracker.b.removeCallbacksAndMessages(null);
                tracker.c = Optional.empty();
                tracker.a.shutdown();
                return;
            default:
                com.socdm.d.adgeneration.viewable.a startTracker = (com.socdm.d.adgeneration.viewable.a) obj;
                ViewableMeasurement viewableMeasurement = startTracker.d;
                viewableMeasurement.d.ifPresent(new MeasurementConsumer(startTracker, (byte) 0));
                // When c.get() yields null, the consumer of kind 1 runs instead and nothing is
                // scheduled.
                if ((View) viewableMeasurement.c.get() == null) {
                    viewableMeasurement.d.ifPresent(new MeasurementConsumer(startTracker, (byte) 1));
                    return;
                }
                // Keeps a runnable of kind 0 in c, then schedules one of kind 1 to run at once and
                // again after each measurementInterval, converted to milliseconds.
                startTracker.c = Optional.of(new MeasurementRunnable(startTracker, (byte) 0));
                startTracker.a.scheduleWithFixedDelay(new MeasurementRunnable(startTracker, (byte) 1), 0L, viewableMeasurement.b.measurementInterval.inMilliseconds(), TimeUnit.MILLISECONDS);
                return;
        }
    }

    @Override
    public final Initializer[] getInitializers() {
        // A new one-element array is built on each call.
        return new Initializer[]{new DefaultInitializer()};
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        // Padding is set on all four sides from the insets selected by the argument 647, and the
        // consumed constant is returned instead of the incoming insets.
        InsetValues values = insets.impl.getInsets(647);
        view.setPadding(values.left, values.top, values.right, values.bottom);
        return InsetsCompat.CONSUMED;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
