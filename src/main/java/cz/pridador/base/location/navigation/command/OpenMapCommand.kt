/*
 * Turns a map target into a geo: view intent and starts it, or shows a toast when nothing can
 * handle it.
 */
package cz.pridador.base.location.navigation.command

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import intent.check.IntentResolver
import share.ShareDefaults

/**
 * Open map with given parameters.
 */
class OpenMapCommand(private val params: MapTarget) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent(Intent.ACTION_VIEW)
        // For Geo, the text after the first colon becomes the query around a 0,0 centre, so
        // "geo:50,14" becomes "geo:0,0?q=50,14". For Location, lat 50.0, lon 14.4 and label "Home"
        // give "geo:50.0,14.4?q=50.0,14.4(Home)", and a null label adds nothing.
        intent.data = Uri.parse(
            when (val params = params) {
                is MapTarget.Geo -> {
                    "geo:0,0?q=${params.geo.substringAfter(":")}"
                }
                is MapTarget.Location -> {
                    "geo:${params.latitude},${params.longitude}" +
                        "?q=${params.latitude},${params.longitude}" +
                        params.label?.run {
                            "($this)"
                        }.orEmpty()
                }
            }
        )

        // startActivity is reached only when IntentResolver reports a handler. Otherwise the
        // shared no-application message is shown as a long toast.
        if (IntentResolver().canResolveIntent(target, intent)) {
            target.startActivity(intent)
        } else {
            Toast.makeText(
                target,
                target.getString(ShareDefaults.noApplicationFound),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    sealed class MapTarget {
        data class Geo(val geo: String) : MapTarget()
        data class Location(
            val latitude: Double,
            val longitude: Double,
            val label: String? = null
        ) : MapTarget()
    }
}
