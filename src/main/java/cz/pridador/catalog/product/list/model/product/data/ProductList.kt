/*
 * Converts several response shapes into one product list model. Each secondary constructor reads
 * one source (product pagination, search pagination, a search list or pack pagination), fills only
 * the fields that source carries and leaves the rest at their defaults: null title and total,
 * empty producer, parameter and breadcrumb lists, and hasNext false. The nested Producer, Param
 * and Value classes copy response entries into fields with clearer names.
 */
package cz.pridador.catalog.product.list.model.product.data

import app.action2.toData
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.category.model.response.BreadcrumbCategories
import cz.pridador.catalog.product.list.model.product.response.ProductList as ProductListResponse

/**
 * Model of product list.
 *
 * @param products products in the list
 * @param title title of the product list
 * @param total total count of products, NULL if undefined
 * @param producers list of producers
 * @param parameters list of available parameters
 * @param breadcrumbs navigation breadcrumbs
 * @param hasNext whether another page follows
 */
data class ProductList(
    val products: List<ProductListItem>,
    val title: String? = null,
    val total: Int? = null,
    val producers: List<Producer> = emptyList(),
    val parameters: List<Param> = emptyList(),
    val breadcrumbs: List<Breadcrumb> = emptyList(),
    val hasNext: Boolean = false,
) {
    /**
     * Title stays null here. Each breadcrumb category becomes a text crumb made from its name and
     * its client action converted with toData; pack pagination builds breadcrumbs the same way.
     */
    constructor(
        products: List<ProductListItem>,
        productsPagination: ProductsPagination,
    ) : this(
        products = products,
        total = productsPagination.total,
        producers = productsPagination.producers.map(ProductList::Producer),
        parameters = productsPagination.parameters.map(ProductList::Param),
        breadcrumbs = productsPagination.breadcrumbs.map { breadcrumb: BreadcrumbCategories ->
            Breadcrumb.Text(
                title = breadcrumb.category.name,
                data = breadcrumb.category.clientAction.toData()
            )
        },
        hasNext = productsPagination.hasNext,
    )

    /**
     * Search pagination supplies only the total and the next-page flag, so title, producers,
     * parameters and breadcrumbs keep their empty defaults.
     */
    constructor(
        products: List<ProductListItem>,
        searchPagination: SearchPagination,
    ) : this(
        products = products, total = searchPagination.total, hasNext = searchPagination.hasNext,
    )

    /**
     * hasNext is not passed, so a list built from a SearchList always reports that no page
     * follows.
     */
    constructor(
        searchList: SearchList,
    ) : this(
        products = searchList.products, total = searchList.total,
    )

    /**
     * Each pack becomes an item with a new AmountInCart. Total, producers and parameters are not
     * set, so the total stays null.
     */
    constructor(
        products: List<ProductPack>,
        packPagination: PackPagination
    ) : this(products = products.map { productPack ->
        val amounts = AmountInCart()
        // A missing pack rating becomes 0f.
        val product = Product(
            id = productPack.id,
            name = productPack.name,
            imgUrl = productPack.img,
            price = productPack.price,
            cPrice = productPack.cPrice,
            availability = productPack.avail,
            availabilityColor = productPack.availColor,
            ratingStars = productPack.rating ?: 0f,
            discount = productPack.discount,
        )
        ProductListItem(amounts, product)
    }, title = packPagination.title,
        breadcrumbs = packPagination.breadcrumbs.map { breadcrumb: BreadcrumbCategories ->
            Breadcrumb.Text(
                title = breadcrumb.category.name,
                data = breadcrumb.category.clientAction.toData()
            )
        },
        hasNext = packPagination.hasNext,
    )

    data class Producer(
        val valueId: Double, val cnt: Int
    ) {
        // Copies the response field v into valueId and keeps cnt unchanged.
        constructor(response: ProductListResponse.Producer) : this(
            valueId = response.v, cnt = response.cnt
        )
    }

    data class Param(
        val paramId: Int,
        val values: List<Value>,
    ) {
        /**
         * tId becomes paramId, and each response value is wrapped through Value's own constructor
         * in the same order.
         */
        constructor(response: ProductListResponse.Param) : this(
            paramId = response.tId, values = response.v.map { Value(it) }
        )

        data class Value(
            val valueId: Double, val count: Int
        ) {
            // k is the value identifier and v is its count, so a response value with k 3.0 and v
            // 12 becomes Value(valueId = 3.0, count = 12).
            constructor(response: ProductListResponse.Param.Value) : this(
                valueId = response.k, count = response.v
            )
        }
    }

    /**
     * A closed set of three singleton variants, so a when over Type can cover every case without
     * an else branch.
     */
    sealed class Type {
        object List : Type()
        object Grid : Type()
        object DiscountCoupons : Type()
    }
}
