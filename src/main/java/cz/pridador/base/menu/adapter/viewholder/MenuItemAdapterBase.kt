/*
 * Declares an abstract delegate that accepts any non-null item and has its own abstract view
 * holder type. Creating and binding the view are left entirely to subclasses.
 */
package cz.pridador.base.menu.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.list.adapter.ItemDelegate

abstract class MenuItemAdapterBase : ItemDelegate<MenuItemAdapterBase.MenuItemViewHolderBase, Any> {

    abstract override fun onCreateViewHolder(parent: ViewGroup): MenuItemViewHolderBase
    abstract override fun onBindViewHolder(holder: MenuItemViewHolderBase, item: Any)

    abstract class MenuItemViewHolderBase(view: View) : RecyclerView.ViewHolder(view)
}
