package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.StateModifier
import app.navigation.resolve.NavigationActionResolver

/**
 * Each call creates new mappers bound to viewModel; success goes through navCommandMapper, failure
 * through errorMapper.
 */
internal class AppActionHandler(
    private val navigationActionResolver: NavigationActionResolver,
    private val viewModel: FastOrderViewModel
) {
    // Resolves the action and maps the result to a navigation or error state change.
    suspend operator fun invoke(action: AppAction): StateModifier<FastOrderViewState> =
        navigationActionResolver.resolveAction(action)
            .handle(NavCommandStateMapper(viewModel), ThrowableStateMapper(viewModel))
}
