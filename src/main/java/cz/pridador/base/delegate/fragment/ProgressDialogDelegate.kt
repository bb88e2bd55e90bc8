/*
 * Shows and hides one progress dialog as a child of the given fragment. It finds the dialog again
 * by a fixed tag, so a dialog already attached is reused instead of duplicated. When cancelable,
 * cancel events from the dialog are forwarded into cancels.
 */
package cz.pridador.base.delegate.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cz.pridador.base.utils.ktx.collectInScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProgressDialogDelegate @JvmOverloads constructor(
    private val fragment: Fragment,
    private val cancelable: Boolean = false
) : FragmentDelegate() {

    companion object {
        private const val PROGRESS_DIALOG_FRAGMENT_TAG = "progressDialogFragment"
    }

    /**
     * With no collectors, tryEmit drops the event; one buffer slot lets a single event wait for a
     * slow collector.
     */
    private val cancelsFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val cancels: SharedFlow<Unit>
        get() = cancelsFlow.asSharedFlow()

    /**
     * Created on first use, including by showingDialog(true) even when it then shows nothing, so
     * the cancel forwarding is set up just once.
     */
    private val progressDialog: ProgressDialogFragment by lazy {
        (findProgressDialogFragment() ?: ProgressDialogFragment.newInstance(cancelable)).also { progressDialog ->
            if (cancelable) {
                progressDialog.cancels.collectInScope(fragment.lifecycleScope) {
                    cancelsFlow.tryEmit(it)
                }
            }
        }
    }

    private fun findProgressDialogFragment(): ProgressDialogFragment? {
        return fragment.childFragmentManager.findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG) as? ProgressDialogFragment
    }

    fun isShowing(): Boolean {
        return findProgressDialogFragment()?.isShowing() ?: false
    }

    override fun onStop() {
        super.onStop()
        // dismissAllowingStateLoss is used because the manager's state may already be saved by
        // this point.
        findProgressDialogFragment()?.takeIf { it.isShowing() }?.dismissAllowingStateLoss()
    }

    fun showingDialog(show: Boolean) {
        val childFragmentManager = fragment.childFragmentManager
        if (show) {
            progressDialog
                .takeUnless { it.isShowing() || findProgressDialogFragment() != null || childFragmentManager.isStateSaved }
                ?.showNow(childFragmentManager, PROGRESS_DIALOG_FRAGMENT_TAG)
        } else {
            findProgressDialogFragment()?.dismissAllowingStateLoss()
        }
    }

    private fun DialogFragment.isShowing(): Boolean {
        // A dialog that is being removed counts as not showing, even while its window is still up.
        return !isRemoving && this.dialog?.isShowing == true
    }
}
