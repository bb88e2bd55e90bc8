/*
 * Hosts a dialog fragment that starts two-factor setup, fed with data and a result receiver from
 * the launching Intent. The companion's startActivity encodes InitTwoFactorData into a Bundle and
 * puts it and the ResultReceiver under fixed keys. addFragment then decodes them with the same
 * codec and keys and passes them to InitTwoFactorFragment, shown as a non-cancelable dialog.
 */
package cz.pridador.base.net.activity.twofactor

import android.content.Context
import android.os.ResultReceiver
import cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData
import cz.pridador.base.net.activity.BaseNetActivity
import cz.pridador.base.net.fragment.twofactor.InitTwoFactorFragment
import serialization.config.BundleCodec
import serialization.config.BundleConfig
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class InitTwoFactorActivity : BaseNetActivity() {

    override fun addFragment() {
        super.addFragment()
        // Skips creating a second dialog if one with this tag already exists, such as one the
        // fragment manager restored after the activity was recreated.
        if (supportFragmentManager.findFragmentByTag("InitTwoFactorFragment") !is InitTwoFactorFragment) {
            // requireNotNull throws if either extra is missing, so this activity must be launched
            // through startActivity below.
            val dialog = InitTwoFactorFragment.newInstance(requireNotNull(intent.extras?.getBundle(KEY_INIT_DATA)?.let { decodeFromBundle(BundleCodec(BundleConfig), it, InitTwoFactorData::class, 0) }), requireNotNull(intent.extras?.getParcelable(KEY_RECEIVER)))
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "InitTwoFactorFragment")
        }
    }

    companion object Launcher {
        private const val KEY_INIT_DATA = "InitTwoFactorData"
        private const val KEY_RECEIVER = "receiver"

        fun startActivity(context: Context, initTwoFactorData: InitTwoFactorData, receiver: ResultReceiver) {
            val intent = BaseNetActivity.getActivityIntent(context, InitTwoFactorActivity::class.java)
            intent.putExtra(KEY_INIT_DATA, encodeToBundle(BundleCodec(BundleConfig), initTwoFactorData, InitTwoFactorData::class))
            intent.putExtra(KEY_RECEIVER, receiver)
            context.startActivity(intent)
        }
    }
}
