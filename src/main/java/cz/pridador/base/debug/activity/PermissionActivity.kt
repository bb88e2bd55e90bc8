/*
 * Opens the permissions screen, hosting a new PermissionFragment in the shared container under its
 * title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.PermissionFragment

class PermissionActivity : BaseFragmentActivity<PermissionFragment>() {

    override val titleResId: Int = R.string.permissions_title

    override fun createFragment(): PermissionFragment {
        return PermissionFragment.newInstance()
    }
}
