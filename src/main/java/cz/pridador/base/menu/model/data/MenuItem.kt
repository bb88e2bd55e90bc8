/*
 * Defines the closed set of row kinds a menu can be built from, each an immutable value holding
 * what to show and the NavigationReference to follow when it is activated. Because the class is
 * sealed, a `when` over MenuItem can cover every kind without an else branch. The data-class rows
 * get field-by-field equality, which the Selectable contract builds on to match rows whatever
 * their selection.
 */
package cz.pridador.base.menu.model.data

import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.resource.StringResource
import app.navigation.resolve.NavigationReference

sealed class MenuItem {
    /**
     * With no argument the gap is 24 dp high.
     */
    data class Space(val heightInDp: Int = 24) : MenuItem()

    data class Button(
        val title: FormattedText?,
        val description: StringResource? = null,
        val iconResId: Int? = null,
        val iconColorResId: Int? = null,
        val onClicked: NavigationReference?,
        val isIconGoneForNull: Boolean = true,
        val tag: String? = null,
        val enabled: Boolean = true,
    ) : MenuItem()

    data class Title(val name: StringResource) : MenuItem()

    data class Switch(
        val title: FormattedText?,
        val description: StringResource?,
        val isChecked: Boolean,
        val onClicked: NavigationReference?,
        val tag: String? = null,
    ) : MenuItem()

    data class SwitchAsButton(
        val title: FormattedText?,
        val iconResId: Int? = null,
        val iconColorResId: Int? = null,
        val onClicked: NavigationReference?,
        val isIconGoneForNull: Boolean = true,
        val tag: String? = null,
        val isChecked: Boolean,
    ) : MenuItem()

    data class Label(
        val text: FormattedText?,
        val textSizeInSp: Float = 16f,
    ) : MenuItem()

    data class LabelButton(
        val title: FormattedText?,
        val description: StringResource?,
        val onClicked: NavigationReference?,
        val tag: String? = null,
    ) : MenuItem()

    /**
     * Copying both sides with isSelected forced to false lets data-class equality decide, so a row
     * before and after being selected still matches; the untyped data payload takes part through
     * its own equals.
     */
    data class SelectableLabelButton(
        val title: FormattedText?,
        val description: StringResource?,
        val iconResId: Int?,
        val iconColorResId: Int?,
        val isSelected: Boolean,
        val onClicked: NavigationReference?,
        val tag: String? = null,
        val data: Any? = null,
    ) : MenuItem(), Selectable<SelectableLabelButton> {
        // Compares all fields except the selection state.
        override fun equalsWithoutSelected(selectableButton: SelectableLabelButton): Boolean =
            this.copy(isSelected = false) == selectableButton.copy(isSelected = false)
    }

    /**
     * A single shared instance with no fields, so every RetryButton reference is the same object.
     */
    object RetryButton : MenuItem()

    /**
     * T is the type compared against; SelectableLabelButton passes itself.
     */
    interface Selectable<T> {
        fun equalsWithoutSelected(selectableButton: T): Boolean
    }
}
