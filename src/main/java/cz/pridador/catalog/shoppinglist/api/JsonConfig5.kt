/*
 * Sets up kotlinx JSON so unknown keys are dropped, input is read leniently, and null properties
 * are omitted.
 */
package cz.pridador.catalog.shoppinglist.api

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig5 : Function1<JsonBuilder, Unit> {

    override fun invoke(json: JsonBuilder) {
        json.apply {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        }
    }
}
