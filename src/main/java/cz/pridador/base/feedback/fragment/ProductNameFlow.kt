/*
 * Turns a flow of FeedbackFormViewState into a Flow<String?> of product names. The source is
 * collected lazily, once per collect call.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<FeedbackFormViewState>.productNameFlow(): Flow<String?> =
    ProductNameFlow(this)

private class ProductNameFlow(
    private val source: Flow<FeedbackFormViewState>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Wraps the caller's collector in a new ProductNameCollector, so each source state yields
        // exactly one name or null downstream.
        source.collect(ProductNameCollector(collector))
    }
}
