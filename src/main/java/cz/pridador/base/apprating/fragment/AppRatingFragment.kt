/*
 * Hosts the app-rating screen as an MVI fragment that sends user input to AppRatingViewModel and
 * redraws its views from the view model's state flow. Dependencies are injected through a
 * component the application supplies, and view references are bound in onViewCreated. Intent flows
 * are wired up in onStart with scopeStarted, while startRendering collects slices of the state,
 * mostly filtered with distinctUntilChanged. These slices drive the rating bar, the improvement
 * field, button visibility, toasts, navigation and the confirmation view. AppRatingRouter lets the
 * navigation layer build new instances.
 */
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
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

class AppRatingFragment : MviFragment() {

    /**
     * Built lazily, so the ViewModelProvider and factory call run on first access rather than at
     * construction. Later accesses return the same instance.
     */
    override val viewModel: AppRatingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(AppRatingViewModel::class.java)
    }

    /**
     * Filled in by inject(), so it must not be read before that has run.
     */
    @Inject
    internal lateinit var appRatingHelper: AppRatingHelper

    private lateinit var contentVG: ViewGroup

    private lateinit var confirmationView: ConfirmationView

    internal lateinit var ratingBarRI: RatingIndicator

    internal lateinit var appImprovementET: FormFieldView

    private lateinit var appImprovementTV: TextView

    private lateinit var sendRatingBtn: ButtonWithDrawable

    private lateinit var maybeLaterBtn: ButtonWithDrawable

    override fun inject() {
        // The application context must implement AppRatingComponent.Factory, otherwise this cast
        // throws ClassCastException. The factory is then passed to its own getComponent.
        val factory = getAppContext() as AppRatingComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.app_rating_layout, container, false).also {
            // Hides the appName text in the inflated layout. If the layout lacks that id, the
            // lookup is null and setting visibility throws.
            it.findViewById<TextView>(R.id.appName).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard before super.onDestroyView, while the input view still exists.
        appImprovementET.input?.hideKeyboard()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Intents are re-subscribed on every start using scopeStarted. They depend on the views
        // bound in onViewCreated, which runs earlier in the lifecycle.
        initIntents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit views are read by initIntents and startRendering, so they must be bound
        // here first or those calls throw UninitializedPropertyAccessException.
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
        // The host activity must implement SlideDownController; its closings become dismissals
        // (OnDismissClicked).
        val closingFinished = (requireActivity() as SlideDownController).closings
        // The five wrapped streams go to the view model together, bound to scopeStarted.
        viewModel.acceptIntents(
            scopeStarted,
            RatingFlow(ratingBarTouched),
            AppNameFlow(appImprovementTextChanged),
            ActionFlow(maybeLaterClicked),
            ImprovementFlow(sendRatingClicked, this),
            ClosureFlow(closingFinished)
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // flowOn moves only the upstream mapping to the IO dispatcher. The collector block still
        // runs in the given scope's context.
        RatingFlow2(viewModel.state).distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                // Writes only when the value differs, so a rating the user has just set is not
                // written back onto the bar.
                if (ratingBarRI.rating != it) {
                    this.ratingBarRI.rating = it
                }
            }

        AppImprovementTextFlow(viewModel.state).distinctUntilChanged()
            .collectInScope(scope) {
                if (appImprovementET.value != it) {
                    // The guard stops a state echo from resetting text the user is typing, which
                    // would also emit another textChanges event. After a write, the caret moves to
                    // the end, so setting "abc" puts it at index 3.
                    appImprovementET.value = it
                    appImprovementET.input.setSelection(it.length)
                }
            }

        viewModel.state.map { it.appImprovementVisible }.distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                appImprovementTV.isVisible = it
                appImprovementET.isVisible = it
            }

        StringResourceFlow(viewModel.state).distinctUntilChanged()
            .collectInScope(scope) { message ->
                message?.let {
                    // The submit button lives in the activity's layout, not this fragment's. A
                    // null message leaves its text unchanged.
                    requireActivity().findViewById<TextView>(R.id.submitButton).text =
                        it.resolve(requireContext())
                }
            }

        // This collector has no distinctUntilChanged, so each emission starts a new delayed
        // transition. The button container and its children are excluded from that transition.
        SendRatingBtnVisibleFlow2(viewModel.state).collectInScope(scope) {
            val transitionsContainer =
                requireActivity().findViewById<LinearLayout>(R.id.buttonContainer)
            // Animate the button swap within the content container
            TransitionManager.beginDelayedTransition(
                contentVG,
                AutoTransition().excludeChildren(transitionsContainer, true).excludeTarget(transitionsContainer, true)
            )
            // Exactly one of the two buttons is visible at a time: true shows send, false shows
            // maybe-later.
            sendRatingBtn.isVisible = it
            maybeLaterBtn.isVisible = !it
        }

        ToastFlow(viewModel.state).collectInScope(scope) {
            // Shows one toast per emitted resource, resolved against the current context.
            toast(it.resolve(requireContext()))
        }

        NavCommandFlow(viewModel.state).distinctUntilChanged().collectInScope(scope) {
            // Each distinct navigation command runs against the host activity.
            it.execute(requireActivity())
        }

        KeyboardFlow(viewModel.state).collectInScope(scope) {
            // Only true hides the keyboard; false does nothing.
            if (it) appImprovementET.hideKeyboard()
        }

        viewModel.state.map { it.confirmationState }
            .distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
                // The rating, text and visibility come from the widgets at the moment
                // confirmationState changes, not from the state. The resend action therefore
                // carries what is currently on screen, with rating converted through toInt().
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
                // Hides or shows the whole content group, independently of the confirmation view.
                contentVG.isVisible = it
            }
    }

    @Parcelize
    class AppRatingRouter : FragmentContentFactory<AppRatingFragment>() {
        override fun newInstance() = AppRatingFragment()
    }

    companion object
}
