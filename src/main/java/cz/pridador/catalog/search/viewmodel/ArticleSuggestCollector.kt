package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.ArticleSuggest
import kotlinx.coroutines.flow.FlowCollector

/** Maps a pair whose first element is an article click to the clicked suggestion. */
public class ArticleSuggestCollector(public final val collector: FlowCollector<ArticleSuggest>) :
    FlowCollector<Any?> {
    public override suspend fun emit(value: Any?): Unit {
        // The value must be a Pair whose first element is ArticleClicked. Any other value throws
        // ClassCastException.
        return collector.emit((((value as Pair<*, *>).first as SearchAction.OnArticleClicked).articleSuggest))
    }
}
