package cz.pridador.base.apprating.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.slide.SlideDownController
import cz.pridador.base.apprating.R
import cz.pridador.base.apprating.di.AppRatingComponent
import cz.pridador.base.apprating.util.AppRatingHelper
import cz.pridador.base.apprating.viewmodel.AppRatingAction
import cz.pridador.base.apprating.viewmodel.AppRatingViewModel
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.hideKeyboard
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.misc.view.RatingIndicator
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import q4.a0_2
import q4.b_2

class AppRatingFragment : MviFragment<AppRatingViewModel>() {

    /**
     * Built on first access, so it needs the factory that inject() provides.
     */
    override val viewModel: AppRatingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(AppRatingViewModel::class.java)
    }

    @Inject
    internal lateinit var appRatingHelper: AppRatingHelper

    private lateinit var contentVG: ViewGroup

    private lateinit var confirmationView: ConfirmationView

    private lateinit var ratingBarRI: RatingIndicator

    private lateinit var appImprovementET: FormFieldView

    private lateinit var appImprovementTV: TextView

    private lateinit var sendRatingBtn: ButtonWithDrawable

    private lateinit var maybeLaterBtn: ButtonWithDrawable

    override fun inject() {
        // The application context must implement AppRatingComponent.Factory, or this cast throws.
        val factory = getAppContext() as AppRatingComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.app_rating_layout, container, false).also {
            // This screen doesn't show the app name row from the shared layout.
            it.findViewById<TextView>(R.id.appName).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Runs before super so the input is still attached when the keyboard is hidden.
        appImprovementET.input?.hideKeyboard()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Bound in onStart so the intents follow scopeStarted and are bound again on each start.
        initIntents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentVG = view.findViewById(R.id.content_rl)
        confirmationView = view.findViewById(R.id.confirmation_view)
        ratingBarRI = view.findViewById(R.id.rating_bar_ri)
        appImprovementET = view.findViewById(R.id.app_improvement_et)
        appImprovementTV = view.findViewById(R.id.app_improvement_tv)
        sendRatingBtn = view.findViewById(R.id.send_rating_btn)
        maybeLaterBtn = view.findViewById(R.id.maybe_later_btn)
    }

    private fun initIntents() {
        val ratingBarTouched = ratingBarRI.touches()
        val appImprovementTextChanged = appImprovementET.input.textChanges()
        val maybeLaterClicked = maybeLaterBtn.clicks()
        val sendRatingClicked = sendRatingBtn.clicks()
        // The host activity must implement SlideDownController; its closings become OnClosed
        // actions.
        val closingFinished = (requireActivity() as SlideDownController).closings
        viewModel.acceptIntents(
            scopeStarted,
            ratingBarTouched.map { AppRatingAction.OnRatingChanged(it) },
            appImprovementTextChanged.map { AppRatingAction.OnAppImprovementChanged(it) },
            maybeLaterClicked.map { AppRatingAction.OnMaybeLaterClicked },
            sendRatingClicked.map {
                // Rating and text are read from the views at click time. The visibility flag tells
                // whether the improvement text applies.
                AppRatingAction.OnSendRatingClicked(
                    ratingBarRI.rating.toInt(),
                    appImprovementET.value,
                    appImprovementET.visibility == View.VISIBLE
                )
            },
            closingFinished.map { AppRatingAction.OnClosed(it) }
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // flowOn only moves the upstream map; the collector still runs in the given scope.
        viewModel.state.map { it.rating }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                // Skips the write when the bar already holds this rating, such as a value echoed
                // back from a touch.
                if (ratingBarRI.rating != it) {
                    this.ratingBarRI.rating = it
                }
            }

        viewModel.state.map { it.appImprovementText }.distinctUntilChanged()
            .collectInScope(scope) {
                // Writing only on a real difference stops the text from being reset while the user
                // types, since each edit comes back through textChanges.
                if (appImprovementET.value != it) {
                    appImprovementET.value = it
                    // Keeps the cursor at the end after the text is replaced programmatically.
                    appImprovementET.input.setSelection(it.length)
                }
            }

        viewModel.state.map { it.appImprovementVisible }.distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                appImprovementTV.isVisible = it
                appImprovementET.isVisible = it
            }

        // submitButton is looked up in the activity's layout, not the fragment's.
        viewModel.state.map { it.submitButtonText }.distinctUntilChanged()
            .collectInScope(scope) { message ->
                requireActivity().findViewById<TextView>(R.id.submitButton).text =
                    message.resolve(requireContext())
            }

        viewModel.state.map { it.sendRatingBtnVisibleEvent }
            .distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
                // Only events already marked as consumed are applied here
                it.takeIf { event -> event.consumed }?.value?.let { visible ->
                    sendRatingBtn.isVisible = visible
                    // The two buttons are always shown in opposite states.
                    maybeLaterBtn.isVisible = !visible
                }
            }

        viewModel.state.map { it.sendRatingBtnVisible }
            .distinctUntilChanged().collectInScope(scope) {
                // buttonContainer also belongs to the activity's layout.
                val transitionsContainer =
                    requireActivity().findViewById<LinearLayout>(R.id.buttonContainer)
                // Animate the button swap within the content container
                a0_2.a(
                    contentVG,
                    b_2().q(transitionsContainer, true).r(transitionsContainer, true)
                )
                sendRatingBtn.isVisible = it
                maybeLaterBtn.isVisible = !it
            }

        // There is no deduplication here, so every state emission shows the toast again.
        viewModel.state.map { it.toast }.collectInScope(scope) {
            toast(it.resolve(requireContext()))
        }

        viewModel.state.map { it.navCommand }.distinctUntilChanged().collectInScope(scope) {
            it.execute(requireActivity())
        }

        // This one is also not deduplicated; each emission with true hides the keyboard.
        viewModel.state.map { it.hideKeyboard }.collectInScope(scope) {
            if (it) appImprovementET.hideKeyboard()
        }

        viewModel.state.map { it.confirmationState }
            .distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
                // View values are captured when the confirmation state changes, so its retry sends
                // the rating as it stood then.
                val rating = ratingBarRI.rating.toInt()
                val appImprovement = appImprovementET.value
                val displayingAppImprovement =
                    appImprovementET.visibility == View.VISIBLE
                confirmationView
                    .initializeWith(
                        it,
                        viewModel,
                        AppRatingAction.OnBackClicked,
                        AppRatingAction.OnSendRatingClicked(
                            rating,
                            appImprovement,
                            displayingAppImprovement
                        )
                    )
            }

        viewModel.state.map { it.contentVisible }
            .distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
                contentVG.isVisible = it
            }
    }

    @Parcelize
    class AppRatingRouter : FragmentContentFactory<AppRatingFragment>() {
        /**
         * Each route creates a fresh fragment with no arguments.
         */
        override fun newInstance() = AppRatingFragment()
    }

    companion object
}
