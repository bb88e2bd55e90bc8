/*
 * Shows a confirmation dialog for deleting a shopping list, driven by DeleteShoppingListViewModel.
 * newInstance serializes the list into the fragment arguments; onStart decodes it and sends it to
 * the view model as an OnViewInitialized action. Once the dialog is shown, clicks on the positive
 * button are sent as Dismiss actions. startRendering watches the view model state to close the
 * dialog, put the list name into the message and toast error messages, while
 * MviProgressDialogDelegate displays progress.
 */
package cz.pridador.catalog.shoppinglist.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import cz.pridador.catalog.shoppinglist.viewmodel.delete.DeleteShoppingListAction
import cz.pridador.catalog.shoppinglist.viewmodel.delete.DeleteShoppingListViewModel
import app.resourceids.StringIds
import app.resourceids.StyleIds
import coroutines.dispatchers.DispatchersProvider
import serialization.config.BundleDecoderConfig
import serialization.config.BundleSerializers
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal class DeleteShoppingListDialogFragment : MviFragment() {

    companion object {
        fun newInstance(shoppingList: ShoppingList): DeleteShoppingListDialogFragment =
                DeleteShoppingListDialogFragment().apply {
                    // The key "ShoppingList" must match the key read in onStart, or requireNotNull
                    // there fails.
                    arguments = bundleOf().apply {
                        putBundle(
                                "ShoppingList",
                                encodeToBundle(
                                        BundleDecoderConfig(BundleSerializers),
                                        shoppingList,
                                        ShoppingList::class
                                )
                        )
                    }
                }
    }

    override val viewModel: DeleteShoppingListViewModel by lazy {
        // ViewModelProvider scoped to this fragment returns the same view model instance across
        // configuration changes, and lazy delays the lookup until first use.
        ViewModelProvider(this, viewModelFactory.create(this))
                .get(DeleteShoppingListViewModel::class.java)
    }

    /**
     * A message is set here so the dialog has a message TextView, which startRendering fills once
     * the list name is known.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialAlertDialogBuilder(requireActivity(), StyleIds.MaterialAlertDialog_Default)
                    .setTitle(StringIds.title_delete_list)
                    .setMessage("")
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(StringIds.cancel, null)
                    .create().apply {
                        // Dialog buttons exist only after the dialog is shown, so getButton is
                        // called in the show listener rather than right after create.
                        setOnShowListener {
                            setDialogButtons()
                            // If getButton returns null, a null flow is passed on.
                            viewModel.acceptIntents(
                                    scopeStarted,
                                    getButton(DialogInterface.BUTTON_POSITIVE)
                                            ?.clicks()
                                            ?.map { DeleteShoppingListAction.Dismiss }
                            )
                        }
                    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so OnViewInitialized is sent again each time the fragment returns
        // to the started state; requireNotNull throws if the argument bundle is missing or decodes
        // to null.
        viewModel.acceptIntents(
                scopeStarted,
                flowOf(
                    DeleteShoppingListAction.OnViewInitialized(
                        requireNotNull(
                            requireArguments().getBundle("ShoppingList")?.let {
                                decodeFromBundle(
                                        BundleDecoderConfig(BundleSerializers),
                                        it,
                                        ShoppingList::class,
                                        0
                                )
                            }
                        )
                    )
                )
        )
    }

    /**
     * Keeps the base delegates and adds a progress dialog tied to this view model.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
            super.prepareDelegates(savedInstanceState) +
                    MviProgressDialogDelegate(this, viewModel)

    override fun startRendering(scope: CoroutineScope) {
        // With shouldDismiss values false, false, true, true, distinctUntilChanged yields false,
        // true and filter lets only true through, so dismissal runs once; dismissAllowingStateLoss
        // avoids an exception if the state has already been saved.
        viewModel.state
                .map { it.shouldDismiss }
                .distinctUntilChanged()
                .flowOn(DispatchersProvider.instance.io)
                // only react once the state asks for the dialog to close
                .filter { it }
                .collectInScope(scope) {
                    dismissAllowingStateLoss()
                }
        viewModel.state
                .mapNotNull { it.currentShoppingList }
                .distinctUntilChanged()
                .collectInScope(scope) {
                    // The dialog can be null here, in which case the text is not set.
                    dialog
                            ?.findViewById<TextView>(android.R.id.message)
                            ?.text = String.format(getString(StringIds.text_confirm_delete_list), it.name)
                }
        // There is no distinctUntilChanged here, so every emitted non-null event shows its own
        // toast.
        viewModel.state
                .mapNotNull { it.errorMessage.asEvent }
                .collectInScope(scope) { message ->
                    toast(message.resolve(requireContext()), Toast.LENGTH_SHORT)
                }
    }

}
