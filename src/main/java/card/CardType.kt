package card

/**
 * Card brands the payment-card screens tell apart, estimated from the leading digits of a card
 * number. [code] is the brand's payment-gateway name.
 */
enum class CardType(private val code: String, private val prefix: Regex) {
    VISA("visa", Regex("^4\\d*")),
    MASTERCARD("mc", Regex("^(5[1-5]|2[2-7])\\d*")),
    MAESTRO("maestro", Regex("^(5[0678]|6)\\d*"));

    fun code(): String = code

    companion object {
        /**
         * Every type whose prefix matches [cardNumber] (digits only); empty when none does.
         */
        fun estimate(cardNumber: String): List<CardType> =
            entries.filter { it.prefix.matches(cardNumber) }
    }
}
