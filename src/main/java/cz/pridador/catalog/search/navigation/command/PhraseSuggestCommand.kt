/*
 * Turns a tapped phrase suggestion into a search. It sends a suggest-result click event of the
 * Suggestion type. It then starts a catalog search for the suggested phrase and runs that search
 * command on the given activity.
 */
package cz.pridador.catalog.search.navigation.command

import app.analytics2.AnalyticsTracker
import androidx.fragment.app.FragmentActivity
import navigation.catalog.CatalogNavigation
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsSuggestType
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.search.model.data.PhraseSuggest

class PhraseSuggestCommand(
    private val phraseSuggest: PhraseSuggest,
    private val listNavigationRouter: CatalogNavigation,
    private val analyticsNavigationRouter: AnalyticsTracker,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        analyticsNavigationRouter.sendEvent(AnalyticsEvent.SuggestResultClick(AnalyticsSuggestType.Suggestion.type))

        // The phrase is passed to search unchanged, the same entry point that the footer command
        // uses with its searchTerm.
        listNavigationRouter.search(phraseSuggest.phrase).execute(target)
    }
}
