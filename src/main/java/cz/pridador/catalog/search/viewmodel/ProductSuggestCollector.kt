/*
 * Unwraps a product-click pair into its product suggestion. Any other action in first position
 * throws ClassCastException, which filtering through FilteredIntentFlow first avoids.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.ProductSuggest
import kotlinx.coroutines.flow.FlowCollector

public class ProductSuggestCollector(public final val collector: FlowCollector<ProductSuggest>) :
    FlowCollector<Any?> {
    public override suspend fun emit(value: Any?): Unit {
        return collector.emit((((value as Pair<*, *>).first as SearchAction.OnProductClicked).productSuggest))
    }
}
