/*
 * Turns the intent stream into state modifiers for the logout screen. On start it calls postSync,
 * and then passes only LogoutIntent.Logout intents to a LogoutCompatUseCase built around the user
 * repository. The use case gets two modifier factories: one returns the state unchanged, and the
 * other sets a success message and a home navigation command.
 */
package cz.pridador.base.identity.login.viewmodel.logout

import cz.pridador.base.identity.login.viewmodel.logout.usecase.LogoutCompatUseCase
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import app.ids.main.ResourceIds
import app.navigation2.AppNavigation
import user.UserRepository

class LogoutCompatViewModel(
    userRepository: UserRepository<*, *>,
    private val setupApiProvider: AppNavigation
) : MviViewModel<MviIntent, LogoutCompatViewState>(LogoutCompatViewState()) {

    /**
     * The first lambda is an identity modifier, so whatever outcome the use case maps to it leaves
     * the state as it is.
     */
    private val logoutUseCase: LogoutCompatUseCase<StateModifier<LogoutCompatViewState>> =
        LogoutCompatUseCase(
            userRepository,
            { stateModifier { it } },
            {
                stateModifier {
                    // The copy keeps every other field and replaces the message with a new Event,
                    // so the message is raised again on each success.
                    it.copy(message = Event(AndroidStringResource.fromInt(ResourceIds.logoutSuccess)), navCommand = setupApiProvider.homeProxy())
                }
            }
        )

    override fun Flow<Pair<MviIntent, LogoutCompatViewState>>.processedIntents(): Flow<StateModifier<LogoutCompatViewState>> {
        increaseCounter()
        return onStart { postSync() }
            // only logout intents reach the use case
            .filter { it.first is LogoutIntent.Logout }
            .processWith(logoutUseCase)
    }
}
