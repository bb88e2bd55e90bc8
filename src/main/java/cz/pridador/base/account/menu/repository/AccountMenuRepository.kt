package cz.pridador.base.account.menu.repository

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.Flow

/**
 * Repository for account menu.
 */
interface AccountMenuRepository {

    /**
     * Entry point to access account menu items.
     */
    val menuItems: Flow<List<MenuItem>>

}
