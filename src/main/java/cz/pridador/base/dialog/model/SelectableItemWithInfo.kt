/*
 * Extends a selectable entry with optional extra info text.
 */
package cz.pridador.base.dialog.model

interface SelectableItemWithInfo : SelectableItem {
    val infoText: String?
}
