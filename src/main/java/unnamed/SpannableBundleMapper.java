/*
 * A ValueMapper whose apply behaviour is chosen by a type byte fixed at construction. Types 1 and
 * 2 convert in opposite directions between a Bundle and CueData. Type 2 writes the text, custom
 * spans, layout fields and bitmap as PNG bytes, and type 1 reads them back, putting sentinel
 * defaults in place of missing keys. The other types are small projections: a class name, a
 * TimedValue's time or value, an IndexedValue's index, an ItemSource adapter, a pass-through cast,
 * or a state lookup wrapped in an entry that uses a type 10 mapper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;

public final class SpannableBundleMapper implements ValueMapper {
    public final byte type;

    /**
     * Any byte is accepted. Values the switch in apply does not match, such as 10, fall to the
     * default branch, which reads IndexedValue.index.
     */
    public SpannableBundleMapper(byte b) {
        this.type = b;
    }

    /**
     * Selects type 5, which passes a SelectedValue through unchanged.
     */
    public SpannableBundleMapper(MapperOwner owner) {
        this.type = (byte) 5;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Returns the simple name of the wrapped value's runtime class, for example
                // "String" for a String value.
                return ((ValueWrapper) obj).getValue().getClass().getSimpleName();
            case 1:
                Bundle bundle = (Bundle) obj;
                // A missing text key leaves the text null and no spans are restored. A missing
                // span list keeps the text exactly as stored.
                CharSequence spannableString = bundle.getCharSequence(CueData.KEY_TEXT);
                if (spannableString != null) {
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(CueData.KEY_CUSTOM_SPANS);
                    if (parcelableArrayList != null) {
                        // Spans are attached to SpannableString.valueOf(text), and that object
                        // becomes the returned text.
                        SpannableString spannable = SpannableString.valueOf(spannableString);
                        spannableString = spannable;
                        int size = parcelableArrayList.size();
                        int i = 0;
                        while (i < size) {
                            Bundle spanBundle = (Bundle) parcelableArrayList.get(i);
                            i++;
                            int start = spanBundle.getInt(CustomSpanBundler.KEY_START);
                            int end = spanBundle.getInt(CustomSpanBundler.KEY_END);
                            int flags = spanBundle.getInt(CustomSpanBundler.KEY_FLAGS);
                            // A missing type reads as -1, matches no branch, and that span is
                            // skipped. Codes 1, 2 and 3 match those written by type 2 for
                            // annotation, emphasis and marker spans.
                            int spanType = spanBundle.getInt(CustomSpanBundler.KEY_TYPE, -1);
                            Bundle params = spanBundle.getBundle(CustomSpanBundler.KEY_PARAMS);
                            if (spanType != 1) {
                                if (spanType == 2) {
                                    // params.getClass() throws NullPointerException when the
                                    // params bundle is absent, before the span is set.
                                    params.getClass();
                                    spannable.setSpan(new EmphasisMarkSpan(params.getInt(EmphasisMarkSpan.KEY_MARK_SHAPE), params.getInt(EmphasisMarkSpan.KEY_MARK_FILL), params.getInt(EmphasisMarkSpan.KEY_POSITION)), start, end, flags);
                                } else if (spanType == 3) {
                                    // Marker spans take no params, matching the null params that
                                    // type 2 writes for them.
                                    spannable.setSpan(new MarkerSpan(), start, end, flags);
                                }
                            } else {
                                params.getClass();
                                // Annotation text is required, and requireNonNull throws if the
                                // params lack it.
                                spannable.setSpan(new AnnotationTextSpan((String) Objects.requireNonNull(params.getString(AnnotationTextSpan.KEY_TEXT)), params.getInt(AnnotationTextSpan.KEY_POSITION)), start, end, flags);
                            }
                        }
                    }
                } else {
                    spannableString = null;
                }
                // Alignments are read as Serializable, and an absent key yields null.
                Layout.Alignment textAlignmentValue = (Layout.Alignment) bundle.getSerializable(CueData.KEY_TEXT_ALIGNMENT);
                Layout.Alignment textAlignment = textAlignmentValue != null ? textAlignmentValue : null;
                Layout.Alignment multiRowValue = (Layout.Alignment) bundle.getSerializable(CueData.KEY_MULTI_ROW_ALIGNMENT);
                Layout.Alignment multiRowAlignment = multiRowValue != null ? multiRowValue : null;
                // A Parcelable bitmap is used first. Otherwise the bytes written by type 2 are
                // decoded; decodeByteArray returns null for bytes it cannot decode, and with
                // neither key present the cue has no bitmap.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(CueData.KEY_BITMAP_PARCELABLE);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(CueData.KEY_BITMAP_BYTES);
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    } else {
                        bitmap = null;
                    }
                }
                String lineKey = CueData.KEY_LINE;
                float line;
                int lineType;
                // Line and line type are read only as a pair. If either key is missing, both fall
                // back to -Float.MAX_VALUE and Integer.MIN_VALUE, the sentinels used for absent
                // fields throughout this branch.
                if (bundle.containsKey(lineKey) && bundle.containsKey(CueData.KEY_LINE_TYPE)) {
                    line = bundle.getFloat(lineKey);
                    lineType = bundle.getInt(CueData.KEY_LINE_TYPE);
                } else {
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                }
                String lineAnchorKey = CueData.KEY_LINE_ANCHOR;
                // Each optional scalar is checked with containsKey, because getInt and getFloat
                // return 0 for an absent key, and that cannot be told apart from a stored 0.
                int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;
                String positionKey = CueData.KEY_POSITION;
                float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E38f;
                String positionAnchorKey = CueData.KEY_POSITION_ANCHOR;
                int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;
                String textSizeKey = CueData.KEY_TEXT_SIZE;
                float textSize;
                int textSizeType;
                // Text size follows the same pair rule as line: size and size type are taken
                // together or not at all.
                if (bundle.containsKey(textSizeKey) && bundle.containsKey(CueData.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(textSizeKey);
                    textSizeType = bundle.getInt(CueData.KEY_TEXT_SIZE_TYPE);
                } else {
                    textSize = -3.4028235E38f;
                    textSizeType = Integer.MIN_VALUE;
                }
                String sizeKey = CueData.KEY_SIZE;
                float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E38f;
                String bitmapHeightKey = CueData.KEY_BITMAP_HEIGHT;
                float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E38f;
                String windowColorKey = CueData.KEY_WINDOW_COLOR;
                boolean hasWindowColor = bundle.containsKey(windowColorKey);
                // With no stored color, the window color defaults to -16777216.
                int windowColor = hasWindowColor ? bundle.getInt(windowColorKey) : -16777216;
                String windowColorSetKey = CueData.KEY_WINDOW_COLOR_SET;
                // The window color only counts as set when a color value is present too.
                boolean windowColorSet = bundle.getBoolean(windowColorSetKey, false) && hasWindowColor;
                String verticalTypeKey = CueData.KEY_VERTICAL_TYPE;
                int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Integer.MIN_VALUE;
                String shearKey = CueData.KEY_SHEAR_DEGREES;
                // Shear defaults to 0.0f rather than a sentinel.
                float shearDegrees = bundle.containsKey(shearKey) ? bundle.getFloat(shearKey) : 0.0f;
                // The constructor's argument order differs from the read order here: textSizeType
                // comes before textSize.
                return new CueData(spannableString, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees);
            case 2:
                // Serializes a CueData into a Bundle that type 1 can read back.
                CueData cue = (CueData) obj;
                Bitmap cueBitmap = cue.bitmap;
                Bundle result = new Bundle();
                CharSequence charSequence = cue.text;
                if (charSequence != null) {
                    result.putCharSequence(CueData.KEY_TEXT, charSequence);
                    // Only Spanned text can carry spans. The three span classes are collected in
                    // turn, each tagged with the code type 1 checks: 1 for annotation, 2 for
                    // emphasis, 3 for marker.
                    if (charSequence instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence;
                        String startKey = CustomSpanBundler.KEY_START;
                        ArrayList spanList = new ArrayList();
                        for (AnnotationTextSpan annotationSpan : spanned.getSpans(0, spanned.length(), AnnotationTextSpan.class)) {
                            annotationSpan.getClass();
                            Bundle spanParams = new Bundle();
                            spanParams.putString(AnnotationTextSpan.KEY_TEXT, annotationSpan.text);
                            spanParams.putInt(AnnotationTextSpan.KEY_POSITION, annotationSpan.position);
                            spanList.add(CustomSpanBundler.bundleSpan(spanned, annotationSpan, 1, spanParams));
                        }
                        for (EmphasisMarkSpan emphasisSpan : spanned.getSpans(0, spanned.length(), EmphasisMarkSpan.class)) {
                            emphasisSpan.getClass();
                            Bundle emphasisParams = new Bundle();
                            emphasisParams.putInt(EmphasisMarkSpan.KEY_MARK_SHAPE, emphasisSpan.markShape);
                            emphasisParams.putInt(EmphasisMarkSpan.KEY_MARK_FILL, emphasisSpan.markFill);
                            emphasisParams.putInt(EmphasisMarkSpan.KEY_POSITION, emphasisSpan.position);
                            spanList.add(CustomSpanBundler.bundleSpan(spanned, emphasisSpan, 2, emphasisParams));
                        }
                        for (MarkerSpan markerSpan : spanned.getSpans(0, spanned.length(), MarkerSpan.class)) {
                            spanList.add(CustomSpanBundler.bundleSpan(spanned, markerSpan, 3, null));
                        }
                        // The span list is written only when at least one span was found. Without
                        // it, type 1 returns the text as stored.
                        if (!spanList.isEmpty()) {
                            result.putParcelableArrayList(CueData.KEY_CUSTOM_SPANS, spanList);
                        }
                    }
                }
                // Every scalar is written even when it holds a sentinel, so after a round trip
                // type 1 finds each key, including both keys of each pair, and reads the same
                // values back.
                result.putSerializable(CueData.KEY_TEXT_ALIGNMENT, cue.textAlignment);
                result.putSerializable(CueData.KEY_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment);
                result.putFloat(CueData.KEY_LINE, cue.line);
                result.putInt(CueData.KEY_LINE_TYPE, cue.lineType);
                result.putInt(CueData.KEY_LINE_ANCHOR, cue.lineAnchor);
                result.putFloat(CueData.KEY_POSITION, cue.position);
                result.putInt(CueData.KEY_POSITION_ANCHOR, cue.positionAnchor);
                result.putInt(CueData.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
                result.putFloat(CueData.KEY_TEXT_SIZE, cue.textSize);
                result.putFloat(CueData.KEY_SIZE, cue.size);
                result.putFloat(CueData.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
                // The flag and the color are both always written, so type 1's check for a color
                // value passes the stored flag through.
                result.putBoolean(CueData.KEY_WINDOW_COLOR_SET, cue.windowColorSet);
                result.putInt(CueData.KEY_WINDOW_COLOR, cue.windowColor);
                result.putInt(CueData.KEY_VERTICAL_TYPE, cue.verticalType);
                result.putFloat(CueData.KEY_SHEAR_DEGREES, cue.shearDegrees);
                if (cueBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG compression ignores the quality argument of 0, and checkState fails if
                    // compress reports failure. The bitmap always travels as bytes, never as a
                    // Parcelable.
                    Checks.checkState(cueBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    result.putByteArray(CueData.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return result;
            case 3:
                long time = ((TimedValue) obj).timeUs;
                // The unset marker is reported as zero.
                if (time == -9223372036854775807L) {
                    return 0L;
                }
                return time;
            case 4:
                // Wraps the ItemSource in a new ItemSourceAdapter on each call.
                return new ItemSourceAdapter((ItemSource) obj);
            case 5:
            case 9:
                // Types 5 and 9 return the input after a cast, which throws ClassCastException for
                // anything that is not a SelectedValue.
                return (SelectedValue) obj;
            case 6:
                // Unlike type 3, the raw time is returned, unset marker included.
                return ((TimedValue) obj).timeUs;
            case 7:
                return ((TimedValue) obj).value;
            case 8:
                // A null state value yields an AbsentEntry, anything else a PresentEntry. Both get
                // a type 10 mapper, which apply sends to the default IndexedValue branch.
                StateValue value = ((StateOwner) obj).getState().value;
                SpannableBundleMapper mapper = new SpannableBundleMapper((byte) 10);
                return EntryUtils.wrap(value != null ? new PresentEntry(value, mapper) : new AbsentEntry(value, mapper));
            default:
                // Reached by type 10 and by any other byte the switch does not match.
                return ((IndexedValue) obj).index;
        }
    }
}
