package cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase

/**
 * Converts an Adyen validation result to a field state code (0 default, 1 valid, 2 invalid)
 */
fun adyenCardValidationResultToFieldState(
    validationResult: m5.a_2<*>,
    text: String
): Int =
    when {
        validationResult.a() == m5.a_2.a_3.VALID -> 1
        // An empty field stays at 0 rather than 2, so a field the user hasn't typed in yet isn't
        // flagged as invalid.
        validationResult.a() == m5.a_2.a_3.INVALID || validationResult.a() == m5.a_2.a_3.PARTIAL ->
            if (text.isEmpty()) 0 else 2
        else -> 0
    }

/**
 * Parses a user's input to a valid expiry date and validates it
 */
fun parseAndValidateExpiryDate(
    expiryDate: String
): m5.a_2<o5.b_2> {
    // In case the user opts to use the spaces, we remove them
    val userInput = expiryDate.replace("[\\s]".toRegex(), "")

    // We use regex to check if the string matches the structure 'MM/YY' or 'MM/YYYY'
    val (month, year) = requireNotNull(
        """(0?[1-9]|1[0-2])/((20)?\d{2})""".toRegex().matchEntire(userInput)
    ) { return m5.a_2(o5.b_2.c, m5.a_2.a_3.INVALID) }.destructured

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
        n5.a_2.f(o5.b_2(monthInt, yearInt))
    } else {
        m5.a_2(o5.b_2.c, m5.a_2.a_3.INVALID)
    }

    return expiryDateResult
}

fun validateCard(
    cardNumber: String
): m5.a_2<String> {
    val cardNumberResult = n5.a_2.e(cardNumber)
    return cardNumberResult
}

fun validateExpiryDate(
    expiryDate: String
): m5.a_2<o5.b_2> {
    return parseAndValidateExpiryDate(
        expiryDate
    )
}

fun validateSecurityCode(
    securityCode: String,
    cardNumber: String?
): m5.a_2<String> {
    val detectedCardTypes = cardNumber?.let { o5.a_2.a(it) }
    // With no card number, or no type detected from it, null is passed; only the first of several
    // detected types is used.
    val securityCodeResult = n5.a_2.g(
        securityCode,
        detectedCardTypes?.firstOrNull()
    )
    return securityCodeResult
}
