// Stand-in for the camera card scanner library (not served here): builds the intent that asks a
// scanner activity for a card; no scanner is installed, so nothing answers it.
package cardscan

import android.content.Context
import android.content.Intent

class CardScannerIntent(private val context: Context) {

    fun build(): Intent = Intent(ACTION_SCAN_CARD).setPackage(context.packageName)

    companion object {
        const val ACTION_SCAN_CARD = "cardscan.action.SCAN_CARD"
    }
}
