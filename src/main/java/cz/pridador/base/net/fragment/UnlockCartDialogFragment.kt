/*
 * Shows an alert asking whether to unlock a cart and reports the answer through a ResultReceiver.
 * newInstance packs the encoded LockCartResponse and the receiver into the arguments.
 * onCreateDialog decodes the response to choose the message, and the unlock button sets canUnlock
 * and dismisses. onDismiss then sends the outcome and finishes the host activity. Any other
 * dismissal, such as the negative button or a cancel, leaves canUnlock false and reports
 * RESULT_CANCELED.
 */
package cz.pridador.base.net.fragment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.ResultReceiver
import android.text.Spanned
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import resources.StringIds
import app.res.ids.ThemeIds
import cz.pridador.base.api.net.api.model.response.LockCartResponse
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.ktx.setDialogButtons
import serialization.config.BundleSerializers
import serialization.config.BundleCodec
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class UnlockCartDialogFragment : DelegateActivity() {

    /**
     * Read lazily, at its first use in onDismiss. requireNotNull throws IllegalArgumentException
     * if the arguments or the receiver are missing.
     */
    private val receiver: ResultReceiver by lazy {
        requireNotNull(arguments?.getParcelable<ResultReceiver>(RECEIVER_PARAMETER))
    }
    /**
     * Not saved in instance state, and only unlockClickListener sets it to true.
     */
    private var canUnlock = false

    /**
     * The flag must be set before dismissing, because onDismiss reads it to pick the result.
     */
    private val unlockClickListener = View.OnClickListener {
        canUnlock = true
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), ThemeIds.themeMain)
        builder.setTitle(requireContext().getString(StringIds.title))
        // Null when the arguments hold no encoded response, which leads to the default message.
        val lockCartResponse: LockCartResponse? =
            arguments?.getBundle(UnlockCartDialogFragment.LOCK_CART_RESPONSE)?.let {
                decodeFromBundle(BundleCodec(BundleSerializers), it, LockCartResponse::class, 0)
            }
        val message = lockCartResponse?.message
        val text: Spanned = HtmlCompat
            .fromHtml(if (!message.isNullOrEmpty()) {
                message
            } else {
                requireContext().getString(StringIds.defaultMessage)
            }, HtmlCompat.FROM_HTML_MODE_LEGACY)
        builder.setMessage(text)
        builder.setPositiveButton(StringIds.unlockButton, null)
        builder.setNegativeButton(StringIds.cancelButton, null)
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.setDialogButtons()
            // Only the positive button gets its own listener, which replaces its automatic
            // dismiss. The negative button keeps the default dismiss with canUnlock still false.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(unlockClickListener)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Skipped when detached or when the activity is being recreated for a configuration change.
        // The flag goes out as the result code and in the bundle, then the host activity finishes.
        activity?.takeIf { !it.isChangingConfigurations }?.let {
            receiver.send(
                if (canUnlock) {
                    Activity.RESULT_OK
                } else {
                    Activity.RESULT_CANCELED
                }, Bundle().apply { putBoolean(CAN_UNLOCK, canUnlock) }
            )
            it.finish()
        }
    }

    companion object {

        private const val CAN_UNLOCK = "canUnlock"

        private const val RECEIVER_PARAMETER = "receiver"
        private const val LOCK_CART_RESPONSE = "LockCartResponse"

        /**
         * Encodes the response into a nested bundle with the same codec setup that onCreateDialog
         * uses to decode it, and stores the receiver as a Parcelable.
         */
        fun newInstance(lockCartResponse: LockCartResponse, receiver: ResultReceiver) = UnlockCartDialogFragment().apply {
            arguments = Bundle().apply {
                putBundle(
                    LOCK_CART_RESPONSE,
                    encodeToBundle(BundleCodec(BundleSerializers), lockCartResponse, LockCartResponse::class)
                )
                putParcelable(RECEIVER_PARAMETER, receiver)
            }
        }
    }
}
