/*
 * Turns a tapped producer suggestion into navigation. It sends a suggest-result click event of the
 * producer type. It then opens the producer listing built from the suggestion's meta through the
 * catalog navigation and runs it on the given activity.
 */
package cz.pridador.catalog.search.navigation.command

import app.analytics2.AnalyticsTracker
import androidx.fragment.app.FragmentActivity
import navigation.catalog.CatalogNavigation
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsSuggestType
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.search.model.data.ProducerSuggest

class ProducerSuggestCommand(
    private val producerSuggest: ProducerSuggest,
    private val listNavigationRouter: CatalogNavigation,
    private val analyticsNavigationRouter: AnalyticsTracker,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        analyticsNavigationRouter.sendEvent(AnalyticsEvent.SuggestResultClick(AnalyticsSuggestType.Producer.type))

        // categoryProducer is used here rather than category; both take the suggestion's meta.
        listNavigationRouter.categoryProducer(producerSuggest.meta).execute(target)
    }
}
