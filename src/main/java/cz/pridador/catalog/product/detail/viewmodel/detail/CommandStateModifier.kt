package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Replaces any pending navCommand with this one and keeps the other fields; a null command leaves
 * the state as it is.
 */
internal class CommandStateModifier(private val command: NavCommand?) : (ProductDetailViewState) -> ProductDetailViewState by { state -> command?.let { state.copy(navCommand = it) } ?: state }
