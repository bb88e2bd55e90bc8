/*
 * Maps each form state to the product name from its formItems data, emitting a nullable String for
 * every state.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class ProductNameCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<FeedbackFormViewState> {

    override suspend fun emit(value: FeedbackFormViewState) {
        // Emits null when getData() returns null. Otherwise it emits that data's productName.
        downstream.emit(value.formItems.getData()?.productName)
    }

}
