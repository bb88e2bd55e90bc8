/*
 * Describes a description as either plain text or an already formatted text value.
 */
package cz.pridador.base.info.model.data

sealed class Desc {

    data class NotFormattedText(
        val value: String,
    ) : Desc()

    data class FormattedText(
        val value: cz.pridador.base.text.util.FormattedText,
    ) : Desc()
}
