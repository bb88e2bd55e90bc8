/*
 * Shows a progress dialog while its view model handles one initial action built from the picker
 * arguments, then closes itself when the state says so. newInstance stores the arguments encoded
 * in a bundle; onStart decodes them and sends them as the only intent. startRendering then watches
 * the state for the dismiss flag and for toast messages.
 */
package cz.pridador.catalog.shoppinglist.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.delegate.fragment.ProgressDialogFragment
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.resource.resolve
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs
import cz.pridador.catalog.shoppinglist.viewmodel.addbytype.AddByTypeViewAction
import cz.pridador.catalog.shoppinglist.viewmodel.addbytype.ShoppingListAddByTypeViewModel
import cz.pridador.catalog.shoppinglist.viewmodel.addbytype.ShoppingListAddByTypeViewState
import kotlinx.coroutines.CoroutineScope
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class ShoppingListAddByTypeDialogFragment: MviFragment() {

    /**
     * Built lazily on first access, through the injected factory; ViewModelProvider hands back the
     * same instance for this owner while it lives.
     */
    override val viewModel: ShoppingListAddByTypeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(ShoppingListAddByTypeViewModel::class.java)
    }

    companion object {
        fun newInstance(args: PickerArgs.AddByType): ShoppingListAddByTypeDialogFragment =
            ShoppingListAddByTypeDialogFragment().apply {
                // This key must match the one read back in onStart, or the decoding fails there.
                arguments = bundleOf("PickerArgs" to BundleCodec(BundleSerializers).encodeToBundle(args, PickerArgs::class))
            }
    }

    /**
     * The dialog is only a progress indicator, so it has no content view of its own.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ProgressDialogFragment.getProgressDialog(requireActivity()).create()

    override fun onStart() {
        super.onStart()
        // Fails at start if the bundle is missing (requireNotNull) or if it decodes to a
        // PickerArgs other than AddByType (the cast).
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                AddByTypeViewAction.OnViewInitialized(
                    requireNotNull(requireArguments().getBundle("PickerArgs"))
                        .let { BundleCodec(BundleSerializers).decodeFromBundle(it, PickerArgs::class, 0) } as PickerArgs.AddByType,
                )
            )
        )
    }

    override fun startRendering(scope: CoroutineScope) {

        // distinctUntilChanged followed by filter dismisses only when the flag becomes true. For
        // example, flags false, true, true lead to one dismiss.
        viewModel.state.map { it.shouldDismiss }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .filter { shouldDismiss -> shouldDismiss }
            .collectInScope(scope) {
                // Allowing state loss lets the dismiss go through even after the host state has
                // been saved.
                dismissAllowingStateLoss()
            }

        // Only states whose toastMsg.asEvent is non-null show a toast.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.collectInScope(scope) { msg ->
            toast(msg.resolve(requireContext()), Toast.LENGTH_SHORT)
        }
    }

}
