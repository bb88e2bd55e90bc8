/*
 * Builds the commodity group path for a page number, always 25 items per page.
 */
package cz.pridador.catalog.product.list.repository

class CommodityGroupUrl(private val groupId: Int): (Int) -> String {
    override fun invoke(page: Int) = "/services/restservice.svc/v1/commodityGroups/$groupId?pageSize=25&page=$page"
}
