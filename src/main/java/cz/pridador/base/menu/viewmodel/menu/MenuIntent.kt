/*
 * Defines the fixed set of menu events a view can send as MenuIntent subtypes: two data-less
 * singletons, plus one event per clickable item kind and an init event, each carrying its item or
 * payload.
 */
package cz.pridador.base.menu.viewmodel.menu

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.MviIntent

sealed class MenuIntent : MviIntent {
    /**
     * As objects, every Idle or Closed reference is the same instance, so equality is identity.
     */
    object Idle : MenuIntent()
    object Closed : MenuIntent()

    /**
     * data is Any?, so any payload, including null, is accepted.
     */
    data class ViewInitialized(val data: Any?) : MenuIntent() {
        /**
         * Only the name differs from the generated toString: ViewInitialized(null) prints
         * OnViewInitialized(data=null).
         */
        override fun toString(): String {
            return "OnViewInitialized(data=$data)"
        }
    }

    data class ButtonClicked(val button: MenuItem.Button) : MenuIntent() {
        override fun toString(): String {
            return "OnButtonClicked(button=$button)"
        }
    }

    data class SwitchClicked(val switch: MenuItem.Switch) : MenuIntent() {
        override fun toString(): String {
            return "OnSwitchClicked(switch=$switch)"
        }
    }

    data class SwitchAsButtonClicked(val switchAsButton: MenuItem.SwitchAsButton) : MenuIntent() {
        override fun toString(): String {
            return "OnSwitchAsButtonClicked(switchAsButton=$switchAsButton)"
        }
    }

    data class LabelButtonClicked(val labelButton: MenuItem.LabelButton) : MenuIntent() {
        override fun toString(): String {
            return "OnLabelButtonClicked(labelButton=$labelButton)"
        }
    }

    data class SelectableLabelButtonClicked(val selectableLabelButton: MenuItem.SelectableLabelButton) : MenuIntent() {
        override fun toString(): String {
            return "OnSelectableLabelButtonClicked(selectableLabelButton=$selectableLabelButton)"
        }
    }
}
