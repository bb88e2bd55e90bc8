/*
 * Maps a URI to a command for a delayed-payment user-info form.
 */
package app.payment.navigation2

import com.chrynan.uri.core.Uri
import cz.pridador.base.utils.navigation.command.NavCommand

interface DelayedPaymentNavigator {

    fun delayedPaymentUserInfoForm(uri: Uri): NavCommand
}
