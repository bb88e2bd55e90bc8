package cz.pridador.base.debug.model

/**
 * Tags of the debug login menu items that are handled by their tag instead of a navigation.
 */
enum class LoginMenuItemTag {
    INVALIDATE_ACCESS_TOKEN,
}
