/*
 * Shows the dialog that starts two-factor verification from the given data and reports the outcome
 * through a ResultReceiver.
 */
package cz.pridador.base.api.net.api.util

import android.os.ResultReceiver

import cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData

fun interface InitTwoFactorDialog {
    fun show(data: InitTwoFactorData, resultReceiver: ResultReceiver)
}
