/*
 * Wraps an EmojiTextViewHelper for one TextView and checks PendingLoadQueue.isSupported() on every
 * call. When it reports support, each call goes to the helper; otherwise filters and
 * transformation methods come back unchanged and setEnabled is ignored.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextViewHelper2 extends TextViewHelperBase {
    public final EmojiTextViewHelper helper;

    public EmojiTextViewHelper2(TextView view) {
        this.helper = new EmojiTextViewHelper(view);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        return !PendingLoadQueue.isSupported() ?
                filters : this.helper.getFilters(filters);
    }

    @Override
    public final boolean isEnabled() {
        return this.helper.enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (PendingLoadQueue.isSupported()) {
            this.helper.setEnabled(enabled);
        }
    }

    /**
     * Unlike setEnabled, the unsupported branch still writes the helper's enabled field, so
     * isEnabled reflects this call either way.
     */
    @Override
    public final void setEnabledInternal(boolean enabled) {
        if (!PendingLoadQueue.isSupported()) {
            this.helper.enabled = enabled;
        } else {
            this.helper.setEnabledInternal(enabled);
        }
    }

    @Override
    public final TransformationMethod getTransformationMethod(TransformationMethod method) {
        return !PendingLoadQueue.isSupported() ?
                method : this.helper.getTransformationMethod(method);
    }
}
