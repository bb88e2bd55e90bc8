/*
 * Resolves deep-link URIs whose path segments start with "category" into a category navigation
 * command, and returns null for every other URI.
 */
package app.navigation.resolver

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.category.model.data.Category
import com.chrynan.uri.core.Uri
import app.navigation3.UriNavigator
import navigation.catalog.CatalogNavigation
import java.util.ArrayList

class CategoryDeepLinkResolver(
    private val listNavigationRouter: CatalogNavigation
) : UriNavigator {

    override fun resolveUri(
        uri: Uri,
        segments: ArrayList<String>
    ): NavCommand? = when {
        // Matches only when the first segment is exactly "category" and there are exactly two
        // segments, e.g. [category, 42]; [category, 42, x] falls to null.
        segments[0].contentEquals("category") && segments.size == 2 -> {
            // The whole URI string, not the second segment, is given to Category, whose id, type
            // and type id then feed the navigation call.
            val category = Category(uri.uriString)
            listNavigationRouter.category(
                categoryId = category.id,
                categoryType = category.catType,
                categoryTypeId = category.catTypeId
            )
        }
        else -> null
    }

    companion object
}
