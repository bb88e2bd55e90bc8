/*
 * Holds the immutable screen state for a product list: the navigation and filter parameters,
 * sections for params, products, categories, title and breadcrumbs that each track their own
 * loading result, and a toast message wrapped in Event, progress dialog, chat search and
 * navigation fields.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.chat.common.viewmodel.ChatSearchState
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.product.data.CategoryListItems
import cz.pridador.catalog.product.list.model.product.data.FilterToolbar
import cz.pridador.catalog.product.list.model.product.data.PriceKillerCarousel
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import cz.pridador.catalog.product.list.model.product.data.ProductList

/**
 * A fresh instance shows every DataResult section as Loading, with a default carousel and toolbar,
 * no dialog, no chat result and a do-nothing navigation command, and being a data class it is
 * changed through copy(). The three overridden fields fulfil the NavigationViewState,
 * ChatSearchState and DialogState contracts, while title is a plain nullable string kept next to
 * the DataResult-based titleState.
 */
data class ProductListViewState(
    val productListParams: ProductListParams? = null,
    val filterParams: ProductFilterParams? = null,
    val paramsState: DataResult<ParamList> = DataResult.Loading,
    val productListState: DataResult<ProductList> = DataResult.Loading,
    val categoryListState: DataResult<CategoryListItems> = DataResult.Loading,
    val priceKillers: PriceKillerCarousel = PriceKillerCarousel(),
    val titleState: DataResult<StringResource> = DataResult.Loading,
    val breadcrumbsState: DataResult<List<Breadcrumb>> = DataResult.Loading,
    val title: String? = null,
    val filterToolbar: FilterToolbar = FilterToolbar(),
    override val progressDialogVisible: Boolean = false,
    override val chatSearchResult: ChatSearchResult = ChatSearchResult.None,
    val toastMsg: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState, ChatSearchState, DialogState
