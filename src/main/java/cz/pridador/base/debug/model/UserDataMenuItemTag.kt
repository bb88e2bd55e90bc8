package cz.pridador.base.debug.model

/**
 * Tags of the debug user data menu items that are handled by their tag instead of a navigation.
 */
enum class UserDataMenuItemTag {
    REMOVE_COOKIES,
}
