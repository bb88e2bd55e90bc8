/*
 * Shows a non-cancelable two-factor setup dialog and drives it from a view model. newInstance
 * stores the InitTwoFactorData as a nested bundle, plus an optional ResultReceiver. onCreateDialog
 * decodes that data, fills in the title and message, and, once the dialog is shown, feeds the
 * positive and negative button clicks to the view model as actions. startRendering collects the
 * view model state: it shows toast events and runs navigation commands, and for a ResultCommand it
 * first reports the result code and any TwoFactorData through the receiver.
 */
package cz.pridador.base.net.fragment.twofactor

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import command.ResultCommand
import cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData
import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.net.R
import cz.pridador.base.net.viewmodel.twofactor.InitTwoFactorAction
import cz.pridador.base.net.viewmodel.twofactor.InitTwoFactorViewModel
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class InitTwoFactorFragment : MviFragment() {

    /**
     * Lazy, so the provider and viewModelFactory are only used on the first access of viewModel,
     * not when the fragment is constructed.
     */
    private val viewModelDelegate = lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        ).get<InitTwoFactorViewModel>()
    }
    override val viewModel: InitTwoFactorViewModel by viewModelDelegate

    companion object {

        fun newInstance(
            initTwoFactorData: InitTwoFactorData,
            receiver: ResultReceiver?
        ): InitTwoFactorFragment {
            return InitTwoFactorFragment().apply {
                // The keys "InitTwoFactorData" and "receiver" are read back in onCreateDialog and
                // startRendering, so both sides must change together.
                arguments = Bundle().apply {
                    putBundle(
                        "InitTwoFactorData",
                        encodeToBundle(BundleCodec(BundleConfig), initTwoFactorData, InitTwoFactorData::class)
                    )
                    // The receiver may be null; then no result is sent back and only the
                    // navigation command runs.
                    putParcelable("receiver", receiver)
                }
            }
        }
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // Adds a progress dialog delegate bound to the same view model after the parent's
        // delegates; reading viewModel here triggers its lazy creation.
        return super.prepareDelegates(savedInstanceState) +
                MviProgressDialogDelegate(this, viewModel)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_list, null)
        // Throws IllegalArgumentException if the fragment was created without the arguments that
        // newInstance sets.
        val data = requireNotNull(
            arguments?.getBundle("InitTwoFactorData")?.let {
                decodeFromBundle(BundleCodec(BundleConfig), it, InitTwoFactorData::class, 0)
            }
        )
        val dialog = AlertDialog.Builder(
            requireActivity(),
            R.style.ThemeMain
        )
            .setTitle(data.form.title)
            .setView(view)
            .setPositiveButton(R.string.positive, null)
            .setNegativeButton(R.string.negative, null)
            .also {
                // The inflated view is the same instance passed to setView, so filling its message
                // here shows up in the built dialog.
                view.findViewById<TextView>(R.id.message).text = data.msg
            }
            .create()
            .also {
                // The buttons are wired in the show listener because the dialog's button views are
                // available only after it has been created and shown.
                it.setOnShowListener { _ ->
                    viewModel.acceptIntents(
                        scopeStarted,
                        it.getButton(
                            DialogInterface.BUTTON_POSITIVE
                        ).clicks().map { InitTwoFactorAction.OnSubmitClicked(data) },
                        it.getButton(
                            DialogInterface.BUTTON_NEGATIVE
                        ).clicks().map { InitTwoFactorAction.CloseRequested }
                    )
                    it.setDialogButtons()
                }
                // Blocks back presses and outside taps, so the dialog closes only through the view
                // model's handling of the button actions.
                it.setCancelable(false)
            }
        return dialog
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.state.apply {
            mapNotNull {
                // Only non-null values pass, so states without a pending message produce no toast.
                it.toastMsg.asEvent
            }
                .collectInScope(scope) {
                    toast(it.resolve(requireContext()))
                }
            // distinctUntilChanged keeps an equal command from running again when other state
            // fields change and the state re-emits.
            mapNotNull {
                it.navCommand
            }
                .distinctUntilChanged()
                .collectInScope(scope) { command ->
                    if (command is ResultCommand) {
                        // Reads the receiver stored by newInstance; when it is absent, the safe
                        // call skips sending.
                        val receiver = arguments?.get("receiver") as ResultReceiver?
                        receiver?.send(
                            command.result.code,
                            Bundle().apply {
                                // TwoFactorData is attached only when present; otherwise the
                                // receiver gets the result code with an empty bundle.
                                command.twoFactorData?.also {
                                    putBundle(
                                        "TwoFactorData",
                                        encodeToBundle(BundleCodec(BundleConfig), it, TwoFactorData::class)
                                    )
                                }
                            }
                        )
                    }
                    // Runs for every command, and for a ResultCommand only after the result has
                    // been sent to the receiver.
                    command.execute(requireActivity())
                }
        }
    }
}
