/*
 * Holds a title plus the screen size, density and density category, each as a displayable string
 * resource.
 */
package cz.pridador.base.debug.model

import cz.pridador.base.utils.resource.StringResource

data class ScreenInfo(
    val title: StringResource,
    val size: StringResource,
    val density: StringResource,
    val densityCategory: StringResource,
)
