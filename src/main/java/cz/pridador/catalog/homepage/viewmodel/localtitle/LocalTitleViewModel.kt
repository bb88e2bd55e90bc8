package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.api.analytics.api.model.AnalyticsView
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class LocalTitleViewModel(
    private val analyticsRouter: AnalyticsRouter,
) : MviViewModel<LocalTitleViewState, LocalTitleEvent, LocalTitleIntent>(
    initState = LocalTitleViewState()
) {

    /**
     * Each intent type has its own stream, and merge interleaves their modifiers as they arrive,
     * so no intent type waits on another.
     */
    override fun processedIntents(
        flow: Flow<Pair<LocalTitleIntent, LocalTitleViewState>>,
    ): Flow<StateModifier<LocalTitleViewState>> = merge(
        flow.intents<LocalTitleIntent.OnNavigate>()
            .map { it.first.meta }
            .map { meta -> stateModifier { copy(meta = meta) } },

        flow.intents<LocalTitleIntent.OnIsFavouriteLongClicked>()
            .map { it.first.product }
            .map { product -> stateModifier { copy(product = product) } },

        // Only breadcrumbs without loaded data are handled here
        flow.intents<LocalTitleIntent.OnBreadcrumbClicked>()
            .filter { it.first.breadcrumb.data == null }
            .map { (intent, _) -> stateModifier { copy(breadcrumb = intent.breadcrumb) } },

        flow.intents<LocalTitleIntent.OnChangeItems>()
            .map { stateModifier { copy(navigating = true) } },
    )

    /**
     * Each label emitted produces one analytics view, and labels are not deduplicated, so a banner
     * reported twice sends two views.
     */
    val onBannerShown: (Flow<String>) -> Flow<StateModifier<LocalTitleViewState>> = { labels ->
        labels.map { label ->
            stateModifier {
                analyticsRouter.sendView(
                    AnalyticsView.Banner(LocalTitleResponse.ItemType.BANNERS.value, label)
                )
                // Returning the receiver leaves the state unchanged; the modifier exists only to
                // send the banner analytics view.
                this
            }
        }
    }

    val onBannerClicked: (Flow<String>) -> Flow<StateModifier<LocalTitleViewState>> = { labels ->
        labels.map { label ->
            stateModifier {
                analyticsRouter.sendView(
                    AnalyticsView.Banner(LocalTitleResponse.ItemType.BANNERS.value, label)
                )
                this
            }
        }
    }
}
