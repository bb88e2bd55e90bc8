/*
 * Shows a feedback form whose content, loading, error, confirmation and navigation all follow the
 * view model's state flow, and turns user input back into view model actions. onCreateView and
 * onViewCreated bind the views, startRendering ties each part of the UI to one slice of state, and
 * onStart sends clicks, text edits, attachment events and the host activity's closings as intents.
 * The form parameters travel encoded in the arguments bundle under the key "FeedbackFormParams".
 * newInstance writes them there, and they are decoded again for both the initial and the reload
 * actions. Activity and permission results carrying request codes 1, 2 or 3 feed further actions
 * into the same view model.
 */
package cz.pridador.base.feedback.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.configuration.ConfigurationProvider
import cz.pridador.base.feedback.R
import cz.pridador.base.feedback.activity.FeedbackActivity
import cz.pridador.base.feedback.adapter.form.FeedbackAttachmentAdapter
import cz.pridador.base.feedback.di.FeedbackComponent
import cz.pridador.base.feedback.model.data.form.FeedbackFormParams
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewModel
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.mvi.blockingError
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.checkedChanges
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.getDelegate
import cz.pridador.base.utils.ktx.hideKeyboard
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.base.widget.state.PlaceHolderView
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import android.net.Uri
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class FeedbackFormFragment : MviFragment() {

    /**
     * These views are bound in onCreateView, so touching them before the view exists throws.
     * fsErrorView and confirmationView are bound later, in onViewCreated.
     */
    private lateinit var rootView: View
    private lateinit var contentView: View
    private lateinit var skeletonVG: SkeletonFrameLayout
    private lateinit var emailFFV: FormFieldView
    private lateinit var commentFFV: FormFieldView
    private lateinit var optionLL: LinearLayout
    private lateinit var reasonLL: LinearLayout
    private lateinit var fsErrorView: PlaceHolderView
    private lateinit var confirmationView: ConfirmationView
    override val viewModel: FeedbackFormViewModel by MviFragment.ViewModelDelegate(FeedbackFormViewModel::class, null)
    /**
     * The adapter is created once per fragment instance, and the same instance is attached to the
     * new RecyclerView every time onCreateView runs.
     */
    private val attachmentAdapter = FeedbackAttachmentAdapter()

    /**
     * columnCount reads this during onCreateView, so injection has to be done before the view is
     * created.
     */
    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.feedback_form, container, false)
        contentView = rootView.findViewById(R.id.content_vg)
        skeletonVG = rootView.findViewById(R.id.skeleton_vg)
        emailFFV = rootView.findViewById(R.id.email_ffv)
        commentFFV = rootView.findViewById(R.id.comment_ffv)
        optionLL = rootView.findViewById(R.id.option_ll)
        reasonLL = rootView.findViewById(R.id.reason_ll)
        rootView.findViewById<RecyclerView>(R.id.attachments_rv).apply {
            adapter = attachmentAdapter
            // The span count is computed once, at inflation, from the configured width.
            layoutManager = GridLayoutManager(requireContext(), columnCount())
        }
        return rootView
    }

    override fun inject() {
        // The application context must implement FeedbackComponent.Factory, otherwise this cast
        // throws ClassCastException.
        val factory = getAppContext() as FeedbackComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun startRendering(scope: CoroutineScope) {
        // The upstream mapping of several collectors runs on this dispatcher through flowOn, while
        // collection happens in the given scope.
        val io = DispatchersProvider.IO

        // The skeleton and its shimmer follow Loading together, and distinctUntilChanged means
        // they only toggle when the Loading status actually flips.
        viewModel.state.map { it.formItems is DataResult.Loading }.distinctUntilChanged().flowOn(io).collectInScope(scope) {
            skeletonVG.isVisible = it
            skeletonVG.isShimmering = it
        }

        // Content shows only on Success, so it stays hidden during both Loading and Error.
        viewModel.state.map { it.formItems is DataResult.Success }.distinctUntilChanged().flowOn(io).collectInScope(scope) {
            contentView.isVisible = it
        }

        // When the error is blocking, the view's reload action carries the form parameters,
        // decoded again from the arguments. requireNotNull throws if the arguments lack them.
        viewModel.state.map { (it.formItems as? DataResult.Error)?.error }.distinctUntilChanged().flowOn(io).collectInScope(scope) { error ->
            fsErrorView.isVisible = error != null
            if (error != null) {
                error.blockingError()?.let {
                    fsErrorView.initializeWith(
                        it,
                        viewModel,
                        FeedbackFormAction.ReloadClicked(
                            requireNotNull(
                                arguments?.getBundle("FeedbackFormParams")?.let { bundle ->
                                    BundleCodec(BundleSerializers).decodeFromBundle(bundle, FeedbackFormParams::class, 0)
                                }
                            )
                        )
                    )
                }
            }
        }

        // Every non-null event value becomes a toast. There is no distinctUntilChanged here,
        // unlike the data collectors.
        viewModel.state.mapNotNull { it.errorMsg.asEvent }.collectInScope(scope) { toast(it.resolve(requireContext())) }

        // mapNotNull drops null titles, so the header keeps its last text when the data has no
        // title. The button text below works the same way.
        viewModel.state.mapNotNull { it.formItems.getData()?.title }.distinctUntilChanged().collectInScope(scope) { rootView.findViewById<TextView>(R.id.header_tv).text = it }

        viewModel.state.mapNotNull { it.formItems.getData()?.button }.distinctUntilChanged().collectInScope(scope) { rootView.findViewById<Button>(R.id.continue_btn)?.text = it }

        // Here map is used instead of mapNotNull, so a null product name also reaches
        // setTextWithVisibility. The description below does the same.
        viewModel.state.map { it.formItems.getData()?.productName }.distinctUntilChanged().flowOn(io).collectInScope(scope) { rootView.findViewById<TextView>(R.id.name_tv).setTextWithVisibility(it) }

        // The image view is made visible only once a URL arrives, and nothing in this fragment
        // hides it again.
        viewModel.state.mapNotNull { it.formItems.getData()?.productImgUrl }.distinctUntilChanged().collectInScope(scope) { url ->
            rootView.findViewById<ImageView>(R.id.product_iv).apply {
                isVisible = true
                ImageRequestBuilder.with(requireContext())
                    .load(url)
                    .into(this)
            }
        }

        viewModel.state.map { it.formItems.getData()?.description }.distinctUntilChanged().flowOn(io).collectInScope(scope) { rootView.findViewById<TextView>(R.id.desc_tv).setTextWithVisibility(it) }

        viewModel.state.mapNotNull { it.formItems.getData()?.comment }.distinctUntilChanged().collectInScope(scope) { commentFFV.initFormFiled(it) }

        viewModel.state.mapNotNull { it.formItems.getData()?.email }.distinctUntilChanged().collectInScope(scope) { emailFFV.initFormFiled(it) }

        // Each distinct options list rebuilds the checkbox group from scratch.
        viewModel.state.mapNotNull { it.formItems.getData()?.options }.distinctUntilChanged().collectInScope(scope) { showFormOptions(it) }

        viewModel.state.mapNotNull { it.formItems.getData()?.reason }.distinctUntilChanged().collectInScope(scope) { showFormReason(it) }

        viewModel.state.mapNotNull { it.formItems.getData()?.attachment }.distinctUntilChanged().collectInScope(scope) { attachmentAdapter.submitItems(it) }

        // The keyboard is closed before going back, so it does not stay open over the previous
        // screen.
        viewModel.state.mapNotNull { it.backPress.asEvent }.collectInScope(scope) {
            hideKeyboard()
            requireActivity().onBackPressed()
        }

        // Any confirmation state other than Idle closes the keyboard before the confirmation view
        // is initialized.
        viewModel.state.map { it.confirmationState }.distinctUntilChanged().flowOn(io).collectInScope(scope) {
            if (it != PlaceHolderState.Idle) hideKeyboard()
            confirmationView.initializeWith(it, viewModel, FeedbackFormAction.OnCancelClicked)
        }

        // The validation states are not deduplicated, so each state emission re-applies them to
        // the field.
        viewModel.state.map { it.emailValidationState }.collectInScope(scope) { emailFFV.setValidationState(it) }

        viewModel.state.map { it.commentValidationState }.collectInScope(scope) { commentFFV.setValidationState(it) }

        // A navigation command runs against the activity only when it differs from the previous
        // one.
        viewModel.state.map { it.navCommand }.distinctUntilChanged().collectInScope(scope) {
            it.execute(requireActivity())
        }
    }

    /**
     * Intents are wired on every start, so each start sends a fresh ViewInitialized action.
     */
    override fun onStart() {
        super.onStart()
        initIntents()
    }

    private fun initIntents() {
        val scope = scopeStarted
        // Same decoding as the reload action. requireNotNull throws IllegalArgumentException if
        // newInstance did not supply the bundle.
        val params = requireNotNull(
            arguments?.getBundle("FeedbackFormParams")?.let {
                BundleCodec(BundleSerializers).decodeFromBundle(it, FeedbackFormParams::class, 0)
            }
        )
        val backClick = rootView.findViewById<View>(R.id.back_btn).clicks()
        val continueClick = rootView.findViewById<Button>(R.id.continue_btn).clicks()
        val emailChanges = emailFFV.input.getDelegate().textChanges()
        val commentChanges = commentFFV.input.getDelegate().textChanges()
        val addClick = attachmentAdapter.addAttachmentDelegate.addClick
        val removeClick = attachmentAdapter.attachmentDelegate.removeClick
        val editClick = attachmentAdapter.attachmentDelegate.editClick
        // The fragment only works inside FeedbackActivity. Any other host makes this cast throw.
        val closings = (requireActivity() as FeedbackActivity).closings

        viewModel.acceptIntents(
            scope,
            flowOf(FeedbackFormAction.ViewInitialized(params)),
            backClick.map { FeedbackFormAction.OnBackClicked },
            continueClick.map { FeedbackFormAction.OnSendClicked },
            emailChanges.map { FeedbackFormAction.EmailChanged(it) }.distinctUntilChanged().flowOn(DispatchersProvider.IO),
            commentChanges.map { FeedbackFormAction.CommentChanged(it) }.distinctUntilChanged().flowOn(DispatchersProvider.IO),
            // request codes matched in onActivityResult and onRequestPermissionsResult
            addClick.map { FeedbackFormAction.AddAttachmentClicked(1, 2, 3) },
            removeClick.map { FeedbackFormAction.RemoveClicked(it) },
            editClick.map { FeedbackFormAction.EditClicked(it) },
            closings.map { FeedbackFormAction.OnCloseClicked }
        )
    }

    /**
     * The group is cleared first, so repeated option lists do not pile up checkboxes. Each
     * checkbox registers its own intent flow in scopeStarted, and its tag carries the option name
     * into OptionChanged.
     */
    private fun showFormOptions(options: List<Value.BooleanValue>) {
        optionLL.isVisible = true
        optionLL.removeAllViews()
        options.forEach { value ->
            val option = AppCompatCheckBox(requireContext()).apply {
                text = value.label
                isChecked = value.value
                tag = value.name
                setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                viewModel.acceptIntents(
                    scopeStarted,
                    checkedChanges().map { FeedbackFormAction.OptionChanged(tag as String, it) }
                )
            }
            optionLL.addView(option)
        }
    }

    /**
     * Rebuilds the reason group as a bold title, padded 12 dp on both sides, followed by one
     * inflated row per option. A click on a row sends that row's value.
     */
    private fun showFormReason(value: Value.SetValue) {
        reasonLL.isVisible = true
        reasonLL.removeAllViews()
        val title = TextView(context).apply {
            text = value.label
            typeface = Typeface.DEFAULT_BOLD

            setPadding(12.dp.asPx(context), 0, 12.dp.asPx(context), 0)
        }

        reasonLL.addView(title)

        value.options.forEach {
            val option = View.inflate(activity, R.layout.reason_option, null).apply {
                findViewById<TextView>(R.id.reason_tv).text = it.label
                tag = it.value
                // Only the option equal to the first selected value is marked active. For example,
                // with options A and B and the selected set {B}, only B is marked. A null
                // selection marks none.
                isActivated = it.value == value.value?.first()

                viewModel.acceptIntents(
                    scopeStarted,
                    clicks().map { FeedbackFormAction.ReasonClicked(tag as String) }
                )
            }
            reasonLL.addView(option)
        }
    }

    /**
     * Fills a field from its data: it makes the field visible, anchors the text at the top start,
     * and sets the text, mandatory flag, title (empty when the label is null) and error text.
     */
    private fun FormFieldView.initFormFiled(value: Value.TextValue) {
        this.isVisible = true
        this.input.gravity = Gravity.START or Gravity.TOP
        this.input.getDelegate().setText(value.value)
        this.setMandatory(value.isRequired)
        this.setShouldValidate(false)
        this.setTitle(value.label.orEmpty())
        this.setErrorText(value.validationError)
    }

    /**
     * Fits as many attachment columns as the width allows, each column being the item width plus
     * spacing on both sides. For example, 1080 px / (300 + 2·10) gives 3 columns. coerceAtLeast
     * keeps one column when the screen is narrower than a single column.
     */
    private fun columnCount(): Int {
        val width = configurationProvider.configuration().width.px
        val colWidth =
            (resources.getDimensionPixelSize(R.dimen.attachment_item_width) + resources.getDimensionPixelSize(
                R.dimen.attachment_item_spacing
            ) * 2)
        return (width / colWidth).coerceAtLeast(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // A result with no data uri adds nothing.
            1 -> data?.data?.let { uri ->
                viewModel.acceptIntents(scopeStarted, flowOf(FeedbackFormAction.FileAdded(uri)))
            }
            // When the view model holds no camera path, nothing is added.
            2 -> {
                // The camera wrote the picture to the file whose path the view model keeps.
                viewModel.state.value.cameraFilePath?.let { path ->
                    viewModel.acceptIntents(scopeStarted, flowOf(FeedbackFormAction.FileAdded(Uri.parse(path))))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only request code 3 with a non-empty result is handled, and only the first grant
        // decides.
        if (requestCode != 3 || grantResults.isEmpty()) return
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // On grant, the add-attachment action is sent again, so the add flow restarts now that
            // permission exists.
            viewModel.acceptIntents(scopeStarted, flowOf(FeedbackFormAction.AddAttachmentClicked(1, 2, 3)))
        }
    }

    /**
     * The error and confirmation views are bound here rather than in onCreateView. Their
     * collectors in startRendering rely on this having run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fsErrorView = view.findViewById(R.id.fs_error_vg)
        confirmationView = view.findViewById(R.id.confirmation_view)
    }

    /**
     * Closes the keyboard from both inputs, since either one may hold focus.
     */
    private fun hideKeyboard() {
        emailFFV.input.hideKeyboard()
        commentFFV.input.hideKeyboard()
    }

    /**
     * Stores the parameters under the same key that initIntents and the reload action decode from.
     */
    companion object {
        fun newInstance(params: FeedbackFormParams) = FeedbackFormFragment().apply {
            arguments = Bundle().apply {
                putBundle(
                    "FeedbackFormParams",
                    BundleCodec(BundleSerializers).encodeToBundle(params, FeedbackFormParams::class)
                )
            }
        }
    }
}
