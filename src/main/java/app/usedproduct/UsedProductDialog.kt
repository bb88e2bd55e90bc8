package app.usedproduct

import android.os.ResultReceiver
import cz.pridador.base.api.cart.content.api.model.data.UsedProductDialogInfo

/**
 * Asks the user to confirm adding a used product; the choice comes back through the ResultReceiver.
 */
fun interface UsedProductDialog {
    fun show(data: UsedProductDialogInfo, resultReceiver: ResultReceiver)
}
