/*
 * Builds the pack path for a page, always 25 items per page.
 */
package cz.pridador.catalog.product.list.repository

class PackUrl(private val packId: Int): (Int) -> String {
    override fun invoke(page: Int) = "/services/restservice.svc/v3/pack/?id=$packId&pageSize=25&page=$page"
}
