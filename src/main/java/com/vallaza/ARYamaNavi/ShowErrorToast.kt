package com.vallaza.ARYamaNavi

import android.content.Context
import android.widget.Toast

// Function to show the error toast
internal fun showErrorToast(context: Context, e: Exception) {
    // Shows the exception's class name and message, not a translated string.
    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show()
}
