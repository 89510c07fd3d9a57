/*
 * A java.text.CharacterIterator over the StringBuffer held in a TaggedHolder, limited to the
 * indices begin through end. position may sit anywhere in [begin, end], where end is the
 * one-past-last slot at which current returns the DONE value 65535. The navigation methods move
 * position and then read the buffer, so the buffer must stay at least end characters long while
 * iterating.
 */
package unnamed;

import com.ibm.icu.util.ICUCloneNotSupportedException;

import java.text.CharacterIterator;

public final class StringBufferCharIterator implements CharacterIterator {
    public int begin;
    public int end;
    public int position;
    public TaggedHolder text;

    @Override
    public final Object clone() {
        try {
            // super.clone is shallow, so the copy shares the same TaggedHolder and buffer but
            // keeps its own position.
            return (StringBufferCharIterator) super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new ICUCloneNotSupportedException();
        }
    }

    @Override
    public final char current() {
        int i = this.position;
        // 65535 is CharacterIterator.DONE, returned at end or anywhere outside the range.
        return (i < this.begin || i >= this.end) ? 65535 : ((StringBuffer) this.text.value).charAt(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Differing hashCodes reject early. The text holder is then compared by identity, not by
        // buffer content.
        if (!(obj instanceof StringBufferCharIterator) || hashCode() != obj.hashCode()) {
            return false;
        }
        StringBufferCharIterator stringBufferCharIterator = (StringBufferCharIterator) obj;
        TaggedHolder taggedHolder = this.text;
        TaggedHolder taggedHolder2 = stringBufferCharIterator.text;
        return taggedHolder == taggedHolder2 && this.position == stringBufferCharIterator.position && this.begin == stringBufferCharIterator.begin && this.end == stringBufferCharIterator.end;
    }

    @Override
    public final char first() {
        this.position = this.begin;
        return current();
    }

    @Override
    public final int getBeginIndex() {
        return this.begin;
    }

    @Override
    public final int getEndIndex() {
        return this.end;
    }

    @Override
    public final int getIndex() {
        return this.position;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode() ^ (this.position ^ (this.begin ^ this.end));
    }

    @Override
    public final char last() {
        int i = this.end;
        // On an empty range (begin == end) position stays at begin and current returns DONE;
        // otherwise, for example, begin 2 and end 5 put position at 4.
        this.position = i != this.begin ? i - 1 : i;
        return current();
    }

    @Override
    public final char next() {
        int i = this.position;
        int i2 = this.end;
        // At or past the last character, position is pinned to end, so a following previous call
        // returns the last character again.
        if (i >= i2 - 1) {
            this.position = i2;
            return 65535;
        }
        int i3 = i + 1;
        this.position = i3;
        return ((StringBuffer) this.text.value).charAt(i3);
    }

    @Override
    public final char previous() {
        int i = this.position;
        // At begin, position is left unchanged and DONE is returned.
        if (i <= this.begin) {
            return 65535;
        }
        this.position = i - 1;
        return ((StringBuffer) this.text.value).charAt(i - 1);
    }

    @Override
    public final char setIndex(int i) {
        // end itself is a valid index and gives DONE. An index below begin or above end goes to
        // Log2.illegalArgument and returns 0 with position untouched.
        if (i >= this.begin) {
            if (i > this.end) {
                Log2.illegalArgument("Invalid index");
                return (char) 0;
            }
            this.position = i;
            return current();
        }
        Log2.illegalArgument("Invalid index");
        return (char) 0;
    }
}
