package cz.pridador.catalog.product.list.fragment

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.catalog.product.list.adapter.product.FilterToolbarDelegate

/**
 * Animator for the product list that differs from DefaultItemAnimator only in which updated view
 * holders are reused.
 */
public class ProductListItemAnimator : DefaultItemAnimator() {
  // The filter toolbar holder is always reused on change instead of being swapped.
  public override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean =
      viewHolder is FilterToolbarDelegate.FilterToolbarViewHolder ||
          super.canReuseUpdatedViewHolder(viewHolder)
}
