/*
 * Returns the given text value unchanged, the pass-through transform SubmitFormUseCase gives
 * TextValueChangeUseCase when revalidating.
 */
package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue

internal object TextValueIdentity : (DynamicFormValue.Text) -> DynamicFormValue.Text {
    override fun invoke(value: DynamicFormValue.Text): DynamicFormValue.Text {
        return value
    }
}
