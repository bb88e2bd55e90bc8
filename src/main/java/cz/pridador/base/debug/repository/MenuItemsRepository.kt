package cz.pridador.base.debug.repository

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for fetching debug menu items.
 */
interface MenuItemsRepository {
    /**
     * Supplies the debug menu entries as a flow of complete lists.
     */
    fun getMenuItems(): Flow<List<MenuItem>>
}
