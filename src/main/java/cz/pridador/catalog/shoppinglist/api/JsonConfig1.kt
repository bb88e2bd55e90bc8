/*
 * Sets up kotlinx JSON so unknown keys are skipped, parsing is lenient, and null properties are
 * left out.
 */
package cz.pridador.catalog.shoppinglist.api

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig1 : Function1<JsonBuilder, Unit> {

    override fun invoke(json: JsonBuilder) {
        json.apply {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        }
    }
}
