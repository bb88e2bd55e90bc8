/*
 * Shows a bottom sheet that lists selectable items passed in arguments, with an optional title row
 * first. onCreateView builds the rows from the "items" and "title" keys written by newInstance and
 * hands them to PickItemAdapter. Adapter clicks are collected on a scope built from the fragment's
 * job, forwarded to a view model shared with the host activity, and then the sheet is dismissed.
 * inject must run before sharedViewModel is first read, because its lazy initializer uses the
 * injected factory. onDestroy cancels the job's children, which ends the click collection.
 */
package cz.pridador.base.dialog.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.dialog.adapter.PickItemAdapter
import cz.pridador.base.dialog.di.DialogComponent
import cz.pridador.base.dialog.model.WrapperSelectableItem
import cz.pridador.base.dialog.viewmodel.WrapperSelectableItemViewModel
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

class PickSelectableItemFragment : DelegateActivity() {

    @Inject internal lateinit var viewModelFactory: MultiViewModelFactory.Factory
    /**
     * Parent of the click-collection coroutine, so cancelling its children in onDestroy stops
     * collection.
     */
    private val job = SupervisorJob()

    /**
     * Scoped to the activity, so the selection reaches any other holder of the same view model in
     * that activity. It is created on first access, which here is the first click.
     */
    private val sharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory.create(this))
            .get(WrapperSelectableItemViewModel::class.java)
    }

    override fun inject() {
        // The application context must implement DialogComponent.Factory, or this cast throws.
        val factory = getAppContext() as DialogComponent.Factory
        with(factory) { factory.component }.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val recyclerView = RecyclerView(inflater.context).apply {
            // A 192 dp minimum height, converted to pixels for this context.
            minimumHeight = 192.dp.asPx(inflater.context)
            layoutManager = LinearLayoutManager(context)

            val adapter = PickItemAdapter()
            adapter.pickerItemAdapterDelegate.onClick
                .collectInScope(CoroutineScope(job + DispatchersProvider.main)) {
                    sharedViewModel.notifyItemSelected(it)
                    // Allowing state loss avoids an exception if the click arrives after the
                    // fragment state was saved.
                    dismissAllowingStateLoss()
                }
            val pickerItemsList = arrayListOf<PickItemAdapter.AdapterItem>()

            arguments?.let {
                // Added before the items so the title row is at the top. A missing title key adds
                // no row.
                it.getString("title")?.let { title ->
                    pickerItemsList.add(
                        PickItemAdapter.AdapterItem.Title(
                            title = title
                        )
                    )
                }
            }

            arguments?.let {
                // A missing items key leaves only the title row, if any.
                it.getParcelableArrayList<WrapperSelectableItem>("items")?.forEach { item ->
                    pickerItemsList.add(
                        PickItemAdapter.AdapterItem.Item(
                            item = item
                        )
                    )
                }
            }

            adapter.submit(pickerItemsList)
            this.adapter = adapter
        }
        return recyclerView
    }

    companion object Factory {
        fun newInstance(items: List<WrapperSelectableItem>, title: String) =
            PickSelectableItemFragment().apply {
                arguments = bundleOf("items" to ArrayList(items), "title" to title)
            }
    }

    override fun onDestroy() {
        job.cancelChildren()
        super.onDestroy()
    }
}
