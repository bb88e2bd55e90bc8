/*
 * Sets the JSON builder for parameter list parsing to skip unknown keys, accept lenient syntax and
 * omit absent nulls.
 */
package cz.pridador.catalog.product.list.api

import kotlinx.serialization.json.JsonBuilder

internal object ParamListJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.explicitNulls = false
    }
}
