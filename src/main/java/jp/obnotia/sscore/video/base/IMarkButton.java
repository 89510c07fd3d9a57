/*
 * A tappable badge for a video player: an icon, either an image file named by infoContext or a
 * drawn gray "i" circle, followed by a privacy label, laid out in one horizontal container. Taps
 * are counted. The first tap reveals the label and gives the container a rounded translucent
 * background; when custom privacy text was supplied, it also slides and fades the label in. Every
 * later tap hands infoContext's privacy URL to the listener. Companion.addTo builds a button,
 * attaches the listener and adds the button to a parent at wrap-content size with the given
 * gravity.
 */
package jp.obnotia.sscore.video.base;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * 動画プレイヤーに表示するiマークボタンを管理するクラス
 * クリックするとプライバシーポリシーページに遷移
 */
public final class IMarkButton extends FrameLayout implements View.OnClickListener {

    /**
     * Static holder so callers reach the factory as IMarkButton.Companion.addTo.
     */
    public static final Companion Companion = new Companion();

    // 私たちがこのボタンをクリックした時のリスナー
    public interface Listener {
        /**
         * Receives the URL read from infoContext at the moment of the tap, never null.
         */
        void onIMarkClick(String privacyUrl);
    }

    public final SSCoreInfoContext infoContext;
    /**
     * May be null; taps after the first then only raise the count.
     */
    public Listener listener;
    /**
     * Never reset, so only the very first tap over the view's life runs the reveal branch.
     */
    public int clickCount = 0;

    // コンテンツビュー
    public final TextView privacyLabel;
    public final LinearLayout container;  // iマーク + プライバシーポリシーテキスト
    /**
     * True when infoContext supplied no privacy text; it decides whether the label starts visible
     * and whether the first tap animates.
     */
    public final boolean privacyTextAbsent;

    // UI参照
    public final float density;

    public IMarkButton(Context context, SSCoreInfoContext infoContext) {
        super(context);
        this.infoContext = infoContext;
        // Converts dp sizes below to pixels; at density 2.0 the 20-dp icon is 40 px.
        this.density = getResources().getDisplayMetrics().density;

        String iconPath = infoContext.getIconPath();
        String privacyText = infoContext.getPrivacyText();
        if (privacyText == null) {
            privacyText = "Privacy Policy";
        }
        // Reads infoContext again because the local variable has already been replaced by the
        // default text.
        this.privacyTextAbsent = infoContext.getPrivacyText() == null;

        // コンテナ（iマーク + プライバシーポリシーテキスト）
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        this.addView(this.container);

        // iconPathがあればそれを使用、なければ"i"マーク
        File iconFile = (iconPath == null || iconPath.length() == 0) ? null : new File(iconPath);
        if (iconFile != null && iconFile.exists()) {
            ImageView iconView = new ImageView(context);
            // If the file exists but cannot be decoded, decodeFile yields null and the 20-dp slot
            // shows no image rather than the "i" fallback.
            iconView.setImageBitmap(BitmapFactory.decodeFile(iconFile.getPath()));
            int size = (int) (20 * this.density);
            iconView.setLayoutParams(new LayoutParams(size, size));
            this.container.addView(iconView);
        }
        else {
            // "i"マーク
            TextView iLabel = new TextView(context);
            iLabel.setText("i");
            iLabel.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            iLabel.setTextColor(Color.GRAY);
            iLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            iLabel.setGravity(Gravity.CENTER);
            int size = (int) (20 * this.density);
            iLabel.setLayoutParams(new FrameLayout.LayoutParams(size, size));

            // 背景（半透明の円）
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            // ARGB colour with alpha 0x51, a mostly transparent black fill.
            bg.setColor(0x51000000);
            // A 100-dp radius far exceeds half of the 20-dp side, so the rectangle draws as a
            // circle.
            bg.setCornerRadius(100 * this.density);
            // A one-dp gray border, truncated to whole pixels.
            bg.setStroke((int) this.density, Color.GRAY);
            iLabel.setBackground(bg);

            this.container.addView(iLabel);
        }

        // プライバシーポリシーテキスト
        this.privacyLabel = new TextView(context);
        this.privacyLabel.setText(privacyText);
        this.privacyLabel.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        this.privacyLabel.setTextColor(Color.GRAY);
        this.privacyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        this.privacyLabel.setGravity(Gravity.CENTER);
        this.privacyLabel.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                (int) (20 * this.density)
        ));
        // 7 dp before the text and 10 dp after; at density 3 that is 21 px and 30 px.
        this.privacyLabel.setPadding(
                (int)(7.0 * this.density),
                0,
                (int)(10.0 * this.density),
                0
        );
        this.container.addView(this.privacyLabel);

        // プライバシーポリシーテキストが無い場合は最初から表示、ある場合は最初のクリックまで非表示
        this.privacyLabel.setVisibility(this.privacyTextAbsent ? VISIBLE : GONE);

        // SetOnClickListener with View.OnClickListener interface
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        this.clickCount += 1;
        if (this.clickCount == 1) {
            this.privacyLabel.setVisibility(VISIBLE);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(0x51000000);
            bg.setCornerRadius(100 * this.density);
            bg.setStroke((int) this.density, Color.GRAY);
            // The pill background wraps icon and label together; the oversized radius rounds both
            // ends of the 20-dp-tall container.
            this.container.setBackground(bg);
            // プライバシーポリシーテキストが無い場合はアニメーションしない
            if (this.privacyTextAbsent) return;
            float translationDuration = 400;
            // Slides the label from -100 px (translationX is in pixels, not dp) to its laid-out
            // place while fading alpha from 0 to 1 over 400 ms.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                this.privacyLabel,
            PropertyValuesHolder.ofFloat("translationX", -100f, 0f),
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            );
            animator.setDuration((long) translationDuration);
            animator.start();
            // containerのアルファもアニメーションする
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(this.container, "alpha", 0f, 1f);
            animatorAlpha.setDuration((long) translationDuration);
            animatorAlpha.start();
        } else if (this.clickCount >= 2) {
            String privacyUrl = this.infoContext.getPrivacyUrl();
            if (privacyUrl != null && listener != null) {
                this.listener.onIMarkClick(privacyUrl);
            }
        }
    }

    public final Listener getListener() {
        return listener;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public static final class Companion {

        // 親ビューにボタンを追加して返す
        public final IMarkButton addTo(ViewGroup parentView, int gravity, SSCoreInfoContext infoContext, Listener listener) {
            // The listener is set before the button joins the parent, so no tap can arrive before
            // it is in place.
            IMarkButton button = new IMarkButton(parentView.getContext(), infoContext);
            button.setListener(listener);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = gravity;
            parentView.addView(button, params);
            return button;
        }
    }
}
