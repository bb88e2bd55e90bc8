/*
 * Holds the read-only screen state: the loaded satellites, the selection and error message wrapped
 * in Event, and the progress and error flags required by State or ListState.
 */
package cz.pridador.media.homepage.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.ListState
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.homepage.model.data.Satellite

data class SatelliteViewState(
        val satellites: List<Satellite> = emptyList(),
        val selectedSatellite: Event<Satellite> = Event(),
        val errorMsg: Event<StringResource> = Event(),
        override val progressVisible: Boolean = false,
        override val errorVisible: Boolean = false
): State, ListState
