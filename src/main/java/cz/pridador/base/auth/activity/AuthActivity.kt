/*
 * Runs an authentication screen whose view model drives both navigation and a device
 * authentication prompt. On each start it subscribes to the view model state in a scope tied to
 * start and stop, then sends the launch data as the first event. Prompt results and the closing of
 * the info screen go back to the view model as further events. Stopping cancels every collector
 * and pending event job, so each start subscribes again.
 */
package cz.pridador.base.auth.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.auth.di.AuthComponent
import cz.pridador.base.auth.model.AuthData
import cz.pridador.base.auth.model.AuthResult
import cz.pridador.base.auth.viewmodel.AuthEvent
import cz.pridador.base.auth.viewmodel.AuthViewModel
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.ToolbarDelegate
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import app.provider.AuthInfoListener
import androidx.biometric.BiometricPrompt

class AuthActivity : DelegateActivity(), AuthInfoListener {

    /**
     * onStop cancels only this job's children, so scopeStarted stays usable for the next onStart;
     * being a supervisor, one failing child does not cancel its siblings.
     */
    private val supervisorJob = SupervisorJob()
    val scopeStarted = CoroutineScope(supervisorJob + Dispatchers.Main)

    @Inject
    protected lateinit var viewModelFactory: MultiViewModelFactory.Factory

    /**
     * Lazy so the factory is read only after inject() has filled it.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this@AuthActivity, viewModelFactory.create(this@AuthActivity)
        )[AuthViewModel::class.java]
    }
    val viewModel: AuthViewModel by viewModelLazy


    override fun inject() {
        // Fails with a cast error unless the application context implements AuthComponent.ComponentFactory.
        val factory = getAppContext() as AuthComponent.ComponentFactory
        factory.getComponent(factory)
            .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the fragment tagged "AuthFragment" only if it is attached; otherwise they
        // are dropped.
        supportFragmentManager.findFragmentByTag("AuthFragment")
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAuthInfoClosed() {
        viewModel.acceptIntents(scopeStarted, flowOf(AuthEvent.Opened))
    }

    override fun onStart() {
        super.onStart()
        startRendering()
        // Rendering is subscribed before the initial event is sent. requireNotNull throws if the
        // intent lacks AuthData, which getStartActivityIntent puts in. OnViewInitialized is sent
        // again on every start.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(AuthEvent.OnViewInitialized(requireNotNull(intent.getParcelableExtra<AuthData>(AuthData.TAG))))
        )
    }

    private fun startRendering() {
        // Commands with canExecute false are skipped, and the others run with this activity as
        // their target.
        viewModel.state
            .mapNotNull { it.navCommand }
            .filter { it.canExecute }
            .collectInScope(scopeStarted) {
                it.execute(this)
            }

        // Shows the authentication prompt for each newly requested auth
        viewModel.state
            .mapNotNull { it.authState.asEvent }
            .distinctUntilChanged()
            .collectInScope(scopeStarted) { auth ->
                BiometricPrompt(this, ContextCompat.getMainExecutor(this), AuthenticationCallback()
                ).authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(auth.titleResId))
                        .setDescription(auth.decsResId?.let { getString(it) })
                        .setDeviceCredentialAllowed(true)
                        .build()
                )
            }
    }

    override fun onStop() {
        // Called before super so no collector or event job outlives the started state.
        supervisorJob.cancelChildren()
        super.onStop()
    }

    override fun prepareDelegates(): List<ActivityDelegate> {
        // The toolbar delegate is appended after the base delegates.
        return super.prepareDelegates() + ToolbarDelegate(this)
    }

    private inner class AuthenticationCallback : BiometricPrompt.AuthenticationCallback() {
        /**
         * Only the error code is passed on, and errString is dropped. Non-matching attempts
         * (onAuthenticationFailed) are not overridden, so they send no event.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            viewModel.acceptIntents(
                scopeStarted,
                flowOf(AuthEvent.OnAuthenticated(AuthResult.Error(errorCode)))
            )
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            viewModel.acceptIntents(
                scopeStarted, flowOf(AuthEvent.OnAuthenticated(AuthResult.Success))
            )
        }
    }

    companion object {
        /**
         * Other screens open this activity through this intent, which carries AuthData under
         * AuthData.TAG as onStart requires.
         */
        fun getStartActivityIntent(context: Context, authData: AuthData): Intent {
            return Intent(context, AuthActivity::class.java).putExtra(AuthData.TAG, authData)
        }
    }
}
