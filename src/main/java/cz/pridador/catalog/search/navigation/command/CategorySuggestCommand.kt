/*
 * Turns a tapped category suggestion into navigation. It sends a suggest-result click event of the
 * category type. It then opens the category described by the suggestion's meta through the catalog
 * navigation, running that command on the given activity.
 */
package cz.pridador.catalog.search.navigation.command

import app.analytics2.AnalyticsTracker
import androidx.fragment.app.FragmentActivity
import navigation.catalog.CatalogNavigation
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsSuggestType
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.search.model.data.CategorySuggest

class CategorySuggestCommand(
    private val categorySuggest: CategorySuggest,
    private val listNavigationRouter: CatalogNavigation,
    private val analyticsNavigationRouter: AnalyticsTracker,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        analyticsNavigationRouter.sendEvent(AnalyticsEvent.SuggestResultClick(AnalyticsSuggestType.Category.type))

        // category(...) yields a further command, so the catalog navigation needs the same target
        // activity passed on to it.
        listNavigationRouter.category(categorySuggest.meta).execute(target)
    }
}
