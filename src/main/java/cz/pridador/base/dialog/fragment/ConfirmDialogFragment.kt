/*
 * Builds a confirmation alert dialog that holds a "do not ask again" checkbox, with its title,
 * message and button labels read from the arguments Bundle filled by the factory. The factory
 * keeps the listener in a field and the texts in the Bundle. onCreateDialog adds the buttons
 * without click handlers and attaches its own handlers once the dialog is shown. Both buttons pass
 * the checkbox state to the listener. The negative path always dismisses, while the positive path
 * leaves dismissal to the listener when one is set.
 */
package cz.pridador.base.dialog.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.ktx.setDialogButtons
import resources.R
import android.content.Context

class ConfirmDialogFragment : DelegateActivity() {

    /**
     * Held only in this field, never in the arguments. When it is null, the positive button just
     * dismisses and the negative button only dismisses.
     */
    private var listener: Listener? = null

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the builder attaches it through setView. It is kept in a
        // local so both click handlers can read its checkbox.
        val doNotAsk =
            LayoutInflater.from(activity).inflate(R.layout.dialog_do_not_ask, null) as ViewGroup

        val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.ConfirmDialog)
            .setTitle(arguments?.getString(DIALOG_TITLE))
            .setMessage(arguments?.getString(DIALOG_MESSAGE))
            .setView(doNotAsk)
            .apply {
                // A button is added only when its label is in the arguments, so a null label from
                // the factory means no such button.
                arguments?.getString(DIALOG_POSITIVE_BUTTON, null)?.let {
                    setPositiveButton(it, null) // Set in onShowListener to prevent autodismiss
                }
                arguments?.getString(DIALOG_NEGATIVE_BUTTON, null)?.let {
                    setNegativeButton(it, null) // Set in onShowListener to prevent autodismiss
                }
            }
            .create()

        dialog.setOnShowListener {
            dialog.setDialogButtons()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val checkbox = doNotAsk.findViewById<CheckBox>(R.id.checkbox)
                // The elvis branch runs only when there is no listener, since onOkClicked returns
                // Unit. A listener gets the dialog and must dismiss it itself, so it can keep the
                // dialog open.
                listener?.onOkClicked(checkbox.isChecked, dialog) ?: dialog.dismiss()
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                val checkbox = doNotAsk.findViewById<CheckBox>(R.id.checkbox)
                listener?.onCancelClicked(checkbox.isChecked)
                // Dismisses whether or not a listener was notified.
                dialog.dismiss()
            }
        }
        return dialog.apply {
            // A back press or outside touch closes the dialog without calling either listener
            // method.
            setCancelable(true)
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onCancelClicked(doNotAskAgain: Boolean)
        fun onOkClicked(doNotAskAgain: Boolean, alertDialog: Dialog)
    }

    companion object Factory {

        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"

        /**
         * Always supplies both labels from the ok and cancel string resources, so both buttons
         * appear.
         */
        fun newInstance(title: String, message: String, listener: Listener, context: Context) =
            newInstance(
                title = title,
                message = message,
                positiveButton = context.getString(R.string.ok),
                negativeButton = context.getString(R.string.cancel),
                listener = listener
            )

        /**
         * @param negativeButton if null cancel button is not automatically added
         */
        @JvmOverloads
        fun newInstance(
            title: String?,
            message: String,
            positiveButton: String?,
            negativeButton: String? = null,
            listener: Listener,
        ) = ConfirmDialogFragment().apply {
            setListener(listener)
            arguments = Bundle().apply {
                // Null title, positive and negative values are left out of the Bundle, so
                // onCreateDialog reads null for them.
                title?.let { putString(DIALOG_TITLE, it) }
                putString(DIALOG_MESSAGE, message)
                positiveButton?.let { putString(DIALOG_POSITIVE_BUTTON, it) }
                negativeButton?.let { putString(DIALOG_NEGATIVE_BUTTON, it) }
            }
        }
    }
}
