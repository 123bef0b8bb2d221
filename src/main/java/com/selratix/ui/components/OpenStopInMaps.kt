package com.selratix.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.selratix.R

/**
 * Searches a maps app for the stop by its English name, since stops carry no coordinates. Shows a
 * toast when no app can handle the geo: link.
 */
fun openStopInMaps(context: Context, englishName: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode("$englishName, Kolhapur")))
    // Relies on the exception rather than resolveActivity, which returns null on Android 11+
    // unless the manifest declares a <queries> entry for geo: links.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.maps_unavailable, Toast.LENGTH_SHORT).show()
    }
}
