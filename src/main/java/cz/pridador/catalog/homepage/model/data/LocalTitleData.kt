/*
 * Bundles the adapter entries, an optional age-restriction AppAction and breadcrumb categories
 * into one value.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.category.model.data.BreadcrumbCategories

data class LocalTitleData(
    val adapterData: List<LocalTitleAdapterData<*>>,
    val ageRestrictionCheck: AppAction?,
    val breadcrumbs: List<BreadcrumbCategories>,
)
