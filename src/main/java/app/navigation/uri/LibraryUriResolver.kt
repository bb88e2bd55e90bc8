/*
 * Maps library deep-link paths onto navigation commands, choosing by the first path segment and by
 * whether the current user is authorized. Authorized users reach their library, audio or magazine
 * screens. Other users get the app start screen for a bare category, or a product detail page for
 * an item id. Unknown first segments yield null.
 */
package app.navigation.uri

import app.navigation.library.LibraryNavigation
import app.navigation3.UriNavigator
import com.chrynan.uri.core.Uri
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.utils.navigation.command.NavCommand
import user.UserRepository
import product.navigation.ProductDetailNavigation
import java.util.ArrayList

class LibraryUriResolver(
    private val detailRouter: ProductDetailNavigation,
    private val mediaNavigationRouter: LibraryNavigation,
    private val userRepository: UserRepository<*, *>
) : UriNavigator {

    companion object {}

    /**
     * Expects at least one segment, and an item id in the second segment must parse as an Int when
     * the user is not authorized. Example: ["audiobooks", "42"] while signed out gives
     * productDetail(WithId(42)), while signed in gives audio("42").
     */
    override fun resolveUri(uri: Uri, segments: ArrayList<String>): NavCommand? {
        val isAuthorized = userRepository.user().value.isAuthorized()
        return when {
            // "books" and "ebooks" share one branch and lead to the same screens.
            segments[0].contentEquals("books") || segments[0].contentEquals("ebooks") ->
                if (segments.size == 1) {
                    if (isAuthorized) mediaNavigationRouter.library() else mediaNavigationRouter.openApp()
                } else {
                    if (isAuthorized) mediaNavigationRouter.book(segments[1])
                    else bookDetailWithId(segments[1].toInt())
                }

            segments[0].contentEquals("audiobooks") ->
                return if (segments.size == 1) {
                    if (isAuthorized) mediaNavigationRouter.audioLibrary() else mediaNavigationRouter.openApp()
                }
                else {
                    if (isAuthorized) mediaNavigationRouter.audio(segments[1])
                    else bookDetailWithId(segments[1].toInt())
                }

            segments[0].contentEquals("magazines") ->
                if (segments.size == 1) {
                    if (isAuthorized) mediaNavigationRouter.magazines() else mediaNavigationRouter.openApp()
                } else {
                    if (isAuthorized) mediaNavigationRouter.magazine(segments[1])
                    else bookDetailWithId(segments[1].toInt())
                }

            else -> null
        }

    }

    private fun bookDetailWithId(id: Int): NavCommand {
        return detailRouter.productDetail(ProductDetailParams.WithId(id))
    }
}
