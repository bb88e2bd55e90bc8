/*
 * Runs the screen for entering a new payment card: three form fields for number, expiry and
 * security code, two action buttons, an expandable info section and a cost estimate. In onStart,
 * user input and clicks become PaymentCardAction flows that go to the view model together with the
 * Form decoded from the arguments. startRendering then draws the view model state through many
 * collectors, each watching one slice of that state. On first creation the fragment offers NFC
 * reading or camera scanning. Their results come back through onActivityResult and are fed in as
 * the same text-change actions that typing produces. NewPaymentCardScreen carries the Form through
 * parcels and into the fragment arguments under the "Form" key, which onStart decodes.
 */
package cz.pridador.base.paymentcard.fragment

import app.analytics2.AnalyticsTracker
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.setMargins
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cardscan.CardScannerIntent
import cardscan.ScannedCard
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent.GeneralEvent
import cz.pridador.base.api.payment.api.PaymentAware
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.navigation.router.FragmentReplacer
import cz.pridador.base.paymentcard.R
import cz.pridador.base.paymentcard.common.view.CostEstimateInfoView
import cz.pridador.base.paymentcard.di.PaymentCardComponent
import cz.pridador.base.paymentcard.util.CardNumberFilter
import cz.pridador.base.paymentcard.util.CardNumberTextWatcher
import cz.pridador.base.paymentcard.util.ExpiryDateFormatter
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewModel
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewState
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.PaymentCardAction
import cz.pridador.base.resource.Dimension
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.text.util.TextFormat
import cz.pridador.base.text.util.toCharSequence
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.focusNextFieldUntil
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.hideKeyboard
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.StringResource.Companion.toResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.misc.FocusCatcherView
import cz.pridador.base.widget.text.view.ButtonWithDescription
import app.google.DeviceProvider
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.serialization.serializer
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class NewPaymentCardFragment : MviFragment(), PaymentAware {

    /**
     * Built on first access through ViewModelProvider with this fragment as the store owner, so
     * the same instance survives configuration changes. The first access needs viewModelFactory to
     * be set already.
     */
    override val viewModel: NewPaymentCardViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(NewPaymentCardViewModel::class.java)
    }

    /**
     * Despite its name, this class uses it only to send GeneralEvent analytics events for fill
     * attempts and successes.
     */
    @Inject
    internal lateinit var analyticsNavigationRouter: AnalyticsTracker

    /**
     * Used only in showCardReader to check whether the device has a camera before launching the
     * scanner.
     */
    @Inject
    internal lateinit var deviceProvider: DeviceProvider

    /**
     * Null on devices without NFC. Resolved lazily on the first showCardReader call, which needs
     * the fragment to be attached to an activity.
     */
    private val nfcAdapter: NfcAdapter? by lazy {
        NfcAdapter.getDefaultAdapter(requireActivity().applicationContext)
    }

    override fun inject() {
        // The application context must implement PaymentCardComponent.Factory, or this cast
        // throws.
        val componentFactory = getAppContext() as PaymentCardComponent.Factory
        // Obtains the component from the factory and fills the @Inject fields. This must run
        // before any injected field is read.
        componentFactory.getComponent(componentFactory).inject(this)
    }

    /**
     * Handles three sources of results. A request code of 1875 is forwarded to the activity
     * whatever the outcome, while camera scan and NFC results only fill the form when they
     * succeed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This check does not look at resultCode, so a cancelled result under 1875 also finishes
        // the activity. The checks below still run afterwards because nothing returns here.
        if (requestCode == 1875) {

            // Propagates result to initiator of flow to parent
            requireActivity().setResult(resultCode, data)
            requireActivity().finishAfterTransition()
        }

        // A cancelled or failed scan or read leaves the fields as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCAN_CARD) {
                analyticsNavigationRouter.sendEvent(GeneralEvent(ANALYTIC_EVENT_CATEGORY, EVENT_FILL_BY_CAMERA_SUCCESS))
                // Each scanned value is sent as its own one-item flow, carrying the same action
                // that typing produces, so the view model validates it like typed input. Blank
                // card numbers and expiries are dropped so they don't clear what the user already
                // entered.
                data?.getParcelableExtra<ScannedCard>("RESULT_PAYCARDS_CARD")?.let { scannedCard ->
                    scannedCard.cardNumber()
                        .takeUnless { it.isBlank() }
                        ?.let { viewModel.acceptIntents(scopeStarted, flowOf(PaymentCardAction.OnCardNumberTextChanged(it))) }
                    scannedCard.expiration()
                        ?.takeUnless { it.isBlank() }
                        ?.let { viewModel.acceptIntents(scopeStarted, flowOf(PaymentCardAction.OnExpirationTextChanged(it))) }
                }
            }

            if (requestCode == REQUEST_NFC_READER) {
                analyticsNavigationRouter.sendEvent(GeneralEvent(ANALYTIC_EVENT_CATEGORY, EVENT_FILL_BY_NFC_SUCCESS))
                // Each of the three extras is optional, and a missing one is skipped. Unlike the
                // camera path, empty strings are not filtered out and are sent as they are.
                data?.getStringExtra("cardNumber")?.let {
                    viewModel.acceptIntents(scopeStarted, flowOf(PaymentCardAction.OnCardNumberTextChanged(it)))
                }
                data?.getStringExtra("securityCode")?.let {
                    viewModel.acceptIntents(scopeStarted, flowOf(PaymentCardAction.OnSecurityChanged(it)))
                }
                data?.getStringExtra("expiryDate")?.let {
                    viewModel.acceptIntents(scopeStarted, flowOf(PaymentCardAction.OnExpirationTextChanged(it)))
                }
            }
        }
    }

    /**
     * These view references are assigned in onCreateView and used by onViewCreated, onStart and
     * startRendering. Reading one before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var titleTV: TextView
    private lateinit var subtitleTV: TextView
    private lateinit var titleLogoIV: ImageView
    private lateinit var cardNumberET: FormFieldView
    private lateinit var expireDateET: FormFieldView
    private lateinit var securityCodeET: FormFieldView
    private lateinit var primaryBtn: ButtonWithDescription
    private lateinit var secondaryBtn: ButtonWithDescription
    private lateinit var cardLogoIV: ImageView
    private lateinit var infoTitleVG: ViewGroup
    private lateinit var infoTitleTV: TextView
    private lateinit var infoArrowIV: ImageView
    private lateinit var infoVG: ViewGroup
    private lateinit var infoDescriptionTV: TextView
    private lateinit var paymentMethodsLogoIV: ImageView

    private lateinit var costEstimateInfoView: CostEstimateInfoView
    private lateinit var changePaymentTV: TextView
    private lateinit var changePaymentBtn: Button

    private lateinit var cardNumberErrorTV: TextView

    /**
     * Created fresh for each view. It is added over the activity's decor view while interaction is
     * disabled and is never placed in this fragment's own layout.
     */
    private lateinit var interactionBlockingView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reader is offered only on first creation. After a recreation with saved state it is
        // skipped, so rotation doesn't launch the NFC screen or the scanner again.
        // launchWhenCreated waits until the lifecycle reaches CREATED.
        if (savedInstanceState == null)
            lifecycleScope.launchWhenCreated {
                showCardReader()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_payment_card, container, false)

        titleTV = view.findViewById(R.id.title_tv)
        subtitleTV = view.findViewById(R.id.subtitle_tv)
        titleLogoIV = view.findViewById(R.id.title_logo_iv)
        cardNumberET = view.findViewById(R.id.card_number_field)
        expireDateET = view.findViewById(R.id.expiry_date_field)
        securityCodeET = view.findViewById(R.id.security_code_field)
        primaryBtn = view.findViewById(R.id.primary_btn)
        secondaryBtn = view.findViewById(R.id.secondary_btn)
        // The card brand logo is built in code and placed inside the card number field's extras
        // container with an 8dp margin on every side. The cardLogoRes collector shows and hides
        // it.
        cardLogoIV = ImageView(inflater.context).also { logo ->
            cardNumberET.extrasVG.addView(
                logo, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    setMargins(Dimension.getDp(8).asPx(requireContext()))
                }
            )
        }
        infoTitleVG = view.findViewById(R.id.info_title_vg)
        infoTitleTV = infoTitleVG.findViewById(R.id.info_title_tv)
        infoArrowIV = infoTitleVG.findViewById(R.id.info_arrow_iv)
        costEstimateInfoView = view.findViewById(R.id.cost_estimate_info)
        // The underline flag is added on top of the existing paint flags, so other flags set by
        // the layout are kept.
        changePaymentTV = view.findViewById<TextView>(R.id.change_payment_tv).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        changePaymentBtn = view.findViewById(R.id.change_payment_btn)
        infoVG = view.findViewById(R.id.info_vg)
        infoDescriptionTV = infoVG.findViewById(R.id.info_text_tv)
        paymentMethodsLogoIV = infoVG.findViewById(R.id.img_iv)
        cardNumberErrorTV = view.findViewById(R.id.card_number_error_tv)
        interactionBlockingView = FocusCatcherView(inflater.context)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Sends one OnViewLoaded action followed by the live UI event flows. Because this runs on
        // every onStart, OnViewLoaded is sent again each time the fragment restarts.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                PaymentCardAction.OnViewLoaded(
                    requireNotNull(
                        arguments?.getBundle("Form")?.let {
                            // Decoded with the same BundleCodec that
                            // NewPaymentCardScreen.newInstance used to encode it, so both sides
                            // must agree on the Form serializer. requireNotNull throws
                            // IllegalStateException when the arguments lack the "Form" bundle or
                            // decoding yields null.
                            decodeFromBundle(BundleCodec(BundleSerializers), it, Form::class, 0) as Form?
                        }
                    )
                )
            )

            , secondaryBtn.clicks().map { PaymentCardAction.OnSecondaryButtonClick }
            , primaryBtn.clicks().map { PaymentCardAction.OnPrimaryButtonClick }
            , cardNumberET.input.textChanges(true).map { PaymentCardAction.OnCardNumberTextChanged(it) }
            , expireDateET.input.textChanges(true).map { PaymentCardAction.OnExpirationTextChanged(it) }
            , securityCodeET.input.textChanges(true).map { PaymentCardAction.OnSecurityChanged(it) }
            , costEstimateInfoView.infoIV.clicks().map { PaymentCardAction.CostEstimateInfoClick }
            , infoTitleVG.clicks().map { PaymentCardAction.InfoClick }
            , merge(changePaymentTV.clicks(), changePaymentBtn.clicks())
                .map { PaymentCardAction.ToAltPayMethodGoClick }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text watchers and the filter are attached here, once per created view, before
        // onStart starts collecting text changes. A new view after onDestroyView gets new
        // instances.
        expireDateET.input.addTextChangedListener(ExpiryDateFormatter(expireDateET.input))
        cardNumberET.input.addTextChangedListener(CardNumberTextWatcher())
        CardNumberFilter.run { cardNumberET.input.setPaymentCardNumberFilter() }
        // Makes the last field show a Done key on the keyboard instead of moving focus onward.
        securityCodeET.input.imeOptions = IME_ACTION_DONE
    }

    override fun onDestroyView() {
        (interactionBlockingView.parent as? ViewGroup)?.removeView(interactionBlockingView)
        super.onDestroyView()
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // The event delegate and the progress dialog delegate are added after the base class
        // delegates.
        val viewDelegates = listOf<FragmentDelegate>(fragmentDelegate, MviProgressDialogDelegate(this, viewModel))
        return super.prepareDelegates(savedInstanceState) + viewDelegates
    }

    /**
     * Initialised when the fragment is constructed, so it is ready whenever prepareDelegates runs.
     */
    private val fragmentDelegate = FragmentEventDelegate()

    /**
     * Each state slice is collected on its own in the given scope. distinctUntilChanged keeps a
     * view from being updated again when its slice hasn't changed. flowOn(DispatchersProvider.IO)
     * moves only the upstream mapping and comparison; the collect blocks that touch views still
     * run in the scope's own context.
     */
    override fun startRendering(scope: CoroutineScope) {
        val state = viewModel.state

        // There is no distinctUntilChanged here, so every state carrying a non-null command runs
        // it against the hosting activity.
        state
            .mapNotNull { it.navCommand }
            .collectInScope(scope) { it.execute(requireActivity()) }

        state
            .mapNotNull { it.errorMessage.asEvent }
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }

        // Moves focus forward with focusNextFieldUntil, bounded by the security code input.
        state
            .mapNotNull { it.focusNext.asEvent }
            .collectInScope(scope) {
                (view as? ViewGroup)?.focusNextFieldUntil(securityCodeET.input)
            }

        // A resource id of 0 or below hides the logo without changing its drawable. For example, a
        // state with 0 hides it, and a later positive id sets the new image and shows it again.
        state
            .map { it.cardState.cardLogoRes }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { logoRes ->
                cardLogoIV
                    .apply { logoRes.takeIf { it > 0 }?.let { setImageResource(it) } }
                    .isVisible = logoRes > 0
            }

        state
            .map { it.titleText }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                titleTV.text = it.resolve(requireContext())
            }

        state
            .map { it.subtitleText }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                subtitleTV.setTextWithVisibility(it?.resolve(requireContext()))
            }

        state
            .map { it.titleImgUrl }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                ImageRequestBuilder.with(requireContext())
                    .load(it)
                    .hideIfNull()
                    .into(titleLogoIV)
            }

        // Only the secondary button is drawn with reduced text size and an inline description; see
        // setInfo.
        state.map { it.secondaryButtonInfo }.distinctUntilChanged()
            .collectInScope(scope) { buttonState ->
                setInfo(secondaryBtn, buttonState, true)
            }

        state.map { it.primaryButtonInfo }.distinctUntilChanged()
            .collectInScope(scope) { buttonState ->
                setInfo(primaryBtn, buttonState)
            }

        // Visibility and expansion are paired so both are applied together. For example,
        // visible=true with expanded=false shows the title row, hides the body and leaves the
        // arrow at 0°. Expanding turns the arrow 180°.
        state.map { it.infoVisible to it.infoExpanded }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { (visible, expanded) ->
                infoTitleVG.isVisible = visible
                infoVG.isVisible = visible && expanded
                infoArrowIV.rotation = if (expanded) 180f else 0f
            }

        state.map { it.infoTitle }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                infoTitleTV.text = it
            }
        state.map { it.infoText }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                infoDescriptionTV.text = it
            }

        state.map { it.infoImgUrl }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                ImageRequestBuilder.with(requireContext())
                    .load(it)
                    .hideIfNull()
                    .into(paymentMethodsLogoIV)
            }

        // When there is no estimate, or the estimate has no fee description link, null is passed
        // and the change-payment text gets no link name.
        state.map { it.costEstimate }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                costEstimateInfoView.setCostEstimate(it)
                changePaymentTV.setTextWithVisibility(it?.feeDescriptionLink?.name)
            }

        // The blocking view is added only when interaction is disabled and it isn't attached, and
        // removed only when enabled and attached, so repeated emissions never add it twice or
        // remove a missing view. With an error present, only the card number field stays editable
        // (subject to isEnabled), and focus moves to it so the number can be corrected. For
        // example, an error with isEnabled=true leaves the card number enabled and disables the
        // other two fields and both buttons.
        state.map { it.freeDeliveryError to it.interactionEnabled }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { (error, isEnabled) ->
                // Blocks touches on the whole window while inputs are disabled
                val decorView = requireActivity().window.decorView as? ViewGroup
                decorView?.apply {
                    if (isEnabled && interactionBlockingView.isAttachedToWindow) {
                        removeView(interactionBlockingView)
                    } else if (isEnabled.not() && interactionBlockingView.isAttachedToWindow.not()) {
                        addView(interactionBlockingView)
                    }
                }

                val hasError = error != null

                changePaymentBtn.setTextWithVisibility(error?.changePaymentAction?.name)
                cardNumberErrorTV.setTextWithVisibility(error?.wrongIssuerMessage)

                cardNumberET.isEnabled = isEnabled
                expireDateET.isEnabled = hasError.not() && isEnabled
                securityCodeET.isEnabled = hasError.not() && isEnabled
                secondaryBtn.isEnabled = hasError.not() && isEnabled
                // setInfo also writes the buttons' isEnabled, so whichever of the two collectors
                // emits last decides the final value.
                primaryBtn.isEnabled = hasError.not() && isEnabled
                if (hasError) {
                    cardNumberET.requestFocus()
                }
            }

        // The card state is shared by the nine collectors below. Each one calls setValue, setTitle
        // or validationState only when its own property changes, so one field's edit doesn't reset
        // the other two.
        val formFields = state.map { it.cardState }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
        formFields.map { it.cardNumber }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            cardNumberET.setValue(it)
        }
        formFields.map { it.cardNumberTitle }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            cardNumberET.setTitle(it.resolve(requireContext()))
        }
        formFields.map { it.cardNumberValidationState }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            cardNumberET.validationState = it
        }
        formFields.map { it.expiryDate }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            expireDateET.setValue(it)
        }
        formFields.map { it.expiryDateTitle }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            expireDateET.setTitle(it.resolve(requireContext()))
        }
        formFields.map { it.expiryDateValidationState }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            expireDateET.validationState = it
        }
        formFields.map { it.securityCode }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            securityCodeET.setValue(it)
        }
        formFields.map { it.securityCodeTitle }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            securityCodeET.setTitle(it.resolve(requireContext()))
        }
        formFields.map { it.securityCodeValidationState }.distinctUntilChanged().flowOn(DispatchersProvider.IO).collectInScope(scope) {
            securityCodeET.validationState = it
        }
    }

    /**
     * Fills a button from its state. With textSizeReduced, the title is drawn at 0.9 scale and
     * followed by a space and the description at 0.8 scale in the accent colour, and the separate
     * descriptionText stays null. Without it, the title is unscaled and the description goes to
     * descriptionText.
     */
    private fun setInfo(
        button: ButtonWithDescription,
        state: NewPaymentCardViewState.SendFormActionInfo,
        textSizeReduced: Boolean = false
    ) {
        button.isVisible = state.visible
        button.isShowingProgress = state.isLoading

        // A null title becomes empty formatted text, so the composed label never fails on a
        // missing title.
        val titleText = state.title?.let {
            FormattedText.fromText(
                it,
                listOfNotNull(TextFormat.TextSizeRelativeFormat(0.9f).takeIf { textSizeReduced })
            )
        } ?: FormattedText.fromText("")

        val descriptionText = state.description
            ?.takeIf { textSizeReduced }
            ?.toResource()
            ?.let {
                FormattedText.fromText(" ") + FormattedText.fromText(
                    it,
                    TextFormat.TextSizeRelativeFormat(0.8f),
                    TextFormat.TextColorFormat(R.color.accent)
                )
            } ?: FormattedText.fromText("")

        // While loading, loadingText replaces the composed label. If loadingText is null, it falls
        // back to the title plus description even during loading.
        val stateText = state.loadingText.takeIf { state.isLoading } ?: (titleText + descriptionText).toCharSequence(
            button.context
        )

        button.titleText = stateText
        // Hidden while loading, and also when the description is already drawn inline with reduced
        // text size.
        button.descriptionText = state.description.takeIf { state.isLoading.not() && textSizeReduced.not() }
        button.isEnabled = state.enabled
    }

    private fun setFocusField() {
        val focused = view?.findFocus()
        if (focused == securityCodeET.input) {
            focused?.clearFocus()
            securityCodeET.input.hideKeyboard()
        } else {
            (view as? ViewGroup)?.let { parentView ->
                FocusFinder.getInstance().findNextFocus(parentView, focused, View.FOCUS_FORWARD)
                    ?.requestFocus()
            }
        }
    }

    private fun showCardReader() {
        // NFC takes priority whenever an adapter exists and is switched on. Otherwise the camera
        // scanner is launched only if the device has a camera and CAMERA is either granted or
        // should show a rationale. In every other case nothing is offered and the user types the
        // card in by hand.
        if (nfcAdapter?.isEnabled == true) {
            analyticsNavigationRouter.sendEvent(GeneralEvent(ANALYTIC_EVENT_CATEGORY, EVENT_FILL_BY_NFC_ATTEMPT))
            activity?.let { activity ->
                val fragment = NfcCardReaderFragment.newInstance(this, REQUEST_NFC_READER)
                // A FragmentReplacer host shows the reader full screen in appContentFL and adds it
                // to the back stack, so Back returns to this form. Any other host shows it as a
                // dialog on the parent fragment manager.
                if (activity is FragmentReplacer) {
                    activity.supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        replace(R.id.appContentFL, fragment)
                        addToBackStack(null)
                        commit()
                    }
                } else {
                    fragment.show(this.parentFragmentManager, "NfcCardReaderFragment")
                }
            }
        } else if (deviceProvider.device().isCameraAvailable
            && (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED || (requireActivity().shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)))
        ) {
            scanCard()
        }
    }

    private fun scanCard() {
        // The attempt event is sent before launch. The matching success event is sent only when a
        // RESULT_OK result comes back under REQUEST_SCAN_CARD.
        analyticsNavigationRouter.sendEvent(GeneralEvent(ANALYTIC_EVENT_CATEGORY, EVENT_FILL_BY_CAMERA_ATTEMPT))
        val intent = CardScannerIntent(requireContext()).build()
        startActivityForResult(intent, REQUEST_SCAN_CARD)
    }

    /**
     * Parcelable factory that carries the Form to the new fragment. The parcel constructor and
     * writeToParcel must use the same serializers module and Form serializer, or a restored screen
     * decodes the wrong data.
     */
    class NewPaymentCardScreen(private val form: Form) : FragmentContentFactory<NewPaymentCardFragment>() {

        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Form>())
        )

        override fun newInstance() = NewPaymentCardFragment().apply {
            arguments = Bundle().apply {
                // Stored under "Form" because onStart reads that key and decodes it with the same
                // codec.
                putBundle("Form", encodeToBundle(BundleCodec(BundleSerializers), form, Form::class))
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(BundleSerializers.serializersModule.serializer<Form>(), form)
        }

        override fun describeContents() = 0

        /**
         * Named CREATOR so Android finds the static CREATOR field it needs to rebuild the screen
         * from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<NewPaymentCardScreen> {

            override fun createFromParcel(parcel: Parcel): NewPaymentCardScreen {
                return NewPaymentCardScreen(parcel)
            }

            override fun newArray(size: Int): Array<NewPaymentCardScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * These codes tell scanner and NFC results apart in onActivityResult, so they must differ
         * from each other and from 1875.
         */
        private const val REQUEST_SCAN_CARD = 1
        private const val REQUEST_NFC_READER = 2

        /**
         * One category covers all four events: an attempt when a fill method is launched, and a
         * success only on a RESULT_OK result.
         */
        private const val ANALYTIC_EVENT_CATEGORY = "NewPaymentCard"
        private const val EVENT_FILL_BY_CAMERA_ATTEMPT = "FillByCameraAttempt"
        private const val EVENT_FILL_BY_CAMERA_SUCCESS = "FillByCameraSuccess"
        private const val EVENT_FILL_BY_NFC_ATTEMPT = "FillByNfcAttempt"
        private const val EVENT_FILL_BY_NFC_SUCCESS = "FillByNfcSuccess"
    }
}
