/*
 * Describes a checkable option with an integer id and two texts of type T.
 */
package cz.pridador.base.widget.list.model.data

interface ItemOption<T> {
    val id: Int
    val primaryText: T
    val secondaryText: T
    val checked: Boolean
}
