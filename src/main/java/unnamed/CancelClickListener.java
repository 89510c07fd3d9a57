package unnamed;

import android.content.DialogInterface;

/** The negative button of a confirmation dialog: the dialog dismisses itself, nothing else runs. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public CancelClickListener(byte kind) {
        this.kind = kind;
    }

    /**
     * Empty on purpose: the AlertDialog button dismisses the dialog by itself.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
