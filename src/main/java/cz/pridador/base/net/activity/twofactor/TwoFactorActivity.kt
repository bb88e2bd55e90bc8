/*
 * Hosts a dialog fragment for the two-factor step, fed from the launching Intent. The companion's
 * startActivity encodes both InitTwoFactorData and TwoFactorData into Bundles and puts them and a
 * ResultReceiver under fixed keys. addFragment decodes all three with the same codec and passes
 * them to TwoFactorFragment, shown as a non-cancelable dialog.
 */
package cz.pridador.base.net.activity.twofactor

import android.content.Context
import android.os.ResultReceiver
import cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData
import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.net.activity.BaseNetActivity
import cz.pridador.base.net.fragment.twofactor.TwoFactorFragment
import serialization.config.BundleCodec
import serialization.config.BundleConfig
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class TwoFactorActivity : BaseNetActivity() {

    override fun addFragment() {
        super.addFragment()
        // Checking the tag first keeps a restored dialog from being duplicated when addFragment
        // runs again.
        if (supportFragmentManager.findFragmentByTag("TwoFactorFragment") !is TwoFactorFragment) {
            // Each argument is decoded with the class it was encoded with in startActivity, and
            // requireNotNull throws if any extra is absent.
            val dialog = TwoFactorFragment.newInstance(
                requireNotNull(intent.extras?.getBundle(KEY_INIT_DATA)?.let { decodeFromBundle(BundleCodec(BundleConfig), it, InitTwoFactorData::class, 0) }),
                requireNotNull(intent.extras?.getBundle(KEY_DATA)?.let { decodeFromBundle(BundleCodec(BundleConfig), it, TwoFactorData::class, 0) }),
                requireNotNull(intent.extras?.getParcelable(KEY_RECEIVER))
            )
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "TwoFactorFragment")
        }
    }

    companion object Launcher {
        /**
         * These keys must match between startActivity and addFragment; they are read only from
         * this activity's own Intent.
         */
        private const val KEY_INIT_DATA = "InitTwoFactorData"
        private const val KEY_DATA = "TwoFactorData"
        private const val KEY_RECEIVER = "receiver"

        fun startActivity(context: Context, initTwoFactorData: InitTwoFactorData, twoFactorData: TwoFactorData, receiver: ResultReceiver) {
            val intent = BaseNetActivity.getActivityIntent(context, TwoFactorActivity::class.java)
            intent.putExtra(KEY_INIT_DATA, encodeToBundle(BundleCodec(BundleConfig), initTwoFactorData, InitTwoFactorData::class))
            intent.putExtra(KEY_DATA, encodeToBundle(BundleCodec(BundleConfig), twoFactorData, TwoFactorData::class))
            intent.putExtra(KEY_RECEIVER, receiver)
            context.startActivity(intent)
        }
    }
}
