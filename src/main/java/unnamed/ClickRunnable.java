/*
 * Runs one click-related action for an ad tracker, chosen by the kind byte. Kind 0 sends the click
 * beacon event through the tracker. Any other kind forwards the click to the listener attached to
 * the tracker. The listener's own kind byte says which loader type its source object is, and that
 * loader's adapter receives the callbacks.
 */
package unnamed;

public final class ClickRunnable implements Runnable {
    public final byte kind;
    public final AdTracker target;

    public ClickRunnable(AdTracker target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.sendEvent(TrackingEvent.CLICK_BEACON);
                return;
            default:
                AdTracker target = this.target;
                // A destroyed tracker gets no callbacks, and if the listener reference yields null
                // nothing happens.
                if (!target.destroyed) {
                    AdClickListener listener = (AdClickListener) target.callbacks.listenerRef.get();
                    if (listener != null) {
                        byte listenerKind = listener.kind;
                        Object source = listener.source;
                        switch (listenerKind) {
                            case 0: {
                                VmaxAdLoader vmaxLoader = (VmaxAdLoader) (AdLoader) source;
                                // getClass throws NullPointerException for a null source before
                                // the adapter field is read.
                                vmaxLoader.getClass();
                                VmaxAdAdapter vmaxAd = vmaxLoader.adapter;
                                if (vmaxAd != null) {
                                    vmaxAd.onAdClicked();
                                    vmaxAd.onAdOpened();
                                }
                                return;
                            }
                            case 1: {
                                CompanyAdAdapter companyAdAdapter = ((CompanyAdLoader) source).adapter;
                                if (companyAdAdapter != null) {
                                    companyAdAdapter.onAdClicked();
                                    companyAdAdapter.onAdOpened();
                                }
                                return;
                            }
                            case 2: {
                                // Listener kind 2 only reports the click. Kinds 0 and 1 and every
                                // value above 2 also report the ad as opened, always after the
                                // click.
                                NendAdAdapter nendAdapter = ((NendAdLoader) source).adapter;
                                if (nendAdapter != null) {
                                    nendAdapter.onAdClicked();
                                }
                                return;
                            }
                            // Any listener kind above 2 is treated as a native ad holder, so a
                            // source of another type fails the cast with ClassCastException.
                            default: {
                                InMobiAdAdapter inMobiAdAdapter = ((NativeAdHolder) source).adapter;
                                if (inMobiAdAdapter != null) {
                                    inMobiAdAdapter.onAdClicked();
                                    inMobiAdAdapter.onAdOpened();
                                }
                                return;
                            }
                        }
                    }
                }

        }
    }
}
