// Stand-in for the shrinker's merged audio format AudioFormat (not in the first commit), with what
// unnamed/BaseAudioProcessor reads: the sample rate and the encoding (2 is 16-bit PCM); NOT_SET has both -1.
package unnamed;

public final class AudioFormat {
    public static final AudioFormat NOT_SET = new AudioFormat(-1, -1);

    public final int sampleRate;
    public final int encoding;

    public AudioFormat(int sampleRate, int encoding) {
        this.sampleRate = sampleRate;
        this.encoding = encoding;
    }

    @Override
    public String toString() {
        return "AudioFormat[sampleRate=" + sampleRate + ", encoding=" + encoding + "]";
    }
}
