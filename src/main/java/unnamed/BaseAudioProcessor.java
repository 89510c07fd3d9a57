/*
 * Shared base for audio processors that handles format configuration, output buffer hand-off and
 * end-of-stream state, and leaves the processing hooks to subclasses. configure stores the input
 * format and asks onConfigure for the output format, and the processor counts as active only when
 * that output is not NOT_SET. Subclasses publish results through replaceOutputBuffer and callers
 * drain them with getOutput. flush and reset clear that state, and reset also drops every format.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor$UnhandledAudioFormatException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public AudioFormat inputAudioFormat;
    public AudioFormat outputAudioFormat;
    public ByteBuffer buffer = AudioProcessor.EMPTY_BUFFER;
    public ByteBuffer outputBuffer;
    public boolean inputEnded;
    public AudioFormat pendingInputFormat;
    public AudioFormat pendingOutputFormat;

    public BaseAudioProcessor() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        AudioFormat audioFormat = AudioFormat.NOT_SET;
        inputAudioFormat = audioFormat;
        outputAudioFormat = audioFormat;
        pendingInputFormat = audioFormat;
        pendingOutputFormat = audioFormat;
    }

    @Override
    public ByteBuffer getOutput() {
        // Hands the pending output over once. Later calls return EMPTY_BUFFER until
        // replaceOutputBuffer sets a new one, which is what lets isEnded become true.
        ByteBuffer output = outputBuffer;
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return output;
    }

    @Override
    public boolean isEnded() {
        return inputEnded && outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public final void queueEndOfStream() {
        inputEnded = true;
        onQueueEndOfStream();
    }

    @Override
    public final void flush() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        inputEnded = false;
        // The pending formats take the currently configured ones, so the configuration survives a
        // flush.
        pendingInputFormat = inputAudioFormat;
        pendingOutputFormat = outputAudioFormat;
        onFlush();
    }

    public void onFlush() {
    }

    public void onReset() {
    }

    public void onQueueEndOfStream() {
    }

    public AudioFormat onConfigure(AudioFormat inputAudioFormat) throws AudioProcessor$UnhandledAudioFormatException {
        // The default accepts only encoding 2. An input with sample rate -1 maps to NOT_SET, which
        // leaves the processor inactive.
        if (inputAudioFormat.encoding != 2) {
            throw new AudioProcessor$UnhandledAudioFormatException(inputAudioFormat);
        }
        return inputAudioFormat.sampleRate == -1 ? AudioFormat.NOT_SET : inputAudioFormat;
    }

    @Override
    public final void reset() {
        // Flush runs first, so onFlush still sees the old formats before they are cleared and
        // onReset is called.
        flush();
        buffer = AudioProcessor.EMPTY_BUFFER;
        AudioFormat audioFormat = AudioFormat.NOT_SET;
        inputAudioFormat = audioFormat;
        outputAudioFormat = audioFormat;
        pendingInputFormat = audioFormat;
        pendingOutputFormat = audioFormat;
        onReset();
    }

    @Override
    public final AudioFormat configure(AudioFormat inputAudioFormat) throws AudioProcessor$UnhandledAudioFormatException {
        this.inputAudioFormat = inputAudioFormat;
        outputAudioFormat = onConfigure(inputAudioFormat);
        // An inactive processor reports NOT_SET to the caller even though outputAudioFormat holds
        // onConfigure's result.
        return isActive() ? outputAudioFormat : AudioFormat.NOT_SET;
    }

    // Reuses the direct buffer when it is large enough, otherwise allocates a new one.
    public final ByteBuffer replaceOutputBuffer(int i) {
        ByteBuffer byteBuffer = buffer;
        if (byteBuffer.capacity() < i) {
            buffer = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) byteBuffer).clear();
        }
        // A reused buffer is the same object returned by earlier getOutput calls, so that output
        // must be consumed before a new buffer is requested.
        outputBuffer = buffer;
        return buffer;
    }

    @Override
    public boolean isActive() {
        return outputAudioFormat != AudioFormat.NOT_SET;
    }
}
