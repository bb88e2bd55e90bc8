/*
 * Opens the feature flag list, placing a new FeatureFlagListFragment in the shared container under
 * its title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.FeatureFlagListFragment

class FeatureFlagListActivity : BaseFragmentActivity<FeatureFlagListFragment>() {

    override val titleResId: Int = R.string.feature_flags_title

    override fun createFragment(): FeatureFlagListFragment {
        return FeatureFlagListFragment.newInstance()
    }
}
