/*
 * Supplies an OrderConfirmationNavigation whose confirmation command shows a short toast with the
 * item-added label on the target activity.
 */
package cz.pridador.media.di.dialog

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import product.navigation.OrderConfirmationNavigation
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.R

class DialogModule {

    fun provideItemAddedToCartHelper(): OrderConfirmationNavigation {
        return object : OrderConfirmationNavigation {
            /**
             * Both orderItemId and shouldShowCrossSell are ignored, and every call returns a new
             * command with the same toast.
             */
            override fun confirmation(orderItemId: Int, shouldShowCrossSell: Boolean): NavCommand {
                return object : NavCommand() {
                    override fun consumeExecute(target: FragmentActivity) {
                        Toast.makeText(target, R.string.label_item_added, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
