/*
 * Immutable MVI state for the product variants screen, holding the loaded variant data and a
 * filtered list of variant references, both starting as Loading, plus the active and last
 * confirmed parameter lists and an availability-only flag. It also carries a one-shot message
 * event and a navigation command that defaults to doing nothing.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.mvi.viewmodel.MessageHolder
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariants
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference

/**
 * As a data class it is updated by copy, so any field not passed keeps its value; activeParams and
 * lastConfirmedParams are separate fields, so they can hold different selections.
 */
data class ProductVariantsViewState(
    val data: DataResult<ProductDetailVariants> = DataResult.Loading,
    val filteredItems: DataResult<List<ProductVariantReference>> = DataResult.Loading,
    val activeParams: List<ProductVariantParameter> = emptyList(),
    val lastConfirmedParams: List<ProductVariantParameter> = emptyList(),
    val onlyAvailable: Boolean = false,

    override val message: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState, MessageHolder
