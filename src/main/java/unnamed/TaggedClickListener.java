/*
 * Routes clicks from many views through one listener class: the type code picks a handler, and
 * target must be the object that handler expects, or the cast throws ClassCastException at click
 * time. Most cases pass the clicked view to a static method on the target's class; a few dismiss a
 * popup, pop a fragment back stack, or run a callback directly.
 */
package unnamed;

import android.util.Pair;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.vallaza.ARYamaNavi.ARYamaNaviFragment;
import com.vallaza.ARYamaNavi.DetailFragment;
import com.vallaza.ARYamaNavi.DetailItemWiki;
import com.vallaza.ARYamaNavi.ExListFragment;
import com.vallaza.ARYamaNavi.MapoFragment;
import com.vallaza.ARYamaNavi.PopupFragment;
import com.vallaza.ARYamaNavi.SliderPreference;
import com.vungle.ads.NativeAd;

import jp.obnotia.sscore.video.base.PauseOverlayView;
import jp.obnotia.sscore.video.base.SoundButton;
import jp.obnotia.sscore.video.vamp.CloseButton;
import jp.obnotia.sscore.video.vamp.CountDownView;
import jp.obnotia.sscore.video.vamp.SSCoreVideoRewardedAdView;

/** Shared click listener; the type selects which target handles the click. */
public final class TaggedClickListener implements View.OnClickListener {
    public final byte type;
    /**
     * Held strongly, so a view keeping this listener also keeps the target reachable.
     */
    public final Object target;

    /**
     * Callers must pair each type code with a target of the matching class.
     */
    public TaggedClickListener(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    ARYamaNaviFragment.Companion companion = ARYamaNaviFragment.Companion;
                    ((PopupWindow) this.target).dismiss();
                    return;
                }
            case 1:
                CloseButton.a((CloseButton) this.target, view);
                return;
            case 2:
                CountDownView.a((CountDownView) this.target, view);
                return;
            case 3:
                DetailFragment detailFragment = (DetailFragment) this.target;
                DetailFragment.onJumpButtonClick(detailFragment, view);
                return;
            case 4:
                DetailItemWiki detailItemWiki = (DetailItemWiki) this.target;
                DetailItemWiki.openLink(detailItemWiki, view);
                return;
            // popBackStack only queues the pop, so the fragment is still present when onClick
            // returns, unlike type 10.
            case 5:
                {
                    Fragment fragment = (ExListFragment) this.target;
                    ExListFragment.Companion companion = ExListFragment.Companion;
                    fragment.getParentFragmentManager().popBackStack();
                    return;
                }
            case 6:
                ((ClickTarget) this.target).performAction();
                return;
            case 7:
                MapoFragment.onButtonClick((MapoFragment) this.target, view);
                return;
            case 8:
                NativeAd.a((NativeAd) this.target, view);
                return;
            case 9:
                PauseOverlayView.a((PauseOverlayView) this.target, view);
                return;
            // popBackStackImmediate runs the pop synchronously, before onClick returns.
            case 10:
                ((PopupFragment) this.target).getParentFragmentManager().popBackStackImmediate();
                return;
            case 11:
                SSCoreVideoRewardedAdView.a((SSCoreVideoRewardedAdView) this.target, view);
                return;
            case 12:
                SliderPreference.handleClick((SliderPreference) this.target);
                return;
            case 13:
                SoundButton.a((SoundButton) this.target, view);
                return;
            // Only the Pair's second element is used, as a Runnable; the first is ignored.
            case 14:
                ((Runnable) ((Pair) this.target).second).run();
                return;
            // The holder is read on each click, so the action runs on whatever target it holds at
            // that moment.
            case 15:
                ((ClickTarget) ((ClickBinding) this.target).holder.target).performAction();
                return;
            // Any Throwable from execute, errors included, goes to the task's complete as an
            // ErrorEvent instead of escaping into click dispatch.
            case 16:
                {
                    ResumableTask task = ((TaskHolder) this.target).task;
                    try {
                        task.execute();
                    } catch (Throwable error) {
                        task.complete(ErrorEvent.of(error));
                    }
                    return;
                }
            case 17:
                com.vungle.ads.internal.ui.view.k.a((com.vungle.ads.internal.n1) this.target, view);
                return;
            // Every type above 17, and any negative byte, lands here, so an unknown code treats
            // the target as an m view and is never ignored.
            default:
                com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) this.target, view);
                return;
        }
    }
}
