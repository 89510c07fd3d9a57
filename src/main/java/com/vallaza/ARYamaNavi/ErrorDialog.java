/*
 * Shows an error message in a rounded alert whose OK button closes the hosting activity.
 * newInstance stores the message in the fragment's arguments under "message", and these survive
 * fragment recreation. onCreateDialog reads the message back and builds the dialog around it.
 */
package com.vallaza.ARYamaNavi;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;

import com.vallaza.ARYamaNaviU.R;

public final class ErrorDialog extends DialogFragment {
    private static final String ARG_MESSAGE = "message";
    public static final Companion Companion = new Companion();

    public static final ErrorDialog newInstance(String message) {
        return Companion.newInstance(message);
    }

    // Closes the hosting activity once the error has been acknowledged.
    private static final void finishActivity(ErrorDialog dialog, DialogInterface dialogInterface, int which) {
        Activity activity = dialog.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity(), R.style.RoundedAlertDialog);
        Bundle arguments = this.getArguments();
        // Stays null when no arguments were set, which gives an alert with no message text.
        String message = null;
        if (arguments != null) {
            message = arguments.getString("message");
        }

        builder.setMessage(message);
        // Tapping OK finishes the activity. If the fragment is no longer attached, getActivity
        // returns null and nothing happens.
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, which) -> finishActivity(this, dialogInterface, which));
        return builder.create();
    }

    public static final class Companion {
        private Companion() {}

        public final ErrorDialog newInstance(String message) {
            // Creating the dialog here rather than through the constructor is what puts the
            // message into the arguments that onCreateDialog reads.
            ErrorDialog dialog = new ErrorDialog();
            Bundle args = new Bundle();
            args.putString("message", message);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
