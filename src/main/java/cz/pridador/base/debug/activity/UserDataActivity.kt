/*
 * Opens the user data screen, hosting a new UserDataFragment in the shared container under its
 * title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.UserDataFragment

class UserDataActivity : BaseFragmentActivity<UserDataFragment>() {

    override val titleResId: Int = R.string.user_data_title

    override fun createFragment(): UserDataFragment {
        return UserDataFragment.newInstance()
    }
}
