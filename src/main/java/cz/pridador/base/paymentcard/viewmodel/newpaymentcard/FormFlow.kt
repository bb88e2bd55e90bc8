/*
 * Flow that turns intent/state pairs into the Form carried by each intent. On collection, it
 * delegates that mapping to FormMappingCollector.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FormFlow(
    private val upstream: Flow<Pair<PaymentCardAction, Any>>
) : Flow<Form> {
    override suspend fun collect(collector: FlowCollector<Form>) {
        upstream.collect(FormMappingCollector(collector))
    }
}
