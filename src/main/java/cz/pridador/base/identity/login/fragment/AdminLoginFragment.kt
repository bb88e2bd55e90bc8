/*
 * Admin login screen: it binds a form field and a button, turns button clicks into login events
 * that carry the field's current value, and passes them to the view model after an initial idle
 * event each time the fragment starts. Rendering splits the view model's state stream into three
 * derived flows: navigation commands run against the activity, toast messages, and a flag that
 * adds an email autofill hint to the field. Each derived flow is a small hand-written Flow whose
 * collector filters or maps every upstream state. The lateinit views must be bound in onCreateView
 * before onStart or rendering reads them.
 */
package cz.pridador.base.identity.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.identity.login.R
import cz.pridador.base.identity.login.viewmodel.admin.AdminLoginEvent
import cz.pridador.base.identity.login.viewmodel.admin.AdminLoginViewModel
import cz.pridador.base.identity.login.viewmodel.admin.AdminLoginViewState
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

internal class AdminLoginFragment : MviFragment() {
    private lateinit var loginFormField: FormFieldView
    private lateinit var adminLoginButton: Button

    companion object {
        fun newInstance(
        ): AdminLoginFragment = AdminLoginFragment()
    }

    /**
     * The view model is built on first access. ViewModelProvider, scoped to this fragment, returns
     * an instance it already stores, or else builds one with a factory created from this fragment.
     */
    override val viewModel: AdminLoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(AdminLoginViewModel::class.java)
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // The progress dialog delegate goes after the superclass delegates and shares this view
        // model.
        return super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(

            R.layout.fragment_admin_login,
            container,
            false
        )
            .apply {
                // Reading either lateinit view before this assignment throws
                // UninitializedPropertyAccessException.
                loginFormField =
                    findViewById(R.id.login_ffv)
                adminLoginButton = findViewById(R.id.admin_login_btn)
            }

    override fun onStart() {
        super.onStart()

        // This runs on every start. Idle is sent once first, and clicks follow as
        // OnAdminLoginClicked events.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(AdminLoginEvent.Idle),
            ClickIntentFlow(adminLoginButton.clicks(), this)
        )
    }

    /**
     * Three separate collectors subscribe to the same state flow in the given scope.
     */
    override fun startRendering(scope: CoroutineScope) {
        viewModel.state
            .let(::NavCommandFlow)
            .collectInScope(scope) { it.execute(requireActivity()) }

        viewModel.state
            .let(::ToastMessageFlow)
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }

        viewModel.state
            .let(::AutofillHintFlow)
            .collectInScope(scope) {
                // A false flag leaves the field's hints unchanged. Each true state sets the hint
                // again.
                if (it) {
                    loginFormField.input.setAutofillHints("emailAddress")
                }
            }
    }

    // Maps each click to a login event carrying the current login field value.
    private class ClickIntentFlow(
        private val upstream: Flow<Unit>,
        private val fragment: AdminLoginFragment
    ) : Flow<AdminLoginEvent.OnAdminLoginClicked> {
        /**
         * Nothing is emitted until upstream emits. Each Unit click becomes exactly one login
         * event.
         */
        override suspend fun collect(collector: FlowCollector<AdminLoginEvent.OnAdminLoginClicked>) {
            upstream.collect(ClickIntentMapper(collector, fragment))
        }

        private class ClickIntentMapper(
            private val collector: FlowCollector<AdminLoginEvent.OnAdminLoginClicked>,
            private val fragment: AdminLoginFragment
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // The field value is read when the click is emitted, not when the flow is built,
                // so the event carries the text as it stands at that moment.
                collector.emit(AdminLoginEvent.OnAdminLoginClicked(fragment.loginFormField.getValue()))
            }
        }
    }

    private class ToastMessageFlow(
        private val upstream: Flow<AdminLoginViewState>
    ) : Flow<StringResource> {

        override suspend fun collect(collector: FlowCollector<StringResource>) {
            upstream.collect(ToastMessageMapper(collector))
        }

        private class ToastMessageMapper(
            private val collector: FlowCollector<StringResource>
        ) : FlowCollector<AdminLoginViewState> {
            override suspend fun emit(value: AdminLoginViewState) {
                // Only states whose asEvent result is non-null produce a toast. Other states emit
                // nothing.
                value.toastMsg.asEvent?.let { collector.emit(it) }
            }
        }
    }

    private class NavCommandFlow(
        private val upstream: Flow<AdminLoginViewState>
    ) : Flow<NavCommand> {

        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            upstream.collect(NavCommandMapper(collector))
        }

        private class NavCommandMapper(
            private val collector: FlowCollector<NavCommand>
        ) : FlowCollector<AdminLoginViewState> {
            override suspend fun emit(value: AdminLoginViewState) {
                // States with a null navCommand are dropped, so only states that carry a command
                // reach execute.
                value.navCommand?.let { collector.emit(it) }
            }
        }
    }

    private class AutofillHintFlow(
        private val upstream: Flow<AdminLoginViewState>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(AutofillHintMapper(collector))
        }

        private class AutofillHintMapper(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<AdminLoginViewState> {
            override suspend fun emit(value: AdminLoginViewState) {
                // Every state forwards its flag, false included. The rendering branch then ignores
                // false values.
                collector.emit(value.setAutofillHint)
            }
        }
    }
}
