/*
 * Shows a non-cancelable unlock-cart dialog built from a LockCartResponse and a ResultReceiver.
 * Launcher.startActivity encodes the response into a Bundle with BundleSerializers and stores it,
 * together with the receiver, as intent extras. addFragment decodes the response with the same
 * config and hands both values to UnlockCartDialogFragment.newInstance.
 */
package cz.pridador.base.net.activity

import android.content.Context
import android.os.ResultReceiver
import cz.pridador.base.api.net.api.model.response.LockCartResponse
import cz.pridador.base.net.fragment.UnlockCartDialogFragment
import serialization.config.BundleDecoderConfig
import serialization.config.BundleSerializers
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class LockCartActivity : BaseNetActivity() {

    override fun addFragment() {
        super.addFragment()
        // Checking the tag first keeps a dialog restored after rotation from being added again.
        val lockCartFragment =
            supportFragmentManager.findFragmentByTag("lockCartFragment") as? UnlockCartDialogFragment
        if (lockCartFragment == null) {
            // requireNotNull throws if either extra is missing or the bundle decodes to null, so
            // this only works when the activity is started through startActivity.
            val dialog = UnlockCartDialogFragment.newInstance(
                requireNotNull(
                    intent.extras?.getBundle("LockCartResponse")?.let { bundle ->
                        decodeFromBundle(
                            BundleDecoderConfig(BundleSerializers),
                            bundle,
                            LockCartResponse::class,
                            0
                        ) as LockCartResponse?
                    }
                ),
                requireNotNull(intent.extras?.getParcelable<ResultReceiver>("receiver"))
            )
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "lockCartFragment")
        }
    }

    companion object Launcher {

        private fun getIntent(context: Context) = ActivityIntents.getActivityIntent(
            context, LockCartActivity::class.java
        )

        fun startActivity(
            context: Context,
            lockCartResponse: LockCartResponse,
            receiver: ResultReceiver
        ) {
            val intent = getIntent(context)
            // The "LockCartResponse" key and the serializer config mirror what addFragment reads;
            // changing only one side breaks decoding.
            intent.putExtra(
                "LockCartResponse",
                encodeToBundle(
                    BundleDecoderConfig(BundleSerializers),
                    lockCartResponse,
                    LockCartResponse::class
                )
            )
            intent.putExtra("receiver", receiver)
            context.startActivity(intent)
        }
    }
}
