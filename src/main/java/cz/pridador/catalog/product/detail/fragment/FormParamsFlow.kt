/*
 * Cold flow that maps activity results to OnVariantPicked actions. Each collect subscribes to
 * upstream with a new FormParamsCollector, and results that lack a "Form" extra produce no action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnVariantPicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FormParamsFlow(
    private val upstream: Flow<Event.OnActivityResult>
) : Flow<OnVariantPicked> {
    override suspend fun collect(collector: FlowCollector<OnVariantPicked>) {
        upstream.collect(FormParamsCollector<Event.OnActivityResult>(collector))
    }
}
