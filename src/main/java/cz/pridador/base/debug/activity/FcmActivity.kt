/*
 * Hosts a new FcmFragment in the shared fragment container under the FCM title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.FcmFragment

class FcmActivity : BaseFragmentActivity<FcmFragment>() {

    override val titleResId: Int = R.string.fcm_title

    override fun createFragment(): FcmFragment {
        return FcmFragment.newInstance()
    }
}
