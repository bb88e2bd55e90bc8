/*
 * Returns the given decimal value unchanged, the pass-through transform that SubmitFormUseCase
 * gives DecimalFieldUseCase when revalidating.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue

internal object DecimalValueIdentity : (DynamicFormValue.Decimal) -> DynamicFormValue.Decimal {
    override fun invoke(value: DynamicFormValue.Decimal): DynamicFormValue.Decimal {
        return value
    }
}
