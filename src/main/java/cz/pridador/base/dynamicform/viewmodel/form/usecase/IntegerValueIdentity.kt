/*
 * Returns the given integer value unchanged, the pass-through transform that SubmitFormUseCase
 * gives IntegerFormUseCase when revalidating.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue

internal object IntegerValueIdentity : (DynamicFormValue.Integer) -> DynamicFormValue.Integer {
    override fun invoke(value: DynamicFormValue.Integer): DynamicFormValue.Integer {
        return value
    }
}
