/*
 * Turns an untyped source into a flow of AmountInCart by collecting it through
 * AmountInCartCollector, so source values must be pairs led by an increase-click intent.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class AmountInCartFlow2(
    private val source: Flow<Any?>,
) : Flow<AmountInCart> {

    override suspend fun collect(collector: FlowCollector<AmountInCart>) {
        source.collect(AmountInCartCollector(collector))
    }
}
