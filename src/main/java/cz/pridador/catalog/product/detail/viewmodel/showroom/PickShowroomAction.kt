/*
 * Intents for the showroom picker: one carries the URL to load, one a clicked branch action, one
 * dismisses it.
 */
package cz.pridador.catalog.product.detail.viewmodel.showroom

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.MviIntent

sealed class PickShowroomAction : MviIntent {

    data class OnViewInitialized(val url: String) : PickShowroomAction()

    data class OnShowroomClicked(val branch: AppAction) : PickShowroomAction()

    object Dismiss : PickShowroomAction()
}
