/*
 * Shows a debug screen with the device's Google Play services status and push token details,
 * driven by an MVI view model. The view references are looked up once in onCreateView. Then
 * onStart sends the view model an initial event carrying the current availability code, merged
 * with a stream of button clicks and tied to scopeStarted. startRendering watches the view model
 * state in three separate streams. Content state switches between skeleton, content and error
 * views, navigation commands run against the host activity, and error messages become toasts.
 */
package cz.pridador.base.debug.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.common.GoogleApiAvailability
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.debug.R
import cz.pridador.base.debug.viewmodel.fcm.FcmEvent
import cz.pridador.base.debug.viewmodel.fcm.FcmViewModel
import cz.pridador.base.mvi.blockingError
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.PlaceHolderView
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class FcmFragment : MviFragment() {

    override val viewModel: FcmViewModel by MviFragment.ViewModelDelegate(FcmViewModel::class, null)

    // Availability code of Google Play services on this device
    private val googlePlayServicesStatus: Int
        get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())

    /**
     * All views are lateinit and set only in onCreateView; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentLL: LinearLayout
    private lateinit var playServicesStatusTV: TextView
    private lateinit var serverSideInfoTV: TextView
    private lateinit var tokenTV: TextView
    private lateinit var sendTokenToMailBtn: Button
    private lateinit var screenSFL: SkeletonFrameLayout
    private lateinit var errorPHV: PlaceHolderView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_fcm, container, false)

        contentLL = view.findViewById(R.id.content_ll)
        playServicesStatusTV = view.findViewById(R.id.play_services_status_tv)
        serverSideInfoTV = view.findViewById(R.id.server_side_info_tv)
        tokenTV = view.findViewById(R.id.token_tv)
        sendTokenToMailBtn = view.findViewById(R.id.send_token_to_email_btn)
        screenSFL = view.findViewById(R.id.screen_sfl)
        errorPHV = view.findViewById(R.id.error_phv)

        return view
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so coming back to the screen sends OnViewInitialized again with a
        // freshly read availability code.
        viewModel.acceptIntents(
            scope = scopeStarted,
            flowOf(FcmEvent.OnViewInitialized(googlePlayServicesStatus)),
            sendTokenToMailBtn.clicks().map { FcmEvent.OnBackClicked },
        )
    }

    /**
     * Keeps the base class delegates and appends a progress dialog delegate bound to this view
     * model.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?) = super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)

    override fun startRendering(scope: CoroutineScope) {

        // distinctUntilChanged re-renders the views only when the content state differs from the
        // previous one by equality, so changes to navCommand or errorMsg alone do not touch them.
        viewModel.state.map { it.contentState }.distinctUntilChanged()
            .flowOn(DispatchersProvider.IO).collectInScope(scope) {
                when (it) {
                    is DataResult.Empty -> {
                        contentLL.visibility = View.GONE
                        screenSFL.visibility = View.GONE
                        errorPHV.visibility = View.GONE
                    }

                    is DataResult.Loading -> {
                        contentLL.visibility = View.GONE
                        screenSFL.visibility = View.VISIBLE
                        // Shimmer is switched on only here; the other branches hide the skeleton
                        // without changing isShimmering.
                        screenSFL.isShimmering = true
                        errorPHV.visibility = View.GONE
                    }

                    is DataResult.Success -> {
                        contentLL.visibility = View.VISIBLE
                        screenSFL.visibility = View.GONE
                        errorPHV.visibility = View.GONE

                        val fcmInfo = it.data

                        // Each field is resolved against the current context into the text shown.
                        playServicesStatusTV.text = fcmInfo.status.resolve(requireContext())
                        serverSideInfoTV.text = fcmInfo.tokenState.resolve(requireContext())
                        tokenTV.text = fcmInfo.token.resolve(requireContext())
                    }

                    is DataResult.Error -> {
                        contentLL.visibility = View.GONE
                        screenSFL.visibility = View.GONE
                        errorPHV.visibility = View.VISIBLE

                        // The reload event carries the availability code as read when the error is
                        // rendered, not when reload is clicked.
                        errorPHV.initializeWith(it.error.blockingError(), viewModel, FcmEvent.OnReloadClicked(googlePlayServicesStatus))
                    }
                }
            }

        // No distinctUntilChanged here, so execute runs with the host activity for every state
        // emission.
        viewModel.state.map { it.navCommand }.collectInScope(scope) {
            it.execute(requireActivity())
        }

        // mapNotNull drops emissions whose asEvent is null, so a toast appears only when an event
        // value is present.
        viewModel.state.mapNotNull { it.errorMsg.asEvent }.collectInScope(scope) {
            toast(it.resolve(requireContext()))
        }
    }

    companion object {

        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): FcmFragment {
            return FcmFragment()
        }
    }
}
