/*
 * Turns a product-list loading result into one flat sequence of rows and maps each kind of row to
 * the delegate that draws it. submitState picks a row layout for each DataResult case. Each item's
 * viewType, an ItemType ordinal, selects its delegate from mappedDelegates. The error, product
 * group, thumbnail and group title delegates are exposed as properties, so callers can reach their
 * events, such as the title clicks of groupTitleAdapterDelegate.
 */
package cz.pridador.catalog.detail.productlist.adapter

import app.resources.ids3.R
import cz.pridador.base.resource.ColorResource
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.base.widget.list.SeparatorItemAdapter
import cz.pridador.base.widget.list.SpaceItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup

internal class ProductListAdapter : DelegateListAdapter<ProductListItem2<*>>() {
    internal val errorAdapterDelegate = ErrorItemAdapter(
        backgroundColor = ColorResource.fromInt(R.color.carnation)
    )
    private val spaceDelegate = SpaceItemAdapter()
    private val emptyDelegate = PlaceHolderItemAdapter(
        title = R.string.string_noproducttofound,
        description = R.string.catalogdetail_changefilter,
        imageResource = app.resources.ids3.R.drawable.ic_no_search_results,
    )
    val productGroupAdapterDelegate = ProductGroupDelegate()
    val thumbnailListAdapterDelegate = ThumbnailGroupDelegate()
    val groupTitleAdapterDelegate = GroupTitleDelegate()
    private val groupTitleLoadingDelegate = InflatingAdapter(R.layout.group_title_loading)
    /**
     * with(Dimension) brings the dp extension into scope; with all margins at zero, the separator
     * spans the full row width.
     */
    private val separatorDelegate = with(Dimension) {
        SeparatorItemAdapter(
            marginLeft = 0.dp,
            marginRight = 0.dp,
            marginTop = 0.dp,
            marginBottom = 0.dp
        )
    }

    /**
     * Keys must equal the ordinals that items pass as viewType. All eight ItemType values are
     * mapped, so every row built below has a delegate.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        ProductListItem2.ItemType.ERROR.ordinal to errorAdapterDelegate,
        ProductListItem2.ItemType.EMPTY.ordinal to emptyDelegate,
        ProductListItem2.ItemType.SPACE.ordinal to spaceDelegate,
        ProductListItem2.ItemType.PRODUCT_GROUP.ordinal to productGroupAdapterDelegate,
        ProductListItem2.ItemType.GROUP_TITLE_LOADING.ordinal to groupTitleLoadingDelegate,
        ProductListItem2.ItemType.THUMBNAIL_LIST.ordinal to thumbnailListAdapterDelegate,
        ProductListItem2.ItemType.GROUP_TITLE.ordinal to groupTitleAdapterDelegate,
        ProductListItem2.ItemType.SEPARATOR.ordinal to separatorDelegate
    )

    /**
     * Every state replaces the whole list; Empty and Error each show a single row in place of any
     * content.
     */
    fun submitState(contentState: DataResult<DetailProductListProducts>) {
        when (contentState) {
            is DataResult.Empty -> submitItems(listOf(ProductListItem2.EmptyItem))
            is DataResult.Error -> submitItems(listOf(ProductListItem2.ErrorItem))
            is DataResult.Loading -> submitItems(getLoadingItems())
            is DataResult.Success -> submitItems(getProductGroupListItems(contentState.data))
        }
    }

    // Three placeholder groups shown while loading
    private fun getLoadingItems(): List<ProductListItem2<*>> {
        // Each placeholder block holds a loading title, a 12dp space, a product group with a null
        // payload, an 8dp space, a separator and a 12dp space. Three blocks give 18 rows.
        return List(3) {
            with(Dimension) {
                listOf(
                    ProductListItem2.GroupTitleLoadingItem,
                    ProductListItem2.SpaceItem(12.dp),
                    ProductListItem2.ProductGroupItem(null),
                    ProductListItem2.SpaceItem(8.dp),
                    ProductListItem2.SeparatorItem,
                    ProductListItem2.SpaceItem(12.dp)
                )
            }
        }.flatten()
    }

    private fun getProductGroupListItems(products: DetailProductListProducts): List<ProductListItem2<*>> {
        // Example: a Hidden group gives title, 12dp space, thumbnail list, separator and 12dp
        // space, which is 5 rows. Collapsed gives the same 5 with a product group in place of the
        // thumbnails. Expanded gives 6, adding an 8dp space after the product group.
        return products.value.map { group ->
            with(Dimension) {
                // The inner flatten joins the three sublists of one group; the outer flatten joins
                // the groups in the order of products.value.
                listOf(
                    listOf(
                        ProductListItem2.GroupTitleItem(group),
                        ProductListItem2.SpaceItem(12.dp)
                    ),
                    when (group.state) {
                        is DetailProductListProductsGroup.GroupState.Collapsed -> listOf(ProductListItem2.ProductGroupItem(group))
                        is DetailProductListProductsGroup.GroupState.Hidden -> listOf(ProductListItem2.ThumbnailListItem(group))
                        is DetailProductListProductsGroup.GroupState.Expanded -> {
                            listOf(
                                ProductListItem2.ProductGroupItem(group),
                                ProductListItem2.SpaceItem(8.dp)
                            )
                        }
                    },
                    listOf(
                        ProductListItem2.SeparatorItem,
                        ProductListItem2.SpaceItem(12.dp)
                    )
                ).flatten()
            }
        }.flatten()
    }
}
