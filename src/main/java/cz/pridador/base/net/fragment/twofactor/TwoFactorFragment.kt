/*
 * Shows a dialog for entering a two-factor code, with one single-field input per code character
 * laid out in a flexbox, and turns user input into view-model actions. The arguments set by
 * newInstance carry the encoded TwoFactorData, the encoded InitTwoFactorData and an optional
 * ResultReceiver, and they are decoded again at each place that needs them. onCreateDialog builds
 * the dialog and wires the resend, confirm and cancel buttons, and onStart sends the initial
 * action. The view model's state then drives rendering: new TwoFactorData rebuilds the input
 * fields, toast messages are shown, and navigation commands run after the result is reported to
 * the receiver.
 */
package cz.pridador.base.net.fragment.twofactor

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.os.ResultReceiver
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import app.res.ids.Commands2
import app.res.ids.LayoutIds
import app.res.ids.R
import app.res.ids.ThemeIds
import com.google.android.flexbox.FlexboxLayout
import cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData
import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.net.viewmodel.twofactor.TwoFactorAction
import cz.pridador.base.net.viewmodel.twofactor.TwoFactorViewModel
import cz.pridador.base.net.viewmodel.twofactor.TwoFactorViewState
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.setKeyboardFocus
import cz.pridador.base.utils.ktx.showKeyboard
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class TwoFactorFragment : MviFragment() {

    /**
     * Created lazily through the injected factory, so the first access, not construction, builds
     * the view model.
     */
    override val viewModel: TwoFactorViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(TwoFactorViewModel::class.java)
    }
    /**
     * Holds one inflated child per code character; it is assigned in onCreateDialog and must be
     * set before fillDialog or shouldSendForm run.
     */
    private lateinit var suggestFL: FlexboxLayout

    /**
     * Rebuilds every input field from scratch, so a repeated call for new data never leaves stale
     * fields behind.
     */
    private fun fillDialog(data: TwoFactorData) {
        suggestFL.removeAllViews()
        val inflater = LayoutInflater.from(requireActivity())
        repeat(data.codeLength) { index ->
            val numberKeyboardView = inflater.inflate(LayoutIds.layoutFooter, suggestFL, false)
            val editText = numberKeyboardView.findViewById<EditText>(R.id.dialog_et)

            // Every text change in any field re-checks all fields, so a submit is sent once the
            // last empty field is filled, whichever field that is.
            viewModel.acceptIntents(
                scopeStarted,
                editText.textChanges().CompletedCodeFlow(this).CodeChangedFlow(this)
            )
            // Backspace in an empty field clears the last filled field and focuses it
            editText.setOnKeyListener { view, _, event ->
                if (event != null && KeyEvent.KEYCODE_DEL == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                    // Only an empty field triggers this; in a non-empty field the key falls
                    // through to normal deletion.
                    if ((view as EditText).text.isEmpty()) {
                        var highestIndex: Int? = null
                        // Keeps the last non-empty index, e.g. fields "1","2","","" give 1, so
                        // field 1 is cleared and its view focused.
                        suggestFL.children.forEachIndexed { index, view ->
                            val editText = view.findViewById<EditText>(R.id.dialog_et)
                            if (editText.text.isNotEmpty()) {
                                highestIndex = index
                            }
                        }
                        highestIndex?.let {
                            suggestFL[it].findViewById<TextView>(R.id.dialog_et).setText("")
                            suggestFL[it].requestFocus()
                        }
                    }
                }
                // Returning false lets the system handle the key as well, so the event is never
                // consumed here.
                false
            }

            // Only the first field gets focus and the soft keyboard, and only while the fragment
            // is attached to an activity.
            if (index == 0) {
                activity?.let {
                    editText.setKeyboardFocus()
                    it.window.showKeyboard()
                }
            }
            suggestFL.addView(numberKeyboardView)
        }
        // Replaces the title that the builder set from the form title.
        dialog?.setTitle(Commands2.searchUseCase)
    }

    /**
     * Drops the changed text itself and emits the joined code from all fields, or nothing while
     * any field is empty.
     */
    private fun Flow<String>.CompletedCodeFlow(fragment: TwoFactorFragment): Flow<String> =
        flow {
            collect { _ ->
                fragment.shouldSendForm()?.let { code ->
                    emit(code)
                }
            }
        }

    /**
     * Pairs each complete code with the TwoFactorData from the arguments, not with the data that
     * built the fields.
     */
    private fun Flow<String>.CodeChangedFlow(fragment: TwoFactorFragment): Flow<TwoFactorAction.OnSubmitClicked> =
        flow {
            collect { code ->
                val data = requireNotNull(
                    fragment.arguments?.getBundle("TwoFactorData")?.let {
                        BundleCodec(BundleConfig).decodeFromBundle(it, TwoFactorData::class, 0)
                    }
                )
                emit(TwoFactorAction.OnSubmitClicked(data, code))
            }
        }

    private fun Flow<Unit>.ResendClickFlow(initData: InitTwoFactorData): Flow<TwoFactorAction.OnResendClicked> =
        flow {
            collect {
                emit(TwoFactorAction.OnResendClicked(initData))
            }
        }

    /**
     * Pressing confirm with an empty field emits nothing; shouldSendForm moves focus to that field
     * instead.
     */
    private fun Flow<Unit>.ConfirmClickFlow(data: TwoFactorData): Flow<TwoFactorAction.OnSubmitClicked> =
        flow {
            collect {
                shouldSendForm()?.let { code ->
                    emit(TwoFactorAction.OnSubmitClicked(data, code))
                }
            }
        }

    private fun Flow<Unit>.CancelClickFlow(): Flow<TwoFactorAction.CloseRequested> =
        flow {
            collect {
                emit(TwoFactorAction.CloseRequested)
            }
        }

    /**
     * Returns the code only when every field has text; otherwise focuses the first empty field and
     * returns null. Fields "0","4","2","7" join to "0427", so leading zeros are kept.
     */
    fun shouldSendForm(): String? {
        val editTexts =
            suggestFL.children.map { view ->
                view.findViewById<EditText>(R.id.dialog_et)
            }
        // The sequence is lazy, so each pass below looks up the fields again from the current
        // children.
        return if (editTexts.none { it.text.isEmpty() }) {
            editTexts.joinToString("") { it.text.toString() }
        } else {
            editTexts.firstOrNull { it.text.isEmpty() }?.let {
                it.requestFocus()
            }
            null
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view has no parent yet because the dialog that will host it does not exist;
        // inflating with null avoids attaching it early.
        val codeDialog = LayoutInflater.from(activity).inflate(LayoutIds.layoutHeader, null)

        val twoFactorData = requireNotNull(
            arguments?.getBundle("TwoFactorData")?.let {
                BundleCodec(BundleConfig).decodeFromBundle(it, TwoFactorData::class, 0)
            }
        )
        // Both argument bundles are required; the cast throws if InitTwoFactorData is missing,
        // just as requireNotNull does above.
        val initTwoFactorData = arguments?.getBundle("InitTwoFactorData")?.let {
            BundleCodec(BundleConfig).decodeFromBundle(it, InitTwoFactorData::class, 0)
        } as InitTwoFactorData

        val alertDialog: AlertDialog.Builder =
            AlertDialog.Builder(requireActivity(), ThemeIds.themeMain)
                .setTitle(initTwoFactorData.form.title)
                .setView(codeDialog)
                .setPositiveButton(Commands2.confirm, null)
                .setNegativeButton(Commands2.cancel, null)

        suggestFL = codeDialog.findViewById(R.id.suggest_fl)
        val resendTV = codeDialog.findViewById<TextView>(R.id.resendTV)
        // Adds underlining while keeping the existing paint flags.
        resendTV.paintFlags = resendTV.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        viewModel.acceptIntents(
            scopeStarted,
            resendTV.clicks().ResendClickFlow(initTwoFactorData)
        )
        val dialog = alertDialog.create()
        // The dialog creates its buttons only when it is shown, so getButton can return them only
        // inside this listener.
        dialog.setOnShowListener {
            val confirmClicked = dialog.getButton(AlertDialog.BUTTON_POSITIVE).clicks()
            val cancelClicked = dialog.getButton(AlertDialog.BUTTON_NEGATIVE).clicks()

            viewModel.acceptIntents(
                scopeStarted,
                confirmClicked.ConfirmClickFlow(twoFactorData),
                cancelClicked.CancelClickFlow(),
            )

            dialog.setDialogButtons()
        }

        // Back press and outside taps cannot dismiss the dialog, so it closes only through the
        // actions sent to the view model.
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Runs on every start, so the view model receives OnViewInitialized again each time the
     * fragment becomes visible.
     */
    override fun onStart() = super.onStart()
        .also {
            viewModel.acceptIntents(
                scopeStarted,
                flowOf(
                    TwoFactorAction.OnViewInitialized(
                        requireNotNull(
                            arguments?.getBundle("TwoFactorData")?.let {
                                BundleCodec(BundleConfig).decodeFromBundle(it, TwoFactorData::class, 0)
                            }
                        )
                    )
                )
            )
        }

    private fun Flow<TwoFactorViewState>.TwoFactorDataFlow(): Flow<TwoFactorData> =
        flow {
            collect { viewState ->
                viewState.twoFactorData?.let { twoFactorData ->
                    emit(twoFactorData)
                }
            }
        }

    private fun Flow<TwoFactorViewState>.ToastEventFlow(): Flow<StringResource> =
        flow {
            collect { viewState ->
                viewState.toastMsg.asEvent?.let { toast ->
                    emit(toast)
                }
            }
        }

    private fun Flow<TwoFactorViewState>.NavCommandFlow(): Flow<NavCommand> =
        flow {
            collect { viewState ->
                viewState.navCommand?.let { command ->
                    emit(command)
                }
            }
        }

    /**
     * Adds a progress-dialog delegate driven by the same view model to the delegates from the base
     * class.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?) =
        super.prepareDelegates(savedInstanceState) +
            MviProgressDialogDelegate(this, viewModel)

    override fun startRendering(scope: CoroutineScope) {

        viewModel.state.ToastEventFlow().collectInScope(scope) { message ->
            toast(message.resolve(requireContext()))
        }

        // distinctUntilChanged keeps a command that repeats across consecutive state emissions
        // from running twice.
        viewModel.state.NavCommandFlow()
            .distinctUntilChanged()
            .collectInScope(scope) { command ->
                if (command is FinishCommand2) {
                    // The result is reported to the receiver before the command runs. newInstance
                    // accepts a null receiver, in which case nothing is reported.
                    val receiver: ResultReceiver? = arguments?.get("receiver") as ResultReceiver?
                    receiver?.send(command.result.code, null)
                }
                // Runs for every command, including FinishCommand2 after its result code has been
                // sent.
                command.execute(requireActivity())
            }

        // Rebuilds the fields only when the data changes, so state updates such as toasts leave
        // typed characters in place.
        viewModel.state.TwoFactorDataFlow().distinctUntilChanged().collectInScope(scope) { data ->
            fillDialog(data)
        }
    }


    companion object Factory {

        /**
         * The keys written here must match the ones read by the decoding code above.
         */
        fun newInstance(
            initTwoFactorData: InitTwoFactorData,
            twoFactorData: TwoFactorData,
            receiver: ResultReceiver?
        ) = TwoFactorFragment()
            .apply {
                arguments = Bundle().apply {
                    putBundle("TwoFactorData", BundleCodec(BundleConfig).encodeToBundle(twoFactorData, TwoFactorData::class))
                    putBundle("InitTwoFactorData", BundleCodec(BundleConfig).encodeToBundle(initTwoFactorData, InitTwoFactorData::class))
                    putParcelable("receiver", receiver)
                }
            }
    }
}
