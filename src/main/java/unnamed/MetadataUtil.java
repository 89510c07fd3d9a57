/*
 * Formats a millisecond duration as compact sign-prefixed text, parses integer and text payloads
 * from metadata "data" atoms read off a ParsableByteArray, and concatenates long arrays.
 * formatDuration builds its text in the shared static buffer and returns the length used, so
 * writeDuration holds LOCK across formatting and copying the chars out. Each atom parser reads the
 * atom size and type first and skips further header bytes. On a mismatch it logs a warning and
 * returns null or -1.
 */
package unnamed;

import java.io.PrintWriter;

public abstract class MetadataUtil {
    /**
     * Scratch output of formatDuration, which writeDuration reads back under LOCK.
     */
    public static char[] buffer = new char[24];
    public static final Object LOCK = new Object();

    public static void writeDuration(long durationMs, final PrintWriter printWriter) {
        synchronized (LOCK) {
            final int length = formatDuration(durationMs);
            String s = new String(buffer, 0, length);
            printWriter.print(s);
        }
    }

    public static int formatDuration(long durationMs) {
        char[] chars;
        int sign;
        int days;
        // Zero prints as 0, with no sign.
        if (durationMs == 0L) {
            buffer[0] = '0';
            return 1;
        }
        if (durationMs > 0) {
            sign = 43;
        } else {
            sign = 45;
            durationMs = -durationMs;
        }
        int millis = (int) (durationMs % 1000);
        int seconds = (int) Math.floor(durationMs / 1000);
        int hours = 0;
        // The thresholds are strict, so 60000 ms stays +60s0ms instead of carrying into minutes.
        if (seconds > 86400) {
            days = seconds / 86400;
            seconds -= 86400 * days;
        } else {
            days = 0;
        }
        if (seconds > 3600) {
            int wholeHours = seconds / 3600;
            seconds -= wholeHours * 3600;
            hours = wholeHours;
        }
        int minutes = 0;
        if (seconds > 60) {
            minutes = seconds / 60;
            seconds -= minutes * 60;
        }
        char[] current = buffer;
        if (current.length < 0) {
            char[] empty = new char[0];
            buffer = empty;
            chars = empty;
        } else {
            chars = current;
        }
        chars[0] = (char) sign;
        // Leading empty units are omitted: a unit is written when it is nonzero or once an earlier
        // unit was written, and milliseconds are always written. So 93784005 ms gives
        // +1d2h3m4s5ms.
        int afterDays = appendPaddedNumber(chars, days, 'd', 1, false, 0);
        int afterHours = appendPaddedNumber(chars, hours, 'h', afterDays, afterDays != 1, 0);
        int afterMinutes = appendPaddedNumber(chars, minutes, 'm', afterHours, afterHours != 1, 0);
        int end = appendPaddedNumber(chars, millis, 'm', appendPaddedNumber(chars, seconds, 's', afterMinutes, afterMinutes != 1, 0), true, 0);
        chars[end] = 's';
        return end + 1;
    }

    public static TextEntry parseIndexAndCount(int type, ParsableByteArray parsableByteArray, String id) {
        String value;
        int atomSize = parsableByteArray.readInt();
        // 1684108385 is the "data" atom type
        if (parsableByteArray.readInt() == 1684108385 && atomSize >= 22) {
            parsableByteArray.skipBytes(10);
            int index = parsableByteArray.readUnsignedShort();
            if (index > 0) {
                String indexString = String.valueOf(index);
                int count = parsableByteArray.readUnsignedShort();
                value = count > 0 ? new StringBuilder(indexString).append("/").append(count).toString() : indexString;
                return new TextEntry(id, null, PeriodList.of(value));
            }
        }
        Logger.warn("Failed to parse index/count attribute: ".concat(Atoms.typeToString(type)));
        return null;
    }

    public static int parseDataAtomInt(ParsableByteArray parsableByteArray) {
        int atomSize = parsableByteArray.readInt();
        if (parsableByteArray.readInt() == 1684108385) {
            parsableByteArray.skipBytes(8);
            // The 16 bytes are the size, the type and the 8 skipped bytes, so atomSize 17 holds a
            // one-byte value. Four bytes are accepted only if the top bit of the first payload
            // byte is clear, which keeps the result a non-negative int; any other size fails.
            int payloadSize = atomSize - 16;
            if (payloadSize == 1) {
                return parsableByteArray.readUnsignedByte();
            } else if (payloadSize == 2) {
                return parsableByteArray.readUnsignedShort();
            } else if (payloadSize == 3) {
                return parsableByteArray.readUnsignedInt24();
            } else if (payloadSize == 4 && (parsableByteArray.data[parsableByteArray.position] & 128) == 0) {
                return parsableByteArray.readUnsignedIntToInt();
            }
        }
        Logger.warn("Failed to parse data atom to int");
        return -1;
    }

    public static Entry parseUint8Attribute(int type, String id, ParsableByteArray parsableByteArray, boolean asText, boolean isBoolean) {
        int value = parseDataAtomInt(parsableByteArray);
        // Clamps to at most 1, so -1 still signals failure.
        if (isBoolean) {
            value = Math.min(1, value);
        }
        if (value >= 0) {
            // asText picks a TextEntry or a LocalizedEntry tagged und.
            return asText ? new TextEntry(id, null, PeriodList.of(Integer.toString(value))) : new LocalizedEntry("und", id, Integer.toString(value));
        }
        Logger.warn("Failed to parse uint8 attribute: ".concat(Atoms.typeToString(type)));
        return null;
    }

    public static TextEntry parseTextAttribute(int type, ParsableByteArray parsableByteArray, String id) {
        int atomSize = parsableByteArray.readInt();
        if (parsableByteArray.readInt() == 1684108385) {
            parsableByteArray.skipBytes(8);
            // The string fills the whole payload of atomSize - 16 bytes.
            return new TextEntry(id, null, PeriodList.of(parsableByteArray.readString(atomSize - 16)));
        }
        Logger.warn("Failed to parse text attribute: ".concat(Atoms.typeToString(type)));
        return null;
    }

    /**
     * Writes value in decimal, then suffix, and returns the position after it; nothing is written
     * when pad is false and value is not positive. With pad set, minDigits forces leading zeros,
     * so 7 with minDigits 2 gives 07.
     */
    public static int appendPaddedNumber(final char[] chars, int value, final char suffix, int position, final boolean pad, final int minDigits) {
        if (pad || value > 0) {
            final int start = position;
            if ((pad && minDigits >= 3) || value > 99) {
                int hundreds = value / 100;
                chars[position] = (char) (hundreds + 48);
                position++;
                value -= hundreds * 100;
            }
            // A written hundreds digit forces the tens digit, so 105 stays 105 rather than 15.
            if ((pad && minDigits >= 2) || value > 9 || start != position) {
                int tens = value / 10;
                chars[position] = (char) (tens + 48);
                position++;
                value -= tens * 10;
            }
            chars[position] = (char) (value + 48);
            chars[position + 1] = suffix;
            return position + 2;
        }
        return position;
    }

    public static long[] concatenateArrays(long[]... arrays) {
        long length = 0;
        for (long[] array : arrays) {
            length += array.length;
        }
        // Summing in a long lets n == length detect totals that do not fit an int before the array
        // is allocated.
        final int n = (int) length;
        Assertions.checkArgument("the total number of elements (%s) in the arrays must fit in an int", length, n == length);
        final long[] result = new long[n];
        int offset = 0;
        for (int count = arrays.length, i = 0; i < count; i++) {
            long[] array = arrays[i];
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
