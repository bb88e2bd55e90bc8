/*
 * Turns the raw suggestion response for a search term into the app's Suggest model. Each
 * collection of the returned flow calls the service once and maps every response list into an
 * ArrayList of its own suggestion type, each item tagged with the search term. It then emits a
 * single Suggest. The request and the mapping run on the IO dispatcher, and any exception from the
 * service reaches the collector.
 */
package cz.pridador.catalog.search.api

import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.search.model.data.ArticleSuggest
import cz.pridador.catalog.search.model.data.CategorySuggest
import cz.pridador.catalog.search.model.data.PhraseSuggest
import cz.pridador.catalog.search.model.data.ProducerSuggest
import cz.pridador.catalog.search.model.data.ProductSuggest
import cz.pridador.catalog.search.model.data.Suggest
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Provider
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SuggestApiRepository(
    private val suggestService: Provider<SuggestKtorService>
) : SuggestRepository {

    /**
     * The body is cold: nothing is requested until the flow is collected, and a second collection
     * sends a second request.
     */
    override fun loadSuggest(searchTerm: String) = flow {
        val response = suggestService.get().getSuggest(searchTerm)
        val suggest = Suggest(
            phrases = response.suggestions.mapIndexed { index, phraseSuggest ->
                with(phraseSuggest) {
                    // Phrases take their list position as index, so three phrases are numbered 0,
                    // 1 and 2. With an empty search term every phrase is flagged as a history
                    // item; otherwise none is.
                    PhraseSuggest(
                        phrase = phrase,
                        index = index,
                        isHistoryItem = searchTerm.isEmpty(),
                        searchTerm = searchTerm
                    )
                }
            }.toCollection(ArrayList()),
            categories = response.categories.map { categorySuggest ->
                with(categorySuggest) {
                    // Categories and producers carry no index, only their response meta wrapped in
                    // Meta.
                    CategorySuggest(
                        name = name,
                        imgUrl = imgUrl,
                        meta = Meta(meta),
                        searchTerm = searchTerm
                    )
                }
            }.toCollection(ArrayList()),
            products = response.commodities.map { productSuggest ->
                with(productSuggest) {
                    // The suggestion response carries only id, name and image, so code, price and
                    // availability stay null, and rating is 0.
                    ProductSuggest(
                        product = Product(
                            id = id,
                            name = name,
                            imgUrl = imgUrl,
                            code = null,
                            price = null,
                            availability = null,
                            ratingStars = 0.0f,
                        ),
                        searchTerm = searchTerm
                    )
                }
            }.toCollection(ArrayList()),
            producers = response.producers.map { producerSuggest ->
                with(producerSuggest) {
                    ProducerSuggest(
                        name = name,
                        imgUrl = imgUrl,
                        meta = Meta(meta),
                        searchTerm = searchTerm
                    )
                }
            }.toCollection(ArrayList()),
            articles = response.articles.mapIndexed { index, articleSuggest ->
                with(articleSuggest) {
                    // Articles, like phrases, are numbered by their position in the response list.
                    ArticleSuggest(
                        title = title,
                        url = url,
                        index = index,
                        searchTerm = searchTerm
                    )
                }
            }.toCollection(ArrayList()),
        )
        // Exactly one value is emitted per collection, after all five lists are mapped.
        emit(suggest)
    }.flowOn(DispatchersProvider.instance.io)
}
