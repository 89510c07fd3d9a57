package unnamed;

import android.content.DialogInterface;

import com.vallaza.ARYamaNavi.ResetPreference;

/** The positive button of a preference's reset dialog: the preference goes back to its default. */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public PositiveClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((ResetPreference) this.target).resetPreference();
    }
}
