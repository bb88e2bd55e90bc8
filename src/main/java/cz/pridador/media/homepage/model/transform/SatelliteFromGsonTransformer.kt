package cz.pridador.media.homepage.model.transform

import app.action2.toData
import android.graphics.Color
import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.model.response.SatellitesResponse

class SatelliteFromGsonTransformer : SatelliteTransformer<SatellitesResponse> {
    override fun invoke(response: SatellitesResponse): List<Satellite> {
        // Sections missing an icon, logo or colour are dropped so the rest still load. A colour
        // without a leading "#" gets one, and a section with a malformed colour is dropped too.
        return response.sections.mapNotNull {
            Satellite(
                    name = it.name,
                    iconUrl = it.iconUrl ?: return@mapNotNull null,
                    iconSelectedUrl = it.iconSelectedUrl ?: return@mapNotNull null,
                    logoUrl = it.logoUrl ?: return@mapNotNull null,
                    colorStart = it.colorStart?.let { color -> runCatching { Color.parseColor(if (color.startsWith("#")) color else "#$color") }.getOrNull() } ?: return@mapNotNull null,
                    colorEnd = it.colorEnd?.let { color -> runCatching { Color.parseColor(if (color.startsWith("#")) color else "#$color") }.getOrNull() } ?: return@mapNotNull null,
                    self = it.section.self.toData()
            )
        }
    }
}
