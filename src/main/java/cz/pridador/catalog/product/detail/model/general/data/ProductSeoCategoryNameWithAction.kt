/*
 * Pairs a display name with a lambda that builds a NavCommand each time it is called.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

data class ProductSeoCategoryNameWithAction(
    val name: StringResource,
    val onClickAction: () -> NavCommand,
)
