/*
 * Adapts an untyped flow of article-click pairs into a flow of article suggestions. Each collect
 * wraps its collector in a new ArticleSuggestCollector.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.ArticleSuggest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ArticleSuggestFlow(private val source: Flow<*>) :
    Flow<ArticleSuggest> {
    public override suspend fun collect(collector: FlowCollector<ArticleSuggest>) {
        source.collect(ArticleSuggestCollector(collector))
    }
}
