/*
 * Shows a non-cancelable alert when a photo cannot be placed by location. On API 29 and above
 * without media location permission, it explains the missing permission and offers a button to the
 * app's settings page. Otherwise it says the photo has no location and offers a button that opens
 * the map. OK simply closes either dialog.
 */
package com.vallaza.ARYamaNavi

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/*** Photo Location Dialog ***/
internal fun ARYamaNaviFragment.showPhotoLocationDialog() {
    // Check if ACCESS_MEDIA_LOCATION permission is granted
    val higher29Android = Build.VERSION.SDK_INT >= 29
    // Below API 29 this permission does not exist, so older devices go straight to the no-location
    // message; any result other than 0 (granted) counts as denied.
    if (higher29Android && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_MEDIA_LOCATION) != 0) {
        // No ACCESS_MEDIA_LOCATION permission
        AlertDialog.Builder(requireContext(), R.style.RoundedAlertDialog).apply {
            setMessage(requireContext().getString(R.string.NoPhotoLocationPermission))
            // Not cancelable, so the user must pick a button.
            setCancelable(false)
            // OK
            val onClickPositive = DialogInterface.OnClickListener { _, _ -> }
            // The empty listener means OK only dismisses the dialog.
            setPositiveButton(requireContext().getString(android.R.string.ok), onClickPositive)
            // Settings
            val onClickNeutral = DialogInterface.OnClickListener { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity?.packageName}"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Opens this app's details screen in system settings, where the user can grant the
                // permission.
                startActivity(intent)
            }
            setNeutralButton(requireContext().getString(R.string.Settings), onClickNeutral)
        }.create().show()
    } else {
        // No location photo
        AlertDialog.Builder(requireContext(), R.style.RoundedAlertDialog).apply {
            setMessage(requireContext().getString(R.string.NoLocationPhoto))
            setCancelable(false)
            // OK
            val onClickPositive = DialogInterface.OnClickListener { _, _ -> }
            setPositiveButton(requireContext().getString(android.R.string.ok), onClickPositive)
            // Map
            val onClickNeutral = DialogInterface.OnClickListener { _, _ ->
                onMapButtonTapped(null)
            }
            // The Map button hands off to onMapButtonTapped with a null argument.
            setNeutralButton(requireContext().getString(R.string.Map), onClickNeutral)
        }.create().show()
    }
}
