/*
 * Wraps a collector so that each emitted Boolean becomes a state modifier that applies
 * AuthorizationStateReducer, with that Boolean used as intro.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class AuthorizedStateCollector(
    private val collector: FlowCollector<StateModifier<CountryViewState>>,
    private val viewModel: CountrySettingsViewModel,
    private val userRepository: UserRepository<*, *>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        collector.emit(
            viewModel.stateModifier {
                // A new reducer is built for each value and applied to the lambda's receiver
                // state, so authorization is read again on every emission.
                AuthorizationStateReducer(
                    intro = value,
                    userRepository = userRepository
                )(this)
            }
        )
    }
}
