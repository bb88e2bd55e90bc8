/*
 * Implements both web routing interfaces by turning each request into a command or dialog from the
 * shared web library. The injected dependencies are handed to the commands that need them: the
 * event logger and package manager go to external-browser opening, and remote and server config go
 * to the premium screen. Each call creates a new object, so no state is shared between calls.
 */
package webnavigation

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.DialogFragment
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.activity.WebBaseActivity
import cz.pridador.base.web.fragment.WebDialogFragment
import cz.pridador.base.web.navigation.command.OpenExternalBrowserCommand
import cz.pridador.base.web.navigation.command.PremiumActivityCommand
import cz.pridador.base.web.navigation.command.WebActivityCommand
import cz.pridador.base.web.navigation.command.WebTermsActivityCommand
import cz.pridador.base.web.util.ExternalBrowserOpener
import app.logging.api.EventLogger
import app.webinfo.WebNavigation as WebInfoNavigation
import web.WebNavigationRouter

class WebNavigation(
    private val eventLogHelper: EventLogger,
    private val remoteConfig: RemoteConfig2,
    private val serverConfigRepository: ServerRepository,
    private val packageManager: PackageManager
) : WebNavigationRouter, WebInfoNavigation {

    override fun externalBrowser(url: String): NavCommand {
        return OpenExternalBrowserCommand(url, eventLogHelper, packageManager)
    }

    /**
     * Hands out the class rather than an instance, so callers build their own intent.
     */
    override fun getBaseWebActivityClass(): Class<out Activity> {
        return WebBaseActivity::class.java
    }

    override fun getWebInfoDialogFragment(title: String, message: String): DialogFragment {
        return WebDialogFragment.Factory.newInstance(title, message)
    }

    override fun getWebInfoDialogFragment(title: String, message: String, positiveButtonResId: Int): DialogFragment {
        return WebDialogFragment.Factory.newInstance(title, message, positiveButtonResId)
    }

    override fun premium(): NavCommand {
        return PremiumActivityCommand(remoteConfig, serverConfigRepository)
    }

    /**
     * Builds a fresh opener on each call with the same logger and package manager that
     * externalBrowser passes to its command, so the check and the open use the same inputs.
     */
    override fun urlOpenableInExternalBrowser(url: String): Boolean {
        return ExternalBrowserOpener(eventLogHelper, packageManager).urlOpenableInExternalBrowser(url)
    }

    override fun web(webParams: WebParams): NavCommand {
        return WebActivityCommand(webParams)
    }

    override fun webTerms(url: String, requestCode: Int): NavCommand {
        return WebTermsActivityCommand(url, requestCode)
    }
}
