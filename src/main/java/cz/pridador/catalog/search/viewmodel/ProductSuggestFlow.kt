/*
 * Turns a flow of product-click pairs into product suggestions, the values that ProductStateFlow
 * expects to map into state modifiers.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.ProductSuggest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ProductSuggestFlow(private val source: Flow<*>) :
    Flow<ProductSuggest> {
    public override suspend fun collect(collector: FlowCollector<ProductSuggest>) {
        source.collect(ProductSuggestCollector(collector))
    }
}
