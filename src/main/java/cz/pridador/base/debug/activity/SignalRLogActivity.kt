/*
 * Opens the SignalR log screen, placing a new SignalRLogFragment in the shared container under its
 * title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.SignalRLogFragment

class SignalRLogActivity : BaseFragmentActivity<SignalRLogFragment>() {

    override val titleResId: Int = R.string.signalr_log_title

    override fun createFragment(): SignalRLogFragment {
        return SignalRLogFragment.newInstance()
    }
}
