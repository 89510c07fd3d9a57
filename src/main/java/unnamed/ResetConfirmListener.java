/*
 * Hands the dialog's positive click, with the dialog and button index, to
 * SettingsFragment.onResetConfirmed; the cast throws ClassCastException if target holds another
 * type.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallaza.ARYamaNavi.SettingsFragment;

/** The positive button of the settings reset dialog. */
public final class ResetConfirmListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public ResetConfirmListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsFragment.onResetConfirmed((SettingsFragment) this.target, dialogInterface, i);
    }
}
