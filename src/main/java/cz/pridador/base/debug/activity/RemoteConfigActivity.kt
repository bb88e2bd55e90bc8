/*
 * Opens the remote config screen, placing a new RemoteConfigFragment in the shared container under
 * its title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.RemoteConfigFragment

class RemoteConfigActivity : BaseFragmentActivity<RemoteConfigFragment>() {

    override val titleResId: Int = R.string.remote_config_title

    override fun createFragment(): RemoteConfigFragment {
        return RemoteConfigFragment.newInstance()
    }
}
