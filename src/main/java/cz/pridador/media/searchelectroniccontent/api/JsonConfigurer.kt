/*
 * Supplies a shared Json setup that tolerates unknown keys, loosely formatted input and omitted
 * null fields when decoding.
 */
package cz.pridador.media.searchelectroniccontent.api

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        with(builder) {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        }
    }
}
