/*
 * Helpers that pick a card brand logo from a card number and format an expiry month and year as
 * MM/yy text.
 */
package cz.pridador.base.paymentcard.util

import androidx.annotation.DrawableRes
import com.adyen.checkout.card.data.CardType
import resources.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun estimateLogoFromPan(pan: String, @DrawableRes defaultLogo: Int = R.drawable.ic_payment_card_no_logo): Int {
    // "4111 1111-1111" becomes "411111111111".
    val cardNumber = pan.replace("[^0-9]".toRegex(), "")
    if (cardNumber.isEmpty()) {
        return defaultLogo
    }

    val cardTypes = CardType.estimate(cardNumber)
    return when {
        // Visa is checked first, so if the estimate lists both brands, the Visa logo is shown.
        cardTypes.contains(CardType.VISA) -> R.drawable.ic_payment_card_visa
        cardTypes.contains(CardType.MASTERCARD) -> R.drawable.ic_payment_card_mastercard
        else -> defaultLogo
    }
}

fun formatExpiryDate(expiryMonth: Int, expiryYear: Int): String {
    val format = SimpleDateFormat("MM/yy", Locale.US)
    val expDate = Calendar.getInstance().apply {
        // clear() resets every field, so the day and time are fixed and only month and year
        // matter. Calendar months start at zero, so month 3 and year 2027 give "03/27".
        clear()
        set(Calendar.MONTH, expiryMonth - 1)
        set(Calendar.YEAR, expiryYear)
    }.time

    return format.format(expDate)
}
