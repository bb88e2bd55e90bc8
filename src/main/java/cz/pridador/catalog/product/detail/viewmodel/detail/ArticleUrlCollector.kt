/*
 * Forwards the service article URL from each service-info action pair to the wrapped string
 * collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

public class ArticleUrlCollector(private val collector: FlowCollector<String>): FlowCollector<Pair<ProductDetailAction.OnServiceInfoClicked, *>> {
    public override suspend fun emit(payload: Pair<ProductDetailAction.OnServiceInfoClicked, *>) {
        // A null URL is dropped, so downstream can receive fewer items than pairs.
        payload.first.service.articleUrl?.let { collector.emit(it) }
    }
}
