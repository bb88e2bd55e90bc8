/*
 * Wraps each ImageUrl from upstream in an OnImageClicked action and passes the values on one by
 * one, in arrival order. Each collection starts a fresh collection of upstream and ends when
 * upstream does.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantVisibilityModifier")
public class ImageUrlFlowMapper(
    private val upstream: Flow<ImageUrl>,
) : Flow<ProductDetailAction.OnImageClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnImageClicked>) =
        upstream.collect { value: ImageUrl ->
            collector.emit(ProductDetailAction.OnImageClicked(imageUrl = value))
        }
}
