/*
 * MVI intents for the AlzaNeo screen: one carries the params at view initialization, and two are
 * argument-free singletons for back and close.
 */
package cz.pridador.catalog.detail.misc.viewmodel.alzaneo

import cz.pridador.base.api.detail.misc.navigation.model.AlzaNeoParams
import cz.pridador.base.utils.mvi.MviIntent

sealed class AlzaNeoAction : MviIntent {
    data class OnViewInitialized(val params: AlzaNeoParams) : AlzaNeoAction()
    object OnBackPressed : AlzaNeoAction()
    object OnCloseClicked : AlzaNeoAction()
}
