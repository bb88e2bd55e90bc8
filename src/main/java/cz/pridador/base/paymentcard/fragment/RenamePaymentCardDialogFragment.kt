/*
 * Shows a dialog with one text field for editing a payment card's name and connects it to an MVI
 * view model. The card comes in through the arguments bundle set by newInstance. onStart sends an
 * initialization action plus each text change, and the positive button's clicks are sent once the
 * dialog is shown. Rendering then applies state back: it syncs the field with the card name,
 * dismisses when the state asks, and toasts error messages.
 */
package cz.pridador.base.paymentcard.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.viewmodel.renamecard.RenameCardAction
import cz.pridador.base.paymentcard.viewmodel.renamecard.RenamePaymentCardViewModel
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.showKeyboard
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import theme.R

class RenamePaymentCardDialogFragment : MviFragment() {

    companion object {
        fun newInstance(card: PaymentCard): RenamePaymentCardDialogFragment {
            return RenamePaymentCardDialogFragment().apply {
                // The "paymentCard" key must match the key read by the card property below.
                arguments = bundleOf(
                    "paymentCard" to card
                )
            }
        }
    }

    override val viewModel: RenamePaymentCardViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(RenamePaymentCardViewModel::class.java)
    }

    private val card: PaymentCard by lazy {
        // Throws when the fragment was created without this argument, for example when newInstance
        // was bypassed.
        requireNotNull(
            this.arguments?.getParcelable<PaymentCard>("paymentCard")
        )
    }

    /**
     * Built lazily from context, so it must first be touched while the fragment is attached; the
     * same view is shared by the dialog and the rendering code.
     */
    private val cardNameET by lazy {
        EditText(context).apply {
            setBackgroundResource(R.drawable.edit_text_background)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            // FrameLayout parameters, so the 24dp margins converted to pixels take effect inside
            // the FrameLayout wrapper built in onCreateDialog.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                (with(Dimension) { 24.dp }.asPx(context)).let { padding ->
                    setMargins(padding, padding, padding, padding)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.save)
            .setView(FrameLayout(requireContext()).apply {
                addView(cardNameET)
            })
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.save, null)
            .create()
            .also { dialog ->
                dialog.setOnShowListener {
                    // Moves the cursor to the end of any prefilled name before focusing the field
                    // and opening the keyboard.
                    cardNameET.setSelection(cardNameET.text.length)
                    cardNameET.requestFocus()
                    cardNameET.showKeyboard()
                    dialog.setDialogButtons()
                    viewModel.acceptIntents(
                        scopeStarted,
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).clicks().map {
                            // A save click is sent as OnDismissed, and closing then waits for the
                            // state's shouldDismiss flag.
                            RenameCardAction.OnDismissed
                        }
                    )
                }
            }
    }

    override fun onStart() {
        super.onStart()
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(RenameCardAction.OnViewInitialized(card)),
            cardNameET.textChanges().map {
                RenameCardAction.OnCardNameChanged(it)
            }
        )
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(
            this,
            viewModel
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.state.map {
            it.cardName
        }.distinctUntilChanged().flowOn(DispatchersProvider.io).collectInScope(
            scope
        ) { name ->
            cardNameET.apply {
                // setText moves the cursor and notifies text watchers, so the guard skips it when
                // the field already shows the state's name.
                if (text.toString() != name)
                    setText(name)
            }
        }

        viewModel.state.map {
            it.shouldDismiss
        }.filter {
            it
        }.collectInScope(
            scope
        ) {
            // Allowing state loss lets the dismissal go through even when it arrives after the
            // fragment's state has been saved.
            this.dismissAllowingStateLoss()
        }

        viewModel.state.mapNotNull {
            // mapNotNull drops states where asEvent yields null, so a toast appears only for
            // states that carry a message.
            it.errorMessage.asEvent
        }.collectInScope(
            scope
        ) { msg ->
            toast(msg.resolve(requireContext()), Toast.LENGTH_SHORT)
        }
    }
}
