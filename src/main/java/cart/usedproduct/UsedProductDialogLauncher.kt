/*
 * Abstraction for showing a used-product confirmation dialog from a Context, answering through the
 * given Android ResultReceiver.
 */
package cart.usedproduct

import android.content.Context
import android.os.ResultReceiver
import cz.pridador.base.api.cart.content.api.model.data.UsedProductDialogInfo

interface UsedProductDialogLauncher {
    fun startUsedProductConfirmationDialog(context: Context, info: UsedProductDialogInfo, resultReceiver: ResultReceiver)
}
