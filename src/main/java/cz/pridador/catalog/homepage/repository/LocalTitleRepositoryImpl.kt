/*
 * Loads a local title page and a list of sections by submitting forms through the form service and
 * turning the responses into screen data. getLocalTitleItems submits a form built from the url and
 * first emits the items as received. Products sources that arrive without commodities then each
 * get their own form request, and the merged list is emitted again. Every emission is combined
 * with the cart content flow, so product items carry current cart amounts, and this work runs on
 * the IO dispatcher. getSections submits the supplied form once and maps the returned categories
 * into section categories.
 */
package cz.pridador.catalog.homepage.repository

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.repository.utils.GeneralErrorException
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.category.model.data.BreadcrumbCategories
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData
import cz.pridador.catalog.homepage.model.data.LocalTitleData
import cz.pridador.catalog.homepage.model.data.LocalTitleHeader
import cz.pridador.catalog.homepage.model.data.Section
import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory
import cz.pridador.catalog.homepage.model.response.ItemContainerResponse
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse
import cz.pridador.catalog.homepage.model.response.ProductResponse
import cz.pridador.catalog.homepage.model.response.sectionlist.SectionList
import cz.pridador.catalog.homepage.model.transform.LocalTitleItemsTransformer
import formapi.FormService
import formapi.submitForm
import app.action2.toData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LocalTitleRepositoryImpl(
    private val cartContent: javax.inject.Provider<Flow<Map<AppAction, AmountInCart>>>,
    private val formService: FormService,
    private val localTitleItemsTransformer: LocalTitleItemsTransformer<List<LocalTitleResponse>>,
) : HomepageRepository {

    /**
     * Builds one flow per products source whose commodities value is null, and skips sources that
     * already have values. Each flow submits the source's own form and emits a copy of the source
     * holding the loaded products. When nothing needs loading, the result is an empty list.
     */
    private fun List<LocalTitleResponse>.getSourcesToLoad() =
        asSequence().filterIsInstance<LocalTitleResponse.ProductsResponse>()
            .filter { item -> item.commodities.value == null }
            .map { item ->
                flow {
                    val form = item.commodities.self.toData().form
                    val itemContainerResponse =
                        formService.submitForm<ItemContainerResponse<ProductResponse>>(form)
                    emit(itemContainerResponse)
                }.map { products ->
                    item.copy(
                        commodities = item.commodities.copy(
                            value = products.value
                        )
                    )
                }.catchAndPrint {
                    // On failure, the catch block emits a copy whose commodities value is an empty
                    // list instead of null, so the source still yields a result.
                    emit(
                        item.copy(
                            commodities = item.commodities.copy(
                                value = emptyList()
                            )
                        )
                    )
                }
            }.toList()

    override fun getLocalTitleItems(url: String): Flow<LocalTitleData> {
        // Each emission is a Triple of adapter items, age restriction and breadcrumbs. The first
        // emission uses the raw items, and any later ones use the list with loaded products.
        val itemsFlow = flow {
            val root = formService.submitForm<ItemContainerResponse<LocalTitleResponse?>>(
                form = Form(Meta(url)),
            )

            val ageRestriction = root.ageRestrictionCheck?.toData()
            // A null root value is turned into GeneralErrorException inside the flow, so nothing
            // is emitted for that url. Null entries in a present list are dropped.
            val originalList = root.value?.filterNotNull() ?: throw GeneralErrorException()
            val breadcrumb = root.breadcrumbs
            val localTitle = root.name
            // Holds either no element or one header, built only when the root has a name, so it
            // can be prepended to every emitted list.
            val name = listOfNotNull(
                localTitle?.let {
                    LocalTitleAdapterData.Header(
                        false,
                        LocalTitleHeader(it, root.shareWebLink)
                    )
                }
            )
            // Emit the items as received first, products sources without products are loaded below
            emit(
                Triple(
                    name + localTitleItemsTransformer.invoke(originalList),
                    ageRestriction,
                    breadcrumb
                )
            )

            // Uses the same test as getSourcesToLoad. When it is false, the flow finishes after
            // the single emission above.
            val hasSourceToLoad =
                originalList.any { it is LocalTitleResponse.ProductsResponse && it.commodities.value == null }
            // Each original item is swapped for the loaded source with an equal commodities.self.
            // Items without a match, such as non-products entries, stay as they are, and the
            // original order is kept.
            if (hasSourceToLoad) {
                // Request all sources separately and emit the combined result list
                originalList.getSourcesToLoad()
                    .combineLatest { sources ->
                        // Keep the original items, replacing each products source by its loaded version
                        originalList.map { originated ->
                            sources.firstOrNull { acquired ->
                                acquired.commodities.self == (originated as? LocalTitleResponse.ProductsResponse)?.commodities?.self
                            } ?: originated
                        }
                    }.collect { productsList: List<LocalTitleResponse> ->
                        emit(
                            Triple(
                                name + localTitleItemsTransformer.invoke(
                                    productsList
                                ),
                                ageRestriction,
                                breadcrumb
                            )
                        )
                    }
            }
        }

        // Every new cart map rebuilds the products items. Each product takes cart[product.self],
        // or AmountInCart(0, 0) when the product is absent, so a change in the cart re-emits
        // without reloading. A null breadcrumb list becomes an empty list.
        return itemsFlow.combineLatest(cartContent.get()) { data, cart ->
            LocalTitleData(
                adapterData = data.first.map { item ->
                    if (item is LocalTitleAdapterData.ProductsData) {
                        item.copy(
                            items = item.items.map { product ->
                                product.copy(amountInCart = cart[product.self] ?: AmountInCart(0, 0))
                            }
                        )
                    } else {
                        item
                    }
                },
                ageRestrictionCheck = data.second,
                breadcrumbs = data.third?.map { BreadcrumbCategories(it) } ?: emptyList(),
            )
        }.flowOn(DispatchersProvider.IO)
    }

    override fun getSections(form: Form?): Flow<List<SectionCategory>> = flow {
        // checkNotNull throws IllegalStateException inside the flow when form is null, so the
        // error reaches the collector instead of the caller.
        val root = formService.submitForm<SectionList>(
            form = checkNotNull(form),
        )

        // A null categories value gives an empty list at emit. A section whose categories value is
        // null gets an empty category list through orEmpty.
        val originSections = root.categories.value?.map { sectionCategory ->
            val section = Section(
                img = sectionCategory.img,
                name = sectionCategory.name,
                self = sectionCategory.category.toData()
            )

            val categoryItems = sectionCategory.categories.value?.map { categoryAction ->
                CategoryItem(
                    name = categoryAction.name,
                    imgUrl = categoryAction.img,
                    self = categoryAction.self.toData()
                )
            }

            SectionCategory(
                section = section,
                categories = categoryItems.orEmpty()
            )
        }
        emit(originSections.orEmpty())
    }
}
