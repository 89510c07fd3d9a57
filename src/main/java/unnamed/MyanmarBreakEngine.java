/*
 * Splits Myanmar text into words with a dictionary. The constructor compacts and freezes three
 * character sets, registers the Myanmar set as the characters this engine claims, and loads the
 * dictionary. findBoundaries walks the range using three rotating SegmentTracker slots, one for
 * the current word and two for lookahead, to choose among ambiguous word lengths. Where no word
 * fits it scans forward to a plausible word start and absorbs trailing spaces. It pushes each word
 * end to the collector and returns the number of slot advances. equals and hashCode treat every
 * instance as equal.
 */
package unnamed;

import java.text.CharacterIterator;

public final class MyanmarBreakEngine extends BreakEngine {
    public final UnicodeSet myanmarRange = new UnicodeSet(0x1000, 0x102A);
    public final UnicodeSet myanmarSet = new UnicodeSet("[[:Mymr:]&[:LineBreak=SA:]]");
    public final UnicodeSet spaceSet = new UnicodeSet("");
    public final BreakDictionary dictionary;

    public MyanmarBreakEngine() {
        spaceSet.add(' ');
        spaceSet.compact();
        myanmarSet.compact();
        myanmarRange.compact();
        spaceSet.freeze();
        myanmarSet.freeze();
        myanmarRange.freeze();
        setCharacters(myanmarSet);
        this.dictionary = DictionaryLoader.load("");
    }

    @Override
    public final boolean handlesCharacter(int i) {
        return GroupMerger.getPropertyValue(i, 4106) == 28;
    }

    @Override
    public final int findBoundaries(CharacterIterator fCharIter, int startPos, int endPos, final BreakCollector fBoundary, boolean reverse) {
        int tailContinueIndex;
        int wordBreakPosition;
        SegmentTracker[] tailValues;

        final BreakDictionary dict = this.dictionary;
        // Ranges shorter than two characters produce no boundaries and return 0.
        if (endPos - startPos < 2) {
            return 0;
        }
        SegmentTracker fPeekResults;
        SegmentTracker fTailResults;
        SegmentTracker fHeadResults;

        final byte init = 1;

        // Three rotating slots: the current word and the two that may follow it
        tailValues = new SegmentTracker[3];
        for(int i = 0; i<3; i++){
            tailValues[i] = new SegmentTracker(init);

        }

        fCharIter.setIndex(startPos);
        int slotIdx = 0;
        while(true){
            int cur = fCharIter.getIndex();
            if(cur>=endPos)
                break;
            fTailResults = tailValues[slotIdx%3];
            int tailMatches = fTailResults.candidates(fCharIter, dict, endPos);
            // A single dictionary candidate is accepted directly, with no lookahead.
            if(tailMatches == 1){
                fPeekResults = tailValues[slotIdx%3];
                tailContinueIndex = fPeekResults.acceptMarked(fCharIter);
                ++slotIdx;
            } else if(tailMatches<=1){
                tailContinueIndex = 0;
            } else {
                if(fCharIter.getIndex()<endPos){
                    boolean foundNormalized = false;
                    do {
                        fHeadResults = tailValues[(slotIdx+1)%3];
                        if(fHeadResults.candidates(fCharIter, dict, endPos)>0){
                            fPeekResults = tailValues[slotIdx%3];
                            // Records the current length as the one acceptMarked will keep.
                            fPeekResults.mark = fPeekResults.current;
                            if (fCharIter.getIndex() < endPos) {
                                do {
                                    fHeadResults = tailValues[(slotIdx + 2) % 3];
                                    if (fHeadResults.candidates(fCharIter, dict, endPos) > 0) {
                                        fPeekResults = tailValues[slotIdx % 3];
                                        fPeekResults.mark = fPeekResults.current;
                                        foundNormalized = true;
                                        break;
                                    }
                                } while (tailValues[(slotIdx + 1) % 3].backUp(fCharIter));
                                // Jumps to the loop condition, which ends the search once
                                // foundNormalized is set or the current word has no shorter
                                // length.
                                continue;
                            }
                            // The following word reaches endPos, so no third word is needed and
                            // this length is kept.
                            break;
                        }
                    } while (tailValues[slotIdx%3].backUp(fCharIter) && !foundNormalized);
                }
                fPeekResults = tailValues[slotIdx%3];
                tailContinueIndex = fPeekResults.acceptMarked(fCharIter);
                ++slotIdx;
            }
            // Only missing or short words (under 3) are checked against what follows.
            if (fCharIter.getIndex() < endPos && tailContinueIndex < 3) {
                int segmentEnd;
                int lookaheadPos;
                fHeadResults = tailValues[slotIdx%3];
                // Scan forward if no word starts next and either no word was accepted or the next
                // word's prefix is under 3.
                if (fHeadResults.candidates(fCharIter, dict, endPos) <= 0 && (tailContinueIndex == 0 || fHeadResults.prefixLength < 3)) {
                    // No good word follows: scan ahead to a plausible word start
                    segmentEnd = cur + tailContinueIndex;
                    lookaheadPos = endPos - segmentEnd;
                    char segmentChar = fCharIter.current();
                    int scanOffset = 0;
                    while (true) {
                        fCharIter.next();
                        char nextSegmentChar = fCharIter.current();
                        ++scanOffset;
                        // Stops when the scan reaches endPos.
                        if (--lookaheadPos <= 0) {
                            break;
                        }
                        // Stops only where a Myanmar-script character precedes one in 0x1000 to
                        // 0x102A and a dictionary word starts there. setIndex undoes the iterator
                        // movement made by candidates.
                        if (myanmarSet.contains(segmentChar) && myanmarRange.contains(nextSegmentChar)) {
                            int headMatches = tailValues[(slotIdx + 1) % 3].candidates(fCharIter, dict, endPos);
                            fCharIter.setIndex(segmentEnd + scanOffset);
                            if (headMatches > 0) {
                                break;
                            }
                        }
                        segmentChar = nextSegmentChar;
                    }

                    // When no word was accepted, the skipped run still counts as one segment.
                    if (tailContinueIndex <= 0) {
                        ++slotIdx;
                    }

                    // The scanned characters join the current segment's length.
                    tailContinueIndex += scanOffset;
                } else {
                    // candidates moved the iterator, so reset it to just past the accepted word.
                    fCharIter.setIndex(cur+tailContinueIndex);
                }
            }
            wordBreakPosition = fCharIter.getIndex();
            // Spaces after a word are absorbed into it, extending its length.
            while (wordBreakPosition < endPos && spaceSet.contains(fCharIter.current())) {
                fCharIter.next();
                tailContinueIndex = tailContinueIndex + (fCharIter.getIndex() - wordBreakPosition);
                wordBreakPosition = fCharIter.getIndex();
            }

            // Zero-length segments push no boundary.
            if (tailContinueIndex > 0) {
                fBoundary.push(cur+ tailContinueIndex);
            }
        }

        // A final boundary at endPos is removed, and the count drops by one to match.
        if (fBoundary.peek() >= endPos) {
            fBoundary.pop();
            --slotIdx;
        }
        return  slotIdx;

    }

    @Override
    public final boolean equals(Object other) {
        // Every MyanmarBreakEngine equals every other, and the class-based hashCode stays
        // consistent with that.
        return other instanceof MyanmarBreakEngine;
    }

    @Override
    public final int hashCode() {
        return MyanmarBreakEngine.class.hashCode();
    }
}
