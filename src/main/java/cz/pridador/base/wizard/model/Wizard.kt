/*
 * Describes a wizard by id, a show-once flag and its ordered screens.
 */
package cz.pridador.base.wizard.model

import cz.pridador.base.wizard.model.screen.Screen

data class Wizard(
    val id: Int = 0,
    val showOnlyOnce: Boolean = false,
    val screens: List<Screen> = emptyList()
)
