/*
 * Holds GDPR notice text, copying header, body and footer one-to-one from the response model of
 * the same name.
 */
package cz.pridador.base.setup.model.data

data class GdprInfo(
    val body: String,
    val footer: String,
    val header: String
) {
    constructor(gdprInfoResponse: cz.pridador.base.setup.model.response.GdprInfo) : this(
        body = gdprInfoResponse.body,
        footer = gdprInfoResponse.footer,
        header = gdprInfoResponse.header
    )
}
