/*
 * Emits the phone number from an OnFeedbackCallClicked action's feedback and skips null phones.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class PhoneFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Upstream must carry only OnFeedbackCallClicked actions; any other action makes this cast
        // throw.
        val phone = (value.first as ProductDetailAction.OnFeedbackCallClicked).feedback.phone

        if (phone != null) {
            collector.emit(phone)
        }
    }
}
