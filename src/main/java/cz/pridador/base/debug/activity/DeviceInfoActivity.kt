/*
 * Opens the device info screen, hosting a new DeviceInfoFragment in the shared container under its
 * title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.DeviceInfoFragment

class DeviceInfoActivity : BaseFragmentActivity<DeviceInfoFragment>() {

    override val titleResId: Int = R.string.device_info_title

    override fun createFragment(): DeviceInfoFragment {
        return DeviceInfoFragment.newInstance()
    }
}
