/*
 * Turns each amount-picker request into a navigation command that opens a dynamic form dialog with
 * one integer field and a submit button. transformLatest cancels the work for the previous Data
 * when a new one arrives, so only the latest request produces a result. The caller-supplied
 * onSuccess maps the navigation command to the output type T.
 */
package cz.pridador.catalog.product.viewmodel.usecase

import catalog.R
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class AmountPickerUseCase<T>(
    private val dynamicFormNavigationRouter: DynamicFormNavigation,
    private val onSuccess: (navCommand: NavCommand) -> T
): UseCase<AmountPickerUseCase.Data, T> {

    override fun Flow<Data>.process(): Flow<T> {
        return transformLatest {  data ->
            emitAll(flow {
                // The field starts at amount and is bounded from minimumAmount up to a fixed
                // 10_000.
                val displayMode = DynamicFormParams.ShowValues(
                    values = listOf(
                        Value.IntegerValue(
                            label = null,
                            name = "AmountPickerValue",
                            min = data.minimumAmount,
                            value = data.amount,
                            max = 10_000
                        ),
                        Value.SubmitButton(
                            label = data.btnText,
                            name = "AmountPickerButton"
                        )
                    ),
                    title = DynamicFormParams.DynamicFormStringRef.StringResRef(R.string.amount_picker_title)
                )
                // requestCode from Data is passed to the dialog unchanged, and exactly one value
                // is emitted for each Data.
                emit(onSuccess(dynamicFormNavigationRouter.dynamicFormDialog(displayMode, requestCode = data.requestCode)))
            })
        }
    }

    data class Data(
        val amount: Int,
        val minimumAmount: Int,
        val btnText: String,
        val requestCode: Int
    )

    companion object
}
