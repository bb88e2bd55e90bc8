/*
 * Shows a non-cancelable alert dialog described by InfoDialogParams and sends its button clicks
 * and message link taps to InfoDialogViewModel as intents. newInstance encodes the params into a
 * nested arguments bundle, and onCreateDialog decodes them under the same key to build the title,
 * message and buttons. Button click flows are attached only once the dialog is shown.
 * startRendering then collects view-model state to run navigation commands and show toasts.
 */
package cz.pridador.base.dialog.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.dialog.R
import cz.pridador.base.dialog.viewmodel.infodialog.InfoDialogAction
import cz.pridador.base.dialog.viewmodel.infodialog.InfoDialogViewModel
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.text.util.FormattedTextParser
import cz.pridador.base.text.util.toCharSequence
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.negativeButton
import cz.pridador.base.utils.ktx.positiveButton
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform

public class InfoDialogFragment : MviFragment() {

    /**
     * Lazy, so the view model is first resolved on first access, through a factory bound to this
     * fragment.
     */
    override val viewModel: InfoDialogViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))[InfoDialogViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the nested bundle is missing or the decode yields null. The key must match the
        // one written in newInstance.
        val params: InfoDialogParams = requireNotNull(
            requireArguments().getBundle("InfoDialogParams")?.let { bundle ->
                decodeFromBundle(BundleCodec(BundleSerializers), bundle, InfoDialogParams::class, 0)
            }
        )
        val builder = AlertDialog.Builder(requireActivity(), R.style.InfoDialogTheme)
        builder.setTitle(params.title.resolve(requireContext()))
        when (val messageType = params.message) {
            is InfoDialogParams.MessageType.TypeStringResource -> {
                // Resource messages are treated as HTML, so markup in the string resource becomes
                // styled spans.
                builder.setMessage(
                    HtmlCompat.fromHtml(messageType.message.resolve(requireContext()), HtmlCompat.FROM_HTML_MODE_LEGACY)
                )
            }
            is InfoDialogParams.MessageType.TypeText -> {
                // Plain text goes through FormattedTextParser. Each link tap in the result becomes
                // an OnNavClicked intent carrying the tapped value, sent in scopeCreated.
                val text = FormattedTextParser(messageType.message).format()
                val messageCharSequence = text.toCharSequence(
                    requireContext()
                ) {
                    viewModel.acceptIntents(scopeCreated, flowOf(InfoDialogAction.OnNavClicked(it)))
                }
                builder.setMessage(messageCharSequence)
            }
        }
        // Every button gets a null listener here. Clicks reach the view model only through the
        // flows wired in the show listener.
        when (params) {
            is InfoDialogParams.Ok -> builder.setPositiveButton(android.R.string.ok, null)
            is InfoDialogParams.Close -> builder.setPositiveButton(R.string.btn_close, null)
            is InfoDialogParams.OkCancel -> {
                builder.setPositiveButton(android.R.string.ok, null)
                builder.setNegativeButton(android.R.string.cancel, null)
            }
            is InfoDialogParams.Custom -> {
                params.positiveBtnText ?: params.negativeBtnText
                // For Custom, each button appears only if its text is non-null, so both may be
                // absent.
                params.positiveBtnText?.let { posText ->
                    builder.setPositiveButton(posText.resolve(requireContext()), null)
                }
                params.negativeBtnText?.let { negText ->
                    builder.setNegativeButton(negText.resolve(requireContext()), null)
                }
            }
        }

        val dialog = builder.create()
        // Set on the fragment, so back presses and outside taps cannot dismiss the dialog. Closing
        // depends on the buttons.
        isCancelable = false
        // The message view and buttons are looked up after the dialog is shown, as lookups before
        // show can return null.
        dialog.setOnShowListener {
            val message = dialog.findViewById<TextView>(android.R.id.message)
            // Without a movement method, link spans in the message would render but not respond to
            // taps.
            message?.movementMethod = LinkMovementMethod()
            dialog.setDialogButtons()
            val positiveBtn = dialog.positiveButton
            val negativeBtn = dialog.negativeButton
            // Positive clicks map to OnDismissed and negative clicks to OnBackPressed. A missing
            // button, such as the negative one for Ok, passes a null flow.
            viewModel.acceptIntents(
                scopeCreated,
                positiveBtn?.clicks()?.map { InfoDialogAction.OnDismissed },
                negativeBtn?.clicks()?.map { InfoDialogAction.OnBackPressed }
            )
        }

        return dialog
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // Adds the progress dialog delegate to those supplied by the superclass.
        return super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)
    }

    override fun startRendering(scope: CoroutineScope) {
        // Each emitted state with a non-null navCommand runs that command against the host
        // activity.
        viewModel.state
            .mapNotNull { it.navCommand }
            .collectInScope(scope) { it.execute(requireActivity()) }
        // Only states whose toastMsg yields an event pass on. distinctUntilChanged drops an event
        // equal to the one just shown.
        viewModel.state
            .transform { state ->
                state.toastMsg.asEvent?.let { emit(it) }
            }
            .distinctUntilChanged()
            .collectInScope(scope) { toast(it.resolve(requireContext()), Toast.LENGTH_SHORT) }
    }

    public companion object {
        public fun newInstance(params: InfoDialogParams): InfoDialogFragment {
            return InfoDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        // Stored as a nested bundle under the key that onCreateDialog reads back.
                        putBundle("InfoDialogParams", encodeToBundle(BundleCodec(BundleSerializers), params, InfoDialogParams::class))
                    }
                }
        }
    }
}
