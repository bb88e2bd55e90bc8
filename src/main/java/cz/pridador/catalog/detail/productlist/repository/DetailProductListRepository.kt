/*
 * Contract for loading, as a flow, the products of a product list given its url.
 */
package cz.pridador.catalog.detail.productlist.repository

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts

import kotlinx.coroutines.flow.Flow

interface DetailProductListRepository
{
    fun getProducts(url: String): Flow<DetailProductListProducts>
}
