/*
 * Renders the product discussions section as one list item and turns taps on it into events. The
 * delegate inflates the layout. On each bind it hands the holder the data plus two lambdas that
 * emit Unit into private shared flows, which callers collect through the read-only discussionClick
 * and writePostClick properties. The discussions row and the empty-state block follow two separate
 * flags, so both, one or neither may show.
 */
package cz.pridador.catalog.product.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.product.detail.model.general.data.ProductDiscussions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import res.AppStringIds
import res.LayoutIds
import res.ViewIds

class ProductDiscussionsAdapter :
    ItemDelegate<ProductDiscussionsAdapter.ProductDiscussionsViewHolder, ProductDiscussions> {

    /**
     * Backing flows for the two taps. The bind lambdas call tryEmit, which never suspends, so a
     * click listener can emit without launching a coroutine.
     */
    private val discussionClickFlow = sharedLatest<Unit>()
    private val writePostClickFlow = sharedLatest<Unit>()

    /**
     * asSharedFlow wraps the mutable flow so collectors cannot emit into it. Each getter call
     * returns a new wrapper over the same flow, so every collector sees the same taps.
     */
    val discussionClick: Flow<Unit> get() = discussionClickFlow.asSharedFlow()
    val writePostClick: Flow<Unit> get() = writePostClickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): ProductDiscussionsViewHolder {
        return ProductDiscussionsViewHolder(
            view = LayoutInflater.from(parent.context).inflate(
                LayoutIds.product_discussions,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ProductDiscussionsViewHolder,
        data: ProductDiscussions
    ) {
        // Listeners are set again on each bind because holders are reused. The lambdas capture the
        // adapter's flows, not the data, so every bound holder reports into the same pair of
        // flows.
        holder.bind(
            productDiscussions = data,
            discussionClick = { discussionClickFlow.tryEmit(Unit) },
            writePostClick = { writePostClickFlow.tryEmit(Unit) },
        )
    }

    class ProductDiscussionsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val discussionCountTv: TextView = view.findViewById(ViewIds.discussion_count_tv)
        private val discussionLl: LinearLayout = view.findViewById(ViewIds.discussion_ll)
        private val noDiscussionLl: LinearLayout = view.findViewById(ViewIds.no_discussion_ll)
        /**
         * Both views are looked up inside noDiscussionLl, so these ids must exist within that
         * block of the layout.
         */
        private val addButtonTv: TextView = noDiscussionLl.findViewById(ViewIds.add_button_tv)
        private val writeDiscussionBtn: LinearLayout = noDiscussionLl.findViewById(ViewIds.write_discussion_btn)

        fun bind(
            productDiscussions: ProductDiscussions,
            discussionClick: () -> Unit,
            writePostClick: () -> Unit,
        ) {
            if (productDiscussions.discussionVisible) {
                discussionLl.visibility = View.VISIBLE
            } else {
                discussionLl.visibility = View.GONE
            }
            // The listener is attached even when the row is GONE; it simply cannot be tapped then.
            discussionLl.setOnClickListener { discussionClick.invoke() }

            // resolve turns discussionCnt into display text using the view's context.
            discussionCountTv.text = productDiscussions.discussionCnt.resolve(view.context)

            if (productDiscussions.noDiscussionVisible) {
                noDiscussionLl.visibility = View.VISIBLE
            } else {
                noDiscussionLl.visibility = View.GONE
            }

            // This label does not depend on the data but is still set on every bind.
            addButtonTv.text = view.context.getString(AppStringIds.add_discussion)
            writeDiscussionBtn.setOnClickListener { writePostClick.invoke() }
        }
    }
}
