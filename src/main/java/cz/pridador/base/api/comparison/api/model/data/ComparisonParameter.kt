package cz.pridador.base.api.comparison.api.model.data

data class ComparisonParameter(
    val name: String,
    val values: List<String>,
) {

    /**
     * Builds the data model from the response, passing name and values through unchanged.
     */
    internal constructor(response: cz.pridador.base.api.comparison.api.model.response.ComparisonParameter) : this(
        name = response.name,
        values = response.values,
    )
}
