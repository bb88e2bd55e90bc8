/*
 * Turns a stream of nested pairs into the UserLocaleSetting carried by a clicked selectable label
 * button, and emits nothing when the button's data is of another type.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LocaleSettingFlow(
    private val source: Flow<Pair<*, *>>
) : Flow<UserLocaleSetting> {

    override suspend fun collect(collector: FlowCollector<UserLocaleSetting>) {
        source.collect(FilteredLocaleCollector(collector))
    }

    class FilteredLocaleCollector(
        private val collector: FlowCollector<UserLocaleSetting>
    ) : FlowCollector<Pair<*, *>> {

        /**
         * Requires value.first to be a Pair whose first element is OnSelectableLabelButtonClicked,
         * or the casts throw ClassCastException; only the type of the data is checked before
         * emitting.
         */
        override suspend fun emit(value: Pair<*, *>) {
            ((value.first as Pair<*, *>).first as LocaleIntent.OnSelectableLabelButtonClicked).selectableLabelButton.data
                .takeIf { it is UserLocaleSetting }
                ?.run { collector.emit(this as UserLocaleSetting) }
        }
    }
}
