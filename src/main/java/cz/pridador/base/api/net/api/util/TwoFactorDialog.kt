/*
 * Shows the dialog for entering the two-factor code, built from the start data and the code
 * details, and reports the outcome through a ResultReceiver.
 */
package cz.pridador.base.api.net.api.util

import android.os.ResultReceiver

import cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData
import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData

fun interface TwoFactorDialog {
    fun show(initData: InitTwoFactorData, twoFactorData: TwoFactorData, resultReceiver: ResultReceiver)
}
