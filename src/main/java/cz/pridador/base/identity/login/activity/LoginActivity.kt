/*
 * Runs the login flow by sending actions to LoginViewModel and reacting to its state. Each onStart
 * reads the login URI and the JSON-encoded LoginType from the intent, sends OnViewInitialized with
 * REQUEST_CODE, and collects state in scopeStarted to run navigation commands and show toasts. The
 * authorization result comes back through onActivityResult, which wraps it into OnLoginResult.
 * Every start intent must carry LOGIN_TYPE, because onStart requires it.
 */
package cz.pridador.base.identity.login.activity

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.dialog.activity.BaseDialogActivity
import cz.pridador.base.identity.login.model.data.LoginResult
import cz.pridador.base.identity.login.viewmodel.login.LoginAction
import cz.pridador.base.identity.login.viewmodel.login.LoginViewModel
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.IntentList
import cz.pridador.base.utils.resource.resolve
import app.navigation.content.ContentFactories
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class LoginActivity : BaseDialogActivity() {

    override val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(LoginViewModel::class.java)
    }

    /**
     * Runs on every start, so OnViewInitialized is dispatched again each time the activity becomes
     * started.
     */
    override fun onStart() {
        super.onStart()

        val loginUri = intent.getStringExtra(LOGIN_URI_EXTRA)
        // This throws if the extra is missing. The string is the JSON the companion builders write
        // with Json.encodeToString, so both sides must agree on the LoginType serializer.
        val loginType = requireNotNull(intent.getStringExtra(LOGIN_TYPE)).let { Json.decodeFromString<LoginType>(it) }

        viewModel.acceptIntents(scopeStarted, flowOf(LoginAction.OnViewInitialized(loginUri, REQUEST_CODE, loginType)))
        // Commands whose canExecute is false are dropped, so only executable navigation reaches
        // execute.
        viewModel.state
            .mapNotNull { state -> state.navCommand.takeIf { it.canExecute } }
            .collectInScope(scopeStarted) { it.execute(this@LoginActivity) }
        // States whose message gives no event from asEvent are skipped, so a toast appears only
        // when an event is produced.
        viewModel.state
            .mapNotNull { it.message.asEvent }
            .collectInScope(scopeStarted) { toast(it.resolve(this@LoginActivity)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for REQUEST_CODE, the code handed to the view model in OnViewInitialized,
        // are forwarded to it.
        if (requestCode == REQUEST_CODE) {
            // With null data, both response and exception are null, and LoginResult still passes
            // that empty outcome to the view model.
            val response = data?.let(AuthorizationResponse::fromIntent)
            val exception = data?.let(AuthorizationException::fromIntent)

            viewModel.acceptIntents(
                scopeStarted,
                flowOf(LoginAction.OnLoginResult(LoginResult(response, exception))),
            )
        }
    }

    companion object {

        const val LOGIN_URI_EXTRA = "loginUri"

        private const val LOGIN_TYPE = "loginType"

        private const val REQUEST_CODE = 1

        fun getStartActivityIntent(
            context: Context,
            loginUri: String? = null,
            loginType: LoginType = LoginType.AuthorizationCode,
        ): Intent =
            Intent(context, LoginActivity::class.java).apply {
                // A null loginUri is stored as a null extra, which getStringExtra in onStart reads
                // back as null.
                putExtras(
                    bundleOf(
                        LOGIN_URI_EXTRA to loginUri,
                        LOGIN_TYPE to Json.encodeToString(loginType),
                    ),
                )
            }

        fun getStartActivityIntentWithRedirect(
            activity: FragmentActivity,
            loginType: LoginType = LoginType.AuthorizationCode,
            screens: IntentList,
        ): Intent = getStartActivityIntent(activity).apply {
            // getStartActivityIntent has already put a default LOGIN_TYPE. This call overwrites it
            // with the given loginType and adds the screens under StackScreens, while loginUri
            // stays null.
            putExtras(
                bundleOf(LOGIN_TYPE to Json.encodeToString(loginType), "StackScreens" to screens),
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        fun getStartActivityIntentWithRedirect(
            activity: FragmentActivity,
            loginType: LoginType = LoginType.AuthorizationCode,
            contentFactories: ContentFactories,
        ): Intent = getStartActivityIntent(activity).apply {
            // This works like the overload above, but stores the redirect target under
            // ContentFactories.
            putExtras(
                bundleOf(LOGIN_TYPE to Json.encodeToString(loginType), "ContentFactories" to contentFactories),
            )
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
