/*
 * Wraps the selected country's integer id in its own dedicated type.
 */
package cz.pridador.base.debug.model

data class SelectedDebugCountry(
    val id: Int,
)
