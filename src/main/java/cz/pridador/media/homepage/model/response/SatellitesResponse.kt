/*
 * Models a decoded satellites payload: a list of sections, each holding a name, optional image
 * URLs and colour strings, and a nested object that carries its own self action.
 */
package cz.pridador.media.homepage.model.response

import cz.pridador.base.utils.action.model.response.AppAction
import cz.pridador.base.utils.action.model.response.EntityWithSelfAction
import kotlinx.serialization.Serializable

@Serializable
class SatellitesResponse(val sections: List<SatelliteResponse>) {

    /**
     * Decoding requires name and section; the other fields become null when missing.
     */
    @Serializable
    class SatelliteResponse(
        val name: String,
        val iconUrl: String? = null,
        val iconSelectedUrl: String? = null,
        val logoUrl: String? = null,
        val colorStart: String? = null,
        val colorEnd: String? = null,
        val section: SatelliteActions
    )

    /**
     * Implementing EntityWithSelfAction lets code written against that interface read a section's
     * self action.
     */
    @Serializable
    class SatelliteActions(
        override val self: AppAction
    ) : EntityWithSelfAction
}
