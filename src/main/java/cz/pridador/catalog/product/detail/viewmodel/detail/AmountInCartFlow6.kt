package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each action of the source to the amount in cart of the action's product.
 */
public class AmountInCartFlow6(private val source: Flow<Pair<ProductDetailAction.OnIncreaseProductClicked, *>>): Flow<AmountInCart> {
    /**
     * Each collect subscribes to the source again, and the second element of every pair is
     * ignored.
     */
    public override suspend fun collect(collector: FlowCollector<AmountInCart>) {
        source.collect(AmountInCartCollector(collector) { (it as ProductDetailAction.OnIncreaseProductClicked).product.amountInCart })
    }
}
