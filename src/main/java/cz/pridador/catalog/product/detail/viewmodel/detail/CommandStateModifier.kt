package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Replaces any pending navCommand with this one and keeps the other fields.
 */
internal class CommandStateModifier(private val command: NavCommand) : (ProductDetailViewState) -> ProductDetailViewState by { it.copy(navCommand = command) }
