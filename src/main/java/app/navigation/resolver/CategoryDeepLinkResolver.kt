package app.navigation.resolver

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.category.model.data.Category
import com.chrynan.uri.core.b_2
import app.navigation3.UriNavigator
import navigation.catalog.CatalogNavigation
import java.util.ArrayList

class CategoryDeepLinkResolver(
    private val listNavigationRouter: CatalogNavigation
) : UriNavigator {

    override fun resolveUri(
        uri: b_2,
        segments: ArrayList<String>
    ): NavCommand? = when {
        // Matches only a path of exactly two segments whose first segment is "category".
        segments[0].contentEquals("category") && segments.size == 2 -> {
            // The category is parsed from the whole uri string. Its id and type fill in the
            // navigation arguments.
            val category = Category(uri.uriString)
            listNavigationRouter.category(
                id = category.id,
                fromPage = category.catType,
                fromPos = category.catTypeId
            )
        }
        else -> null
    }

    companion object
}
