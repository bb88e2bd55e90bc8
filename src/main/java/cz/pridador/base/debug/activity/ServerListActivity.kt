/*
 * Opens the server list screen, visible within this module only, hosting a new ServerListFragment
 * under its title.
 */
package cz.pridador.base.debug.activity

import cz.pridador.base.debug.R
import cz.pridador.base.debug.fragment.ServerListFragment

internal class ServerListActivity : BaseFragmentActivity<ServerListFragment>() {

    override val titleResId: Int = R.string.server_list_title

    override fun createFragment(): ServerListFragment {
        return ServerListFragment.newInstance()
    }
}
