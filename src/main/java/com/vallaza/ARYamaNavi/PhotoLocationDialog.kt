package com.vallaza.ARYamaNavi

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import unnamed.d3b
import unnamed.hc
import unnamed.lc

/*** Photo Location Dialog ***/
internal fun ARYamaNaviFragment.showPhotoLocationDialog() {
    // Check if ACCESS_MEDIA_LOCATION permission is granted
    val higher29Android = Build.VERSION.SDK_INT >= 29
    // ACCESS_MEDIA_LOCATION only exists from API 29, so older devices skip the check and go
    // straight to the no-location message; 0 is the granted result.
    if (higher29Android && d3b.a(requireContext(), Manifest.permission.ACCESS_MEDIA_LOCATION) != 0) {
        // No ACCESS_MEDIA_LOCATION permission
        lc(requireContext(), R.style.RoundedAlertDialog).apply {
            val params = c as hc
            params.f = requireContext().getString(R.string.NoPhotoLocationPermission)
            // Setting m to false makes the dialog non-cancelable, so the user must pick a button.
            params.m = false
            // OK
            val onClickPositive = DialogInterface.OnClickListener { _, _ -> }
            // The OK listener is empty; tapping it only dismisses the dialog.
            l(requireContext().getString(android.R.string.ok), onClickPositive)
            // Settings
            val onClickNeutral = DialogInterface.OnClickListener { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity?.packageName}"))
                // Added so the settings screen can be started even without an activity task
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            params.i = requireContext().getString(R.string.Settings)
            params.j = onClickNeutral
        }.a().show()
    } else {
        // No location photo
        lc(requireContext(), R.style.RoundedAlertDialog).apply {
            val params = c as hc
            params.f = requireContext().getString(R.string.NoLocationPhoto)
            params.m = false
            // OK
            val onClickPositive = DialogInterface.OnClickListener { _, _ -> }
            l(requireContext().getString(android.R.string.ok), onClickPositive)
            // Map
            val onClickNeutral = DialogInterface.OnClickListener { _, _ ->
                onMapButtonTapped(null)
            }
            params.i = requireContext().getString(R.string.Map)
            params.j = onClickNeutral
        }.a().show()
    }
}
