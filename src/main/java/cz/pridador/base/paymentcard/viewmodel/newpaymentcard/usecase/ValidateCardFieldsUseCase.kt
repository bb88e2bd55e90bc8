package cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase

import cz.pridador.base.paymentcard.util.estimateLogoFromPan
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState.PaymentCardForm
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Use case for validating input fields of new credit card (card number, card expiration date
 * and card security code). It output functions can be tailored based on the states of all
 * other fields and how the UI should react on the result.
 *
 * @param onNewCardValidationState output function that should be called when new card number
 * validation occurs
 * @param onNewDateState output function that should be called when expiration date validation occurs
 * @param onNewCodeValidationState output function that should be called when card security
 * code validation occurs
 *
 */
internal class ValidateCardFieldsUseCase<T>(
    onNewCardValidationState: (
        newNumber: String,
        newFieldState: Int,
        cardLogo: Int,
        isProceedToNextField: Boolean,
        isAllValid: (Int, Int, Int) -> Boolean
    ) -> T,
    onNewDateState: (
        newDate: String,
        newFieldState: Int,
        isProceedToNextField: Boolean,
        isAllValid: (Int, Int, Int) -> Boolean
    ) -> T,
    onNewCodeValidationState: (
        newCode: String,
        newFieldState: Int,
        isProceedToNextField: Boolean,
        isAllValid: (Int, Int, Int) -> Boolean
    ) -> T
) : UseCase<ValidateCardFieldsUseCase.ValueToValidate, T> {

    /**
     * Each field's result goes to its own callback, together with isAllValid, so the caller can
     * combine it with the other fields' states.
     */
    private val onCardValidation = onNewCardValidationState
    private val onDateValidation = onNewDateState
    private val onCodeValidation = onNewCodeValidationState

    /**
     * check whether all fields have the same valid state
     */
    private val isAllValid: (
        numberResult: Int,
        dateResult: Int,
        codeResult: Int
    ) -> Boolean = { cardResult, dateResult, codeResult ->
        cardResult == 1 &&
                dateResult == 1 &&
                codeResult == 1
    }

    override fun Flow<ValueToValidate>.process(): Flow<T> {
        val processFlow: Flow<ValueToValidate> = this
        // Each action yields exactly one output in arrival order. Only the field named by the
        // action is validated; the others keep their states in cardForm.
        return processFlow.map { action ->
            when (action) {
                is ValueToValidate.CardNumberToValidate -> {
                    val numberValidationResult = PaymentCardValidator.validateCard(action.newNumber)
                    val fieldState = PaymentCardValidator.adyenCardValidationResultToFieldState(
                        numberValidationResult, action.newNumber
                    )
                    // Focus moves on only when the number turns valid in this step (the form did
                    // not already hold 1) and has at least 16 digits once whitespace is stripped.
                    // For example, "4111 1111 1111 1111" counts as 16. A valid shorter number
                    // stays in the field, and re-editing an already valid number never jumps
                    // ahead.
                    onCardValidation(
                        action.newNumber,
                        fieldState,
                        estimateLogoFromPan(action.newNumber, 0),
                        fieldState == 1
                                && action.cardForm.cardNumberValidationState != 1
                                && action.newNumber.replace("\\s+".toRegex(), "").length >= 16,
                        isAllValid
                    )
                }
                is ValueToValidate.ExpiryDateToValidate -> {
                    val dateValidationResult = PaymentCardValidator.validateExpiryDate(action.newDate)
                    val fieldState = PaymentCardValidator.adyenCardValidationResultToFieldState(
                        dateValidationResult, action.newDate
                    )
                    // As with the card number, the field advances only on the change to valid.
                    // There is no length check here.
                    onDateValidation(
                        action.newDate,
                        fieldState,
                        fieldState == 1
                                && action.cardForm.expiryDateValidationState != 1,
                        isAllValid
                    )
                }
                is ValueToValidate.SecurityCodeToValidate -> {
                    // The code is checked against the number already in the form, so the same code
                    // can get a different result after the card number changes.
                    val codeValidationResult = PaymentCardValidator.validateSecurityCode(
                        action.newCode,
                        action.cardForm.cardNumber
                    )
                    val fieldState = PaymentCardValidator.adyenCardValidationResultToFieldState(
                        codeValidationResult, action.newCode
                    )
                    onCodeValidation(
                        action.newCode,
                        fieldState,
                        fieldState == 1
                                && action.cardForm.securityCodeValidationState != 1,
                        isAllValid
                    )
                }
            }
        }
    }

    /**
     * Sealed class definining values that can be validated by this use case.
     */
    sealed class ValueToValidate() {

        /**
         * Holds the form's states before this change, which the new result is compared with to
         * decide whether to advance.
         */
        abstract val cardForm: PaymentCardForm

        data class CardNumberToValidate(
            override val cardForm: PaymentCardForm,
            val newNumber: String
        ) : ValueToValidate()

        data class ExpiryDateToValidate(
            override val cardForm: PaymentCardForm,
            val newDate: String
        ) : ValueToValidate()

        data class SecurityCodeToValidate(
            override val cardForm: PaymentCardForm,
            val newCode: String
        ) : ValueToValidate()
    }
}
