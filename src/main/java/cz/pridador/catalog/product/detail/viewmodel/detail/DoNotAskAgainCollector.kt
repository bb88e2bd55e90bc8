/*
 * Extracts the do-not-ask-again Boolean from each magazine-info-dialog OK action carried as the
 * first element of an upstream pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class DoNotAskAgainCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(
            ((value as Pair<*, *>).first as ProductDetailAction.OnMagazineInfoDialogOkClicked)
                .doNotAskAgain
        )
    }
}
