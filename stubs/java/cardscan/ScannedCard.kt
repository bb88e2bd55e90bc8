// Stand-in for the camera card scanner library (not served here): the card a scan returns under
// the "RESULT_PAYCARDS_CARD" extra.
package cardscan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ScannedCard(private val cardNumber: String, private val expiration: String?) : Parcelable {

    fun cardNumber(): String = cardNumber

    fun expiration(): String? = expiration
}
