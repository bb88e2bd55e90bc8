/*
 * Closed set of intents for the feedback section screen, so a when over SectionIntent can be
 * exhaustive.
 */
package cz.pridador.base.feedback.viewmodel.section

import cz.pridador.base.feedback.model.data.FeedbackParams
import cz.pridador.base.feedback.model.data.section.FeedbackSectionSwitchItem
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.MviIntent

sealed class SectionIntent : MviIntent {
    data class OnViewInitialized(val params: FeedbackParams) : SectionIntent()
    /**
     * Carries its own FeedbackParams like OnViewInitialized, so a reload does not depend on stored
     * state.
     */
    data class OnReloadClicked(val params: FeedbackParams) : SectionIntent()
    data class OnSectionClicked(val menuItem: MenuItem.Button) : SectionIntent()
    /**
     * An object, since dismissal carries no data.
     */
    object OnDismissed : SectionIntent()
    data class OnSwitchClicked(val switchItem: FeedbackSectionSwitchItem) : SectionIntent()
}
