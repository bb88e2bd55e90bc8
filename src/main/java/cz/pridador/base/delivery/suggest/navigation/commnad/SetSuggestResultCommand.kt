/*
 * Sends a chosen delivery suggestion back to the screen that opened this one. The suggestion's id,
 * zip and city are encoded into a Bundle and put in a result Intent with RESULT_OK, and then the
 * activity finishes.
 */
package cz.pridador.base.delivery.suggest.navigation.commnad

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.delivery.suggest.navigation.model.DeliverySuggestResult
import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.utils.navigation.command.NavCommand
import serialization.config.BundleDecoderConfig
import serialization.config.encodeToBundle
import serialization.config.BundleSerializers

class SetSuggestResultCommand(
    private val deliverySuggest: DeliverySuggest,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent()
        val result = encodeToBundle(
            BundleDecoderConfig(BundleSerializers),
            DeliverySuggestResult(deliverySuggest.id, deliverySuggest.zip, deliverySuggest.city),
            DeliverySuggestResult::class
        )
        // The receiving screen must read the Bundle under this same key.
        intent.putExtra("DeliverySuggestResult", result)
        // The result is set before finish() so that it goes back to the caller.
        target.setResult(Activity.RESULT_OK, intent)
        target.finish()
    }
}
