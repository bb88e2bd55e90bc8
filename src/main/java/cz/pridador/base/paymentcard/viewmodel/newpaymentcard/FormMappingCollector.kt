/*
 * Collector that emits the form of each pair's intent. Every intent reaching it must be
 * OnViewLoaded, or the cast throws ClassCastException.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.FlowCollector

internal class FormMappingCollector(
    private val collector: FlowCollector<Form>
) : FlowCollector<Pair<PaymentCardAction, Any>> {
    override suspend fun emit(value: Pair<PaymentCardAction, Any>) {
        collector.emit((value.first as PaymentCardAction.OnViewLoaded).form)
    }
}
