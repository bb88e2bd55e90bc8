/*
 * On every emission decodes ProductDetailParams from the fragment's arguments and emits
 * OnBuyClicked carrying them.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector
import serialization.config.BundleSerializers
import serialization.config.BundleCodec
import serialization.config.decodeFromBundle

class ParamsFlowCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.OnBuyClicked>,
    private val fragment: ProductDetailFragment
) : FlowCollector<T> {
    /**
     * Arguments are read on each emit rather than once at construction, so each action reflects
     * the fragment's arguments at that moment.
     */
    override suspend fun emit(value: T) {
        // Decodes the params passed to the fragment in its arguments
        val params = fragment.arguments?.getBundle("ProductDetailParams")?.let {
            decodeFromBundle(BundleCodec(BundleSerializers), it, ProductDetailParams::class, 0) as ProductDetailParams?
        }
        // If arguments are absent, the nested bundle is missing or decoding yields null,
        // requireNotNull throws IllegalArgumentException instead of emitting.
        collector.emit(ProductDetailAction.OnBuyClicked(requireNotNull(params), 1))
    }
}
