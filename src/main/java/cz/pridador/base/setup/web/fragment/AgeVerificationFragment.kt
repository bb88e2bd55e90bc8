/*
 * Shows an age-verification screen driven by an MVI view model. AgeVerificationRoute carries an
 * AppAction: it writes the action to a Parcel and encodes it into the new fragment's arguments.
 * onStart decodes the action and sends it to the view model as the first intent, together with
 * intents from the two button clicks. startRendering splits the view model state into four
 * independent collectors: content, toasts, navigation and confirmation. The content collector
 * reads the view fields assigned in onViewCreated, so it must run after they are set.
 */
package cz.pridador.base.setup.web.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.mvi.blockingError
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.setup.web.viewmodel.ageverification.AgeVerificationIntent
import cz.pridador.base.setup.web.viewmodel.ageverification.AgeVerificationViewModel
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.state.PlaceHolderView
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer
import resources.R
import serialization.config.BundleDecoderConfig
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import kotlin.reflect.typeOf

class AgeVerificationFragment : MviFragment() {

    /**
     * Lazy, so the provider and factory are only built on first access; the provider returns the
     * same view model for this fragment's store on later calls.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        ).get(AgeVerificationViewModel::class.java)
    }
    override val viewModel by viewModelLazy

    /**
     * The content, skeleton and error containers; in the Success, Error and Loading cases exactly
     * one of them is left visible.
     */
    private lateinit var contentRL: RelativeLayout
    private lateinit var skeletonVG: SkeletonFrameLayout
    private lateinit var fsErrorVG: PlaceHolderView

    /**
     * Inflates without attaching; the container only supplies layout params.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_age_verification, container, false)

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the initial intent is sent again after each stop and start.
        // flowOf emits exactly one OnViewInitialized. requireArguments throws if there are no
        // arguments, and requireNotNull throws if the bundle under the key is absent.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(AgeVerificationIntent.OnViewInitialized(
                // The action is stored as a serialized bundle under the "AppAction" key
                requireNotNull(
                    requireArguments().getBundle("AppAction")?.let {
                        // Decodes with the same serializers that the route uses to encode, and the
                        // result is cast back to AppAction.
                        decodeFromBundle(
                            BundleDecoderConfig(BundleSerializers),
                            it,
                            AppAction::class,
                            0
                        )
                    }
                ) as AppAction
            )),
            requireView().findViewById<View>(R.id.submit_btn).clicks()
                .map { AgeVerificationIntent.OnBackPressed },
            requireView().findViewById<View>(R.id.cancel_btn).clicks()
                .map { AgeVerificationIntent.OnConfirmClick },
        )
    }

    /**
     * Caches the three containers that the content collector switches between.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentRL = view.findViewById(R.id.content_rl)
        skeletonVG = view.findViewById(R.id.skeleton_vg)
        fsErrorVG = view.findViewById(R.id.fs_error_vg)
    }

    /**
     * Each collector below filters its own slice of the state, so a change in one slice does not
     * re-run the others.
     */
    override fun startRendering(scope: CoroutineScope) {

        // Null content states are skipped, and equal consecutive states are not bound again.
        viewModel.state
            .mapNotNull { it.contentState }
            .distinctUntilChanged()
            .collectInScope(scope) { contentState ->
                when (contentState) {
                    is DataResult.Success -> {
                        // Success shows the content and stops the shimmer along with hiding the
                        // skeleton.
                        contentRL.visibility = View.VISIBLE
                        skeletonVG.visibility = View.GONE
                        skeletonVG.isShimmering = false
                        fsErrorVG.visibility = View.GONE
                        // The text views are looked up on each emission rather than cached.
                        requireView().findViewById<TextView>(R.id.heading).text =
                            contentState.data.heading
                        requireView().findViewById<TextView>(R.id.body_text).text =
                            contentState.data.bodyText
                        // The submit button label comes from the name of the onSubmit action.
                        requireView().findViewById<TextView>(R.id.submit_btn).text =
                            contentState.data.onSubmit.name
                    }
                    is DataResult.Error -> {
                        contentRL.visibility = View.GONE
                        skeletonVG.visibility = View.GONE
                        skeletonVG.isShimmering = false
                        fsErrorVG.visibility = View.VISIBLE
                        // Wires the error placeholder so that retrying sends OnRetryClick to the
                        // view model.
                        fsErrorVG.initializeWith(
                            error = contentState.error.blockingError(),
                            viewModel = viewModel,
                            intent = AgeVerificationIntent.OnRetryClick
                        )
                    }
                    is DataResult.Loading -> {
                        contentRL.visibility = View.GONE
                        skeletonVG.visibility = View.VISIBLE
                        // Shimmer runs only while the skeleton is visible.
                        skeletonVG.isShimmering = true
                        fsErrorVG.visibility = View.GONE
                    }
                    is DataResult.Empty -> {
                    }
                }
            }

        // There is no distinctUntilChanged here, so every non-null value from asEvent shows a
        // toast.
        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }

        // Distinct, so an unchanged command is not executed again when other parts of the state
        // change.
        viewModel.state
            .mapNotNull { it.navCommand }
            .distinctUntilChanged()
            .collectInScope(scope) { it.execute(requireActivity()) }

        // Uses map rather than mapNotNull, so a null confirmation state also reaches the view.
        // flowOn moves only the upstream map and distinct steps to the io dispatcher; collection
        // stays in the scope's context.
        viewModel.state
            .map { it.confirmationState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) {
                // In the confirmation view, success sends OnCloseClick and an error reload sends
                // OnBackPressed.
                requireView().findViewById<ConfirmationView>(R.id.confirmation_view)
                    .initializeWith(
                        state = it,
                        viewModel = this@AgeVerificationFragment.viewModel,
                        successIntent = AgeVerificationIntent.OnCloseClick,
                        errorReloadClickedIntent = AgeVerificationIntent.OnBackPressed

                    )
            }

    }

    /**
     * A parcelable route that holds the AppAction and creates fragments carrying it.
     */
    class AgeVerificationRoute(
        private val appAction: AppAction,
    ) : FragmentContentFactory<AgeVerificationFragment>() {

        /**
         * Reads the action with the same serializers module and type that writeToParcel uses; the
         * two must stay in step.
         */
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(
                    BundleSerializers.serializersModule.serializer(typeOf<AppAction>())
                ) as AppAction
        )

        /**
         * The action is the only value written to the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(
                    BundleSerializers.serializersModule.serializer(typeOf<AppAction>()),
                    appAction
                )
        }

        /**
         * Each call makes a new fragment whose arguments hold the encoded action under the key
         * that onStart reads.
         */
        override fun newInstance() =
            AgeVerificationFragment().apply {
                arguments = bundleOf().apply {
                    val action = appAction
                    if (action != null) putBundle(
                        "AppAction",
                        encodeToBundle(
                            BundleDecoderConfig(BundleSerializers),
                            action,
                            AppAction::class
                        )
                    )
                }
            }

        override fun describeContents(): Int = 0

        /**
         * Parcelable requires this CREATOR so that routes can be rebuilt through the Parcel
         * constructor.
         */
        companion object CREATOR : Parcelable.Creator<AgeVerificationRoute> {
            override fun createFromParcel(parcel: Parcel): AgeVerificationRoute =
                AgeVerificationRoute(parcel)

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<AgeVerificationRoute?> = arrayOfNulls(size)
        }
    }


}
