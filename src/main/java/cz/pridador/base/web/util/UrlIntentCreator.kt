/*
 * Implements IntentFactory by opening every URL inside the app's own web activity, loaded as a
 * full-screen page.
 */
package cz.pridador.base.web.util

import android.content.Context
import android.content.Intent
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.web.activity.WebBaseActivity

class UrlIntentCreator : IntentFactory {

    override fun createIntentForUrl(context: Context, url: String): Intent {
        return WebBaseActivity.getWebActivityIntent(
            context, WebParams(WebParams.WebRequest.Load(url), WebParams.Style.FullScreen)
        )
    }
}
