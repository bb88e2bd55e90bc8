/*
 * Groups adapter entries, breadcrumbs and a nullable age-restriction action into one value.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.widget.misc.model.Breadcrumb

/**
 * The star projection lets the list hold entries with different payload types.
 */
data class LocalTitleItems(
        val adapterData: List<LocalTitleAdapterData<*>>,
        val ageRestrictionCheck: AppAction?,
        val breadcrumbs: List<Breadcrumb>
)
