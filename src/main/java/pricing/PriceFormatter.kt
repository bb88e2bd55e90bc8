/*
 * Rounds a price half-up to two decimals, then prints it without trailing zeros, so 3.005 gives
 * "3.01" and 2.50 gives "2.5".
 */
package pricing

import java.math.BigDecimal
import java.text.DecimalFormat

class PriceFormatter {

	private fun round(d: Float, decimalPlace: Int): Float {
		// Built from the string form, so rounding uses the printed decimal rather than the float's
		// binary value.
		var bd = BigDecimal(d.toString())
		bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP)
		return bd.toFloat()
	}

	fun getPriceDiscountedFormatted(discountedPrice: Float): String {
		val decimalFormat = DecimalFormat("#.##")

		return decimalFormat.format(round(discountedPrice, 2))
	}

}
