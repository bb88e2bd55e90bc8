/*
 * Defines the fields a selectable list entry exposes, including its selection state.
 */
package cz.pridador.base.dialog.model

interface SelectableItem {
    val id: String
    val name: String
    val desc: String?
    val imgUrl: String?
    val imgPlaceholderResId: Int
    val selected: Boolean
}
