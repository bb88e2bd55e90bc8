/*
 * Serves as a proxy fragment that starts the recurring-payment flow for a Form passed in its
 * arguments. On each start it decodes the form and sends it to RecurringViewModel as an
 * OnViewLoaded intent. A progress dialog delegate is shown alongside. Rendering splits the
 * view-model state into two derived flows: navigation commands are executed on the hosting
 * activity, and pending error messages are shown as toasts.
 */
package cz.pridador.base.payment.fragment.paymentcard

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.payment.viewmodel.recurring.RecurringIntent
import cz.pridador.base.payment.viewmodel.recurring.RecurringViewModel
import cz.pridador.base.payment.viewmodel.recurring.RecurringViewState
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import serialization.config.BundleSerializers
import serialization.config.BundleFormat
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class RecurringPaymentProxyFragment : MviFragment() {

    companion object {

        /**
         * Stores the form as a nested bundle under the key "Form". onStart reads it back with the
         * same format and key, so the two must change together.
         */
        fun newInstance(form: Form): RecurringPaymentProxyFragment {
            val fragment = RecurringPaymentProxyFragment()

            fragment.arguments = Bundle().apply {
                putBundle("Form", encodeToBundle(BundleFormat(BundleSerializers), form, Form::class))
            }

            return fragment
        }
    }

    /**
     * The view model is scoped to this fragment through ViewModelProvider, so it outlives
     * configuration changes while the fragment is recreated.
     */
    override val viewModel: RecurringViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(RecurringViewModel::class.java)
    }

    override fun prepareDelegates(
        savedInstanceState: Bundle?,
    ) = super.prepareDelegates(savedInstanceState) +
        MviProgressDialogDelegate(fragment = this, viewModel)

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so the view model receives OnViewLoaded again each time the
        // fragment returns to the started state. requireNotNull throws if the arguments lack the
        // "Form" bundle, for example when the fragment was built without newInstance.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                RecurringIntent.OnViewLoaded(
                    requireNotNull(
                        requireArguments().getBundle("Form")?.let { bundle ->
                            decodeFromBundle(BundleFormat(BundleSerializers), bundle, Form::class, 0)
                        }
                    )
                )
            )
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // Both collections use scopeStarted rather than the scope parameter. Each state emission
        // yields one navigation command, which is run against the activity.
        NavCommandFlow(viewModel.state).collectInScope(scopeStarted) { command ->
            command.execute(requireActivity())
        }

        ErrorMessageFlow(viewModel.state).collectInScope(scopeStarted) { resource ->
            toast(resource.resolve(requireContext()))
        }
    }

    /**
     * Works like a map over the upstream: the collector is wrapped so that every state, repeats
     * included, forwards its navCommand downstream.
     */
    private class NavCommandFlow(private val upstream: Flow<RecurringViewState>) : Flow<NavCommand> {

        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            upstream.collect(NavCommandCollector(collector))
        }

        private class NavCommandCollector(
            private val collector: FlowCollector<NavCommand>,
        ) : FlowCollector<RecurringViewState> {
            override suspend fun emit(value: RecurringViewState) {
                collector.emit(value.navCommand)
            }
        }
    }

    /**
     * Filters as well as maps. A state is forwarded only when errorMessage.asEvent returns
     * non-null, so states without a pending message show no toast.
     */
    private class ErrorMessageFlow(private val upstream: Flow<RecurringViewState>) : Flow<StringResource> {

        override suspend fun collect(collector: FlowCollector<StringResource>) {
            upstream.collect(ErrorMessageCollector(collector))
        }

        private class ErrorMessageCollector(
            private val collector: FlowCollector<StringResource>,
        ) : FlowCollector<RecurringViewState> {
            override suspend fun emit(value: RecurringViewState) {
                value.errorMessage.asEvent?.let { collector.emit(it) }
            }
        }
    }
}
