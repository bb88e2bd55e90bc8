package app.navigation.detail

import com.chrynan.uri.core.Uri
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.navigation.command.NavCommand
import java.util.ArrayList
import product.navigation.ProductDetailNavigation
import app.navigation3.UriNavigator

class ProductUriResolver(
    private val detailNavigationRouter: ProductDetailNavigation
) : UriNavigator {
    companion object {}

    override fun resolveUri(uri: Uri, segments: ArrayList<String>): NavCommand? {
        // segments[0] is read first, so the list must be non-empty. Only an exact two-segment
        // "product" path matches. An id that does not convert with toIntOrNull gives null.
        if (segments[0].contentEquals("product") && segments.size == 2) {
            return segments[1].toIntOrNull()?.let { detailNavigationRouter.productDetail(ProductDetailParams.WithId(it)) }
        }
        return null
    }
}
