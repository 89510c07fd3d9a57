// Stand-in for the shrinker's merged animation listener base (not in the first commit) that
// unnamed/VisibilityAnimatorListener extends: the start, end and cancel of an animation.
package unnamed;

public abstract class ViewAnimationCallback {
    public abstract void onAnimationStart();

    public abstract void onAnimationEnd();

    public abstract void onAnimationCancel();
}
