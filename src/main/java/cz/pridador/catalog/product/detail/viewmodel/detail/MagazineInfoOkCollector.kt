/*
 * Lets through only pairs whose first action is OnMagazineInfoDialogOkClicked; all other pairs are
 * discarded, and the second action is never examined.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class MagazineInfoOkCollector(private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailAction>>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailAction>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailAction>) {
        if (value.first is ProductDetailAction.OnMagazineInfoDialogOkClicked) downstream.emit(value)
    }
}
