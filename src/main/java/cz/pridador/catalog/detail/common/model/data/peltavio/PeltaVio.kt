/*
 * Converts a response PeltaVio into data models by mapping each data entry to Magazine and each
 * range entry to Range, keeping their order.
 */
package cz.pridador.catalog.detail.common.model.data.peltavio

data class PeltaVio(
    val data: List<Magazine>,
    val range: List<Range>
) {

    constructor(
        peltaVio: cz.pridador.catalog.detail.common.model.response.peltavio.PeltaVio
    ): this(
        peltaVio.data.map(::Magazine),
        peltaVio.range.map(::Range)
    )
}
