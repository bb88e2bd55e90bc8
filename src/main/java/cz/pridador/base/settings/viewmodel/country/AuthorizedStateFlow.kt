/*
 * Adapts a Flow of Booleans into a Flow of state modifiers. Each Boolean goes through an
 * AuthorizedStateCollector, which wraps the downstream collector.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class AuthorizedStateFlow(
    private val flow: Flow<Boolean>,
    private val viewModel: CountrySettingsViewModel,
    private val userRepository: UserRepository<*, *>
) : Flow<StateModifier<CountryViewState>> {

    /**
     * Nothing is read from the source until collect runs. Each call starts its own collection of
     * the source flow.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<CountryViewState>>) {
        flow.collect(
            AuthorizedStateCollector(
                viewModel = viewModel,
                userRepository = userRepository,
                collector = collector
            )
        )
    }
}
