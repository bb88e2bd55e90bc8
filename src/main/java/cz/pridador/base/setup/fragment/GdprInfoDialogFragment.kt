/*
 * Shows a non-cancelable dialog that loads GDPR text through GdprInfoViewModel and lets the user
 * accept it or retry after an error. onCreateDialog inflates the frame and content layouts and
 * binds the lateinit views. onStart sends the screen-shown event and the accept and retry clicks
 * to the view model as intents. startRendering turns state changes into view switching, toasts and
 * navigation. The views must be bound in onCreateDialog before onStart or rendering touch them, or
 * the lateinit access throws.
 */
package cz.pridador.base.setup.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import app.ui.HtmlLinks

import app.debug.IdRes
import app.debug.LayoutIds
import app.debug.ResourceIdsColor
import app.debug.ResourceIdsDrawable

import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.setup.model.data.GdprInfo
import cz.pridador.base.setup.viewmodel.gdprinfo.GdprInfoAction
import cz.pridador.base.setup.viewmodel.gdprinfo.GdprInfoViewModel
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getBitmapResource
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.resolve

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class GdprInfoDialogFragment : MviFragment(), ViewSizing {

    /**
     * Built on first access, with a factory tied to this fragment, so later reads reuse one
     * instance.
     */
    override val viewModel: GdprInfoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(GdprInfoViewModel::class.java)
    }

    private lateinit var mainView: View
    private lateinit var contentView: View
    private lateinit var infoTV: TextView
    private lateinit var termsTV: TextView
    private lateinit var titleTV: TextView
    private lateinit var actionBtn: Button
    private lateinit var progressFSView: View
    private lateinit var errorFSView: View

    /**
     * Exactly one of progress, error or content is shown. For example, Loading shows only the
     * progress view and hides the accept button, while Error shows only the error view with its
     * retry button.
     */
    private fun fillData(dataResult: DataResult<GdprInfo>) {
        val loadingScreen = dataResult is DataResult.Loading
        val errorScreen = dataResult is DataResult.Error
        val contentScreen = dataResult is DataResult.Success

        if (contentScreen) {
            (dataResult as DataResult.Success<GdprInfo>).data.let {
                // Links in the body are made clickable, and each click goes back to the view model
                // as an OnUrlClicked intent instead of being opened here.
                HtmlLinks.createLinks({ link ->
                    viewModel.acceptIntent(GdprInfoAction.OnUrlClicked(link))
                }, termsTV, it.body)
                titleTV.text = it.header
                titleTV.setTextColor(
                        ContextCompat.getColor(requireContext(), ResourceIdsColor.colorPrimary)
                )
                infoTV.text = it.footer
            }
        }
        // Accepting is only possible once content has loaded, so the button stays gone during
        // loading and errors.
        actionBtn.visibility = if (contentScreen) View.VISIBLE else View.GONE
        progressFSView.visibility = if (loadingScreen) View.VISIBLE else View.GONE
        errorFSView.visibility = if (errorScreen) View.VISIBLE else View.GONE
    }

    private fun initView() {
        val iconLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        mainView.findViewById<AppCompatImageView>(IdRes.icon_iv).apply {
            setImageBitmap(requireContext().getBitmapResource(ResourceIdsDrawable.iconNext, 0, 0))
            layoutParams = iconLayoutParams
        }

        (mainView.findViewById<CardView>(IdRes.card_view).layoutParams as FrameLayout.LayoutParams).apply {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                topMargin = 48.dp.asPx
            }
        }

        (mainView.findViewById<LinearLayout>(IdRes.container_ll).layoutParams as FrameLayout.LayoutParams).apply {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                topMargin = 100.dp.asPx
            }
        }

        mainView.findViewById<FrameLayout>(IdRes.root_fl)
                .setPadding(20.dp.asPx, 0, 20.dp.asPx, 0)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // There is no parent yet because the AlertDialog does not exist until after inflation,
        // hence the suppressed lint warning.
        mainView = LayoutInflater.from(context).inflate(LayoutIds.dialog_icon, null, false)

        val dialog = AlertDialog.Builder(requireContext()).apply {
            setView(mainView)
        }.create()

        // Removing the title and making the window background transparent leaves only the inflated
        // card visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With attachToRoot set to true, the returned view is the content_ll container, so the
        // lookups below search the attached content.
        contentView = LayoutInflater.from(context).inflate(
                LayoutIds.gdpr_info_content,
                mainView.findViewById<ViewGroup>(IdRes.content_ll),
                true
        )
        progressFSView = contentView.findViewById<View>(IdRes.progress_view).apply {
            setBackgroundResource(ResourceIdsColor.white)
        }
        errorFSView = contentView.findViewById<View>(IdRes.error_view).apply {
            setBackgroundResource(ResourceIdsColor.white)
        }
        infoTV = contentView.findViewById(IdRes.info_tv)
        termsTV = contentView.findViewById(IdRes.terms_tv)
        // The title lives in the outer dialog frame rather than in the content layout, so it is
        // looked up on mainView.
        titleTV = mainView.findViewById(IdRes.title_tv)
        actionBtn = contentView.findViewById(IdRes.action_btn)
        initView()

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val scope = scopeStarted
        // The retry button sits inside the error view, so the error view has to be bound before
        // onStart runs.
        val buttonRetry = errorFSView.findViewById<Button>(IdRes.reload_btn)
        // A one-item flow sends OnScreenShown alongside the click streams, which lets the view
        // model begin loading once intents are collected.
        viewModel.acceptIntents(
                scope,
                flowOf(GdprInfoAction.OnScreenShown),
                actionBtn.clicks().map { GdprInfoAction.OnAcceptClicked },
                buttonRetry.clicks().map { GdprInfoAction.OnRetryClicked }
        )
    }

    /**
     * Adds a progress dialog delegate on top of the delegates the base fragment already provides.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?) = super.prepareDelegates(
            savedInstanceState
    ) + MviProgressDialogDelegate(this, viewModel)

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged skips redrawing when an equal DataResult is emitted again.
        viewModel.state
                .mapNotNull { state -> state.gdprInfoContent }
                .distinctUntilChanged()
                .collectInScope(scope) { gdprInfoContent ->
                    fillData(gdprInfoContent)
                }

        // mapNotNull drops states whose toast event is null, so only emitted messages reach the
        // toast.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.collectInScope(scope) { msg ->
            toast(msg.resolve(requireContext()))
        }

        // Commands are compared by identity, so a new command instance runs even if it equals the
        // previous one. The first value always runs.
        viewModel.state.map { it.navCommand }.distinctUntilChanged { old, new -> old === new }.collectInScope(scope) { navCommand ->
            navCommand.execute(requireActivity())
        }
    }

    companion object {
        /**
         * Back presses and outside touches can't dismiss the dialog, and showsDialog makes the
         * fragment draw through onCreateDialog.
         */
        fun newInstance() = GdprInfoDialogFragment().apply {
            isCancelable = false
            showsDialog = true
        }
    }
}
