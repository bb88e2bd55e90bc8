/*
 * Copies the intro value from the given LocaleParams into the state and keeps all other fields.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.LocaleParams

internal class IntroStateModifier(
    private val params: LocaleParams
) : (LocaleViewState) -> LocaleViewState {
    override fun invoke(state: LocaleViewState) =
        state.copy(intro = params.intro)
}
