/*
 * Holds the permission screen's state: the menu item list result, which starts as Empty, and
 * events asking for permissions to be checked or requested.
 */
package cz.pridador.base.debug.viewmodel.permission

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State

data class PermissionViewState(
    val contentState: DataResult<List<MenuItem>> = DataResult.Empty,
    val checkPermission: Event<List<String?>> = Event(),
    val requestPermission: Event<String> = Event(),
) : State
