/*
 * Opens the dialer prefilled with a tel: URI. If the device lacks telephony, or no activity can
 * handle the dial intent, it shows a short toast instead.
 */
package cz.pridador.base.navigation.command

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import intent.check.IntentResolver
import res.ShareDefaults

class DialPhoneCommand(
    private val phoneUri: Uri,
) : NavCommand() {

    constructor(
        phone: String,
    ) : this(
        phoneUri = Uri.parse(
            "tel:".takeIf { phone.contains("tel:").not() }
                ?.let { prefix ->
                    "$prefix$phone"
                } ?: phone
        ),
    )

    override fun consumeExecute(target: FragmentActivity) {
        if (target.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            // ACTION_DIAL only fills in the number; the user still has to place the call.
            val callIntent = Intent(Intent.ACTION_DIAL, phoneUri)
            if (IntentResolver().canResolveIntent(target, callIntent)) {
                target.startActivity(callIntent)
            } else {
                Toast.makeText(target, ShareDefaults.noActivityFound, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(target, ShareDefaults.noTelephony, Toast.LENGTH_SHORT).show()
        }
    }
}
