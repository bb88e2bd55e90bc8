/*
 * Derives navigation facts from a wizard and the index of its selected screen. Every property is
 * computed once at construction, and out-of-range indices give null screens instead of exceptions.
 */
package cz.pridador.base.wizard.model

import cz.pridador.base.wizard.model.screen.PermissionScreen
import cz.pridador.base.wizard.model.screen.Screen

/**
 * @param selectedPageIndex index of the screen that the wizard opens on
 * */
data class WizardInfo(
    val wizard: Wizard,
    val selectedPageIndex: Int,
    val forceRun: Boolean,
) {

    /**
     * Null when the selected screen is missing or is not a PermissionScreen.
     */
    private val currentScreenGroupId = (wizard.screens.getOrNull(selectedPageIndex) as? PermissionScreen)?.groupId
    private val nextScreen = wizard.screens.getOrNull(selectedPageIndex + 1)
    val isSelectedScreenLast = selectedPageIndex == wizard.screens.lastIndex
    val isSelectedScreenFirst = selectedPageIndex == 0
    val previousScreen = wizard.screens.getOrNull(selectedPageIndex - 1)
    val currentScreen = wizard.screens.getOrNull(selectedPageIndex)

    /**
     * False at the last screen, because nextScreen is then null.
     */
    val isNextScreenFromSameGroup =
        currentScreen is PermissionScreen && nextScreen is PermissionScreen && currentScreen.groupId == nextScreen.groupId
    val lastScreenIndex = wizard.screens.lastIndex
    /**
     * Collects permission strings from PermissionScreens whose groupId matches the selected
     * screen's, in screen order. For example, two screens in group 2 holding {A} and {B, C} yield
     * [A, B, C].
     */
    val allPermissionsByCurrentScreenGroupId = wizard.screens.asSequence()
        .filterIsInstance<PermissionScreen>().filter { it.groupId == currentScreenGroupId }.map { it.permissions.permissions }.flatten().toList()
}
