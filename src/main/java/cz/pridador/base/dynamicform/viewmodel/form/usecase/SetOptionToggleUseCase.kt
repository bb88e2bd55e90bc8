/*
 * Toggles one option of a set-valued form field, selecting it when absent and deselecting it when
 * present, and maps the updated field through onToggle, producing one output per input.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SetOptionToggleUseCase<T : Any>(
    private val onToggle: (DynamicFormValue.Set) -> T,
) : UseCase<SetOptionToggleUseCase.SetOptionToggleParams, T> {

    override fun Flow<SetOptionToggleParams>.process(): Flow<T> = map {
        val (value, option) = it
        // A null selection counts as unselected, so the first toggle always selects.
        val shouldValueBeSelected = value.value.value == null || value.value.value?.contains(option.value) != true

        val newOptions = if (shouldValueBeSelected) {
            // A set with max 1 replaces its current selection instead of adding to it
            val set = if (value.value.max != 1) value.value.value else null
            // With max 1 and {a}, toggling b gives {b}; with max 2, it gives {a, b}.
            set?.plus(option.value) ?: setOf(option.value)
        } else {
            // Deselecting the last option yields an empty set, not null.
            value.value.value?.minus(option.value) ?: emptySet()
        }
        onToggle(
            value.copy(
                value = value.value.copy(
                    value = newOptions,
                ),
            ),
        )
    }

    data class SetOptionToggleParams(
        val value: DynamicFormValue.Set,
        val option: Value.SetValue.Option,
    )
}
