/*
 * Navigation command that closes the current activity with a result. It encodes the chosen voucher
 * filter into a bundle, stores that bundle as an extra on a fresh Intent, sets the Intent as an OK
 * result and then finishes the activity with a push-down animation.
 */
package cz.pridador.catalog.availability.navigation.command

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.api.catalog.availability.navigation.model.data.CategoryVoucherAvailabilityFilter
import cz.pridador.base.ktx.finishActivityWithPushDownAnimation
import cz.pridador.base.utils.navigation.command.NavCommand

import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers

import kotlin.reflect.typeOf

class SetVoucherFilterResultCommand(
    private val result: CategoryVoucherAvailabilityFilter
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent()
        result?.let { localResult ->
            // Serialize the filter into a bundle stored under its class name
            intent.putExtra(
                "CategoryVoucherAvailabilityFilter",
                encodeToBundle(BundleCodec(BundleSerializers), localResult, typeOf<CategoryVoucherAvailabilityFilter>())
            )
        }
        // The result has to be set before the finish call below, because Android hands an
        // activity's result to its caller when the activity finishes.
        target.setResult(Activity.RESULT_OK, intent)
        target.finishActivityWithPushDownAnimation()
    }
}
