/*
 * Adapts a fast-order address to SelectableItem so a selection list can show it, with the user's
 * name as the title and the address text as the description.
 */
package cz.pridador.base.payment.model.fastorder.data

import cz.pridador.base.dialog.model.SelectableItem

data class FastOrderAddress(
    override val id: String,
    val userName: String,
    val addressText: String
) : SelectableItem {
    override val name: String
        get() = userName
    override val desc: String
        get() = addressText
    /**
     * Fixed values: placeholder resource 0, no image URL, and never preselected.
     */
    override val imgPlaceholderResId: Int
        get() = 0
    override val imgUrl: String?
        get() = null
    override val selected: Boolean
        get() = false
}
