/*
 * Walks a trie serialized as 16-bit units in a CharSequence, matching one UTF-16 unit per
 * matchChar call. The cursor is index plus remaining, and each match advances it to the state
 * after the unit or sets index to -1. matchChar consumes pending linear-run units itself and hands
 * node leads to matchBranch. Both report through RESULTS whether the node reached carries a value,
 * and copy or clone duplicates the cursor so walks can fork.
 */
package unnamed;

import java.util.ArrayList;

public final class CharSequenceTrie implements Cloneable, Iterable {
    // Indexed by bit 15 of a value unit, which marks a final value
    public static final TrieResult[] RESULTS = {TrieResult.INTERMEDIATE_VALUE, TrieResult.FINAL_VALUE};
    public final CharSequence sequence;
    /**
     * Next node lead or pending run unit; 0 is the root and -1 a failed match.
     */
    public int index = 0;
    /**
     * -1 when no linear run is pending; otherwise remaining + 1 run units still have to match,
     * starting at index.
     */
    public int remaining = -1;

    // Reads the encoded jump delta at the given position and returns the target position
    public static int readNextOffset(CharSequence charSequence, int position) {
        int delta = charSequence.charAt(position);
        int next = position + 1;
        // Example: 100 at position 10 returns 111, and 64513 followed by 5 gives delta 65541 and
        // returns 12 + 65541 = 65553. A lead of 65535 takes the next two units, high half first.
        if (delta >= 64512) {
            if (delta == 65535) {
                delta = (charSequence.charAt(next) << 16) | charSequence.charAt(position + 2);
                next = position + 3;
            } else {
                delta = ((delta - 64512) << 16) | charSequence.charAt(next);
                next = position + 2;
            }
        }
        return next + delta;
    }

    /**
     * Leads below 16448 keep value + 1 from bit 6 up, so 128 gives 1. Up to 32703, (lead & 0x7fc0)
     * - 16448 shifted left 10 is the high part over one unit, so 16512 followed by 7 gives 65543.
     * Otherwise the value is two units, high half first.
     */
    public static int decodeNodeValue(CharSequence charSequence, int position, int leadUnit) {
        if (leadUnit < 16448) {
            return (leadUnit >> 6) - 1;
        }
        if (leadUnit < 32704) {
            return (((leadUnit & 0x7fc0) - 16448) << 10) | charSequence.charAt(position);
        }
        return (charSequence.charAt(position) << 16) | charSequence.charAt(position + 1);
    }

    /**
     * Leads below 16384 are the value itself. Up to 32766, lead - 16384 is the high half over one
     * unit, so 16385 followed by 2 gives 65538; above that the value is two units. matchBranch
     * inlines this rule for its jump deltas.
     */
    public static int decodeValue(CharSequence charSequence, int position, int leadUnit) {
        if (leadUnit < 16384) {
            return leadUnit;
        }
        int high;
        char low;
        if (leadUnit < 32767) {
            high = (leadUnit - 16384) << 16;
            low = charSequence.charAt(position);
        } else {
            high = charSequence.charAt(position) << 16;
            low = charSequence.charAt(position + 1);
        }
        return high | low;
    }

    /**
     * Shallow copy: the sequence is shared, and the cursor continues independently from the same
     * point.
     */
    public final CharSequenceTrie copy() throws CloneNotSupportedException {
        return (CharSequenceTrie) super.clone();
    }

    @Override // java.lang.Iterable
    public final TrieIterator iterator() {
        int position = this.index;
        int remainingLength = this.remaining;
        CharSequence charSequence = this.sequence;
        TrieIterator trieIterator = new TrieIterator();
        trieIterator.text = new StringBuilder();
        trieIterator.frames = new Frames((byte) 7, false);
        trieIterator.stack = new ArrayList();
        trieIterator.sequence = charSequence;
        trieIterator.position = position;
        trieIterator.remaining = remainingLength;
        // A pending run goes straight into the text. With remaining 2 at position 10, units 10 to
        // 12 are appended, the position moves to 13 and remaining is left at -1.
        if (remainingLength >= 0) {
            int count = remainingLength + 1;
            trieIterator.text.append(charSequence, position, position + count);
            trieIterator.position += count;
            trieIterator.remaining = remainingLength - count;
        }
        return trieIterator;
    }

    public final Object clone() throws CloneNotSupportedException {
        return (CharSequenceTrie) super.clone();
    }

    public final TrieResult matchChar(final int c) {
        int position = this.index;
        // A mismatch is sticky, because index stays -1.
        if (position < 0) {
            return TrieResult.NO_MATCH;
        }
        int remainingLength = this.remaining;
        if (remainingLength >= 0) {
            int next = position + 1;
            CharSequence charSequence = this.sequence;
            if (c == charSequence.charAt(position)) {
                this.remaining = remainingLength - 1;
                this.index = next;
                if (remainingLength >= 1) {
                    return TrieResult.NO_VALUE;
                }
                // The run is used up and next is the following node's lead; a lead of 64 or more
                // carries a value.
                char unit = charSequence.charAt(next);
                if (unit >= '@') {
                    return RESULTS[unit >> 15];
                }
                return TrieResult.NO_VALUE;
            }
            this.index = -1;
            return TrieResult.NO_MATCH;
        }
        return matchBranch(position, c);
    }

    public final TrieResult matchCodePoint(final int c) {
        if (c <= 65535) {
            return matchChar(c);
        }
        // A supplementary code point is matched as a surrogate pair, and the trail is tried only
        // if the lead's result reports hasNext().
        if (matchChar(Utf16Util.leadSurrogate(c)).hasNext()) {
            return matchChar(Utf16Util.trailSurrogate(c));
        }
        return TrieResult.NO_MATCH;
    }

    /**
     * Matches c at the node lead found at start. The loop repeats only for value-carrying leads:
     * it skips their value units and reads the low six bits as the node type.
     */
    public final TrieResult matchBranch(int start, final int c) {
        int pos = start + 1;
        CharSequence charSequence = this.sequence;
        int node = charSequence.charAt(start);
        while (true) {
            if (node >= 48) {
                if (node < 64) {
                    // Linear-match node: the first unit must match
                    int next = pos + 1;
                    if (c == charSequence.charAt(pos)) {
                        // Lead 48 + n spans n + 1 units, so lead 50 leaves remaining 1, meaning
                        // two units are still pending.
                        this.remaining = node - 49;
                        this.index = next;
                        if (node >= 49) {
                            return TrieResult.NO_VALUE;
                        }
                        char unit = charSequence.charAt(next);
                        if (unit >= '@') {
                            return RESULTS[unit >> 15];
                        }
                        return TrieResult.NO_VALUE;
                    }
                    break;
                } else {
                    // A final value ends the trie, so no unit can follow.
                    if ((node & 32768) != 0) {
                        break;
                    }
                    if (node >= 16448) {
                        if (node < 32704) {
                            pos++;
                        } else {
                            pos += 2;
                        }
                    }
                    node &= 63;
                }
            } else {
                // A lead of 0 means the branch length is stored in the next unit.
                if (node == 0) {
                    node = charSequence.charAt(pos);
                    pos++;
                }
                int count = node + 1;
                // Binary search over the branch units
                while (count > 5) {
                    int next = pos + 1;
                    // If c is smaller, jump to the lower half, so count 7 becomes 3. Otherwise
                    // skip the unit and its 1- to 3-unit delta, so count 7 becomes 4.
                    if (c < charSequence.charAt(pos)) {
                        count >>= 1;
                        pos = readNextOffset(charSequence, next);
                    } else {
                        count -= count >> 1;
                        int skipped = pos + 2;
                        char lead = charSequence.charAt(next);
                        if (lead < 64512) {
                            pos = skipped;
                        } else if (lead == 65535) {
                            pos += 4;
                        } else {
                            pos += 3;
                        }
                    }
                }
                int unitPos = pos;
                do {
                    int valuePos = unitPos + 1;
                    if (c == charSequence.charAt(unitPos)) {
                        int value = charSequence.charAt(valuePos);
                        // Bit 15 marks a final value. index rests on that unit, so a further
                        // matchChar call returns NO_MATCH.
                        if ((value & 32768) != 0) {
                            this.index = valuePos;
                            return TrieResult.FINAL_VALUE;
                        }
                        int afterLead = valuePos + 1;
                        // Otherwise the entry is a jump delta, added to the position after it.
                        if (value >= 16384) {
                            if (value < 32767) {
                                value = ((value - 16384) << 16) | charSequence.charAt(afterLead);
                                valuePos += 2;
                            } else {
                                value = (charSequence.charAt(afterLead) << 16) | charSequence.charAt(valuePos + 2);
                                valuePos += 3;
                            }
                        } else {
                            valuePos = afterLead;
                        }
                        int target = valuePos + value;
                        this.index = target;
                        char unit = charSequence.charAt(target);
                        if (unit >= '@') {
                            return RESULTS[unit >> 15];
                        }
                        return TrieResult.NO_VALUE;
                    }
                    count--;
                    int skipped = unitPos + 2;
                    // Masking bit 15 lets final-value entries be sized by the same rule.
                    int lead = charSequence.charAt(valuePos) & 32767;
                    if (lead < 16384) {
                        unitPos = skipped;
                    } else if (lead < 32767) {
                        unitPos += 3;
                    } else {
                        unitPos += 4;
                    }
                } while (count > 1);
                // The last unit has no jump, so its child follows it directly.
                int next = unitPos + 1;
                if (c == charSequence.charAt(unitPos)) {
                    this.index = next;
                    char unit = charSequence.charAt(next);
                    if (unit >= '@') {
                        return RESULTS[unit >> 15];
                    }
                    return TrieResult.NO_VALUE;
                }
                break;
            }
        }
        this.index = -1;
        return TrieResult.NO_MATCH;
    }

    public CharSequenceTrie(CharSequence charSequence) {
        this.sequence = charSequence;
    }
}
