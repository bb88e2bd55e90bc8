/*
 * Reducer that copies a CountryViewState, setting intro to the constructor flag and authorized to
 * whether the repository's current user is authorized.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.user.common.repository.model.isAuthorized
import user.UserRepository

internal class AuthorizationStateReducer(
    private val intro: Boolean,
    private val userRepository: UserRepository<*, *>
) : (CountryViewState) -> CountryViewState {

    override fun invoke(state: CountryViewState): CountryViewState {
        // The user is read when invoke runs, not when the reducer is built.
        return state.copy(
            intro = intro,
            authorized = userRepository.user().value.isAuthorized()
        )
    }
}
