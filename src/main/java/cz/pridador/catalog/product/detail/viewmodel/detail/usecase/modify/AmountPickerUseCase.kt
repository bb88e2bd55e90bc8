/*
 * For each request, builds a dynamic form with one integer field and a submit button, then asks
 * the navigation router for a dialog command. The command is not run here; it is passed to
 * onSuccess, and the caller turns it into the emitted value. The integer field starts at the
 * minimum amount and is bounded from that minimum up to MAX_LIMIT.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.modify

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.dynamicform.DynamicFormNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import resources.AppStringIds

internal class AmountPickerUseCase<T>(
    private val dynamicFormNavigationRouter: DynamicFormNavigation,
    private val onSuccess: (NavCommand) -> T
) : UseCase<AmountPickerUseCase.Data, T> {

    /**
     * minimumAmount is both the starting value and the lower bound of the field. btnText labels
     * the submit button, and requestCode is passed to the dialog request unchanged.
     */
    data class Data(
        val minimumAmount: Int,
        val btnText: String,
        val requestCode: Int,
    )

    override fun Flow<Data>.process(): Flow<T> {
        /**
         * flatMapLatest cancels the flow of an earlier request when a newer Data arrives before it
         * has emitted.
         */
        return flatMapLatest { params ->
            flow {
                val title = DynamicFormParams.DynamicFormStringRef.StringResRef(
                    AppStringIds.amountPickerTitle
                )
                val values: List<Value> = listOf(
                    Value.IntegerValue(
                        label = null,
                        name = "AmountPickerValue",
                        value = params.minimumAmount,
                        min = params.minimumAmount,
                        max = MAX_LIMIT
                    ),
                    Value.SubmitButton(
                        label = params.btnText,
                        name = "AmountPickerButton"
                    )
                )

                // dynamicFormDialog is called inside the router's scope and returns a NavCommand.
                val data = with(dynamicFormNavigationRouter) {
                    dynamicFormDialog(
                        params = DynamicFormParams.ShowValues(values = values, title = title),
                        requestCode = params.requestCode
                    )
                }
                emit(onSuccess(data))
            }
        }
    }

    companion object {
        /**
         * Upper bound of the integer field, whatever minimum is passed in.
         */
        private const val MAX_LIMIT = 10000
    }
}
