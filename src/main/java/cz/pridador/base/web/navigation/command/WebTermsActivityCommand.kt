/*
 * Opens WebTermsActivity for a URL and expects a result back. Callers match the result to this
 * launch through requestCode.
 */
package cz.pridador.base.web.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.activity.WebTermsActivity

class WebTermsActivityCommand(
    val url: String,
    val requestCode: Int,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startActivityForResult(WebTermsActivity.getStartActivityIntent(target, url), requestCode)
    }

}
