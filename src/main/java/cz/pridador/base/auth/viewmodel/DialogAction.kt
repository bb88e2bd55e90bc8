/*
 * User actions from the auth info dialog. Both button clicks carry the doNotShowAgain flag and a
 * request code for starting the settings screen.
 */
package cz.pridador.base.auth.viewmodel

import cz.pridador.base.utils.mvi.MviIntent

sealed class DialogAction : MviIntent {

    object Dismissed : DialogAction()

    data class OnPositiveClicked(
        val doNotShowAgain: Boolean,
        val settingsRequestCode: Int
    ) : DialogAction()

    data class OnNegativeClicked(
        val doNotShowAgain: Boolean,
        val settingsRequestCode: Int
    ) : DialogAction()

    object Cancelled : DialogAction()
}
