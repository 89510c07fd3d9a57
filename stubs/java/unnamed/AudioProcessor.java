// Stand-in for the shrinker's merged audio processor interface AudioProcessor (not in the first commit), with what
// unnamed/BaseAudioProcessor implements: configure for an input format, whether it is active, the output buffer,
// the end of the stream, flush and reset; EMPTY_BUFFER is the empty output.
package unnamed;

import androidx.media3.common.audio.AudioProcessor$UnhandledAudioFormatException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioProcessor {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    AudioFormat configure(AudioFormat inputAudioFormat) throws AudioProcessor$UnhandledAudioFormatException;

    boolean isActive();

    ByteBuffer getOutput();

    void queueEndOfStream();

    boolean isEnded();

    void flush();

    void reset();
}
