/*
 * Turns a comparison response into data, converting each response group into a ComparisonGroup in
 * order.
 */
package cz.pridador.base.api.comparison.api.model.data

data class Comparison(
    val groups: List<ComparisonGroup>,
) {
    constructor(response: cz.pridador.base.api.comparison.api.model.response.Comparison) : this(
        groups = response.groups.map(::ComparisonGroup),
    )
}
