/*
 * State reducer that starts login and shows a message in one update. It sets the navigation
 * command built by LoginNavigation and wraps the given message in an Event for the toast. All
 * other fields stay as they were.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource
import app.login.LoginNavigation

internal class LoginStateModifier(private val message: StringResource, private val navigation: LoginNavigation) :
    Function1<DetailWriteReviewViewState, DetailWriteReviewViewState> {
    override fun invoke(state: DetailWriteReviewViewState) =
        state.copy(
            navCommand = navigation.login(requestCode = 7896),
            toastMsg = Event(message),
        )
}
