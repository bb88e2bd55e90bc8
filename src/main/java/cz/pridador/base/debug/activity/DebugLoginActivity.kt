/*
 * Opens the debug login screen, hosting a new DebugLoginFragment in the shared container under its
 * title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.DebugLoginFragment

class DebugLoginActivity : BaseFragmentActivity<DebugLoginFragment>() {

    override val titleResId: Int = R.string.debug_login_title

    override fun createFragment(): DebugLoginFragment {
        return DebugLoginFragment.newInstance()
    }
}
