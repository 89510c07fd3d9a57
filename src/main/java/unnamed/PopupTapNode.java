/*
 * Touch-forwarding listener for a spinner: forwarding targets the dropdown popup, and when
 * forwarding starts it opens the spinner's popup if that is needed.
 */
package unnamed;

public final class PopupTapNode extends ForwardingTouchListener {
    public final SpinnerDropdown dropdown;
    public final PopupSpinner spinner;

    public PopupTapNode(PopupSpinner spinner, PopupSpinner anchor, SpinnerDropdown dropdown) {
        super(anchor);
        this.spinner = spinner;
        this.dropdown = dropdown;
    }

    @Override
    public final ListMenu getPopup() {
        return this.dropdown;
    }

    /**
     * Shows spinner.popup with the spinner's text direction and alignment only when the internal
     * popup is not already showing, and reports true in either case.
     */
    @Override
    public final boolean onForwardingStarted() {
        PopupSpinner spinner = this.spinner;
        SpinnerPopup internalPopup = spinner.getInternalPopup();
        boolean showing = false;
        if (internalPopup.isShowing()) {
            showing = true;
        }
        if (!showing) {
            spinner.popup.show(spinner.getTextDirection(), spinner.getTextAlignment());
        }
        return true;
    }
}
