package cz.pridador.base.widget.list.onlybind

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseOnlyBindAdapter<T>(
    recyclerView: RecyclerView,
    @LayoutRes layoutResourceId: Int,
    sharedPool: RecyclerView.RecycledViewPool
) : OnlyBindHost<T> {

    /**
     * The lambda defers to the abstract bindItemView, which runs only when items are bound.
     */
    private val adapter: OnlyBindAdapter<T> = OnlyBindAdapter(
        layoutResourceId = layoutResourceId,
        bindView = { itemView, item ->
            bindItemView(itemView, item)
        }
    )

    init {
        // The shared pool lets view holders be reused across RecyclerViews that share this layout.
        recyclerView.setRecycledViewPool(sharedPool)
        recyclerView.setAdapter(adapter)
    }

    override fun bindItems(items: List<T>) {
        adapter.setItems(items)
    }

    /**
     * Binds data of [item] to [itemView]
     *
     * @param itemView view to bind data to
     * @param item item to get data from
     */
    abstract fun bindItemView(itemView: View, item: T)

    final override fun getOnlyBindAdapter() = adapter
}
