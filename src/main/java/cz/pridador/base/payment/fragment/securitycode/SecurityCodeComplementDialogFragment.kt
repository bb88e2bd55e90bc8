/*
 * A dialog that shows a card's number and expiry date read-only and asks the user to enter its
 * security code, following an MVI pattern. newInstance stores a Form in the arguments, and onStart
 * decodes it and sends it, along with text edits, button clicks and dismissals, to the view model
 * as actions. startRendering turns each state property into an update of one view. When a runnable
 * navigation command appears, it dismisses the dialog and runs that command. The view lateinit
 * fields are set in initContentView, so it must run before onStart and startRendering, which read
 * them.
 */
package cz.pridador.base.payment.fragment.securitycode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.dialog.di.BaseDialogFragment
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction
import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewModel
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import payment.LayoutIds
import payment.ResourceIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import serialization.config.BundleDecoderConfig
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleSerializers

class SecurityCodeComplementDialogFragment : BaseDialogFragment() {

    /**
     * The view model is created lazily with the activity as its ViewModelProvider owner. The same
     * instance therefore lives as long as the activity, not just this dialog.
     */
    override val viewModel: SecurityCodeComplementViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory.create(this)
        )[SecurityCodeComplementViewModel::class.java]
    }

    private lateinit var titleTV: TextView
    private lateinit var cardNumberField: FormFieldView
    private lateinit var expiryDateField: FormFieldView
    private lateinit var securityCodeField: FormFieldView
    private lateinit var actionBtn: Button
    private lateinit var errorFSView: View

    companion object {
        /**
         * The Form is encoded under the key "Form", and onStart decodes it with the same key and
         * config. Both places must change together.
         */
        fun newInstance(form: Form): SecurityCodeComplementDialogFragment =
            SecurityCodeComplementDialogFragment().apply {
                arguments = Bundle().apply {
                    putBundle(
                        "Form",
                        encodeToBundle(
                            BundleDecoderConfig(BundleSerializers),
                            form,
                            Form::class
                        )
                    )
                }
            }
    }

    override fun initContentView(container: ViewGroup, savedInstanceState: Bundle?): View =
        LayoutInflater.from(container.context).inflate(LayoutIds.dialog_security_code_complement, container, false).apply {
            titleTV = findViewById(ResourceIds.title_tv)
            cardNumberField = findViewById(ResourceIds.card_number_field)
            // Card number and expiry are display-only. Their values arrive from state in
            // startRendering.
            cardNumberField.isEnabled = false
            expiryDateField = findViewById(ResourceIds.expiry_date_field)
            expiryDateField.isEnabled = false
            securityCodeField = findViewById(ResourceIds.security_code_field)
            actionBtn = findViewById(ResourceIds.action_btn)
            // The shared error view's reload button is hidden, so the error view offers no retry
            // here.
            errorFSView = findViewById<View>(ResourceIds.error_view).apply {
                findViewById<View>(ResourceIds.reload_btn).visibility = View.GONE
            }
        }

    override fun onStart() {
        super.onStart()
        // requireNotNull throws IllegalArgumentException if the arguments or the "Form" bundle are
        // missing, for example when the fragment was built without newInstance.
        val form = requireNotNull(
            arguments?.getBundle("Form")
                ?.let { decodeFromBundle(BundleDecoderConfig(BundleSerializers), it, Form::class, 0) }
        )
        // onStart can run more than once per fragment, so OnViewInitialized is sent again on every
        // start, not only the first.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(SecurityCodeAction.OnViewInitialized(form)),
            securityCodeField.input.textChanges().map { SecurityCodeAction.OnSecurityCodeTextChanged(it.toString()) },
            actionBtn.clicks().map { SecurityCodeAction.OnCloseClicked },
            dismissesWithoutClose().map { SecurityCodeAction.OnBackClicked }
        )
    }

    /**
     * Adds a progress-dialog delegate driven by the view model to the base delegates.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged keeps an unchanged command from running again when unrelated state
        // fields change. filter then drops commands whose canExecute is false.
        viewModel.state
            .mapNotNull { it.navCommand }
            .distinctUntilChanged()
            .filter { it.canExecute }
            .collectInScope(scope) { command ->
                dismiss()
                // The dialog is dismissed before the command runs, so whatever the command opens
                // does not sit under this dialog.
                command.execute(requireActivity())
            }

        viewModel.state
            .map { it.errorVisible }
            .distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { visible ->
                errorFSView.visibility = if (visible) View.VISIBLE else View.GONE
            }

        // Null events are skipped. Unlike the other subscriptions, this one has no
        // distinctUntilChanged, so every non-null event from a state emission shows a toast.
        viewModel.state.mapNotNull { it.errorMessage.asEvent }.collectInScope(scope) { toast(it.resolve(requireContext())) }

        // Each property has its own subscription, so only views whose value changed are updated.
        // flowOn moves the upstream mapping to the IO dispatcher, while collection stays in the
        // given scope.
        viewModel.state.map { it.title }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { titleTV.text = it.resolve(requireContext()) }
        viewModel.state.map { it.cardNumber }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { cardNumberField.setValue(it.resolve(requireContext())) }
        viewModel.state.map { it.cardNumberLabel }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { cardNumberField.setTitle(it.resolve(requireContext())) }
        viewModel.state.map { it.expiryDate }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { expiryDateField.setValue(it.resolve(requireContext())) }
        viewModel.state.map { it.expiryDateLabel }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { expiryDateField.setTitle(it.resolve(requireContext())) }
        viewModel.state.map { it.securityCodeLabel }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { securityCodeField.setTitle(it.resolve(requireContext())) }
        // The validation state is passed unchanged to the field, which decides how to show it.
        viewModel.state.map { it.securityCodeValidationState }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { securityCodeField.setValidationState(it) }
        viewModel.state.map { it.actionEnabled }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { actionBtn.isEnabled = it }
        viewModel.state.map { it.actionLabel }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { actionBtn.text = it.resolve(requireContext()) }
    }
}
