package cz.pridador.base.dynamicform.viewmodel.form.usecase

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.form.model.data.Value

/**
 * Use case for value change
 */
class IntegerFormUseCase<T>(
    onValidated: (DynamicFormValue.Integer) -> T,
) : NumberValueChangeUseCase<T, Value.IntegerValue, DynamicFormValue.Integer, Int>(
    ToIntParser,
    IntegerFormUpdater(onValidated),
)
