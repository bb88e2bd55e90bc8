/*
 * Holds a device comparison for display; the secondary constructor builds it from the response
 * type, copying imageUrl into imgUrl and the name, and converting each param in order.
 */
package cz.pridador.catalog.detail.misc.model.data.devicecomparation

data class BetterDeviceComparation(
    var imgUrl: String? = null,
    var deviceName: String,
    var params: List<Param>,
) {

    // from response to model
    constructor(response: cz.pridador.catalog.detail.misc.model.response.BetterDeviceComparation) : this(
        imgUrl = response.imageUrl,
        deviceName = response.deviceName,
        params = response.params.map { Param(it) },
    )

    data class Param(
        var title: String,
        var old: String,
        var new: String,
    ) {
        // Copies title, old and new from one response param unchanged.
        constructor(response: cz.pridador.catalog.detail.misc.model.response.BetterDeviceComparation.Param) : this(
            title = response.title,
            old = response.old,
            new = response.new,
        )
    }
}
