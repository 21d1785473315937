package pl.norririo.framework.core.extensions

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import pl.norririo.library.latLngAlt.LatLng

/** Starts [intent] with the app's screen change (a fade), from an activity or from any other context. */
fun Context.startWithDefaultAnimation(intent: Intent) {
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val options = ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out)
    startActivity(intent, options.toBundle())
}

/** Opens Google Maps' directions to [destination], from where the device is. */
fun Context.startGoogleMapNavigation(destination: LatLng) =
    startMaps("https://www.google.com/maps/dir/?api=1&destination=${destination.asText()}")

/** Opens Google Maps' directions from [origin] to [destination]. */
fun Context.startGoogleMapNavigation(origin: LatLng, destination: LatLng) =
    startMaps("https://www.google.com/maps/dir/?api=1&origin=${origin.asText()}&destination=${destination.asText()}")

/** Shows [position] with a marker named [label] in a maps app. */
fun Context.startGoogleMapsWithMarker(position: LatLng, label: String) =
    startMaps("geo:0,0?q=${position.asText()}(${Uri.encode(label)})")

private fun LatLng.asText() = "$latitude,$longitude"

private fun Context.startMaps(uri: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
