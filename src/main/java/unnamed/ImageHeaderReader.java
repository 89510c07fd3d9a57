/*
 * Reads image header data as single bytes, byte runs or shorts, and skips ahead. The reads throw
 * Glide's end-of-file exception when the input runs out.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;

public interface ImageHeaderReader {
  int readByte() throws DefaultImageHeaderParser$Reader$EndOfFileException;

  int readBytes(int bytesToRead, byte[] buffer)
      throws DefaultImageHeaderParser$Reader$EndOfFileException;

  short readShort() throws DefaultImageHeaderParser$Reader$EndOfFileException;

  long skip(long desiredBytesToSkip);
}
