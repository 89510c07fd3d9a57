/*
 * Turns a stream of characters into styled text lines. Characters collect in buffer.
 * updateUnderlineStyles and updateColors close finished spans on buffer and record where open ones
 * start, with -1 meaning none is open. A newline in appendChar copies the buffer through
 * buildLine, stores the copy in lines, and restarts the open spans at offset 0 of the next line.
 * reset restores the empty, unstyled state, and the constructor runs it.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class Ansi {
    public static final int[] DEFAULT_BACKGROUND = new int[7];
    public static final boolean[] ITALIC_FLAGS = {false, false, false, true, true, true, false};
    public static final int[] BACKGROUND_COLORS = new int[7];
    public static final int[] COLOR_INDEXES = {3, 3, 3, 3, 3, 3, 1};
    public static final int[] STYLE_INDEXES = {0, 0, 0, 0, 0, 0, 2};
    public static final int[] EMPTY_INTS = {};

    /**
     * Colors come from argb levels. COLOR_TRANSPARENT is black with alpha 0, COLOR_SOLID_BLACK is
     * opaque black, and DEFAULT_COLOR is opaque white because each level 2 maps to 255.
     */
    private static final int COLOR_TRANSPARENT = argb(0, 0, 0, 3);
    public static final int COLOR_SOLID_BLACK = argb(0, 0, 0, 0);
    public static final int DEFAULT_COLOR = argb(2, 2, 2, 0);

    /**
     * Hard cap on retained lines; appendChar applies it even when maxLines is set higher.
     */
    private static final int MAX_LINES = 15;
    public static final int[] COLUMN_INDEXES = {0, 1, 2, 3, 4, 3, 4};

    static {
        DEFAULT_BACKGROUND[0] = COLOR_SOLID_BLACK;
        DEFAULT_BACKGROUND[1] = COLOR_SOLID_BLACK;
        DEFAULT_BACKGROUND[2] = COLOR_SOLID_BLACK;
        DEFAULT_BACKGROUND[3] = COLOR_SOLID_BLACK;
        DEFAULT_BACKGROUND[4] = COLOR_SOLID_BLACK;
        DEFAULT_BACKGROUND[5] = COLOR_TRANSPARENT;
        DEFAULT_BACKGROUND[6] = COLOR_TRANSPARENT;

        BACKGROUND_COLORS[0] = COLOR_SOLID_BLACK;
        BACKGROUND_COLORS[1] = COLOR_TRANSPARENT;
        BACKGROUND_COLORS[2] = COLOR_SOLID_BLACK;
        BACKGROUND_COLORS[3] = COLOR_SOLID_BLACK;
        BACKGROUND_COLORS[4] = COLOR_TRANSPARENT;
        BACKGROUND_COLORS[5] = COLOR_SOLID_BLACK;
        BACKGROUND_COLORS[6] = COLOR_SOLID_BLACK;
    }

    public static final int[] FOREGROUND_COLORS = {0, 0, 0, 0, 0, 3, 3};

    /**
     * Finished lines, oldest first, trimmed from the front by appendChar.
     */
    public final ArrayList lines = new ArrayList<>();
    public final SpannableStringBuilder buffer = new SpannableStringBuilder();
    public boolean italic;
    public boolean underline;
    public int backgroundColor;

    public int mode;
    public int column;
    public int row;
    public boolean flash;
    public int maxLines;
    /**
     * Start offsets in buffer of the open foreground, italic, background and underline spans, or
     * -1 when that style is off.
     */
    public int colorStart;
    public int italicStart;
    public int backgroundStart;

    public int underlineStart;
    public int foregroundColor;
    public int backgroundColorValue;
    public int indent;
    public int rollUp;
    public int pendingCursor;
    public int tabOffset;

    public int lineCount;

    public Ansi() {
        // Field initializers have already created lines and buffer by this point, so reset can
        // clear them and set the -1 span sentinels.
        reset();
    }

    /**
     * Each component is passed to Checks.checkIndex with bound 4. Red, green and blue map levels 0
     * and 1 to 0, and 2 and 3 to 255. Alpha maps 0 and 1 to 255, 2 to 127 and 3 to 0. For example,
     * argb(2, 0, 0, 2) gives half-transparent red.
     */
    public static int argb(int r, int g, int b, int a) {
        Checks.checkIndex(r, 4);
        Checks.checkIndex(g, 4);
        Checks.checkIndex(b, 4);
        Checks.checkIndex(a, 4);

        int alpha = (a == 0 || a == 1) ? 255 : (a == 2) ? 127 : (a == 3 ? 0 : 255);
        int red = r > 1 ? 255 : 0;
        int green = g > 1 ? 255 : 0;
        int blue = b > 1 ? 255 : 0;
        return Color.argb(alpha, red, green, blue);
    }

    public final void appendChar(char ch) {
        SpannableStringBuilder buffer = this.buffer;
        if (ch == '\n') {
            SpannableString line = buildLine();
            ArrayList lines = this.lines;
            lines.add(line);
            buffer.clear();
            // Open styles carry over to the next line: each open span restarts at offset 0 of the
            // now empty buffer.
            if (this.italicStart != -1) {
                this.italicStart = 0;
            }
            if (this.underlineStart != -1) {
                this.underlineStart = 0;
            }
            if (this.colorStart != -1) {
                this.colorStart = 0;
            }
            if (this.backgroundStart != -1) {
                this.backgroundStart = 0;
            }
            // Removes the oldest lines until the count is below both limits, so with maxLines 15 a
            // newline leaves at most 14 lines: adding the 15th removes the oldest. maxLines must
            // be at least 1, or the loop empties the list and remove(0) throws
            // IndexOutOfBoundsException.
            while (lines.size() >= this.maxLines || lines.size() >= MAX_LINES) {
                lines.remove(0);
            }
            this.lineCount = lines.size();
        } else {
            buffer.append(ch);
        }
    }

    public final SpannableString buildLine() {
        // Spans are set on a copy, so they stay open on buffer. Each open span runs from its start
        // to the line end; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE and StyleSpan(2) is italic. An
        // empty buffer yields an empty line with no spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.buffer);
        int length = spannableStringBuilder.length();
        if (length > 0) {
            if (this.italicStart != -1) {
                spannableStringBuilder.setSpan(new StyleSpan(2), this.italicStart, length, 33);
            }
            if (this.underlineStart != -1) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), this.underlineStart, length, 33);
            }
            if (this.colorStart != -1) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(this.foregroundColor), this.colorStart, length, 33);
            }
            if (this.backgroundStart != -1) {
                spannableStringBuilder.setSpan(new BackgroundColorSpan(this.backgroundColorValue), this.backgroundStart, length, 33);
            }
        }
        return new SpannableString(spannableStringBuilder);
    }

    public final void reset() {
        this.lines.clear();
        this.buffer.clear();
        italicStart = -1;
        underlineStart = -1;
        colorStart = -1;
        backgroundStart = -1;
        this.lineCount = 0;
        this.underline = false;
        this.italic = false;
        mode = 4;
        this.flash = false;
        this.column = 0;
        this.row = 0;
        indent = 0;
        maxLines = MAX_LINES;
        rollUp = 0;
        pendingCursor = 0;
        tabOffset = 0;
        int color = COLOR_SOLID_BLACK;
        this.backgroundColor = color;
        this.foregroundColor = DEFAULT_COLOR;
        this.backgroundColorValue = color;
    }

    /**
     * Each flag is compared with whether its span is open. Turning a style off sets a span from
     * its start to the current length and resets the start to -1. Turning it on records the
     * current length as the start. An unchanged flag does nothing.
     */
    public final void updateUnderlineStyles(boolean newItalic, boolean newUnderline) {
        int italicStart = this.italicStart;
        SpannableStringBuilder spannableStringBuilder = this.buffer;
        if (italicStart != -1) {
            if (!newItalic) {
                spannableStringBuilder.setSpan(new StyleSpan(2), this.italicStart, spannableStringBuilder.length(), 33);
                italicStart = -1;
            }
        } else if (newItalic) {
            italicStart = spannableStringBuilder.length();
        }
        this.italicStart = italicStart;
        if (this.underlineStart != -1) {
            if (!newUnderline) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), this.underlineStart, spannableStringBuilder.length(), 33);
                this.underlineStart = -1;
            }
        } else if (newUnderline) {
            this.underlineStart = spannableStringBuilder.length();
        }
    }

    /**
     * Closes the open foreground span only when the color changes, then opens a new one at the
     * current length unless the new color is DEFAULT_COLOR. Background works the same way, with
     * COLOR_SOLID_BLACK as its default. Example: red to green closes the red span and opens a
     * green one at the same offset, while red to DEFAULT_COLOR only closes it.
     */
    public final void updateColors(int newForegroundColor, int newBackgroundColor) {
        SpannableStringBuilder spannableStringBuilder = this.buffer;
        if (this.colorStart != -1 && this.foregroundColor != newForegroundColor) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(this.foregroundColor), this.colorStart, spannableStringBuilder.length(), 33);
            this.colorStart = -1;
        }
        if (newForegroundColor != DEFAULT_COLOR && this.colorStart == -1) {
            this.colorStart = spannableStringBuilder.length();
            this.foregroundColor = newForegroundColor;
        }
        if (this.backgroundStart != -1 && this.backgroundColorValue != newBackgroundColor) {
            spannableStringBuilder.setSpan(new BackgroundColorSpan(this.backgroundColorValue), this.backgroundStart, spannableStringBuilder.length(), 33);
            this.backgroundStart = -1;
        }
        if (newBackgroundColor != COLOR_SOLID_BLACK && this.backgroundStart == -1) {
            this.backgroundStart = spannableStringBuilder.length();
            this.backgroundColorValue = newBackgroundColor;
        }
    }
}
