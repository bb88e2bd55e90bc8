package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each action to its service's article URL, skipping services without one.
 */
public class ArticleUrlFlow(private val source: Flow<Pair<ProductDetailAction.OnServiceInfoClicked, *>>): Flow<String> {
    public override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ArticleUrlCollector(collector))
    }
}
