/*
 * Passes the product image URL of each FeedbackFormViewState on to a String collector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class ProductImageUrlCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // If getData() returns null or productImgUrl is null, nothing is emitted for that state.
        collector.emit((value as FeedbackFormViewState).formItems.getData()?.productImgUrl ?: return)
    }
}
