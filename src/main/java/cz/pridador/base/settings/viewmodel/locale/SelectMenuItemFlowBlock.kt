/*
 * Emits the state modifiers for a locale selection: first the ones from selecting the button among
 * the menu items, then the ones from saving its locale setting.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.viewmodel.menu.usecase.SelectMenuItemUseCase
import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<StateModifier<LocaleViewState>>.SelectMenuItemFlowBlock(
    viewModel: LocaleSettingsViewModel,
    menuItems: List<MenuItem>,
    selectableLabelButton: MenuItem.SelectableLabelButton
) {
    // emitAll suspends until the selection flow completes, so saving starts only after all
    // selection modifiers are out. If the button's data is not a UserLocaleSetting, the later cast
    // throws after those modifiers were emitted.
    viewModel.selectLocaleUseCase
        .processItem(SelectMenuItemUseCase.SelectMenuItemParams(menuItems, selectableLabelButton))
        .let { emitAll(it) }

    (selectableLabelButton.data as UserLocaleSetting)
        .run { emitAll(viewModel.saveLocaleUseCase.processItem(this)) }
}
