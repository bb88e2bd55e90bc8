/*
 * Builds a progress AlertDialog that takes its cancelability from the arguments bundle and reports
 * user cancellation through cancels.
 */
package cz.pridador.base.delegate.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import cz.pridador.base.utils.ktx.requireBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.resource.attrs.DrawableIds
import app.resource.attrs.StyleIds

class ProgressDialogFragment: AppCompatDialogFragment() {

    companion object {

        fun newInstance(isCancelable: Boolean = false): ProgressDialogFragment {
            return ProgressDialogFragment().apply {
                // The key must match the one read in onCreateDialog, and keeping it in arguments
                // lets the flag survive recreation.
                arguments = bundleOf("isCancelable" to isCancelable)
            }
        }

        fun getProgressDialog(context: Context): AlertDialog.Builder {
            return AlertDialog.Builder(context).apply {
                setView(DrawableIds.drawablePlaceholder)
                setCancelable(false)
            }
        }
    }

    /**
     * Same buffering as the delegate's flow: one event can wait for a slow collector, and with
     * none it is dropped.
     */
    private val cancelEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val cancels: SharedFlow<Unit>
        get() = cancelEvents.asSharedFlow()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelEvents.tryEmit(Unit)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val progressDialog = getProgressDialog(requireActivity())
        // With this true, a back press or a touch outside cancels through onCancel, which emits
        // the event.
        isCancelable = requireBoolean("isCancelable")
        if (requireBoolean("isCancelable")) {
            progressDialog.setNegativeButton(StyleIds.styleDialog) { dialog, _ ->
                dialog.dismiss()
                cancelEvents.tryEmit(Unit)
            }
        }
        return progressDialog.create()
    }
}
