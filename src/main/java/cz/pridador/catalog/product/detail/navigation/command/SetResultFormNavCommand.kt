package cz.pridador.catalog.product.detail.navigation.command

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.command.NavCommand
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers

/**
 * Hands the picked variant's form back to the screen that opened the variants for a result
 * (FormResultNavCommand) under "Form", the extra FormParamsCollector reads, and closes the screen.
 */
class SetResultFormNavCommand(
    private val form: Form,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.setResult(Activity.RESULT_OK, Intent().putExtra("Form", BundleCodec(BundleSerializers).encodeToBundle(form, Form::class)))
        target.finish()
    }
}
