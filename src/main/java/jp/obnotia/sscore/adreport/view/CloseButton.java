/*
 * Round image button that forwards each click to its Listener. The icon is decoded from an
 * embedded Base64 PNG, and the size, padding and corner radius all scale with scaleFactor.
 */
package jp.obnotia.sscore.adreport.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class CloseButton extends ImageView implements View.OnClickListener {
    public final Listener listener;

    public CloseButton(Context context, float scaleFactor, Listener listener) {
        super(context);
        this.listener = listener;
        // The side is 128 scaled units, e.g. 192 px when scaleFactor is 1.5.
        this.setLayoutParams(new ViewGroup.LayoutParams((int)(128.0F * scaleFactor), (int)(128.0F * scaleFactor)));
        // The padding on each edge is a tenth of the side, e.g. 12 px (12.8 truncated) at
        // scaleFactor 1 or 19 px at 1.5.
        this.setPadding((int) (12.8 * (double)scaleFactor), (int) (12.8 * (double)scaleFactor),
                (int) (12.8 * (double)scaleFactor), (int) (12.8 * (double)scaleFactor));
        byte[] iconDataByteArray = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAACYAAAAmCAYAAACoPemuAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAMtJREFUeNrsmMEJwCAMRY0TuP/JUTqCG1kDHoqIWPIDn1ZBelB/njQmUam1BsYWA2k7YDAwEUnexlc24mLB1b7ZESp3G3M4PZVjb63oUO95NsfSVfOhX6ZzNhZC4Xa1zQIeUEswNNxbLbggSsNN2LrWd9eWDbk5r9EFXJwY4pfoE4Y6ydCYBA0v4IAJC8geKQaSJWjrse/9SkrnpwwXlAGWMiVRJnHKsoeyUKQsrSkvI7TXN+YLb+pwcKgBTm2k2bich7sD9lewW4ABADkQhuIp13tnAAAAAElFTkSuQmCC",
                0);
        this.setImageBitmap(BitmapFactory.decodeByteArray(iconDataByteArray, 0, iconDataByteArray.length));

        // This plain background is then replaced by the stroked shape set a few lines below.
        this.setBackgroundColor(-1);
        GradientDrawable shape = new GradientDrawable();
        // A radius of half the side turns the square background into a circle, e.g. 64 px for a
        // 128 px button.
        shape.setCornerRadius(128.0F * scaleFactor * 0.5F);
        shape.setStroke(2, 2013265920);
        this.setBackground(shape);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick();
    }

    public interface Listener {
        void onClick();
    }
}
