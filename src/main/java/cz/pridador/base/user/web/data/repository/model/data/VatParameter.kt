/*
 * Immutable VAT parameter copied from the response model of the same name.
 */
package cz.pridador.base.user.web.data.repository.model.data

data class VatParameter(
    val code: String,
    val enabled: Boolean,
    val name: String,
    val value: String?
) {
    /**
     * Copies each field unchanged; only value may be null.
     */
    constructor(response: cz.pridador.base.user.web.data.repository.model.response.VatParameter) : this(
        code = response.code,
        enabled = response.enabled,
        name = response.name,
        value = response.value
    )
}
