/*
 * Maps each emitted product detail to a list of links: one per SEO category that has a name, in
 * the product's order, then a single homepage link. Each category link opens that category through
 * the list navigation router. Navigation happens only when a link's action is invoked, never while
 * the list is built.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import router.CatalogHomepageNavigationRouter
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductSeoCategoryNameWithAction
import navigation.catalog.CatalogNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import resources.AppStringIds

class GetProductDetailSeoCategories(
    private val catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
    private val listNavigationRouter: CatalogNavigation,
) : UseCase<ProductDetail, List<ProductSeoCategoryNameWithAction>> {

    override fun Flow<ProductDetail>.process(): Flow<List<ProductSeoCategoryNameWithAction>> = map { productDetail ->
        listOf(
            productDetail.seoCategories.mapNotNull { seoCategory ->
                seoCategory.name?.let { StringResource.fromString(it) }?.let { name ->
                    ProductSeoCategoryNameWithAction(name, {
                        // The lambda captures its own seoCategory, so each link navigates with
                        // that category's id, type and type id.
                        listNavigationRouter.category(
                            seoCategory.id,
                            seoCategory.catType,
                            seoCategory.catTypeId,
                        )
                    })
                }
            },
            // The homepage link always follows the SEO categories.
            listOf(
                ProductSeoCategoryNameWithAction(
                    AndroidStringResource.fromInt(AppStringIds.seoCategoryHomepage),
                    catalogHomepageNavigationRouter::homepage,
                ),
            ),
        ).flatten()
    }
}
