/*
 * Decides, under the host's lock, whether an audio format passes a channel-count limit. A format
 * is accepted when it has at most two channels, when the limit is off, or when the host is exempt.
 * Otherwise a multichannel format passes only on API 32+ with offload support that is supported,
 * available and enabled, and that can play the format with the current audio config.
 */
package unnamed;

public final class TrackOffloadFilter implements Filter {
    public final AudioOffloadState host;

    public TrackOffloadFilter(AudioOffloadState host) {
        this.host = host;
    }

    @Override
    public final boolean apply(Object input) {
        AudioOffloadState obj = this.host;
        Format format = (Format) input;
        boolean accepted;
        // Every host field is read under obj.lock, so parameters and offload state are seen
        // together.
        synchronized (obj.lock) {
            accepted = true;
            check: {
                if (obj.parameters.limitChannelCount && !obj.channelLimitExempt) {
                    if (format.channelCount > 2) {
                        String mimeType = format.mimeType;
                        otherType: {
                            if (mimeType != null) {
                                // these encodings pass as they are unless offload support is active
                                switch (mimeType) {
                                    case "audio/eac3-joc":
                                    case "audio/ac3":
                                    case "audio/ac4":
                                    case "audio/eac3":
                                        break;
                                    default:
                                        break otherType;
                                }
                                // For example, a 6-channel audio/ac3 format on API 30 is accepted
                                // here, while a 6-channel format of any other type on API 30 is
                                // rejected by the check below.
                                if (Util.SDK_INT < 32) {
                                    break check;
                                }
                                AudioOffloadSupport support = obj.offloadSupport;
                                if (support == null || !support.supported) {
                                    break check;
                                }
                            }
                        }
                        AudioOffloadSupport support;
                        // Every condition must hold for a remaining multichannel format; any one
                        // failing rejects it.
                        if (Util.SDK_INT < 32
                                || (support = obj.offloadSupport) == null
                                || !support.supported
                                || !obj.offloadSupport.isAvailable()
                                || !obj.offloadSupport.isEnabled()
                                || !obj.offloadSupport.canPlay(obj.audioConfig, format)) {
                            accepted = false;
                        }
                    }
                }
            }
        }
        return accepted;
    }
}
