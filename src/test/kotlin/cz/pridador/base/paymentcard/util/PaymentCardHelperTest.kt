/*
 * Checks two helpers: picking a card logo drawable from the digits of a card number, and
 * formatting a month and year for display.
 */
package cz.pridador.base.paymentcard.util

import org.junit.Assert.assertEquals
import org.junit.Test
import resources.R

class PaymentCardHelperTest {

    @Test
    fun logoFollowsTheBrandOfTheDigitsAndFallsBackToTheDefault() {
        assertEquals(R.drawable.ic_payment_card_visa, estimateLogoFromPan("4111 1111 1111 1111"))
        assertEquals(R.drawable.ic_payment_card_mastercard, estimateLogoFromPan("5500-0000-0000-0004"))
        // Spaces and dashes in the number do not get in the way. Other brands and text without
        // digits both get the no-logo drawable.
        assertEquals(R.drawable.ic_payment_card_no_logo, estimateLogoFromPan("6759 6498 2643 8453"))
        assertEquals(R.drawable.ic_payment_card_no_logo, estimateLogoFromPan("no digits"))
    }

    @Test
    fun expiryDateIsTwoDigitMonthSlashTwoDigitYear() {
        // The month is zero-padded and the year keeps its last two digits, so 3 and 2027 give
        // 03/27.
        assertEquals("03/27", formatExpiryDate(3, 2027))
    }
}
