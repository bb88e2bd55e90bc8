/*
 * Turns a tapped article suggestion into navigation. consumeExecute first sends a suggest-result
 * click event tagged with the article suggest type. It then wraps the article's url in a web load
 * request and runs the resulting web navigation on the given activity.
 */
package cz.pridador.catalog.search.navigation.command

import app.analytics2.AnalyticsTracker
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsSuggestType
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.search.model.data.ArticleSuggest
import web.WebNavigationRouter

class ArticleSuggestCommand(
    private val articleSuggest: ArticleSuggest,
    private val webNavigationRouter: WebNavigationRouter,
    private val analyticsNavigationRouter: AnalyticsTracker,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The event is sent before navigating, so it goes out even if the navigation step that
        // follows throws.
        analyticsNavigationRouter.sendEvent(AnalyticsEvent.SuggestResultClick(AnalyticsSuggestType.Article.type))

        // web(...) yields a command that is run here against the same activity this command
        // received.
        webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(articleSuggest.url))).execute(target)
    }
}
