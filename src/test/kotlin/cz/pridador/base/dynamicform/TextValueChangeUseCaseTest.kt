/*
 * Runs TextValueChangeUseCase on a single change of a text field and checks the validation state
 * it gives back. validate builds a field that is not yet validated, sends one params item through
 * process and takes the first field it emits. An empty required field becomes INVALID, an empty
 * optional one stays NOT_VALIDATED, and a filled required one becomes VALID and holds the typed
 * text. The EMAIL type follows the same rule for empty input.
 */
package cz.pridador.base.dynamicform

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.model.data.DynamicFormValue.ValidationState
import cz.pridador.base.dynamicform.viewmodel.form.usecase.TextValueChangeUseCase
import cz.pridador.base.utils.form.model.data.Value
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TextValueChangeUseCaseTest {

    private fun validate(
        required: Boolean,
        input: String,
        type: Value.TextValue.Type = Value.TextValue.Type.TEXT,
    ): DynamicFormValue.Text {
        // The field starts as NOT_VALIDATED, so each result shows whether the change moved it.
        val field = DynamicFormValue.Text(
            title = emptyList(),
            textRepresentation = "",
            errorMessage = null,
            validationState = ValidationState.NOT_VALIDATED,
            value = Value.TextValue(name = "note", isRequired = required, semanticItemType = type),
        )
        // The lambda returns its argument unchanged.
        val useCase = TextValueChangeUseCase { it }
        return runBlocking {
            // process is an extension on a Flow declared inside the use case, so it needs
            // with(useCase); first() keeps only the first emitted field.
            with(useCase) { flowOf(TextValueChangeUseCase.TextValueChangedParams(field, input)).process().first() }
        }
    }

    @Test
    fun anEmptyRequiredFieldIsInvalidAndAnEmptyOptionalOneIsNotValidated() {
        assertEquals(ValidationState.INVALID, validate(required = true, input = "").validationState)
        assertEquals(ValidationState.NOT_VALIDATED, validate(required = false, input = "").validationState)
        val filled = validate(required = true, input = "abc")
        assertEquals(ValidationState.VALID, filled.validationState)
        assertEquals("abc", filled.value.value)
    }

    @Test
    fun anEmptyOptionalEmailFieldIsNotValidated() {
        val email = Value.TextValue.Type.EMAIL
        assertEquals(ValidationState.NOT_VALIDATED, validate(required = false, input = "", type = email).validationState)
        // An empty required e-mail is still INVALID, so the check for a required empty field
        // applies whatever the type.
        assertEquals(ValidationState.INVALID, validate(required = true, input = "", type = email).validationState)
    }
}
