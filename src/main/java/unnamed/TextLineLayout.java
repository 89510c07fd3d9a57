/*
 * Lays out paragraphs top to bottom within one set of constraints and records each paragraph's
 * line range and vertical span. The constructor gives each paragraph the height still left and the
 * remaining part of maxOffset, and stops at a line limit. It then collects placeholder rectangles
 * shifted down by each paragraph's top and pads that list with nulls up to the paragraph set's
 * placeholder count. paint draws through ParagraphPainter between canvas save and restore, and
 * checkLineIndex checks an index against the total line count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TextLineLayout {
  public final ParagraphIntrinsicsSet paragraph;
  public final float height;
  public final int maxOffset;
  public final boolean endsParagraph;
  public final int endCharOffset;
  public final ArrayList lines;
  public final float width;
  public final ArrayList lineDecorations;

  public TextLineLayout(ParagraphIntrinsicsSet paragraph, long constraints, int maxOffset, int maxLines) {
    this.paragraph = paragraph;
    this.maxOffset = maxOffset;
    // Non-zero minimum width or height is rejected through Checks.fail.
    if (ConstraintsUtil.getMinWidth(constraints) != 0 || ConstraintsUtil.getMinHeight(constraints) != 0) {
      Checks.fail(
          "Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
    }

    // startOffset counts lines used so far, as each paragraph adds its lineCount; topY is the
    // height used so far.
    int startOffset = 0;
    float topY = 0.0f;
    boolean endsParagraph = false;
    ArrayList lines = new ArrayList();
    ArrayList paragraphRunList = (ArrayList) paragraph.infoList;

    int size = paragraphRunList.size();
    for (int _paraIndex = 0; _paraIndex < size; _paraIndex++) {
      IntrinsicsInfo _pg = (IntrinsicsInfo) paragraphRunList.get(_paraIndex);
      int endOffset;
      int lmaxWidth;
      int lmaxHeight;
      long lineConstraints;
      TextIntrinsics intrinsics = _pg.intrinsics;
      Paragraph line;
      float bottom;
      {
        lmaxWidth = ConstraintsUtil.getMaxWidth(constraints);
        if (ConstraintsUtil.hasBoundedHeight(constraints)) {
          // Remaining height is the maximum minus the rounded-up used height, clamped at 0: a
          // maximum of 100 with topY 40.2 leaves 100 - 41 = 59.
          lmaxHeight = ConstraintsUtil.getMaxHeight(constraints) - (int) (float) Math.ceil(topY);
          if (lmaxHeight < 0) {
            lmaxHeight = 0;
          }
        } else {
          // An unbounded maximum height is passed through unchanged.
          lmaxHeight = ConstraintsUtil.getMaxHeight(constraints);
        }
        lineConstraints = ConstraintsFactory.create(0, lmaxWidth, lmaxHeight, 5);
        line = new Paragraph(intrinsics,
                       maxOffset - startOffset,
                       maxLines,
                       lineConstraints);
        bottom = topY + line.getHeight();
        LineLayoutInfo it = line.layout;
        endOffset = startOffset + it.lineCount;
      }
      lines.add(new ParagraphInfo(
            line,
            _pg.startIndex,
            _pg.endIndex,
            startOffset,
            endOffset,
            topY,
            bottom));
      LineLayoutInfo info = line.layout;
      // Layout stops when a paragraph hit its line limit, or when the budget is used up exactly
      // while paragraphs remain: with maxOffset 5 and a 5-line first paragraph of two,
      // endsParagraph becomes true; the same count in the last paragraph ends the loop normally
      // with it false.
      if (info.didExceedMaxLines ||
          (endOffset == maxOffset && _paraIndex != GroupMerger.lastIndex((ArrayList) paragraph.infoList))) {
        endsParagraph = true;
        startOffset = endOffset;
        topY = bottom;
        break;
      }
      topY = bottom;
      startOffset = endOffset;
    }

    // Height is the bottom of the last laid-out paragraph, and endCharOffset is the total line
    // count.
    this.height = topY;
    this.endCharOffset = startOffset;
    this.endsParagraph = endsParagraph;
    this.lines = lines;
    // Width is the constraint's maximum, not the measured text width.
    this.width = ConstraintsUtil.getMaxWidth(constraints);
    ArrayList decorationList = new ArrayList(this.lines.size());

    ArrayList lineDecorations = decorationList;

    int msize = this.lines.size();
    for (int index = 0; index < msize; ++index) {
      ParagraphInfo lineParam = (ParagraphInfo) this.lines.get(index);
      List decs = lineParam.paragraph.placeholderRects;
      ArrayList decorations = new ArrayList(decs.size());
      int range = ((Collection) decs).size();
      for (int i = 0; i < range; ++i) {
        PlaceholderRect decoration = (PlaceholderRect) decs.get(i);
        // offset packed with x = 0 and y = the paragraph's top
        PlaceholderRect decUpdate = decoration != null
            ? decoration.translate(Float.floatToRawIntBits(lineParam.top) & 0xffffffffL) : null;
        // Null placeholders stay null, keeping positions aligned with the placeholder list.
        decorations.add(decUpdate);
      }
      CollectionHelpers.addAll(lineDecorations, decorations);
    }

    // Paragraphs cut off by the line limit contribute no rectangles, so nulls fill the gap: 5
    // placeholders with 3 rectangles add 2 nulls.
    if (decorationList.size() < ((List) paragraph.placeholders).size()) {
      int missing = ((List) paragraph.placeholders).size() - decorationList.size();
      ArrayList endPaddings = new ArrayList(missing);
      for (int i = 0; i < missing; ++i) {
        endPaddings.add(null);
      }
      decorationList.addAll(endPaddings);
    }
    this.lineDecorations = decorationList;
  }

  public static void paint(TextLineLayout params, CanvasScope canvas, PaintBrush brush, float alpha, ShadowSpec shadow, DecorationSpec decoration, StrokeStyle drawStyle) {
    canvas.save();
    ArrayList metaDatas = params.lines;
    // A single paragraph is drawn directly with any brush.
    if (metaDatas.size() <= 1) {
      ParagraphPainter.drawParagraphs(params, canvas, brush, alpha, shadow, decoration, drawStyle);
    } else {
      // With more than one paragraph, only a ColorBrush reaches drawParagraphs.
      if (!(brush instanceof ColorBrush)) {
        if (brush instanceof GradientShaderBrush) {
          int range = metaDatas.size();
          for (int i = 0; i < range; ++i) {
            ((ParagraphInfo) metaDatas.get(i)).paragraph.getHeight();
          }
          throw null;
        }
        Log2.fail();
        return;
      }
      ParagraphPainter.drawParagraphs(params, canvas, brush, alpha, shadow, decoration, drawStyle);
    }
    canvas.restore();
  }

  /**
   * Valid indexes are 0 up to endCharOffset minus 1: with 7 lines, 0 to 6 pass.
   */
  public final void checkLineIndex(int lineIndex) {
    int size = endCharOffset;
    int condition = lineIndex >= 0 && lineIndex < size ? 1 : 0;
    if (condition == 0) {
      String message = "lineIndex(" + lineIndex + ") is out of bounds [0, " + size + ")";
      Checks.fail(message);
    }
  }
}
