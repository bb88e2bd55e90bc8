/*
 * Intents the delivery-availability view model receives: the initial screen params, a change to
 * zipId or fastest-first sorting, and a reload request.
 */
package cz.pridador.catalog.detail.deliveryavail.viewmodel

import cz.pridador.base.api.detail.deliveryavail.navigation.model.GalsaLixParams
import cz.pridador.base.utils.mvi.MviIntent

sealed class GalsaLixAction : MviIntent {

    data class OnViewInitialized(val params: GalsaLixParams) : GalsaLixAction()
    data class OnZipIdChanged(val zipId: Int?) : GalsaLixAction()
    data class OnIsSortedByFastestChanged(val isSortedByFastest: Boolean) : GalsaLixAction()
    object Reload : GalsaLixAction()
}
