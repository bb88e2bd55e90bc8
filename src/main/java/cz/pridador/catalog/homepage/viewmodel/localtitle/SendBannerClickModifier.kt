/*
 * A state step that, when applied, sends a banner click analytics event tagged with the banners
 * item type and the given banner id.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse

/**
 * StateModifier used to send event for a banner tap
 */
internal class SendBannerClickModifier(
    private val viewModel: LocalTitleViewModel,
    private val bannerId: String
): (LocalTitleViewState) -> LocalTitleViewState {
    override fun invoke(stateModifier: LocalTitleViewState): LocalTitleViewState {
        viewModel.analyticsRouter.sendEvent(
            AnalyticsEvent.BannerClick(LocalTitleResponse.ItemType.BANNERS.value, bannerId)
        )

        // The state itself is left as is; copy() with no arguments gives an equal state.
        return stateModifier.copy()
    }
}
