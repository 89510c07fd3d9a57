/*
 * Sniffs MP4-family input and fills MediaFormat entries. probeFormat walks atom headers by peeking
 * at the input, skips bodies it does not need, and steps into 'moov' so that its children are
 * read. It tests 'ftyp' brands through isSupportedAtom and stops at 'moof' or 'mvex'. The
 * remaining helpers set MediaFormat keys and take apart doubles.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public abstract class Mp4Utils {

    // The standard brands of the file-type atom that mark a supported file:
    // 'isom', 'iso2', 'iso3', 'iso4', 'iso5', 'iso6'
    // 'iso9', 'avc1', 'hvc1', 'hev1', 'av01', 'mp41'
    // 'mp42', '3g2a', '3g2b', '3gr6', '3gs6', '3ge6'
    // '3gg6', 'M4V ', 'M4A ', 'f4v ', 'kddi', 'M4VP'
    // 'qt  ', 'MSNV', 'dby1', 'isml', 'piff'
    public static final int[] KNOWN_ATOM_TYPES = {
            0x69736f6d, 0x69736f32, 0x69736f33, 0x69736f34, 0x69736f35, 0x69736f36,
            0x69736f39, 0x61766331, 0x68766331, 0x68657631, 0x61763031, 0x6d703431,
            0x6d703432, 0x33673261, 0x33673262, 0x33677236, 0x33677336, 0x33676536,
            0x33676736, 0x4d345620, 0x4d344120, 0x66347620, 0x6b646469, 0x4d345650,
            0x71742020, 0x4d534e56, 0x64627931, 0x69736d6c, 0x70696666
    };

    /**
     * True in three cases: the top three bytes of i match the 3GP prefix, whatever the last byte
     * is; i is 'heic' and z allows it; or i equals an entry of KNOWN_ATOM_TYPES, found by a linear
     * scan. 'heic' with z false fails, because the table does not list it.
     */
    public static boolean isSupportedAtom(int i, boolean z) {
        // 3GP brands, or 'heic' when allowed
        if (i >>> 8 != 3368816 && (i != 1751476579 || !z)) {
            for (int index = 0; index < KNOWN_ATOM_TYPES.length; index++) {
                if (KNOWN_ATOM_TYPES[index] == i) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * -1 marks an absent value, so the key is left unset.
     */
    public static void setOptionalInteger(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * Each element must be a byte[]. ByteBuffer.wrap shares that array rather than copying it, so
     * later changes to the array show through.
     */
    public static void setCsdBuffers(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(StringFormatter.format(i, ""), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    /**
     * Returns null on success, which means a supported brand or 'mdat' was seen and the
     * fragmentation matches fragmented. Otherwise it returns a ProbeFailure for a malformed atom,
     * a BrandMismatch for an 'ftyp' with no supported brand, NO_SUPPORTED_TYPE, or a
     * FragmentationMismatch.
     */
    public static ProbeResult probeFormat(MediaInput input, boolean fragmented, boolean acceptHeic) {
        long length = input.getLength();
        // Only the unknown length -1 gives 0. The window is the known length when that is at most
        // 4096, else 4096 bytes. For example, length 1000 gives 1000, and length 100000 or an
        // unknown length gives 4096.
        int lengthComparison = length < -1L ? -1 : length == -1L ? 0 : 1;
        int bytesToSearch = (int) (lengthComparison != 0 && length <= 4096L ? length : 4096L);
        ParsableBuffer buffer = new ParsableBuffer(64);
        int bytesSearched = 0;
        int foundGoodFileType = 0;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < bytesToSearch) {
                buffer.reset(8);
                if (input.peekFully(buffer.data, 0, 8, true)) {
                    long atomSize = buffer.readUnsignedInt();
                    int atomType = buffer.readInt();
                    int headerSize;
                    if (atomSize == 1L) {
                        // 64-bit extended size follows the header
                        input.peekInto(8, 8, buffer.data);
                        headerSize = 16;
                        // The extended size is peeked into bytes 8 to 15 of the buffer, behind the
                        // header already read, so the limit rises to 16 before the long is read.
                        buffer.setLimit(16);
                        atomSize = buffer.readUnsignedLongToLong();
                    } else {
                        if (atomSize == 0L) {
                            // atom extends to the end of the input
                            long endPosition = input.getLength();
                            if (endPosition != -1L) {
                                // The peek position is already past the 8-byte header, so 8 is
                                // added back: length 5000 with peek position 1008 gives 4000. With
                                // an unknown length the size stays 0 and fails the check below.
                                atomSize = endPosition - input.getPeekPosition() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    long header = headerSize;
                    if (atomSize < header) {
                        return new ProbeFailure((byte) 18);
                    }
                    bytesSearched += headerSize;
                    // 'moov': search its contents too
                    if (atomType == 1836019574) {
                        // The body is not skipped, so the next pass reads the first child. The
                        // window grows by the atom size and is clamped to a known length.
                        bytesToSearch += (int) atomSize;
                        if (lengthComparison != 0 && bytesToSearch > length) {
                            bytesToSearch = (int) length;
                        }
                        continue;
                    }
                    // 'moof' and 'mvex' mark a fragmented file
                    if (atomType != 1836019558 && atomType != 1836475768) {
                        // 'mdat'
                        if (atomType == 1835295092) {
                            foundGoodFileType = 1;
                        }
                        // Stops without reading a body that would reach past the window; an 'mdat'
                        // seen here still counts.
                        if (bytesSearched + atomSize - header >= bytesToSearch) {
                            isFragmented = false;
                            break;
                        }
                        int atomDataSize = (int) (atomSize - header);
                        bytesSearched += atomDataSize;
                        // 'ftyp': check the major and compatible brands
                        if (atomType == 1718909296) {
                            if (atomDataSize < 8) {
                                return new ProbeFailure((byte) 18);
                            }
                            buffer.reset(atomDataSize);
                            input.peekInto(0, atomDataSize, buffer.data);
                            if (isSupportedAtom(buffer.readInt(), acceptHeic)) {
                                foundGoodFileType = 1;
                            }
                            buffer.skipBytes(4);
                            // The rest of the body is read as 4-byte brands, dropping a short
                            // tail. For example, a 21-byte body leaves 13 bytes after the first 8,
                            // which gives 3 brands.
                            int brandCount = buffer.bytesLeft() / 4;
                            int[] brands;
                            if (foundGoodFileType == 0 && brandCount > 0) {
                                brands = new int[brandCount];
                                for (int k = 0; k < brandCount; k++) {
                                    if (isSupportedAtom(brands[k] = buffer.readInt(), acceptHeic)) {
                                        foundGoodFileType = 1;
                                        break;
                                    }
                                }
                            } else {
                                brands = null;
                            }
                            if (foundGoodFileType == 0) {
                                BrandMismatch mismatch = new BrandMismatch((byte) 6);
                                if (brands != null) {
                                    if (brands.length == 0) {
                                        return mismatch;
                                    }
                                    Arrays.copyOf(brands, brands.length);
                                }
                                return mismatch;
                            }
                        } else if (atomDataSize != 0) {
                            input.advancePeekPosition(atomDataSize);
                        }
                        continue;
                    }
                    isFragmented = true;
                    break;
                }
            }
            isFragmented = false;
            break;
        }
        if (foundGoodFileType == 0) {
            return ProbeOutcome.NO_SUPPORTED_TYPE;
        }
        if (fragmented != isFragmented) {
            if (isFragmented) {
                return FragmentationMismatch.UNEXPECTED_FRAGMENTED;
            }
            return FragmentationMismatch.UNEXPECTED_UNFRAGMENTED;
        }
        return null;
    }

    /**
     * Returns the significand of d without its sign. The mask keeps the 52 stored fraction bits,
     * and the other constant sets the implicit leading bit. Zero and subnormals, whose exponent
     * reads -1023, are shifted left once instead. 1.0 gives 4503599627370496 and 1.5 gives
     * 6755399441055744.
     */
    public static long doubleToMantissaBits(double d) {
        AlbumLoader.checkArgument("not a normal value", isNormalValue(d));
        int exponent = Math.getExponent(d);
        long doubleToRawLongBits = Double.doubleToRawLongBits(d) & 4503599627370495L;
        if (exponent == -1023) {
            return doubleToRawLongBits << 1;
        }
        return doubleToRawLongBits | 4503599627370496L;
    }

    /**
     * Math.getExponent gives 1024 only for infinities and NaN, so only those fail; zero and
     * subnormals pass.
     */
    public static boolean isNormalValue(double d) {
        return Math.getExponent(d) <= 1023;
    }
}
