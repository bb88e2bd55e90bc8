package com.pspdfkit.framework;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * This adapter can be used to show tree structured data in recycler views.
 *
 * To use this class, the data objects must implement the interface
 * `TreeAdapter.TreeNode`.
 *
 * Child nodes hidden from the visible list are kept in the class so they can be shown again.
 */
public abstract class TreeAdapter extends RecyclerView.Adapter {

    /**
     * Keeps track of visible nodes.
     */
    List<TreeNode> visibleNodes;

    /**
     * Hidden child nodes, keyed by the node they belong to.
     */
    private HashMap<TreeNode, List<? extends TreeNode>> collapsedChildren;

    /**
     * Saves if the adapter should notify data changes via `notify...` methods. Notifications should be disabled in
     * case of a batch operation.
     */
    boolean notifyEnabled;

    public TreeAdapter() {
        this.visibleNodes = new ArrayList<>();
        this.collapsedChildren = new HashMap<>();
        this.notifyEnabled = true;
    }

    /**
     * Inserts the given collection of items at the specified index position of the tree data
     * set. If the adapter should notify the data set changes it will call the
     * `notifyItemRangeInserted` method also.
     *
     * @param index The index where to insert the items.
     * @param items The collection of items to insert.
     */
    private void insertItems(int index, @Nullable Collection<? extends TreeNode> items) {
        // A null or empty collection changes nothing and sends no notification.
        if (items != null && items.size() > 0) {
            this.visibleNodes.addAll(index, items);
            if (this.notifyEnabled) {
                notifyItemRangeInserted(index, items.size());
            }
        }
    }

    /**
     * Returns true if the given index value is valid for the `visibleNodes`list.
     *
     * @param index The index to be tested.
     * @return Returns true if index is not out of range.
     */
    public final boolean isValidIndex(int index) {
        return index >= 0 && index < visibleNodes.size();
    }

    /**
     * Shows the stored child nodes of the node at the given index again and resets its expanded state.
     *
     * @param index The node index (position) to be collapsed.
     */
    public final void collapse(int index) {
        // The index must be valid: getItem throws for an out-of-range index, and there is no
        // bounds check here.
        TreeNode node = getItem(index);
        // Only collapse expanded nodes
        if (node.isExpanded()) {
            // Re-inserts the stored descendants right after the node, in their stored order. If
            // nothing was stored, insertItems receives null and inserts nothing.
            List<? extends TreeNode> items = collapsedChildren.remove(node);
            node.setExpanded(false);
            node.setChildCount(0);
            insertItems(index + 1, items);
        }
    }

    /**
     * Removes the descendants of the node at the given index from the visible list, stores them
     * and marks the node as expanded.
     *
     * @param index The node index (position) to be expanded.
     */
    public final void expand(int index) {
        // Sent before the bounds check so the row at index is redrawn, unless notifications are
        // disabled for a batch operation.
        if (this.notifyEnabled) {
            notifyItemChanged(index);
        }
        if (!isValidIndex(index)) {
            return;
        }

        TreeNode item = getItem(index);
        if (item.getChildren() != null && !item.getChildren().isEmpty()) {

            List<TreeNode> items = new ArrayList<>();
            List<TreeNode> next = new ArrayList<>();
            int itemCount = 0;

            // Children are pushed in reverse so popping from the end yields a pre-order walk. For
            // example, P with children A (child A1) and B gives A, A1, B.
            for (int j = item.getChildren().size() - 1; j >= 0; --j) {
                next.add(item.getChildren().get(j));
            }

            while (!next.isEmpty()) {
                TreeNode currentNode = next.remove(next.size() - 1);

                // Order is important.
                items.add(currentNode);
                itemCount++;

                // This node has visible children, therefore we need to add the children of this node.
                if (currentNode.getChildren() != null && !currentNode.getChildren().isEmpty() && !currentNode.isExpanded()) {
                    for (int j = currentNode.getChildren().size() - 1; j >= 0; --j) {
                        next.add(currentNode.getChildren().get(j));
                    }
                }
                // remove(Object) drops the first entry equal to currentNode, so TreeNode equality
                // decides which row disappears.
                visibleNodes.remove(currentNode);
            }
            collapsedChildren.put(item, items);
            item.setExpanded(true);
            item.setChildCount(itemCount);
            // Notifies only if enabled. itemCount equals the number of stored
            // descendants.
            if (this.notifyEnabled) {
                notifyItemRangeRemoved(index + 1, itemCount);
            }
        }
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    /**
     * Adds the given collection of items at the end of the visible data set.
     *
     * @param items The collections of items that should be added.
     */
    public final void addItems(Collection<? extends TreeNode> items) {
        insertItems(this.visibleNodes.size(), items);
    }

    /**
     * Clears all items from the tree data set if there are visible items. Collapsed items
     * will be also cleared.
     */
    public final void clearItems() {
        // Also discards every stored hidden descendant list, so those nodes cannot be shown again
        // afterwards.
        if (this.visibleNodes.size() > 0) {
            int setSize = this.visibleNodes.size();
            this.visibleNodes.clear();
            this.collapsedChildren.clear();
            if (this.notifyEnabled) {
                notifyItemRangeRemoved(0, setSize);
            }
        }
    }

    /**
     * Returns the node object at the given position of the visible tree.
     *
     * @param position The position of the node to return.
     */
    public final TreeNode getItem(int position) {
        return visibleNodes.get(position);
    }

    /**
     * The implementing class must implement this interface in order to support
     * structured data with parent - child relations.
     */
    public interface TreeNode {

        /**
         * Returns a list of child nodes. If the node has no child or the children of the node aren't loaded, the list
         * will be null or empty.
         *
         * @return The child nodes of this node.
         */
        List<? extends TreeNode> getChildren();

        /**
         * Sets the expanded state of the node.
         *
         * @param expanded The new expanded state of this node.
         */
        void setExpanded(boolean expanded);

        /**
         * Sets the current childCount of this node.
         *
         * @param childCount The current childCount of this node.
         */
        void setChildCount(int childCount);

        /**
         * Returns the expanded state of this node.
         *
         * @return Returns true if this node is expanded.
         */
        boolean isExpanded();
    }

    /**
     * Collapses all the expanded nodes of the visible tree.
     *
     * @param keepVisibleItems If this flag is set, the collapsed nodes are expanded again before the method returns.
     * @return The index positions of all previous expanded nodes.
     */
    public final ArrayList<Integer> collapseAll(boolean keepVisibleItems) {
        // Suppresses the notifications from collapse and expand. One full refresh is sent at the
        // end instead.
        boolean oldNotifyEnabled = notifyEnabled;
        this.notifyEnabled = false;
        ArrayList<Integer> indices = new ArrayList<>();
        for (int i = 0; i < this.visibleNodes.size(); ++i) {
            if (this.visibleNodes.get(i).isExpanded()) {
                // collapse inserts rows after i, and the loop then walks through them too. The
                // recorded indices are therefore ascending positions at the time of each collapse.
                collapse(i);
                indices.add(i);
            }
        }

        if (keepVisibleItems) {
            // Reverse order keeps the earlier indices valid, because each expand removes only rows
            // after its own index.
            for (int i = indices.size() - 1; i >= 0; --i) {
                expand(indices.get(i));
            }
        }
        this.notifyEnabled = oldNotifyEnabled;
        if (this.notifyEnabled && !indices.isEmpty()) {
            this.notifyDataSetChanged();
        }

        return indices;
    }

    /**
     * Expands all the given nodes of the visible tree.
     *
     * @param indices A list of nodes that have to be expanded.
     * @param collapseAll Flag to indicate whether or not to collapse all currently expanded nodes first.
     */
    public final void restoreState(List<Integer> indices, boolean collapseAll) {

        // Null indices leave the tree and the notify state untouched.
        if (null == indices)
            return;

        boolean oldNotifyEnabled = this.notifyEnabled;
        this.notifyEnabled = false;

        // Collapse all currently expanded nodes first if requested.
        if (collapseAll) {
            for (int i = 0; i < this.visibleNodes.size(); ++i) {
                if (this.visibleNodes.get(i).isExpanded()) {
                    collapse(i);
                }
            }
        }

        // We start at the last index and expand in reverse order to prevent index errors.
        for (int i = indices.size() - 1; i >= 0; --i) {
            expand(indices.get(i));
        }

        this.notifyEnabled = oldNotifyEnabled;
        // One full refresh stands in for the per-item insert notifications suppressed above.
        if (this.notifyEnabled) {
            this.notifyDataSetChanged();
        }
    }
}
