package cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase

import com.adyen.checkout.card.api.model.Brand
import com.adyen.checkout.card.data.CardType
import com.adyen.checkout.card.data.DetectedCardType
import com.adyen.checkout.card.data.ExpiryDate
import com.adyen.checkout.card.util.CardNumberValidation
import com.adyen.checkout.card.util.CardValidationUtils
import com.adyen.checkout.components.ui.FieldState
import com.adyen.checkout.components.ui.Validation

object PaymentCardValidator {

/**
 * Converts an Adyen validation result to a field state code (0 default, 1 valid, 2 invalid)
 */
fun adyenCardValidationResultToFieldState(
    validationResult: FieldState<*>,
    text: String
): Int =
    when {
        validationResult.validation is Validation.Valid -> 1
        // An empty field stays at 0 rather than 2, so a field the user hasn't typed in yet isn't
        // flagged as invalid.
        validationResult.validation is Validation.Invalid ->
            if (text.isEmpty()) 0 else 2
        else -> 0
    }

/**
 * Parses a user's input to a valid expiry date and validates it
 */
fun parseAndValidateExpiryDate(
    expiryDate: String
): FieldState<ExpiryDate> {
    // In case the user opts to use the spaces, we remove them
    val userInput = expiryDate.replace("[\\s]".toRegex(), "")

    // We use regex to check if the string matches the structure 'MM/YY' or 'MM/YYYY'
    val (month, year) = requireNotNull(
        """(0?[1-9]|1[0-2])/((20)?\d{2})""".toRegex().matchEntire(userInput)
    ) { return FieldState(ExpiryDate.EMPTY_DATE, Validation.Invalid(0)) }.destructured

    // A two-digit year is taken as 20YY
    val yearInt = when (year.length) {
        // The regex only lets through a year of two digits or "20" plus two digits, so "1/25"
        // gives 2025 and "12/2031" gives 2031.
        2 -> "20$year".toIntOrNull()
        4 -> year.toIntOrNull()
        else -> null
    }
    val monthInt = month.toIntOrNull()

    val expiryDateResult = if (monthInt != null && yearInt != null) {
        // Validate the card's expiry date
        CardValidationUtils.validateExpiryDate(ExpiryDate(monthInt, yearInt, true), Brand.FieldPolicy.REQUIRED)
    } else {
        FieldState(ExpiryDate.EMPTY_DATE, Validation.Invalid(0))
    }

    return expiryDateResult
}

fun validateCard(
    cardNumber: String
): FieldState<String> {
    val cardNumberResult = CardValidationUtils.validateCardNumber(cardNumber, true, true)
    return FieldState(cardNumber, if (cardNumberResult == CardNumberValidation.VALID) Validation.Valid else Validation.Invalid(0))
}

fun validateExpiryDate(
    expiryDate: String
): FieldState<ExpiryDate> {
    return parseAndValidateExpiryDate(
        expiryDate
    )
}

fun validateSecurityCode(
    securityCode: String,
    cardNumber: String?
): FieldState<String> {
    val detectedCardTypes = cardNumber?.let { CardType.estimate(it) }
    // With no card number, or no type detected from it, null is passed; only the first of several
    // detected types is used.
    val securityCodeResult = CardValidationUtils.validateSecurityCode(
        securityCode,
        detectedCardTypes?.firstOrNull()?.let { detectedCardType(it) }
    )
    return securityCodeResult
}

/** The brand as a detected, supported type whose security code and expiry date are required. */
fun detectedCardType(cardType: CardType): DetectedCardType = DetectedCardType(
    cardType, true, true, Brand.FieldPolicy.REQUIRED, Brand.FieldPolicy.REQUIRED, true, false
)
}
