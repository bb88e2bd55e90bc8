/*
 * Ends the form activity with a result. It shows an optional short toast, maps success to
 * RESULT_OK or RESULT_CANCELED, and encodes the rendered values as DynamicFormResultData into a
 * Bundle under "resultData".
 */
package cz.pridador.base.dynamicform.navigation.command

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormResultData
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import kotlin.reflect.typeOf

internal class FormResultCommand(
    private val renderedValues: List<Value>,
    private val success: Boolean,
    private val message: StringResource? = null
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        message?.let { text -> Toast.makeText(target, text.resolve(target), Toast.LENGTH_SHORT).show() }
        val resultCode: Int = when (success) {
            true -> Activity.RESULT_OK
            false -> Activity.RESULT_CANCELED
        }

        val intent = Intent().apply {
            putExtra(
                "resultData",
                encodeToBundle(BundleCodec(BundleSerializers), DynamicFormResultData(renderedValues), typeOf<DynamicFormResultData>())
            )
            // Passes back the "dynamicFormExtras" bundle that the activity was started with, so
            // the caller gets its own extras again. The value is null when the start intent
            // carried none.
            putExtra(
                "dynamicFormExtras",
                target.intent.extras?.getBundle("dynamicFormExtras")
            )
        }

        // setResult has to run before finish so that the intent reaches the caller.
        target.setResult(resultCode, intent)
        target.finish()
    }
}
