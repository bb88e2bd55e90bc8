/*
 * Builds share params from each product share click by pairing the product's URL with its name,
 * then emits them downstream.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.navigation.command.ShareCommand
import kotlinx.coroutines.flow.FlowCollector

internal class OpenProductCollector(
    private val collector: FlowCollector<ShareCommand.Params>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        // The action must be OnShareClicked, or this cast throws.
        val productViewData = (value.first as ProductListAction.OnShareClicked).product
        val url = productViewData.url

        // Products without a URL are not shared.
        if (url != null) {
            val name = (value.first as ProductListAction.OnShareClicked).product.product.name
            // For example, a product with a URL and a name emits Params(url, name), while a null
            // URL emits nothing.
            collector.emit(ShareCommand.Params(url, name))
        }
    }
}
