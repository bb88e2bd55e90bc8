/*
 * Returns a copy of the state with progressDialogVisible false, everything else unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

internal object ResetStateModifier : (ProductDetailViewState) -> ProductDetailViewState by { it.copy(progressDialogVisible = false) }
