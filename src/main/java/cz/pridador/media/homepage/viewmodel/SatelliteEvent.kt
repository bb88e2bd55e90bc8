/*
 * Lists the intents sent to satellite handling, each carrying an optional form, a clicked
 * satellite, or nothing.
 */
package cz.pridador.media.homepage.viewmodel

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.media.homepage.model.data.Satellite

sealed class SatelliteEvent : MviIntent {
    data class OnSatelliteChanged(val satelliteForm: Form?) : SatelliteEvent()

    data class OnViewInitialized(val satelliteForm: Form?) : SatelliteEvent()

    /**
     * Holds no data, so one shared instance serves every send.
     */
    object SimpleEvent : SatelliteEvent()

    data class OnSatelliteClicked(val satellite: Satellite) : SatelliteEvent()
}
