package cz.pridador.catalog.product.list.repository

/**
 * Every page maps to one URL, e.g. categoryId 12 gives products?categoryId=12.
 */
class ProductsCategoryUrl(val categoryId: Int): (Int) -> String {
    // The page is not part of this URL
    override fun invoke(page: Int) = "/services/restservice.svc/v2/products?categoryId=$categoryId"
}
