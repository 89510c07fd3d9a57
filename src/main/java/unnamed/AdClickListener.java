/*
 * Routes ad show events to one of several target types, chosen by the kind byte fixed at
 * construction. dispatchStart tells a rewarded target's callback that playback began. notifyError
 * turns an error code into an error info object, carrying the code's numeric value and a message
 * built from its constant name, and hands it to the interstitial or rewarded callback if one is
 * set. Kind 0 and unknown kinds invoke no callback.
 */
package unnamed;

import java.util.Arrays;

public final class AdClickListener {
    public final Object target;
    /**
     * Selects the branch in both dispatch methods: 0 is a passive target, 1 an interstitial
     * adapter and 2 a rewarded adapter. The target must match, or the cast throws
     * ClassCastException.
     */
    public final byte kind;
    private final void reserved4()
    {
    }
    private final void reserved5()
    {
    }
    private final void reserved6()
    {
    }
    private final void reserved7()
    {
    }
    private final void reserved1()
    {
    }
    private final void reserved2()
    {
    }
    private final void reserved3()
    {
    }

    /**
     * The tag argument is not stored; it only gives this constructor a distinct signature.
     */
    public AdClickListener(Object target, ConstructorTag unused, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatchStart() {
        switch (kind) {
            // The casts check the target's type, and getClass throws NullPointerException on a
            // null target; nothing is notified.
            case 0:
                ((PassiveAdTarget) ((AdEventTarget) target)).getClass();
                return;
            case 1:
                return;
            case 2: {
                RewardedCallback listener = ((RewardedAdapter) target).callback;
                // The callback is read at call time, so a later set or clear is honoured; null
                // means nobody listens.
                if (listener != null) {
                    listener.onStarted();
                }
                return;
            }
            default:
                return;
        }
    }

    public final void notifyError(ErrorCode errorCode) {
        switch (kind) {
            case 0:
                ((PassiveAdTarget) ((AdEventTarget) target)).getClass();
                errorCode.getClass();
                return;
            case 1: {
                InterstitialAdapter adapter = (InterstitialAdapter) target;
                errorCode.getClass();
                // The code's numeric value becomes the error code, and the text embeds
                // errorCode.name(); copyOf only copies the one-element varargs array.
                AdErrorInfo error = new AdErrorInfo(errorCode.value,
                        String.format("FiveAd SDK could not show ad with error with code %s.",
                                Arrays.copyOf(new Object[]{errorCode.name()}, 1)), "com.five_corp.ad", null);
                InterstitialCallback callback = adapter.callback;
                if (callback != null) {
                    callback.onShowFailed(error);
                }
                return;
            }
            case 2: {
                RewardedAdapter adapter = (RewardedAdapter) target;
                errorCode.getClass();
                AdErrorInfo error = new AdErrorInfo(errorCode.value,
                        String.format("FiveAd SDK could not show ad with error with code %s.",
                                Arrays.copyOf(new Object[]{errorCode.name()}, 1)), "com.five_corp.ad", null);
                RewardedCallback listener = adapter.callback;
                if (listener != null) {
                    listener.onShowFailed(error);
                }
                return;
            }
            default:
                // Unknown kinds still reject a null errorCode through getClass.
                errorCode.getClass();
        }
    }
}
