/*
 * Decodes GIF images from an InputStream by reading the whole stream into memory and passing it as
 * a ByteBuffer to the buffer decoder. handles accepts a source only when animation is not disabled
 * and the header parsers report a GIF.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {
    public final GifBufferDecoder byteBufferDecoder;
    public final ArrayPool arrayPool;
    public final ArrayList parsers;

    public StreamGifDecoder(ArrayList list, GifBufferDecoder gifBufferDecoder, ArrayPool arrayPool) {
        this.parsers = list;
        this.byteBufferDecoder = gifBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object rawSource, Options options) {
        InputStream source = (InputStream) rawSource;
        // The option check comes first, so the stream is sniffed only when animation is allowed.
        return !((Boolean) options.get(GifOptions.DISABLE_ANIMATION)).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser$ImageType.GIF;
    }

    @Override
    public final Resource decode(Object rawSource, int width, int height, Options options) {
        InputStream source = (InputStream) rawSource;
        byte[] bytes;
        // The stream is copied in 16384-byte chunks until read returns -1, so the whole image sits
        // in memory at once.
        ByteArrayOutputStream outByte = new ByteArrayOutputStream(16384);
        byte[] buffer = new byte[16384];
        try {
            while (true) {
                int nRead = source.read(buffer);
                if (nRead == -1) {
                    break;
                }
                outByte.write(buffer, 0, nRead);
            }
            outByte.flush();
            bytes = outByte.toByteArray();
        } catch (IOException e) {
            Log.isLoggable("StreamGifDecoder", 5);
            // A read failure yields null instead of decoding a partial image.
            bytes = null;
        }

        return bytes == null ? null : this.byteBufferDecoder.decode(ByteBuffer.wrap(bytes), width, height, options);
    }
}
