/*
 * Intents a logout view sends when it is initialized with a request code and when it is disposed.
 */
package cz.pridador.base.identity.login.viewmodel.logout

import cz.pridador.base.utils.mvi.MviIntent

sealed class LogoutCompatIntent : MviIntent {
    data class OnViewInitialized(
        val requestCode: Int
    ) : LogoutCompatIntent()

    object OnViewDisposed : LogoutCompatIntent()
}
