/*
 * Holds one rule that splits its input into a prefix context, a key and a suffix context, each
 * wrapped in a TextMatcher, and pairs it with a TextReplacer built from the output and a cursor
 * position. The constructor validates the split points and records the anchor flags. toString
 * prints the rule back as prefix{key}suffix > output;.
 */
package unnamed;

public final class SegmentedText {

  /**
   * Bit 1 is set for anchorStart and bit 2 for anchorEnd; toString prints them as '^' and '$'.
   */
  public byte flags;
  public final TokenReordering options;
  public TextMatcher prefixNode;
  public TextMatcher infixNode;
  public TextMatcher suffixNode;
  public final TextReplacer cursorSequence;
  public final int anteContext;
  /**
   * Holds the key's length, not an index: for input "abcde" with anteEnd 1 and postStart 3 it is
   * 2.
   */
  public final int postContext;
  public final SegmentMatcher[] tokens;
  public final String text;

  public SegmentedText(
      String input,
      int anteEnd,
      int postStart,
      String output,
      int cursorPos,
      int cursorOffset,
      SegmentMatcher[] segments,
      boolean anchorStart,
      boolean anchorEnd,
      TokenReordering tokenReordering) {
    options = tokenReordering;
    // A negative anteEnd means no prefix and is treated as 0; otherwise it must not exceed the
    // input length.
    if (anteEnd < 0) {
      this.anteContext = 0;
      anteEnd = 0;
    } else {
      if (anteEnd > input.length()) {
        Log2.illegalArgument("Invalid ante context");
        throw null;
      }
      this.anteContext = anteEnd;
    }
    int keyLength;
    // A negative postStart runs the key to the end of the input; otherwise it must lie between
    // anteEnd and the input length. With "abcde", anteEnd 1 and postStart 3, the prefix is "a",
    // the key is "bc" and the suffix is "de", since 5 - 2 - 1 = 2 characters remain.
    if (postStart < 0) {
      keyLength = input.length() - anteEnd;
      this.postContext = keyLength;
    } else {
      if (postStart < anteEnd || postStart > input.length()) {
        Log2.illegalArgument("Invalid post context");
        throw null;
      }
      keyLength = postStart - anteEnd;
      this.postContext = keyLength;
    }
    // A negative cursor position defaults to the end of the output; the TextReplacer then receives
    // cursorPos plus cursorOffset.
    if (cursorPos < 0) {
      cursorPos = output.length();
    } else if (cursorPos > output.length()) {
      Log2.illegalArgument("Invalid cursor position");
      throw null;
    }
    this.tokens = segments;
    this.text = input;
    this.flags = 0;
    if (anchorStart) {
      this.flags = (byte) 1;
    }
    if (anchorEnd) {
      this.flags = (byte) (this.flags | 2);
    }
    TextMatcher suffix = null;
    this.prefixNode = anteEnd > 0 ? new TextMatcher(input.substring(0, anteEnd), 0, tokenReordering) : null;
    this.infixNode = keyLength > 0 ? new TextMatcher(input.substring(anteEnd, anteEnd + keyLength), 0, tokenReordering) : null;
    int length = (input.length() - keyLength) - anteEnd;
    if (length > 0) {
      suffix = new TextMatcher(input.substring(anteEnd + keyLength), 0, tokenReordering);
    }
    this.suffixNode = suffix;
    this.cursorSequence = new TextReplacer(output, cursorPos + cursorOffset, tokenReordering);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    StringBuilder sb2 = new StringBuilder();
    TextMatcher suffixNode = this.suffixNode;
    TextMatcher prefixNode = this.prefixNode;
    // Braces around the key are printed only when a prefix or a suffix exists.
    int i = (prefixNode != null || suffixNode != null) ? 1 : 0;
    byte b = this.flags;
    if ((b & 1) != 0) {
      sb.append('^');
    }
    if (prefixNode != null) {
      RuleText.appendText(sb, prefixNode.toPattern(true), sb2);
    }
    if (i != 0) {
      RuleText.appendChar(sb, '{', true, sb2);
    }
    TextMatcher infixNode = this.infixNode;
    if (infixNode != null) {
      RuleText.appendText(sb, infixNode.toPattern(true), sb2);
    }
    if (i != 0) {
      RuleText.appendChar(sb, '}', true, sb2);
    }
    if (suffixNode != null) {
      RuleText.appendText(sb, suffixNode.toPattern(true), sb2);
    }
    if ((b & 2) != 0) {
      sb.append('$');
    }
    RuleText.appendText(sb, " > ", sb2);
    RuleText.appendText(sb, this.cursorSequence.toReplacerPattern(), sb2);
    RuleText.appendChar(sb, ';', true, sb2);
    return ExceptionFactory.concat("{", sb.toString(), "}");
  }
}
