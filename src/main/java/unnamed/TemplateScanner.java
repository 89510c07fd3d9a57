/*
 * Reads a string one code point at a time through a ParsePosition, substituting variable values
 * and decoding escapes when the caller's mask asks for it. A $ reference resolved through hk7
 * becomes the expansion string, which is read before the main text resumes; expansionOffset tracks
 * the position inside it, and advance and skipChars move whichever source is active. The kind 0
 * constructor reuses the same fields for ji3, k93 and ie3 values. tokensMatch casts to those
 * types, while the String methods and toString cast to String and ParsePosition, so each group
 * works only on objects built by the matching constructor.
 */
package unnamed;

import java.text.ParsePosition;

public final class TemplateScanner {
    public final byte kind;
    public Object text;
    public Object resolver;
    public Object position;
    public Object expansion;
    public int expansionOffset;
    public boolean escaped;

    public TemplateScanner(String text, ParsePosition position, hk7 symbols) {
        this.kind = 1;
        // A null text or a start index past the end calls tc4.e(); the throw null after it raises
        // a NullPointerException if that call returns.
        if (text == null || position.getIndex() > text.length()) {
            tc4.e();
            throw null;
        }
        this.text = text;
        this.resolver = symbols;
        this.position = position;
        this.expansion = null;
    }

    /**
     * The count goes to whichever source is active; the expansion is dropped only when the offset
     * equals its length exactly, while the main index is clamped, so with text length 5 at index
     * 4, advance(2) leaves index 5.
     */
    public final void advance(int bytes) {
        String text = (String) this.text;
        ParsePosition position = (ParsePosition) this.position;
        String expansion = (String) this.expansion;
        if (expansion != null) {
            this.expansionOffset = this.expansionOffset + bytes;
            if (this.expansionOffset == ((String) this.expansion).length()) {
                this.expansion = null;
            }
        } else {
            position.setIndex(position.getIndex() + bytes);
            if (position.getIndex() > text.length()) {
                position.setIndex(text.length());
            }
        }
    }

    /**
     * Compares token index+offset of the ie3 in position with token otherIndex+offset of the ie3
     * in resolver, treating them as a match when kg2.a accepts them or their classes are the same.
     */
    public final boolean tokensMatch(int index, int otherIndex) {
        ie3 p = (ie3) this.position;
        int xOffset = this.expansionOffset;
        j93 t1 = (j93) p.a[index + xOffset];
        j93 t2 = (j93) ((ie3) resolver).a[xOffset + otherIndex];
        return kg2.a(t1, t2) || t1.getClass() == t2.getClass();
    }

    public final boolean isExhausted() {
        // True only when no expansion is pending and the index sits exactly at the end of the
        // text.
        return (String) expansion == null && ((ParsePosition) position).getIndex() == ((String) text).length();
    }

    /**
     * Unlike advance it does not clamp: a negative amount or an overrun of either source calls
     * tc4.e(), and in the main text the new index has already been stored when the overrun is
     * found.
     */
    public final void skipChars(int amount) {
        ParsePosition pos = (ParsePosition) position;
        if (amount < 0) {
            tc4.e();
        } else {
            String expansion = (String) this.expansion;
            if (expansion != null) {
                this.expansionOffset = this.expansionOffset + amount;
                if (this.expansionOffset > expansion.length()) {
                    tc4.e();
                } else if (this.expansionOffset == ((String) this.expansion).length()) {
                    this.expansion = null;
                }
            } else {
                int newIndex = pos.getIndex() + amount;
                pos.setIndex(newIndex);
                if (newIndex > ((String) text).length()) {
                    tc4.e();
                }
            }
        }
    }

    /**
     * Returns the next code point, expanding $ variables when mask bit 1 is set, skipping code
     * points su7.d accepts when bit 4 is set, and decoding a backslash escape when bit 2 is set;
     * -1 means the main text is exhausted, and 0 is returned after an error is reported.
     */
    public final int nextToken(int mask) {
        ParsePosition pos = (ParsePosition) position;
        String text = (String) this.text;
        hk7 symbols = (hk7) resolver;
        // escaped is cleared first, so after this call it is true only if this call decoded an
        // escape.
        escaped = false;
        while (true) {
            int pair;
            String expansion = (String) this.expansion;
            if (expansion != null) {
                // v0b.a reads from the active source, and the char count v0b.c derives from pair
                // is then passed to advance.
                pair = v0b.a(expansionOffset, expansion);
            } else {
                int p = pos.getIndex();
                // At the end of the main text pair is -1, and advance still receives v0b.c(-1).
                pair = p < text.length() ? v0b.a(p, text) : -1;
            }

            advance(v0b.c(pair));
            // The check runs after advance, so a $ that was the last char of an expansion also
            // starts a lookup in the main text, because advance has already cleared the expansion.
            if (pair == 36 && (String) this.expansion == null && (mask & 1) != 0 && symbols != null) {
                // '$' starts a variable reference whose value is read next
                String name = symbols.l(text, pos, text.length());
                // A null name skips the lookup, and the $ itself is returned.
                if (name != null) {
                    this.expansionOffset = 0;
                    char[] value = (char[]) ((qf5) symbols.b).h.get(name);
                    if (value != null) {
                        // An empty value leaves no expansion, so the loop simply reads on from the
                        // main text.
                        if (value.length == 0) {
                            this.expansion = null;
                        } else {
                            this.expansion = new String(value);
                        }
                        continue;
                    }
                    // An unknown name is reported through td.l, and 0 is returned.
                    this.expansion = null;
                    td.l("Undefined variable: ".concat(name));
                    return 0;
                }
            } else if ((mask & 4) != 0 && su7.d(pair)) {
                continue;
            } else if (pair == 92 && (mask & 2) != 0) {
                String current = (String) this.expansion;
                int start;
                if (current != null) {
                    start = this.expansionOffset;
                    text = current;
                } else {
                    start = pos.getIndex();
                }
                char[] buffer = no5.a;
                // low byte holds the consumed length, the rest the decoded code point
                int prefix = no5.k(text, start, text.length());
                // A negative result from no5.k is reported as an invalid escape.
                if (prefix < 0) {
                    td.l("Invalid escape");
                    return 0;
                }

                // skipChars moves past the escape in whichever source holds it; for example, a
                // prefix of 0x4103 skips 3 chars and returns 0x41.
                skipChars(prefix & 255);
                this.escaped = true;
                return prefix >> 8;
            }

            return pair;
        }
    }

    /**
     * Rewinds to a j3 snapshot by setting the expansion, the main index and the expansion offset;
     * the three fields are independent, so their order does not matter.
     */
    public final void restoreState(j3 pos) {
        this.expansion = pos.a;
        ((ParsePosition) this.position).setIndex(pos.c);
        this.expansionOffset = pos.b;
    }

    @Override
    public String toString() {
        // For kind 1, passes the text before the current index, a | marker and the rest to oq0.l;
        // an active expansion is not included in the result.
        switch (this.kind) {
            case 1:
                String str = (String) this.text;
                int i = ((ParsePosition) this.position).getIndex();
                String substring = str.substring(0, i);
                String tail = str.substring(i);
                return oq0.l(substring, "|", tail);
            default:
                return super.toString();
        }
    }

    /**
     * Kind 0 stores owner in expansion, node in text, and the two ie3 values in position and
     * resolver, which is the layout tokensMatch expects.
     */
    public TemplateScanner(ji3 owner, k93 node, int offset, ie3 first, ie3 second, boolean flag) {
        this.kind = 0;
        this.expansion = owner;
        this.text = node;
        this.expansionOffset = offset;
        this.position = first;
        this.resolver = second;
        this.escaped = flag;
    }


}
