/*
 * Closed set of states a placeholder screen can be in: Idle, Success, ProgressWithSuccess,
 * Progress and Error, each with optional text resources. The companion builds two common presets
 * from string resource IDs.
 */
package cz.pridador.base.widget.state

import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

sealed class PlaceHolderState {

    object Idle : PlaceHolderState()

    data class Success(val title: StringResource? = null) : PlaceHolderState()

    data class ProgressWithSuccess(val title: StringResource? = null) : PlaceHolderState()

    data class Progress(val title: StringResource? = null) : PlaceHolderState()

    data class Error(val title: StringResource? = null, val desc: StringResource? = null, val actionLabel: StringResource? = null) : PlaceHolderState()

    companion object {
        /**
         * The arguments are positional: title, then description, then action label.
         */
        fun errorTryAgain() = Error(
            AndroidStringResource.fromInt(R.string.error_tittle),
            AndroidStringResource.fromInt(R.string.refresh_screen),
            AndroidStringResource.fromInt(R.string.error_try_again)
        )

        fun loading() = Progress(AndroidStringResource.fromInt(R.string.loading))
    }
}
