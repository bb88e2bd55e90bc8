/*
 * Describes the serializable comparison response; imageUrl may be missing from the input because
 * it defaults to null, while the other fields are required.
 */
package cz.pridador.catalog.detail.misc.model.response

import kotlinx.serialization.Serializable

@Serializable
data class BetterDeviceComparation(
    var imageUrl: String? = null,
    var deviceName: String,
    var params: List<Param>,
) {

    @Serializable
    data class Param(
        var title: String,
        var old: String,
        var new: String,
    )
}
