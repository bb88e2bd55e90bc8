/*
 * Returns a chosen attachment to the calling activity by encoding it into a Bundle under the
 * "PickImageResult" extra, then reporting RESULT_OK and finishing.
 */
package cz.pridador.base.dynamicform.navigation.command

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.navigation.command.NavCommand
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import kotlin.reflect.typeOf

internal class AttachmentResultCommand(
    val attachment: Value.AttachmentValue
): NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent().apply {
            attachment?.let {
                putExtra(
                    "PickImageResult",
                    encodeToBundle(BundleCodec(BundleSerializers), attachment, typeOf<Value.AttachmentValue>())
                )
            }
        }

        // The result is set before finish() so that the caller receives this intent in its
        // activity result callback.
        target.setResult(Activity.RESULT_OK, intent)
        target.finish()
    }
}
