/*
 * Renders a menu button row, or a placeholder state when the bound item is null, and publishes
 * taps as MenuItem.Button values through a shared flow. The adapter passes its flow's tryEmit and
 * its description line limit into every bind. The holder keeps the latest item and callback, and
 * the listener attached to the click target at construction reads them on each tap. Title,
 * description, icon and tint are updated only for non-null items.
 */
package cz.pridador.base.menu.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.toCharSequence
import cz.pridador.base.utils.ktx.setImageInvisibility
import cz.pridador.base.utils.ktx.setImageVisibility
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.base.widget.list.adapter.SkeletonViewHolder
import kotlinx.coroutines.flow.asSharedFlow
import app.res.color.ColorIds
import app.res.color.IdRes
import app.res.color.LayoutIds

class MenuButtonAdapter(
    val descriptionMaxLines: Int = 1,
) : ItemDelegate<MenuButtonAdapter.MenuButtonViewHolder, MenuItem.Button?> {

    private val buttonClickFlow = sharedLatest<MenuItem.Button>()
    val buttonClick get() = buttonClickFlow.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup): MenuButtonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.menu_button, parent, false)
        return MenuButtonViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuButtonViewHolder, button: MenuItem.Button?) {
        holder.bind(button, buttonClickFlow::tryEmit, descriptionMaxLines)
    }

    class MenuButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Built on the first bind, since bind always uses it.
         */
        private val skeletonDelegate: SkeletonViewHolder by lazy { SkeletonViewHolder(view) }

        private var button: MenuItem.Button? = null
        private var buttonClick: ((MenuItem.Button) -> Unit)? = null

        private val content: View = view.findViewById(IdRes.content_vg)
        /**
         * The click listener goes on this view rather than the root, so the isEnabled value set in
         * bind decides whether taps are delivered.
         */
        private val clickTarget = view.findViewById<View>(IdRes.click_vg).also(::setupClickHandler)
        private val title = view.findViewById<TextView>(IdRes.title_tv)
        private val description = view.findViewById<TextView>(IdRes.description_tv)
        private val icon = view.findViewById<ImageView>(IdRes.icon_iv)

        fun bind(menuItemButton: MenuItem.Button?, buttonClick: (MenuItem.Button) -> Unit, descriptionMaxLines: Int) {
            skeletonDelegate.bind(menuItemButton == null)
            content.isVisible = menuItemButton != null
            // A null (placeholder) row counts as enabled, and a real item follows its enabled
            // flag.
            clickTarget.isEnabled = menuItemButton == null || menuItemButton.enabled
            // Stored for null too, so a tap on a skeleton emits nothing rather than an earlier item.
            this.button = menuItemButton
            this.buttonClick = buttonClick

            if (menuItemButton != null) {
                title.setTextWithVisibility(menuItemButton.title?.toCharSequence(itemView.context))

                // single line mode has to be set first, turning it off resets maxLines
                description.isSingleLine = descriptionMaxLines <= 1
                // For example, 1 gives single-line mode with one line, and 3 turns single-line off
                // and allows up to three lines.
                description.maxLines = descriptionMaxLines

                description.setTextWithVisibility(menuItemButton.description?.resolve(itemView.context))

                // Disabled items tint the icon with the disabled colour, and enabled ones clear
                // any tint left by an earlier item on this recycled holder.
                if (menuItemButton.enabled) icon.clearColorFilter()
                else icon.setColorFilter(ContextCompat.getColor(icon.context, ColorIds.icon_disabled))

                // isIconGoneForNull chooses which of the two helpers receives the icon and colour
                // resources.
                if (menuItemButton.isIconGoneForNull) {
                    icon.setImageInvisibility(menuItemButton.iconResId, menuItemButton.iconColorResId)
                } else {
                    icon.setImageVisibility(menuItemButton.iconResId, menuItemButton.iconColorResId)
                }
            }
        }

        private fun setupClickHandler(target: View) = with(target) {
            setOnClickListener { button?.let { action -> buttonClick?.invoke(action) } }
        }
    }
}
