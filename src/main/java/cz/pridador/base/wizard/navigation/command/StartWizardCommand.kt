/*
 * Navigation command that opens WizardActivity with the wizard id and force-run flag as extras,
 * starting it for a result only when a request code was given.
 */
package cz.pridador.base.wizard.navigation.command

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.wizard.activity.WizardActivity

class StartWizardCommand(
    private val wizardId: Int,
    private val forceRun: Boolean,
    private val requestCode: Int? = null,
) : NavCommand() {

    private fun getIntent(target: FragmentActivity): Intent {
        return Intent(target, WizardActivity::class.java).apply {
            // Any reader of these extras must use these exact key strings.
            putExtras(
                bundleOf(
                    "wizardIdKey" to wizardId,
                    "forceRunKey" to forceRun,
                ),
            )
        }
    }

    override fun consumeExecute(target: FragmentActivity) {
        if (requestCode == null) {
            target.startActivity(getIntent(target))
        } else {
            // The result then returns to the target activity's onActivityResult with this request
            // code.
            target.startActivityForResult(getIntent(target), requestCode)
        }
    }

    companion object
}
