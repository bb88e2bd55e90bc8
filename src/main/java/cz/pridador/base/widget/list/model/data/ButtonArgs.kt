/*
 * Pairs a button's text resource with a value of generic type T.
 */
package cz.pridador.base.widget.list.model.data

import cz.pridador.base.utils.resource.StringResource

data class ButtonArgs<T>(
    val text: StringResource,
    val onClickData: T
)
