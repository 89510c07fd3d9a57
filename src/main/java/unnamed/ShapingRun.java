/*
 * Collects and walks break boundaries for a stretch of text that the owner's rule table does not
 * handle itself. shape scans code points of owner.text from offset to limit. Each time the trie
 * yields a rule index past the table's count, it finds or creates a SegmentEngine, shared with all
 * iterators through the static cacheQueue, and that engine writes boundaries into ranges.
 * advanceTo then steps through those boundaries, reporting each as current with its flags. shape
 * must run before advanceTo can succeed, and it moves owner.text's index as it scans.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ShapingRun 
{
    public final RuleBasedBreakIterator owner;
    public final BreakCollector ranges;
    public int cursor;  // Index of the next boundary in 'ranges'
    public int start;   // Minimum boundary within this run
    public int end;     // Maximum boundary within this run
    public int mark;
    public int extra;
    /**
     * Boundary most recently reported by advanceTo.
     */
    public int current;
    /**
     * Set alongside current: extra when hasWideValue holds or current is the last boundary,
     * otherwise 0.
     */
    public int flags;

    public boolean hasWideValue;  // True when the largest rule limit exceeds 100

    // Clone constructor
    public ShapingRun(RuleBasedBreakIterator owner, ShapingRun clone)
    {
        this.owner = owner;
        try
        {
            // The collector is cloned instead of reusing the same instance, so each run has its
            // own collector object.
            ranges = clone.ranges.clone();
        }
        catch (CloneNotSupportedException e)
        {
            Log3.logError(e);

            // Throwing null raises a NullPointerException after the failure is logged, so
            // construction never finishes without a collector.
            throw null;
        }

        cursor = clone.cursor;
        start = clone.start;
        end = clone.end;
        mark = clone.mark;
        extra = clone.extra;
        current = clone.current;
        flags = clone.flags;
        hasWideValue = clone.hasWideValue;
    }

    // Default constructor
    public ShapingRun(RuleBasedBreakIterator owner)
    {
        this.owner = owner;
        // -1 marks no current boundary; with start and end both 0, advanceTo returns false for
        // every position until shape finds boundaries.
        cursor = -1;
        ranges = new BreakCollector();
    }

    // Advance run to text position, return success
    public final boolean advanceTo(int position)
    {
        // Positions outside [start, end) end the walk; after a reset that found no boundaries,
        // start and end are both 0, so every position lands here.
        if (position >= end || position < start)
        {
            cursor = -1;
            return false;
        }

        // Check if we're at the right position already
        if (cursor >= 0 && cursor < ranges.size())
        {
            // Fast path for the boundary just reported: step one forward. E.g. ranges {0, 5, 9},
            // end 9, cursor on 5: advanceTo(5) moves to 9, and flags becomes extra because 9
            // equals end.
            if (ranges.get(cursor) == position)
            {
                if (++cursor >= ranges.size())
                {
                    cursor = -1;
                    return false;
                }
                current = ranges.get(cursor);
                flags = (hasWideValue || current == end) ? extra : 0;
                return true;
            }
        }

        // Find the next boundary
        cursor = 0;
        // Slow path: scan from the first boundary for the first one strictly greater than
        // position. E.g. with ranges {0, 5, 9}, advanceTo(3) skips 0 and stops at 5 with cursor 1,
        // and flags is 0 unless hasWideValue is set.
        while (cursor < ranges.size())
        {
            int boundary = ranges.get(cursor);
            if (boundary > position)
            {
                current = boundary;
                flags = (hasWideValue || boundary == end) ? extra : 0;
                return true;
            }

            cursor++;
        }

        cursor = -1;
        return false;
    }

    // Shape a range from offset to limit
    public final void shape(int offset, int limit, int mark, int extra)
    {
        // Ranges of zero or one character return before reset, so the previous boundaries and
        // bounds stay in place.
        if (limit - offset <= 1)
        {
            return;
        }

        reset();
        this.mark = mark;
        this.extra = extra;
        // Scanning starts at offset; the engines and the code-point helpers all advance this
        // shared iterator.
        owner.text.setIndex(offset);

        int cp = CharacterIterators.first(owner.text);
        short ruleIndex = (short)((TrieData)owner.rules.trie).get(cp);
        int ruleCount = ((RuleTable)owner.rules.table).count;
        int boundaryCount = 0;

        while (owner.text.getIndex() < limit)
        {
            if (ruleIndex >= ruleCount)
            {
                // Rule index lies beyond the table: find an engine that handles this code point
                SegmentEngine engine = null;
                lookup:
                {
                    // A first scan without the lock is enough when an engine for this code point
                    // is already cached.
                    for (Object cached : RuleBasedBreakIterator.cacheQueue)
                    {
                        if (((SegmentEngine)cached).handlesCharacter(cp))
                        {
                            engine = (SegmentEngine)cached;
                            break lookup;
                        }
                    }
                    
                    ConcurrentLinkedQueue queue = RuleBasedBreakIterator.cacheQueue;
                    // Rescanning under the lock stops two threads from each creating and adding an
                    // engine for the same code point, since another thread may have added one
                    // between the scans.
                    synchronized (queue)
                    {
                        for (Object cached : queue)
                        {
                            if (((SegmentEngine)cached).handlesCharacter(cp))
                            {
                                engine = (SegmentEngine)cached;
                                break lookup;
                            }
                        }

                        SegmentEngine newEngine;
                        int registryIndex = GroupMerger.lookup(cp, 4106);
                        // Indexes 20 and 22 are served by the same engine as 17.
                        if (registryIndex == 22 || registryIndex == 20)
                        {
                            registryIndex = 17;
                        }

                        try
                        {
                            // 17 and 18 differ only in the flag passed to DictionaryBreakEngine;
                            // 28 and 38 try ScriptRegistry first and fall back when it throws
                            // MissingResourceException.
                            switch (registryIndex)
                            {
                            case 17 -> newEngine = new DictionaryBreakEngine(false);
                            case 18 -> newEngine = new DictionaryBreakEngine(true);
                            case 23 -> newEngine = new KhmerBreakEngine();
                            case 24 -> newEngine = new ThaiBreakEngine();
                            case 28 ->
                            {
                                try
                                {
                                    newEngine = ScriptRegistry.create(registryIndex, ScriptRegistry.nameOf(registryIndex));
                                }
                                catch (MissingResourceException ex)
                                {
                                    newEngine = new MyanmarBreakEngine();
                                }
                            }
                            case 38 ->
                            {
                                try
                                {
                                    newEngine = ScriptRegistry.create(registryIndex, ScriptRegistry.nameOf(registryIndex));
                                }
                                catch (MissingResourceException ex)
                                {
                                    newEngine = new EmptyBreakEngine();
                                }
                            }
                            default ->
                            {
                                // Unhandled indexes share initialCache, which records the code
                                // point; the check below keeps it out of cacheQueue.
                                var fallback = RuleBasedBreakIterator.initialCache;
                                newEngine = fallback;
                                fallback.noteCodePoint(cp);
                            }
                            }
                        }
                        catch (IOException ex)
                        {
                            // An IOException while building leaves no engine, so this stretch adds
                            // no boundaries.
                            newEngine = null;
                        }

                        if (newEngine != null && newEngine != RuleBasedBreakIterator.initialCache)
                        {
                            RuleBasedBreakIterator.cacheQueue.add(newEngine);
                        }

                        engine = newEngine;
                    }
                }

                if (engine != null)
                {
                    // boundaryCount sums what each engine reports; only a positive total lets
                    // shape finalize ranges.
                    boundaryCount += engine.findBoundaries(owner.text, limit, ranges, owner.sorted);
                }

                // Re-read the code point where the engine left the text, since it may have
                // consumed many characters.
                cp = CharacterIterators.first(owner.text);
                ruleIndex = (short)((TrieData)owner.rules.trie).get(cp);
            }
            else
            {
                // Otherwise just step to the next code point
                cp = CharacterIterators.next(owner.text);
                ruleIndex = (short)((TrieData)owner.rules.trie).get(cp);
            }
        }

        // With no boundaries found, the run keeps the zeroed bounds from reset.
        if (boundaryCount > 0)
        {
            // Make the run begin at offset and end at limit. E.g. offset 10, limit 30, engines
            // found {14, 22}: offset goes into the free slot below head and limit is appended,
            // giving {10, 14, 22, 30}, start 10 and end 30.
            if (offset < ranges.get(0))
            {
                ranges.values[--ranges.head] = offset;
            }
            if (limit > ranges.last())
            {
                ranges.append(limit);
            }
            cursor = 0;
            start = ranges.get(0);
            end = ranges.last();
        }
    }

    // Reset the shaping run state
    public final void reset()
    {
        cursor = -1;
        start = end = mark = extra = 0;
        
        // Starting head at 4 leaves slots below it, which shape fills with offset by decrementing
        // head, without shifting.
        ranges.tail = 4;
        ranges.head = 4;
        
        // Recomputed on every reset from the owner's current limits; an empty array gives 0, so
        // the flag is false.
        hasWideValue = Arrays.stream((int[])owner.rules.limits).max().orElse(0) > 100;
    }
}
