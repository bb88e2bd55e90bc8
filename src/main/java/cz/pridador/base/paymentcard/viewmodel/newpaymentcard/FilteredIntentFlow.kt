/*
 * Flow wrapper that passes on only the upstream pairs whose intent is OnExpirationTextChanged,
 * using FilteredIntentCollector.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredIntentFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilteredIntentCollector(collector))
    }
}
