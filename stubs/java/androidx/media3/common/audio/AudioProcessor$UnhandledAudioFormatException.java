// Stand-in for media3's exception for an audio format a processor cannot handle (not served), under the name that
// unnamed/BaseAudioProcessor imports: it names the format in its message.
package androidx.media3.common.audio;

import unnamed.AudioFormat;

public class AudioProcessor$UnhandledAudioFormatException extends Exception {
    public AudioProcessor$UnhandledAudioFormatException(AudioFormat inputAudioFormat) {
        super("Unhandled input format: " + inputAudioFormat);
    }
}
