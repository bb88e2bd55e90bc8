/*
 * Sealed marker for screens that show content without declaring any permissions.
 */
package cz.pridador.base.wizard.model.screen

sealed interface InfoScreen : Screen
