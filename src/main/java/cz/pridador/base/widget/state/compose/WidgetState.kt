/*
 * Models what a widget displays as state types: a logo resource id, a title text, a custom
 * composable, or a back button alone. Title, custom-view and back-button states split into Top and
 * Nested forms, and only the Nested forms implement BackClickable and carry a back-press handler.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.runtime.Composable

/**
 * Representation of the state of a widget.
 */
interface WidgetState {
    interface LogoState : WidgetState {
        val logoResId: Int
    }

    interface TitleState : WidgetState {
        val title: String

        data class Top(
            override val title: String,
        ) : TitleState

        data class Nested(
            override val title: String,
            override val onBackClick: (() -> Unit),
        ) : TitleState, BackClickable
    }

    interface CustomViewState : WidgetState {
        val customView: @Composable () -> Unit

        data class Top(
            override val customView: @Composable () -> Unit,
        ) : CustomViewState

        data class Nested(
            override val customView: @Composable () -> Unit,
            override val onBackClick: (() -> Unit),
        ) : CustomViewState, BackClickable
    }

    interface BackButtonState : WidgetState {
        object HiddenBackButton : BackButtonState

        data class Nested(
            override val onBackClick: (() -> Unit)
        ) : BackButtonState, BackClickable
    }

    /**
     * The Nested forms share this interface, so code can get the back handler from any state with
     * one type check instead of one check per branch.
     */
    interface BackClickable {
        val onBackClick: (() -> Unit)
    }
}
