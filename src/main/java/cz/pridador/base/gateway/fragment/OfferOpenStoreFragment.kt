/*
 * Shows a Material alert dialog whose text and navigation are driven by OfferOpenStoreViewModel.
 * Each start feeds the view model an OnViewInitialized action built from the OpenAppParams
 * argument, and once the dialog is shown the clicks of both buttons are fed in as further actions.
 * State flows back through startRendering: its message fills the text view and its navigation
 * command runs against the activity.
 */
package cz.pridador.base.gateway.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.pridador.base.gateway.R
import cz.pridador.base.gateway.model.OpenAppParams
import cz.pridador.base.gateway.viewmodel.OfferOpenStoreAction
import cz.pridador.base.gateway.viewmodel.OfferOpenStoreViewModel
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class OfferOpenStoreFragment : MviFragment() {

    /**
     * Lazy, so the view model is built on first use with a factory created for this fragment.
     */
    override val viewModel: OfferOpenStoreViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))[OfferOpenStoreViewModel::class.java]
    }

    /**
     * Assigned only inside createView, so reading it before onCreateDialog throws.
     */
    lateinit var textTV: TextView

    /**
     * A null root is passed because the dialog hosts the view, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("InflateParams")
    private fun createView() = requireActivity().layoutInflater.inflate(
        R.layout.dlg_offer_store,
        null,
        false
    ).apply {
        textTV = findViewById(R.id.text_tv)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireActivity(), R.style.AppCompatAlertDialogStyle).run {
            setTitle(R.string.app_name)
            setView(createView())
            setPositiveButton(R.string.retry, null)
            setNegativeButton(android.R.string.cancel, null)
            create()
        }.also { dialog ->
            dialog.setOnShowListener {
                // Wired in the show listener because getButton returns the buttons only once the
                // dialog has been shown.
                dialog.setDialogButtons()
                viewModel.acceptIntents(
                    scopeStarted,
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).clicks().map { OfferOpenStoreAction.OnDismissed },
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).clicks().map { OfferOpenStoreAction.OnConfirmed },
                )
            }
        }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the initialization action is sent again after each stop and
        // restart.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(OfferOpenStoreAction.OnViewInitialized(requireParcelable("OpenAppParams")))
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        with(viewModel.state) {
            // States without a message are skipped, so the text keeps the last message shown.
            mapNotNull { it.message }.collectInScope(scope) {
                textTV.setText(it.resolve(requireContext()))
            }
            // distinctUntilChanged keeps an unchanged command from running again when later states
            // repeat it, and commands whose canExecute is false are dropped.
            mapNotNull { it.navCommand }.distinctUntilChanged().filter { it.canExecute }.collectInScope(scope) {
                it.execute(requireActivity())
            }
        }
    }

    companion object {

        fun newInstance(openAppParams: OpenAppParams) = OfferOpenStoreFragment().apply {
            // The key must match the one requireParcelable reads in onStart.
            arguments = bundleOf(
                "OpenAppParams" to openAppParams,
            )
        }
    }
}
