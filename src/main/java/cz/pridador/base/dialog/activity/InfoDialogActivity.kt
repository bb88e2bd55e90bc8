/*
 * Hosts an info dialog fragment inside its own activity. Callers build the launch intent with
 * getStartActivityIntent, which encodes the parameters into a bundle extra. onCreate decodes that
 * bundle and shows the fragment. Both sides must use the same extra key and type for the round
 * trip to work.
 */
package cz.pridador.base.dialog.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.dialog.fragment.InfoDialogFragment
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import kotlin.reflect.typeOf

class InfoDialogActivity : DelegateActivity() {

    companion object {
        fun getStartActivityIntent(context: Context, infoDialogParams: InfoDialogParams): Intent {
            return Intent(context, InfoDialogActivity::class.java).apply {
                putExtra(
                    "InfoDialogParams",
                    BundleCodec(BundleSerializers).encodeToBundle(
                        infoDialogParams,
                        typeOf<InfoDialogParams>()
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation, for example on rotation, the fragment manager restores the fragment
        // under this tag, so checking for it avoids stacking a second dialog.
        val fragment = supportFragmentManager.findFragmentByTag("InfoDialogFragment")

        if (fragment !is InfoDialogFragment) {
            InfoDialogFragment
                .newInstance(
                    requireNotNull(
                        intent
                            .getBundleExtra("InfoDialogParams")
                            ?.let { params ->
                                BundleCodec(BundleSerializers).decodeFromBundle(
                                    params,
                                    typeOf<InfoDialogParams>(),
                                    0
                                )
                            }
                    )
                )
                .show(supportFragmentManager, "InfoDialogFragment")
        }
    }
}
