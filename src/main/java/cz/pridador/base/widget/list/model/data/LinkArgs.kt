/*
 * Pairs a plain String link text with a value of generic type T.
 */
package cz.pridador.base.widget.list.model.data

data class LinkArgs<T>(
    val text: String,
    val onClickData: T
)
