/*
 * Opens the debug screen by placing a new DebugFragment in the shared container under the debug
 * title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.DebugFragment

class DebugActivity : BaseFragmentActivity<DebugFragment>() {

    override val titleResId: Int = R.string.debug_title

    override fun createFragment(): DebugFragment {
        return DebugFragment.newInstance()
    }
}
