/*
 * Shows a dialog for sharing a shopping list as an MVI fragment: user events become ShareAction
 * intents for ShareShoppingListViewModel, and slices of its view state drive the UI. The list
 * travels in the fragment arguments as a bundle. newInstance encodes it, and onStart decodes it
 * and sends it as the first action, together with checkbox changes and a layout signal from the
 * root view. The positive button is wired inside the show listener rather than in the builder.
 * startRendering watches separate state fields, each deduplicated, to navigate, dismiss, swap the
 * loading and content views, and align the two paper labels.
 */
package cz.pridador.catalog.shoppinglist.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import app.resourceids.LayoutIds
import app.resourceids.ScreenRegistry
import app.resourceids.StringIds
import app.resourceids.TitleStringIds
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.checkedChanges
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.waitForLayout
import cz.pridador.catalog.shoppinglist.viewmodel.share.ShareAction
import cz.pridador.catalog.shoppinglist.viewmodel.share.ShareShoppingListViewModel
import cz.pridador.catalog.shoppinglist.viewmodel.share.ShareShoppingListViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import serialization.config.BundleDecoderConfig
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleSerializers
import serialization.config.BundleCodec

class ShareShoppingListDialogFragment : MviFragment() {

    companion object {
        /**
         * Create the fragment only through this factory: onStart throws IllegalArgumentException
         * when the "ShoppingList" bundle is missing, and the key here must match the one read
         * there.
         */
        fun newInstance(shoppingList: ShoppingList) = ShareShoppingListDialogFragment().apply {
            arguments = bundleOf().apply {
                putBundle(
                    "ShoppingList",
                    BundleCodec(BundleSerializers).encodeToBundle(shoppingList, ShoppingList::class)
                )
            }
        }
    }

    /**
     * Lazy, so the ViewModel is resolved on first use, once the fragment has its owner, using a
     * factory built for this fragment.
     */
    override val viewModel: ShareShoppingListViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        ).get(ShareShoppingListViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both buttons get null listeners here. The positive button's clicks are turned into an
        // action in the show listener instead.
        val dialog = AlertDialog.Builder(requireActivity(), TitleStringIds.STRING_TITLE)
            .setTitle(StringIds.title)
            .setView(View.inflate(requireActivity(), LayoutIds.shareShoppingList, null))
            .setPositiveButton(StringIds.positive, null)
            .setNegativeButton(StringIds.negative, null)
            .create()

        // The button is looked up after the dialog is shown, so getButton is asked only once the
        // dialog is on screen. A null button passes a null flow for that intent.
        dialog.setOnShowListener {
            dialog.setDialogButtons()
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            viewModel.acceptIntents(
                scopeStarted,
                positiveButton?.clicks()?.map { ShareAction.Dismissed },
            )
        }
        return dialog
    }


    override fun onStart() {
        super.onStart()
        // This runs on every start, so OnViewInitialized is sent again, with a freshly decoded
        // list, each time the fragment returns to the started state.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                ShareAction.OnViewInitialized(
                    arguments?.getBundle("ShoppingList")
                        ?.let {
                            BundleCodec(BundleSerializers).decodeFromBundle(it, ShoppingList::class, 0)
                        }
                        ?: throw IllegalArgumentException("Required value was null.")
                )
            ),
            dialog?.findViewById<CheckBox>(ScreenRegistry.checkBox)
                ?.checkedChanges()?.map { change ->
                    ShareAction.OnShareModifiableChanged(change)
                },
            dialog?.findViewById<View>(ScreenRegistry.rootView)
                ?.waitForLayout()
                ?.map { ShareAction.Closed }
        )
    }

    /**
     * Autosizing is turned off first, so the explicit pixel size set next is kept as given. For
     * example, a label auto-sized to 40 px and then given 30 px stays at 30 px.
     */
    internal fun disableAutoSizeAndSetNew(textView: TextView, newTextSizeInPixels: Float) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSizeInPixels)
    }

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged means a navigation command runs only when it differs from the
        // previous one, not on every unrelated state emission.
        viewModel.state
            .map { it.navCommand }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { command -> command.execute(requireActivity()) }

        // The filter comes after deduplication, so only a change to true triggers a dismiss. Later
        // true values are dropped. dismissAllowingStateLoss lets this run even after the state has
        // been saved.
        viewModel.state
            .map { it.shouldDismiss }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .filter { it }
            .collectInScope(scope) { dismissAllowingStateLoss() }

        // The loading and content views always take opposite visibilities. A true shareModifiable
        // shows the loading view and hides the content.
        viewModel.state
            .map { it.shareModifiable }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { shareModifiable ->
                dialog?.findViewById<View>(ScreenRegistry.loadingView)
                    ?.visibility = if (shareModifiable) View.VISIBLE else View.GONE
                dialog?.findViewById<View>(ScreenRegistry.contentView)
                    ?.visibility = if (shareModifiable) View.GONE else View.VISIBLE
            }

        // Null events are dropped and only true ones pass, so this block runs once per new true
        // event.
        viewModel.state
            .mapNotNull { it.recalculatePositioning.asEvent }
            .distinctUntilChanged()
            .filter { it }
            .collectInScope(scope) {
                // Give both paper labels the smaller of their text sizes and move each
                // down by a fifth of its image's height.
                val leftPaper = (dialog ?: throw IllegalArgumentException("Required value was null."))
                    .findViewById<TextView>(ScreenRegistry.leftPaperTV)
                val leftPaperSize = leftPaper.textSize
                val rightPaper = (dialog ?: throw IllegalArgumentException("Required value was null."))
                    .findViewById<TextView>(ScreenRegistry.rightPaperTV)
                val rightPaperSize = rightPaper.textSize

                // With equal sizes the else branch sets the left label to its own size, which changes nothing.
                if (leftPaperSize < rightPaperSize) {
                    disableAutoSizeAndSetNew(rightPaper, leftPaperSize)
                } else {
                    disableAutoSizeAndSetNew(leftPaper, rightPaperSize)
                }
                val leftImage = (dialog ?: throw IllegalArgumentException("Required value was null."))
                    .findViewById<ImageView>(ScreenRegistry.leftImage)
                val rightImage = (dialog ?: throw IllegalArgumentException("Required value was null."))
                    .findViewById<ImageView>(ScreenRegistry.rightImage)
                // height.div(5) is integer division: a 250 px image moves the label 50 px, and a 7
                // px image only 1 px. The offset adds to the current y, so each new event moves
                // the labels further down.
                leftPaper.y = leftPaper.y + leftImage.height.div(5)
                rightPaper.y = rightPaper.y + rightImage.height.div(5)
            }
    }
}
