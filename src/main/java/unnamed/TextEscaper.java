/*
 * Maps a string's characters through case data, using fast table lookups for common characters and
 * a full mapping for the rest. escape drives escapeInternal with locale -1, which selects the full
 * fold mapping. Short inputs are first run in a mode that writes only replacement text and records
 * an edit list, so an input with no changes comes back as the same string object. For inputs that
 * do change, the edit list is replayed to interleave unchanged spans of the input with the
 * replacements. Longer inputs are mapped straight into one builder.
 */
package unnamed;

import java.io.IOException;

public abstract class TextEscaper {
    /** The character map used during escaping. */
    public static final PropertyTrie charMap = CaseProperties.INSTANCE.trie;


    /**
     * Appends a code point as UTF-16 and returns the number of chars written. Above 65535 it
     * writes a surrogate pair: for 0x1F600, (0x1F600 >> 10) + 55232 gives 0xD83D and (0x1F600 &
     * 1023) + 56320 gives 0xDE00.
     */
    public static int appendCodePoint(StringBuilder sb, int codePoint) throws IOException {
        if (codePoint <= 65535) {
            sb.append((char) codePoint);
            return 1;
        }
            sb.append((char) ((codePoint >> 10) + 55232));
            sb.append((char) ((codePoint & 1023) + 56320));
        
        return 2;
    }

    /**
     * Flushes an unchanged span of count chars. The edit list records it either way, but the text
     * is appended only when bit 16384 is clear, so with that bit set the builder collects
     * replacements alone.
     */
    public static final void appendLiteral(String str, int start, int count, StringBuilder sb, int options, EditRecorder edits) throws IOException {
        if (count > 0) {
            if (edits != null) {
                edits.addUnchanged(count);
            }
            if ((options & 16384) == 0) {
                sb.append(str, start, start + count);
            }
        }
    }

    public static String escape(int options, String str) {
        // The edit-list path is used only for strings of at most 100 chars, and only when the
        // caller has not already set bit 16384.
        if (str.length() <= 100 && (options & 16384) == 0) {
            if (str.length() == 0) {
                return str.toString();
            }
            EditRecorder edits = new EditRecorder((byte) 1);
            // Setting bit 16384 keeps unchanged text out of sb, so sb receives only the
            // replacement chars, in input order.
            int omitOptions = options | 16384;
            StringBuilder sb = new StringBuilder();
            try {
                // The recorder starts with no changes, no length delta and an empty array.
                edits.changeCount = 0;
                edits.delta = 0;
                edits.length = 0;
                escapeInternal(-1, omitOptions, str, 0, str.length(), null, sb, edits);
            } catch (IOException e) {
                UncheckedErrors.throwUnchecked(e);
                return null;
            }
            // When no change was recorded, the input is returned as it is, with no copy made.
            if (edits.changeCount != 0) {
                // The output is sized as the input length plus the recorded length delta.
                StringBuilder sb2 = new StringBuilder(str.length() + edits.delta);
                // Each pass of the loop below decodes the next run of edit units into oldLength
                // and newLength. It then appends either that many input chars or that many
                // replacement chars.
                EditIterator it = new EditIterator((char[]) edits.array, edits.length);
                while (true) {
                    int step = it.stepped ? 1 : 0;
                    advance: {
                        if (step > 0) {
                            // After a step, srcIndex advances by the input length consumed and
                            // destIndex by the output length. replIndex advances only for changed
                            // spans, since only those used chars from sb.
                            it.srcIndex += it.oldLength;
                            if (it.changed) {
                                it.replIndex += it.newLength;
                            }
                            it.destIndex += it.newLength;
                        } else {
                            if (step < 0 && it.remaining > 0) {
                                it.index++;
                                it.stepped = true;
                                break advance;
                            }
                            it.stepped = true;
                        }
                        int remaining = it.remaining;
                        if (remaining >= 1) {
                            if (remaining > 1) {
                                remaining--;
                                it.remaining = remaining;
                                break advance;
                            }
                            it.remaining = 0;
                        }
                        int index = it.index;
                        int length = it.length;
                        // Reaching the end of the edit array clears the iterator's span state and
                        // returns the built string.
                        if (index >= length) {
                            it.stepped = false;
                            it.changed = false;
                            it.newLength = 0;
                            it.oldLength = 0;
                            return sb2.toString();
                        }
                        it.index = index + 1;
                        char[] array = it.array;
                        int unit = array[index];
                        // Units up to 4095 are unchanged spans of unit + 1 chars, and consecutive
                        // such units are merged. For example, units 4 and 2 give oldLength 5 + 3 =
                        // 8 and an equal newLength.
                        if (unit <= 4095) {
                            it.changed = false;
                            unit++;
                            it.oldLength = unit;
                            while (true) {
                                int next = it.index;
                                if (next >= length) {
                                    break;
                                }
                                int value = array[next];
                                if (value > 4095) {
                                    break;
                                }
                                next++;
                                it.index = next;
                                int old = it.oldLength;
                                value++;
                                it.oldLength = value + old;
                            }
                            it.newLength = it.oldLength;
                        } else {
                            it.changed = true;
                            // Units up to 28671 pack a short replacement. The count is the low 9
                            // bits plus 1, the old length per item is the bits from 12 up, and the
                            // new length per item is bits 9 to 11. For example, 4608 gives count
                            // 1, old length 1 and new length 1.
                            if (unit <= 28671) {
                                int count = (unit & 511) + 1;
                                it.oldLength = (unit >> 12) * count;
                                it.newLength = count * ((unit >> 9) & 7);
                            } else {
                                // Larger units keep both lengths outside the unit, read through
                                // readLength with two 6-bit indexes taken from the unit.
                                it.oldLength = it.readLength((unit >> 6) & 63);
                                it.newLength = it.readLength(unit & 63);
                            }
                            // Following change units are added into the same span until an
                            // unchanged unit or the end of the array is reached.
                            while (true) {
                                int next = it.index;
                                if (next >= length) {
                                    break;
                                }
                                char value = array[next];
                                if (value <= '\u0fff') {
                                    break;
                                }
                                next++;
                                it.index = next;
                                int old = it.oldLength;
                                if (value <= '\u6fff') {
                                    int count = (value & 511) + 1;
                                    it.oldLength = (value >> 12) * count + old;
                                    it.newLength = ((value >> 9) & 7) * count + it.newLength;
                                    continue;
                                }
                                it.oldLength = it.readLength((value >> 6) & 63) + old;
                                int newLength = it.newLength;
                                it.newLength = it.readLength(value & 63) + newLength;
                            }
                        }
                    }
                    // A changed span copies newLength chars from sb at replIndex. An unchanged
                    // span copies oldLength input chars at srcIndex.
                    if (it.changed) {
                        int replIndex = it.replIndex;
                        sb2.append(sb, replIndex, it.newLength + replIndex);
                        continue;
                    }
                    int srcIndex = it.srcIndex;
                    sb2.append(str, srcIndex, it.oldLength + srcIndex);
                }
            }
            return str.toString();
        }
        // Long inputs, or callers that already set bit 16384, skip the edit list and map straight
        // into one builder.
        StringBuilder sb3 = new StringBuilder(str.length());
        try {
            escapeInternal(-1, options, str, 0, str.length(), null, sb3, null);
        } catch (IOException e2) {
            UncheckedErrors.throwUnchecked(e2);
            return null;
        }
        return sb3.toString();
    }

    /**
     * Walks str from index to limit, keeping prev as the start of the pending unchanged span and
     * flushing that span before each replacement, so unchanged text is appended in whole pieces. A
     * negative locale selects full folding with the given options, and a non-negative one selects
     * full mapping with a context.
     */
    public static void escapeInternal(int locale, int options, String str, int index, int limit, CaseContext context, StringBuilder sb, EditRecorder edits) throws IOException {
        // The special table is chosen for locales 2 and 3, or for a negative locale when any of
        // the low three option bits is set. Every other case uses the standard table.
        byte[] table = (locale == 1 || (locale < 0 ? (options & 7) == 0 : !(locale == 2 || locale == 3))) ? LatinCaseTables.standard : LatinCaseTables.special;
        int prev = index;
        while (index < limit) {
            int c = str.charAt(index);
            handled: {
                // Characters that the fast paths cannot map fall through to the full mapping below.
                complex: {
                    int delta;
                    if (c < 383) {
                        // For chars below 383 the table holds the delta to add. A value of -128
                        // sends the char to the full mapping, and 0 leaves it in the pending span.
                        delta = table[c];
                        if (delta == -128) {
                            break complex;
                        }
                        index++;
                        if (delta == 0) {
                            break handled;
                        }
                    } else {
                        // Values from 55296 up, starting with the surrogate range, always take the
                        // full mapping, as do chars whose properties carry an exception.
                        if (c >= 55296) {
                            break complex;
                        }
                        int props = charMap.get((char) c);
                        if (CaseProperties.hasException(props)) {
                            break complex;
                        }
                        index++;
                        // Only upper and title case chars are mapped on this path. Their delta is
                        // the property's low 16 bits taken as signed and shifted right by 7, and a
                        // zero delta leaves the char pending.
                        if (!CaseProperties.isUpperOrTitle(props)) {
                            break handled;
                        }
                        delta = (short) props >> 7;
                        if (delta == 0) {
                            break handled;
                        }
                    }
                    char mapped = (char) (c + delta);
                    // index has already moved past the current char, so the flushed span stops
                    // just before it, and then its single replacement is appended.
                    appendLiteral(str, prev, index - 1 - prev, sb, options, edits);
                    sb.append(mapped);
                    if (edits != null) {
                        edits.addReplace(1, 1);
                    }
                    prev = index;
                    break handled;
                }
                // A high surrogate followed by a low surrogate is combined into one code point so
                // the pair is mapped together, and end then covers both units.
                int end = index + 1;
                if (Character.isHighSurrogate((char) c) && end < limit) {
                    char low = str.charAt(end);
                    if (Character.isLowSurrogate(low)) {
                        c = Character.toCodePoint((char) c, low);
                        end = index + 2;
                    }
                }
                // The pending span is flushed before the mapping writes anything, which keeps the
                // output in input order.
                appendLiteral(str, prev, index - prev, sb, options, edits);
                int result;
                if (locale >= 0) {
                    // The context is created at most once per call and reused for later chars,
                    // with only the code point bounds and direction reset.
                    if (context == null) {
                        context = new CaseContext();
                        context.text = str;
                        context.index = 0;
                        context.cpStart = index;
                        context.cpLimit = end;
                        context.direction = 0;
                    } else {
                        context.cpStart = index;
                        context.cpLimit = end;
                        context.direction = 0;
                    }
                    result = CaseProperties.INSTANCE.mapFull(c, context, sb, locale);
                } else {
                    result = CaseProperties.INSTANCE.foldFull(c, sb, options);
                }
                // A non-negative result means the char changed. Results up to 31 record the
                // consumed units as replaced by that many output units without appending anything
                // here, while larger results are a code point appended now.
                if (result >= 0) {
                    int consumed = end - index;
                    if (result < 0) {
                        if (edits != null) {
                            edits.addUnchanged(consumed);
                        }
                        if ((options & 16384) == 0) {
                            appendCodePoint(sb, ~result);
                        }
                    } else if (result <= 31) {
                        if (edits != null) {
                            edits.addReplace(consumed, result);
                        }
                    } else {
                        int appended = appendCodePoint(sb, result);
                        if (edits != null) {
                            edits.addReplace(consumed, appended);
                        }
                    }
                    prev = end;
                } else {
                    // A negative result leaves the char unchanged, so it stays in the pending span
                    // for the next flush.
                    prev = index;
                }
                index = end;
            }
        }
        // Flushes whatever unchanged text remains after the last mapped char.
        appendLiteral(str, prev, index - prev, sb, options, edits);
    }
}
