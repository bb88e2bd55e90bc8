/*
 * Declares an abstract delegate like the non-null one, but with a nullable item type so subclasses
 * can bind null items. Creating and binding the view are left to subclasses.
 */
package cz.pridador.base.menu.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.list.adapter.ItemDelegate

abstract class MenuItemSkeletonAdapterBase : ItemDelegate<MenuItemSkeletonAdapterBase.MenuItemSkeletonViewHolderBase, Any?> {

    abstract override fun onCreateViewHolder(parent: ViewGroup): MenuItemSkeletonViewHolderBase
    abstract override fun onBindViewHolder(holder: MenuItemSkeletonViewHolderBase, item: Any?)

    abstract class MenuItemSkeletonViewHolderBase(view: View) : RecyclerView.ViewHolder(view)
}
