/*
 * Binds a list of Breadcrumb values to horizontal rows, each showing either a title or an icon
 * tinted with one shared colour. The adapter keeps its own copy of the items and rebinds every row
 * whenever the items or the colour change. Each view holder forwards clicks on its row to the
 * callback given at construction, passing the breadcrumb that is bound to the row at that moment.
 */
package cz.pridador.base.widget.misc.navigation

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.widget.misc.R
import cz.pridador.base.widget.misc.model.Breadcrumb

internal class BreadcrumbsAdapter(
  @ColorInt
  textColor: Int = Color.WHITE,
  private val onItemClick: (Breadcrumb) -> Unit,
) : RecyclerView.Adapter<BreadcrumbsAdapter.BreadcrumbViewHolder>() {

  private val items = mutableListOf<Breadcrumb>()

  /**
   * Changing the colour rebinds every row so that each title and icon picks up the new value.
   */
  @ColorInt
  var textColor: Int = textColor
    @SuppressLint("NotifyDataSetChanged")
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  @SuppressLint("NotifyDataSetChanged")
  fun changeItems(items: Collection<Breadcrumb>) {
    // The incoming collection is copied into the adapter's own list, so later changes to the
    // caller's collection have no effect. Duplicate entries are kept as they are.
    val mutableItems = this.items
    mutableItems.clear()
    mutableItems.addAll(items)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: BreadcrumbViewHolder, position: Int) {
    // Setting the item runs the holder's setter, which chooses which of the two views is shown.
    holder.item = items[position]
    holder.titleTV.setTextColor(textColor)
    // The icon is tinted with the same colour as the text, so one colour change recolours both
    // kinds of row.
    holder.imageIV.imageTintList = ColorStateList.valueOf(textColor)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadcrumbViewHolder {
    return LayoutInflater
      .from(parent.context)
      .inflate(
        R.layout.item_breadcrumb,
        parent,
        false
      ).let { BreadcrumbViewHolder(it, onItemCLick = onItemClick) }
  }

  internal class BreadcrumbViewHolder(
    itemView: View,
    private val onItemCLick: (Breadcrumb) -> Unit,
  ) : RecyclerView.ViewHolder(itemView) {

    val titleTV: TextView = itemView.findViewById(R.id.title_tv)
    val imageIV: ImageView = itemView.findViewById(R.id.img_iv)

    /**
     * A Text item hides the image, an Icon item hides the title, and null hides both. The backing
     * field is set only after the views are updated.
     */
    var item: Breadcrumb? = null
      set(value) {
        when (value) {
          is Breadcrumb.Text -> {
            imageIV.visibility = View.GONE
            titleTV.setTextWithVisibility(value.title)
          }

          is Breadcrumb.Icon -> {
            imageIV.visibility = View.VISIBLE
            imageIV.setImageResource(value.icon)
            titleTV.visibility = View.GONE
          }

          null -> {
            titleTV.visibility = View.GONE
            imageIV.visibility = View.GONE
          }
        }
        field = value
      }

    init {
      // The item is read when the click happens, not when the listener is created. A recycled
      // holder therefore reports its latest breadcrumb, and a null item is ignored.
      itemView.setOnClickListener { item?.let(onItemCLick) }
    }
  }
}
