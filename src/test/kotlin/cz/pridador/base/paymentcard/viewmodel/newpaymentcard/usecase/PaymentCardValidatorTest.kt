/*
 * Checks the card number, expiry date and security code rules. Each Adyen FieldState result,
 * together with the typed text, goes through adyenCardValidationResultToFieldState, which returns
 * an int: 1 for valid and 2 for invalid. For an empty number it returns 0, so an untouched field
 * is not flagged.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentCardValidatorTest {

    private fun state(result: com.adyen.checkout.components.ui.FieldState<*>, text: String) =
        PaymentCardValidator.adyenCardValidationResultToFieldState(result, text)

    @Test
    fun cardNumberIsValidOnlyWhenCompleteAndEmptyIsNotFlagged() {
        assertEquals(1, state(PaymentCardValidator.validateCard("4111111111111111"), "4111111111111111"))
        // The same sixteen digits with only the last one changed are rejected.
        assertEquals(2, state(PaymentCardValidator.validateCard("4111111111111112"), "4111111111111112"))
        assertEquals(0, state(PaymentCardValidator.validateCard(""), ""))
    }

    @Test
    fun expiryDateTakesTwoOrFourDigitYearsAndRejectsThePast() {
        // The valid dates are built from the current year plus one, so they stay in the future
        // whenever the test runs. That year is accepted written both as its last two digits and in
        // full.
        val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        val twoDigits = "12/${nextYear % 100}"
        assertEquals(1, state(PaymentCardValidator.validateExpiryDate(twoDigits), twoDigits))
        assertEquals(1, state(PaymentCardValidator.validateExpiryDate("12/$nextYear"), "12/$nextYear"))
        // A long-past year and a month of 13 are both rejected.
        assertEquals(2, state(PaymentCardValidator.validateExpiryDate("01/2001"), "01/2001"))
        assertEquals(2, state(PaymentCardValidator.validateExpiryDate("13/30"), "13/30"))
    }

    @Test
    fun securityCodeLengthFollowsTheCardBrand() {
        // The required length follows the brand that the card number implies: three digits pass
        // for the 4111 number, four pass for the 37 number, and two fail.
        assertEquals(1, state(PaymentCardValidator.validateSecurityCode("737", "4111111111111111"), "737"))
        assertEquals(1, state(PaymentCardValidator.validateSecurityCode("7373", "370000000000002"), "7373"))
        assertEquals(2, state(PaymentCardValidator.validateSecurityCode("73", "4111111111111111"), "73"))
    }
}
