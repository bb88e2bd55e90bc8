package cz.pridador.base.api.comparison.api.model.data

data class ComparisonParameter(
    val name: String,
    val values: List<String>,
) {

    /**
     * Builds the data model from the response, passing name through unchanged and dropping null
     * values.
     */
    internal constructor(response: cz.pridador.base.api.comparison.api.model.response.ComparisonParameter) : this(
        name = response.name,
        values = response.values.filterNotNull(),
    )
}
