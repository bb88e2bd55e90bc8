/*
 * Maps each permission list from the permission repository to a list of switch items. It makes one
 * switch per permission and keeps the same order.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PermissionMenuLocalRepository(
    private val permissionRepository: PermissionRepository,
) : PermissionMenuRepository {

    override val menuItems: Flow<List<MenuItem>>
        get() = permissionRepository.allPermissions
            .map { permissions ->
                permissions.map {
                    // The permission title becomes the label and its name is passed last. The
                    // other arguments are fixed, so every switch is built the same way.
                    MenuItem.Switch(
                        FormattedText.fromText(StringResource.fromString(it.title)),
                        null,
                        false,
                        null,
                        it.name,
                    )
                }
            }
}
