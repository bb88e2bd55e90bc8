/*
 * Remembers which permissions were asked for and which were denied, as two string sets in a
 * settings store named permission that is created on first use. The recording methods read a
 * stored set, add the given names and write the union back. Names therefore accumulate and are
 * never removed here, while the query methods only check membership.
 */
package cz.pridador.base.app.util

import com.russhwolf.settings.Settings

import cz.pridador.base.utils.ktx.getStringSet
import cz.pridador.base.utils.ktx.putStringSet

class PermissionStore(settingsFactory: Settings.Factory) {
    private val settingsLazy = lazy { settingsFactory.create(PERMISSION_SETTINGS_NAME) }
    private val settings by settingsLazy

    /**
     * Duplicates vanish in the set union; calling with no arguments rewrites the set unchanged.
     */
    fun permissionsAsked(vararg permissions: String) {
        val askedPermissions = settings.getStringSet(PERMISSION_ASKED_SETTINGS_NAME, emptySet())
        settings.putStringSet(
            key = PERMISSION_ASKED_SETTINGS_NAME,
            value = askedPermissions + permissions
        )
    }

    /**
     * Denials go into a separate set, so a denial does not also mark the permission as asked.
     */
    fun permissionsDenied(vararg permissions: String) {
        val deniedPermissions = settings.getStringSet(PERMISSION_DENIED_SETTINGS_NAME, emptySet())
        settings.putStringSet(
            key = PERMISSION_DENIED_SETTINGS_NAME,
            value = deniedPermissions + permissions
        )
    }

    /**
     * A permission never recorded, or a store with no set yet, gives false.
     */
    fun wasPermissionAsked(permission: String): Boolean {
        return settings.getStringSet(PERMISSION_ASKED_SETTINGS_NAME, emptySet()).contains(permission)
    }

    fun wasPermissionDenied(permission: String): Boolean {
        return settings.getStringSet(PERMISSION_DENIED_SETTINGS_NAME, emptySet()).contains(permission)
    }

    private companion object {
        private const val PERMISSION_ASKED_SETTINGS_NAME = "askedPermissions"
        private const val PERMISSION_SETTINGS_NAME = "permission"
        private const val PERMISSION_DENIED_SETTINGS_NAME = "deniedPermissions"
    }
}
