/*
 * Replaces navCommand in the given state with a new command built by the view model's router.
 */
package cz.pridador.base.settings.viewmodel.locale

internal class CommandOnLocaleChangedStateModifier(
    private val viewModel: LocaleSettingsViewModel
) : (LocaleViewState) -> LocaleViewState {
    override fun invoke(s: LocaleViewState) =
        s.copy(navCommand = viewModel.router.createCommandOnLocaleChanged())
}
