/*
 * Binds the write-review dialog's views to WriteReviewViewModel in three stages: onViewCreated
 * finds the views and mounts the Compose file list, onStart turns widget events into flows passed
 * to acceptIntents, and startRendering collects parts of the view model state back into the views.
 * Arguments travel through WriteReviewScreen, which stores WriteReviewArgs under ARGS_KEY for
 * onStart to read back. The lateinit view fields must be set in onViewCreated before onStart or
 * startRendering runs.
 */
package cz.pridador.catalog.detail.review.fragment.write

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.utils.ktx.checkedChanges
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.catalog.detail.review.compose.DetailWriteReviewFiles
import cz.pridador.catalog.detail.review.di.ReviewComponent
import cz.pridador.catalog.detail.review.navigation.command.WriteReviewCommand.WriteReviewArgs
import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction
import cz.pridador.catalog.detail.review.viewmodel.write.WriteReviewViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import resources.R

/**
 * The write-review dialog. It shows the rating form first when the product has one; once a rating
 * is given (or straight away otherwise) the review form: text, pros, cons, anonymity, images and
 * the send button.
 */
class DetailWriteReviewFragment : MviFragment() {

    @Parcelize
    class WriteReviewScreen(private val args: WriteReviewArgs) : FragmentContentFactory<DetailWriteReviewFragment>() {

        override fun newInstance() = DetailWriteReviewFragment().apply {
            // onStart reads the args back under the same key.
            arguments = Bundle().also { it.putParcelable(ARGS_KEY, args) }
        }
    }

    /**
     * Typed as WriteReviewViewModel so onStart can send ReviewAction intents and startRendering
     * can read its state.
     */
    public override val viewModel: WriteReviewViewModel by MviFragment.ViewModelDelegate(WriteReviewViewModel::class, null)

    /**
     * Read by ListFilterCollector and SecondListFilterCollector, which drop the pros (or cons) changes
     * while they are true; the fields are never filled from the state, so they stay false.
     */
    internal var prosUpdating = false
    internal var consUpdating = false

    /**
     * All of these are assigned in onViewCreated; touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productNameTV: TextView
    private lateinit var ratingBar: RatingBar
    private lateinit var formView: View
    private lateinit var descriptionET: EditText
    private lateinit var prosET: EditText
    private lateinit var consET: EditText
    private lateinit var anonymCB: CheckBox
    private lateinit var termsTV: TextView
    private lateinit var sendBtn: Button
    private lateinit var progressView: View
    private lateinit var contentView: View
    private lateinit var confirmationView: ConfirmationView

    override fun inject() {
        // Throws ClassCastException if the application context does not implement
        // ReviewComponent.Factory.
        val factory = getAppContext() as ReviewComponent.Factory
        // The factory is passed as the argument to its own getComponent.
        factory.getComponent(factory).inject(this)
    }

    /**
     * Inflated with attachToRoot false, because the fragment machinery adds the returned view to
     * the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_detail_write_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productNameTV = view.findViewById(R.id.write_review_product_name)
        ratingBar = view.findViewById(R.id.write_review_rating)
        formView = view.findViewById(R.id.write_review_form)
        descriptionET = view.findViewById(R.id.write_review_description)
        prosET = view.findViewById(R.id.write_review_pros)
        consET = view.findViewById(R.id.write_review_cons)
        anonymCB = view.findViewById(R.id.write_review_anonym)
        termsTV = view.findViewById(R.id.write_review_terms)
        sendBtn = view.findViewById(R.id.write_review_send)
        progressView = view.findViewById(R.id.write_review_progress)
        contentView = view.findViewById(R.id.write_review_content)
        confirmationView = view.findViewById(R.id.write_review_confirmation)
        // The Compose file list gets the view model directly instead of a flow from this fragment.
        view.findViewById<ComposeView>(R.id.write_review_files).setContent { DetailWriteReviewFiles(viewModel) }
    }

    /**
     * Pros and cons text goes through toItems, so each non-blank line becomes one trimmed entry
     * before the list filters see it. A send click maps to sendBtn itself, whose tag
     * startRendering sets to the Success data.
     */
    override fun onStart() {
        super.onStart()
        // Intents are bound to the started scope, so they are sent again on each start; the view
        // model loads only the first initialization. A missing args argument throws here.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(ReviewAction.OnViewInitialized(requireNotNull(arguments?.getParcelable<WriteReviewArgs>(ARGS_KEY)))),
            MapRatingFlow(ratingBar.ratingChanges()),
            MapTextFlow(descriptionET.textChanges()),
            MapSelectedFilesFlow(ListFilterFlow(prosET.textChanges().map { it.toItems() }, this)),
            MapAttachedFilesFlow(SecondListFilterFlow(consET.textChanges().map { it.toItems() }, this)),
            ReviewStateFlow(anonymCB.checkedChanges()),
            ObjectEventFlow(termsTV.clicks()),
            ButtonFormFlow(sendBtn.clicks().map { sendBtn }),
        )
    }

    /**
     * Every collector below runs in the given scope, so rendering stops when that scope is
     * cancelled.
     */
    override fun startRendering(scope: CoroutineScope) {
        super.startRendering(scope)
        val state = viewModel.state

        ReviewParamsFlow(state).distinctUntilChanged().collectInScope(scope) { productNameTV.text = it.name }

        // The rating form shows only the stars; the review form shows everything.
        SubmitRatingFlow(state).distinctUntilChanged().collectInScope(scope) { formView.isVisible = !it }

        // For a result that is neither Loading nor Success, such as Error, both views are hidden.
        ContentStateFlow(state).distinctUntilChanged().collectInScope(scope) { content ->
            progressView.isVisible = content is DataResult.Loading
            contentView.isVisible = content is DataResult.Success
            // The send button hands the form it belongs to along with the click.
            if (content is DataResult.Success) sendBtn.tag = content.data
        }

        ConfirmationStateFlow(state).distinctUntilChanged().collectInScope(scope) {
            // Runs again for each distinct confirmation state, with Dismissed and Cancelled as the
            // two actions handed to the view.
            confirmationView.initializeWith(it, viewModel, ReviewAction.Dismissed, ReviewAction.Cancelled)
        }

        // Unlike the collectors above, this one applies no distinctUntilChanged.
        ToastMessageFlow(state).collectInScope(scope) { toast(it.resolve(requireContext())) }

        // Equal consecutive commands are dropped before the filter, and each command left runs
        // against the hosting activity; requireActivity throws if the fragment is detached.
        NavCommandFilterFlow(NavCommandFlow(state).distinctUntilChanged()).collectInScope(scope) {
            it.execute(requireActivity())
        }
    }

    /**
     * For example, " good \n\n bad" gives [good, bad], and an empty string gives an empty list.
     */
    private fun String.toItems(): List<String> = lines().map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Emits every rating the bar reports, whether the user or code set it, because the fromUser
     * flag is ignored; trySend drops a value if the channel buffer is full.
     */
    private fun RatingBar.ratingChanges(): Flow<Float> = callbackFlow {
        setOnRatingBarChangeListener { _, rating, _ -> trySend(rating) }
        // Keeps the flow open until its collector is cancelled, then clears the listener so the
        // bar no longer holds this flow.
        awaitClose { onRatingBarChangeListener = null }
    }

    private companion object {
        /**
         * WriteReviewScreen writes the args under this key and onStart reads them back under it.
         */
        const val ARGS_KEY = "WriteReviewArgs"
    }
}
