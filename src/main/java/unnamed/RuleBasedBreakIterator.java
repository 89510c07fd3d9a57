/*
 * Finds text boundaries by running state tables from a binary rule image over a CharacterIterator.
 * fromBinary reads the header, seeks to each rule section and returns a ready iterator or null.
 * nextBoundary walks the forward table from current to the next boundary. previousBoundary walks
 * the reverse table back to a starting point that first() uses when it rebuilds its circular
 * BreakCache. first() fills the shared current, status and done fields from the cache, and advance
 * and move read them back.
 */
package unnamed;

import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class RuleBasedBreakIterator extends LocaleInfo {

    /**
     * True only when the rbbi debug flag is set and its value contains "trace"; both boundary
     * walks then print one line per code point.
     */
    public static final boolean TRACE;

    public static final RuleSetHolder EMPTY_RULES;

    public static final ConcurrentLinkedQueue FREE_LIST;

    static {
        TRACE = DebugFlags.isEnabled("rbbi") && DebugFlags.getValue().indexOf("trace") >= 0;
        EMPTY_RULES = new RuleSetHolder();
        EMPTY_RULES.set = new UnicodeSet();
        FREE_LIST = new ConcurrentLinkedQueue<>();
        FREE_LIST.add(EMPTY_RULES);
    }

    /**
     * advance and move report -1 once this is set; nextBoundary sets it when it starts at the end
     * of the text.
     */
    public boolean done;
    public CharacterIterator text;
    public BreakCache cache;
    public ShapingRun reverseCache;
    public RuleData rules;
    /**
     * Lookahead positions indexed by mark numbers from the state table, one slot per forward-table
     * column, refilled with -1 at the start of each nextBoundary.
     */
    public int[] marks;
    public int status;
    public int current;
    public boolean sorted;
    /**
     * nextBoundary resets it to 0 and counts the scanned code points whose category is at least
     * the forward table's acceptStart.
     */
    public int lastResult;

    /**
     * Raw rbbi debug value, or null when the flag is off; a value containing "data" makes
     * fromBinary dump the parsed rules.
     */
    public static final String traceOptions = DebugFlags.isEnabled("rbbi") ?
            DebugFlags.getValue() : null;

    /**
     * Parses a rule image from data's current position. A wrong magic or version, or an
     * out-of-order section offset, is logged and gives null.
     */
    public static RuleBasedBreakIterator fromBinary(ByteBuffer data, boolean sorted) {
        RuleBasedBreakIterator result = new RuleBasedBreakIterator();
        result.text = new StringCharacterIterator("");
        result.cache = new BreakCache(result);
        result.sorted = false;
        result.reverseCache = new ShapingRun(result);
        result.lastResult = 0;
        RuleData rdw = new RuleData();
        BufferUtil.verifyHeader(data, 1114794784, RuleData.AUTHENTICATOR);

        RuleHeader header = new RuleHeader();
        header.magic = 0;
        header.formatVersion = new byte[4];
        rdw.header = header;
        header.magic = data.getInt();
        header.formatVersion[0] = data.get();
        header.formatVersion[1] = data.get();
        header.formatVersion[2] = data.get();
        header.formatVersion[3] = data.get();
        header.length = data.getInt();
        header.categoryCount = data.getInt();
        header.forwardTable = data.getInt();
        header.forwardTableLength = data.getInt();
        header.reverseTable = data.getInt();
        header.reverseTableLength = data.getInt();
        header.trie = data.getInt();
        data.getInt(); // header field that is read but not kept
        header.ruleSource = data.getInt();
        header.ruleSourceLength = data.getInt();
        header.statusTable = data.getInt();
        header.statusTableLength = data.getInt();

        // Fourteen four-byte fields (56 bytes) plus these 24 skipped bytes make 80, the value pos
        // starts at below.
        BufferUtil.skip(24, data);

        if (header.magic != 45472 ||
                !RuleData.AUTHENTICATOR.matchesSignature(header.formatVersion)) {
            Log3.error("Break Iterator Rule Data Magic Number Incorrect, or unsupported data version.");
            return null;
        }

        // pos tracks how many bytes have been consumed, so each skip is the gap to the next
        // section; sections must come in the order forward, reverse, trie, status, source.
        int pos = 80;
        if (header.forwardTable < pos || header.forwardTable > header.length) {
            Log3.error("Break iterator Rule data corrupt");
            return null;
        }
        BufferUtil.skip(header.forwardTable - pos, data);
        pos = header.forwardTable;
        rdw.forward = StateTable.read(header.forwardTableLength, data);
        pos += header.forwardTableLength;

        // Example: a forward table at 80 with length 200 leaves pos at 280, so a reverse table at
        // 288 skips 8 pad bytes.
        BufferUtil.skip(header.reverseTable - pos, data);
        pos = header.reverseTable;
        rdw.reverse = StateTable.read(header.reverseTableLength, data);
        pos += header.reverseTableLength;

        BufferUtil.skip(header.trie - pos, data);  /* skip pad */
        pos = header.trie;

        ((Buffer) data).mark();
        // The mark and reset around this read rewind the buffer to the trie's start, so the next
        // skip, measured from pos set to the trie offset, lands on the status table.
        rdw.trie = CategoryTrie.read(TrieType.FAST, null, data);
        ((Buffer) data).reset();

        if (pos > header.statusTable) {
            Log3.error("Break iterator Rule data corrupt");
            return null;
        }
        BufferUtil.skip(header.statusTable - pos, data);
        pos = header.statusTable;
        // The length is passed as whole four-byte units plus leftover bytes: 18 gives 4 and 2.
        rdw.stateFlags = BufferUtil.readFlags(data, header.statusTableLength / 4, header.statusTableLength & 3);
        pos += header.statusTableLength;

        if (pos > header.ruleSource) {
            Log3.error("Break iterator Rule data corrupt");
            return null;
        }
        BufferUtil.skip(header.ruleSource - pos, data);
        byte[] strBuf = new byte[header.ruleSourceLength];
        data.get(strBuf);
        rdw.ruleText = new String(strBuf, StandardCharsets.UTF_8);

        if (traceOptions != null && traceOptions.indexOf("data") >= 0) {
            PrintStream out = System.out;
            out.println("RBBI Data Wrapper dump ...");
            out.println();

            out.println("Forward State Table");
            rdw.dump(out, (StateTable) rdw.forward);

            out.println("Reverse State Table");
            rdw.dump(out, (StateTable) rdw.reverse);

            String[] setBundleList = new String[header.categoryCount + 1];
            int[] lastChLine = new int[header.categoryCount + 1];
            for (int i = 0; i <= header.categoryCount; i++) {
                setBundleList[i] = "";
            }
            out.println("\nCharacter Categories");
            out.println("--------------------");

            int startChar = 0;
            int endChar = 0;
            int lastNewTrieVal = -1;

            // Every code point up to 0x10FFFF is scanned, and runs sharing a category are joined
            // as ranges: 0x41 to 0x5A in category 5 adds "41-5a" to category 5's text.
            for (int c = 0; c <= 1114111; c++) {
                int newTrieVal = ((CategoryTrie) rdw.trie).get(c);
                // An out-of-range category stops the scan; the open range is still written after
                // the loop.
                if (newTrieVal < 0 || newTrieVal > header.categoryCount) {
                    out.println("Error, bad category " + Integer.toHexString(newTrieVal) +
                            " for char " + Integer.toHexString(c));
                    break;
                }

                if (newTrieVal != lastNewTrieVal) {
                    if (lastNewTrieVal >= 0) {
                        // Once a category's text grows more than 70 chars past its last wrap
                        // point, a break is inserted and the wrap point moves.
                        if (setBundleList[lastNewTrieVal].length() > lastChLine[lastNewTrieVal] + 70) {
                            lastChLine[lastNewTrieVal] = setBundleList[lastNewTrieVal].length() + 10;
                            setBundleList[lastNewTrieVal] =
                                    StringFormatter.wrap(setBundleList[lastNewTrieVal], "\n       ");
                        }
                        setBundleList[lastNewTrieVal] = Registrar.join(setBundleList[lastNewTrieVal], " ",
                                Integer.toHexString(startChar));
                        if (endChar != startChar) {
                            setBundleList[lastNewTrieVal] = ExceptionFactory.joinRange(setBundleList[lastNewTrieVal], "-",
                                    Integer.toHexString(endChar));
                        }
                    }
                    lastNewTrieVal = newTrieVal;
                    startChar = c;
                }
                endChar = c;
            }
            setBundleList[lastNewTrieVal] = Registrar.join(setBundleList[lastNewTrieVal],
                    " ", Integer.toHexString(startChar));
            if (endChar != startChar) {
                setBundleList[lastNewTrieVal] = ExceptionFactory.joinRange(setBundleList[lastNewTrieVal], "-",
                        Integer.toHexString(endChar));
            }

            for (int i = 0; i <= header.categoryCount; i++) {
                out.println(RuleData.pad(i, 5) + "  " + setBundleList[i]);
            }
            out.println();
            out.println("Source Rules: " + rdw.ruleText);
        }

        result.rules = rdw;
        // marks gets one slot per forward-table column, and the caller's sorted is applied only
        // now that parsing has succeeded.
        result.marks = new int[((StateTable) rdw.forward).columns];
        result.sorted = sorted;
        return result;
    }

    @Override
    public final int hashCode() {
        return rules.ruleText.hashCode();
    }

    @Override
    public final CharacterIterator getText() {
        return text;
    }

    /**
     * Moves the text to its first index, positions the cache on the boundary at or before it and
     * publishes the cache's position and status. Returns -1 when no text is set.
     */
    @Override
    public final int first() {
        CharacterIterator text = this.text;
        int resetPos = -1;
        if (text == null) {
            return -1;
        }

        text.first();
        int current = this.text.getIndex();

        BreakCache c = cache;
        int[] boundaries = c.boundaries;
        int low = c.low;
        int lowPos = boundaries[low];
        boolean keep = true;
        SEEK:
        {
            // Fast path: the index already lies within the cached range from boundaries[low] to
            // boundaries[high], so only the cache index moves.
            if (current >= lowPos) {
                int high = c.high;
                int highPos = boundaries[high];
                if (current <= highPos) {
                    if (current == lowPos) {
                        c.index = low;
                        c.position = lowPos;
                        break SEEK;
                    }
                    if (current == highPos) {
                        c.index = high;
                        c.position = highPos;
                        break SEEK;
                    }
                    // binary search in the circular buffer of 128 cached boundaries
                    while (low != high) {
                        // Adding 128 when low > high unwraps the range before halving: low 120 and
                        // high 8 give (120 + 8 + 128) / 2 = 128, masked to 0.
                        int probe = (low + high + (low > high ? 128 : 0)) / 2 & 0x7f;
                        if (boundaries[probe] > current) {
                            high = probe;
                            continue;
                        }
                        probe++;
                        low = probe & 0x7f;
                    }
                    // The search ends with high on the first boundary above current, so the one
                    // before it is the last at or below current.
                    c.index = high - 1 & 0x7f;
                    c.position = boundaries[c.index];
                    break SEEK;
                }
            }
            // Slow path: the cache is rebuilt from a new anchor only when the index is at least 15
            // below its low end or 15 above its high end; nearer indexes extend it.
            RuleBasedBreakIterator b = c.owner;
            int begin = b.text.getBeginIndex();
            int status;
            if (current <= boundaries[c.low] - 15 || current >= boundaries[c.high] + 15) {
                int limit = begin + 15;
                // Within 15 of the text start, the start itself is the anchor, with status 0.
                if (current <= limit) {
                    resetPos = begin;
                    status = 0;
                    keep = false;
                } else {
                    // Otherwise the reverse table finds a starting point before the index, and
                    // nextBoundary from there supplies a real boundary to anchor at.
                    int backup = b.previousBoundary(current);
                    int highPos = boundaries[c.high];
                    if (highPos >= current || highPos < backup - 15) {
                        if (backup >= limit) {
                            b.current = backup;
                            int next = b.nextBoundary();
                            // A boundary only one code unit, or one surrogate pair, past the
                            // starting point is passed over for the next one; for example, backup
                            // 40 with next 41 moves on.
                            if (next == backup + 1 ||
                                    (next == backup + 2 &&
                                            Character.isHighSurrogate(b.text.setIndex(backup)) &&
                                            Character.isLowSurrogate(b.text.next()))) {
                                next = b.nextBoundary();
                            }
                            resetPos = next == -1 ? b.text.getEndIndex() : next;
                            status = b.status;
                            keep = false;
                        } else {
                            // The starting point is too near the text start, so the start becomes
                            // the anchor, but the old cache is dropped only when its low end lies
                            // more than 15 past the index.
                            if (boundaries[c.low] > current + 15) {
                                keep = false;
                            }
                            resetPos = begin;
                            status = 0;
                        }
                    } else {
                        // The cached high end is below the index but within 15 of the starting
                        // point, so the cache is kept and extended below.
                        status = 0;
                    }
                }
            } else {
                status = 0;
            }
            if (!keep) {
                c.reset(resetPos, status);
            }

            // The cache ends below the index: it grows at the high end until it covers the index,
            // and then moveLeft runs until the position is at or below it.
            if (boundaries[c.high] < current) {
                do {
                    int top = c.high;
                    int topPos = boundaries[top];
                    if (topPos >= current) {
                        c.index = top;
                        c.position = topPos;
                        while (c.position > current) {
                            c.moveLeft();
                        }
                        break;
                    }
                } while (c.more());
            } else if (boundaries[c.low] > current) {
                // The cache starts above the index: moveRight repeats until the low end is at or
                // below it, then the position walks forward and steps back once if it passed the
                // index.
                int bottom;
                int bottomPos;
                while (true) {
                    bottom = c.low;
                    bottomPos = boundaries[bottom];
                    if (bottomPos <= current) {
                        break;
                    }
                    c.moveRight();
                }
                c.index = bottom;
                c.position = bottomPos;
                while (c.position < current) {
                    c.forward();
                }
                if (c.position > current) {
                    c.moveLeft();
                }
            }
        }
        RuleBasedBreakIterator owner = cache.owner;
        owner.current = cache.position;
        owner.status = cache.values[cache.index];
        owner.done = false;
        return this.current;
    }

    /**
     * Moves the cache forward one boundary, then reports current, or -1 once done is set.
     */
    @Override
    public final int advance() {
        cache.forward();
        if (done) {
            return -1;
        }
        return current;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * Equal when the rule texts match or neither side has rules, and when either neither has text
     * or both texts are equal and the positions match. Other types fail the cast and give false.
     */
    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }
        RuleBasedBreakIterator e;
        try {
            e = (RuleBasedBreakIterator) that;
        } catch (ClassCastException ignored) {
            return false;
        }
        if (rules != e.rules && (rules == null || e.rules == null)) {
            return false;
        }
        if (rules != null && e.rules != null) {
            if (!rules.ruleText.equals(e.rules.ruleText)) {
                return false;
            }
        }
        if (text == null && e.text == null) {
            return true;
        }
        return text != null && e.text != null && text.equals(e.text) && current == e.current;
    }

    /**
     * A positive amount steps forward and a negative one steps back, stopping at the first -1;
     * zero reports current, or -1 without text. move(3) with two boundaries left returns -1.
     */
    @Override
    public final int move(int amount) {
        int lastResult = 0;
        if (amount > 0) {
            while (amount > 0 && lastResult != -1) {
                lastResult = advance();
                --amount;
            }
        } else if (amount < 0) {
            while (amount < 0 && lastResult != -1) {
                cache.moveLeft();
                if (done) {
                    lastResult = -1;
                } else {
                    lastResult = current;
                }
                ++amount;
            }
        } else {
            lastResult = text != null ? current : -1;
        }
        return lastResult;
    }

    @Override
    public final void setText(CharacterIterator text) {
        // Both caches are reset before the text is stored, then first() positions at its start;
        // with null text the cache resets to 0 and first() returns -1.
        if (text != null) {
            cache.reset(text.getBeginIndex(), 0);
        } else {
            cache.reset(0, 0);
        }
        reverseCache.reset();
        this.text = text;
        first();
    }

    @Override
    public final RuleBasedBreakIterator copy() {
        RuleBasedBreakIterator n = (RuleBasedBreakIterator) super.copy();
        if (text != null) {
            n.text = (CharacterIterator) text.clone();
        }
        n.marks = new int[((StateTable) rules.forward).columns];
        n.cache = new BreakCache(n, cache);
        n.reverseCache = new ShapingRun(n, reverseCache);
        return n;
    }

    @Override
    public final String toString() {
        return rules != null ? (String) rules.ruleText : "";
    }

    /**
     * Runs the forward state table from current. Each code point's category picks the next state;
     * an accepting row records a candidate boundary, and a lookahead row returns an earlier marked
     * position at once. At end of text it sets done and returns -1.
     */
    public final int nextBoundary() {

        boolean log = TRACE;
        if (log) {
            System.out.println("Handle Next   pos      char  state category");
        }

        status = 0;
        lastResult = 0;
        Arrays.fill(marks, -1);

        CharacterIterator text = this.text;
        CategoryTrie trie = (CategoryTrie) rules.trie;
        char[] table = ((StateTable) rules.forward).table;

        int begin = current;
        text.setIndex(begin);
        int lookaheadStatus = 1;
        int result = begin;

        int c = text.current();
        // Units from 0xD800 up may begin a surrogate pair, so nextCodePoint builds the full code
        // point; Integer.MAX_VALUE signals end of text.
        if (c >= 55296) {
            c = CodePoints.nextCodePoint(text, c);
            if (c == Integer.MAX_VALUE) {
                done = true;
                return -1;
            }
        }

        int state = 1;
        int category = 3;
        int row = ((RuleHeader) rules.header).categoryCount + 3;
        int flagsState = ((StateTable) rules.forward).acceptStart;
        while (state != 0) {
            // At end of text one more step runs with category 1, and the next pass stops the loop.
            if (c == Integer.MAX_VALUE) {
                if (lookaheadStatus == 2) {
                    break;
                }
                lookaheadStatus = 2;
                category = 1;
            } else if (lookaheadStatus != 1) {
                lookaheadStatus = 1;
            } else {
                category = (short) trie.get(c);

                if (category >= flagsState) {
                    ++lastResult;
                }

                if (log) {
                    System.out.print("            ".concat(RuleData.pad(text.getIndex(), 5)));
                    PrintStream out = System.out;
                    StringBuilder builder = new StringBuilder(10);
                    builder.append(Integer.toHexString(c));
                    while (builder.length() < 10) {
                        builder.insert(0, ' ');
                    }
                    out.print(builder.toString());
                    System.out.println(RuleData.pad(state, 7).concat(RuleData.pad(category, 6)));
                }

                c = text.next();
                if (c >= 55296) {
                    c = CodePoints.nextCodePoint(text, c);
                }
            }

            // Each row holds categoryCount + 3 chars: accept flag, mark slot, status, then one
            // column per category, hence the offset of 3 before indexing by category.
            row += 3;
            state = table[row + category];
            row = (state * (((RuleHeader) rules.header).categoryCount + 3));
            char r = table[row];
            if (r == 1) {
                result = text.getIndex();
                if (c >= 65536 && c <= 1114111) {
                    --result;
                }
                status = (table[row + 2]);
            } else if (r > 1) {
                // A lookahead accept reads the mark slot named by the row; if that mark was set,
                // it returns at once and skips the no-progress check below.
                int pos = marks[r];
                if (pos >= 0) {
                    result = pos;
                    status = table[row + 2];
                    current = result;
                    return result;
                }
            }

            // Column 1 names a mark slot that saves this position for a later lookahead accept.
            r = table[row + 1];
            if (r != 0) {
                int pos = text.getIndex();
                if (c >= 65536 && c <= 1114111) {
                    pos--;
                }
                marks[r] = pos;
            }
        }

        // No accepting row was reached, so the iterator still moves one code point ahead with
        // status 0, and repeated calls keep moving forward.
        if (result == begin) {
            if (log) System.out.println("Iterator did not move. Advancing by 1.");
            text.setIndex(begin);
            CodePoints.advance(text);
            result = text.getIndex();
            status = 0;
        }
        current = result;
        if (log) System.out.println("result = " + result);
        return result;
    }

    /**
     * Walks the reverse table backward from caretPos until state 0 or the text start and returns
     * the index it reached. Returns -1 when it begins at the text start.
     */
    public final int previousBoundary(int caretPos) {
        CharacterIterator text = this.text;
        CategoryTrie trie = (CategoryTrie) rules.trie;
        char[] table = ((StateTable) rules.reverse).table;
        int c;
        // The caret is clamped to the text bounds. A caret on a low surrogate that follows a high
        // surrogate moves back onto the high surrogate so the pair is read whole; otherwise it
        // stays where it is.
        if (caretPos <= text.getBeginIndex()) {
            text.first();
        } else if (caretPos >= text.getEndIndex()) {
            text.setIndex(text.getEndIndex());
        } else if (Character.isLowSurrogate(text.setIndex(caretPos))
                && !Character.isHighSurrogate(text.previous())) {
            text.next();
        }
        text.getIndex();

        boolean log = TRACE;
        if (log) {
            System.out.print("Handle Previous   pos   char  state category");
        }

        if (text.getIndex() == text.getBeginIndex()) {
            return -1;
        }

        c = CodePoints.previousCodePoint(text);

        int state = 1;
        int category;
        int row = ((RuleHeader) rules.header).categoryCount + 3;
        while (c != Integer.MAX_VALUE) {

            category = (short) trie.get(c);

            if (log) {
                System.out.print("            ".concat(RuleData.pad(text.getIndex(), 5)));
                PrintStream out = System.out;
                StringBuilder builder = new StringBuilder(10);
                builder.append(Integer.toHexString(c));
                while (builder.length() < 10) {
                    builder.insert(0, ' ');
                }
                out.print(builder.toString());
                System.out.println(RuleData.pad(state, 7).concat(RuleData.pad(category, 6)));
            }

            // Uses the same row layout as the forward table; on state 0 the loop stops with the
            // index at the start of the code point that led there.
            row += 3;
            state = table[row + category];
            row = (state * (((RuleHeader) rules.header).categoryCount + 3));

            if (state == 0) {
                break;
            }
            c = CodePoints.previousCodePoint(text);
        }

        int result = text.getIndex();

        if (log) System.out.println("result = " + result);

        return result;
    }
}
