/*
 * Shows a tree of TreeItem values in a RecyclerView as a flat, indented list. The tree lives in
 * rootNode, and displayNodes holds the visible rows in depth-first order. A node's children follow
 * it only while the node is in expandedNodes, and every change to that list is paired with a
 * notify call so row positions stay in step. Row taps expand or collapse folders or act on leaves,
 * name taps move a single highlighted selection, and checkboxes collect items into selectedSet.
 * Public methods add, update, delete and expand nodes and then patch or rebuild displayNodes;
 * setRootNode swaps in a new tree while carrying expansion and selection across by uid.
 */
package com.obdanor.workspadx.view

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.ServerSourceType
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.dto.TreeItem
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.databinding.ItemLocalboxFolderTreeAdapterBinding
import com.obdanor.workspadx.databinding.ItemTreeAdapterBinding
import com.obdanor.workspadx.utils.filesOrderComparator
import java.util.LinkedList
import java.util.Queue
import java.util.Stack

/**
 * The constructor is private, so instances come from Builder and every listener is optional. With
 * a null bindingInflater, rows use ItemTreeAdapterBinding. selectable switches leaf taps from
 * onClickLeafListener to toggling the row's checkbox.
 */
class TreeAdapter<T : TreeItem, VB : ViewBinding> private constructor(
    private val expandIconResId: Int = 0,
    private val collapseIconResId: Int = 0,
    private val onBindListener: OnBindListener<T, VB>? = null,
    private val onExpandListener: OnExpandListener<T>? = null,
    private val onCollapseListener: OnCollapseListener<T>? = null,
    private val onClickLeafListener: OnClickLeafListener<T>? = null,
    private val onCheckItemListener: OnCheckItemListener<T>? = null,
    private var bindingInflater: ((parent: ViewGroup) -> VB)? = null,
    private var selectable: Boolean = false
) : RecyclerView.Adapter<TreeAdapter<T, VB>.TreeViewHolder>() {

    /**
     * Tree being shown. Its own node is never put in displayNodes, so rows start at its children.
     */
    private var rootNode: TreeNode<T>? = null
    /**
     * Node drawn highlighted and bold. It may be a node that is not currently displayed, and
     * indexOf then returns -1 for it.
     */
    private var selectedNode: TreeNode<T>? = null

    /**
     * Nodes whose direct children are present in displayNodes. Collapsing a node also drops its
     * expanded descendants from this set.
     */
    private val expandedNodes: MutableSet<TreeNode<T>> = mutableSetOf()
    /**
     * Row n here is adapter position n, so each insert or removal must happen before its matching
     * notify call.
     */
    private val displayNodes: MutableList<TreeNode<T>> = mutableListOf()

    /**
     * Items whose checkbox is ticked, keyed by item equality rather than uid. The same live set is
     * passed to onCheckItemListener.
     */
    private val selectedSet: MutableSet<T> = mutableSetOf()

    /**
     * Set after construction, unlike the other listeners. It fires on name taps in non-selectable
     * mode and when checkIfSelectedNodeRemoved picks a replacement selection.
     */
    private var onClickItemListener: OnClickItemListener<T>? = null

    fun setOnClickItemListener(onClickItemListener: OnClickItemListener<T>) {
        this.onClickItemListener = onClickItemListener
    }

    fun interface OnExpandListener<C : TreeItem> {
        fun onExpand(icon: ImageView, item: C)
    }

    /**
     * Receives every descendant value of the collapsed node, not only its direct children.
     */
    fun interface OnCollapseListener<C : TreeItem> {
        fun onCollapse(icon: ImageView, item: C, children: List<C>)
    }

    fun interface OnClickLeafListener<C : TreeItem> {
        fun onClickLeaf(item: C)
    }

    fun interface OnClickItemListener<C : TreeItem> {
        fun onClickItem(item: C)
    }

    fun interface OnCheckItemListener<C : TreeItem> {
        fun onCheckItem(checkedItems: Set<C>)
    }

    /**
     * When set, it replaces only the default expand/collapse icon choice. Name and indent are set
     * before it runs; selection style, path and checkbox are applied after it and overwrite those
     * views.
     */
    fun interface OnBindListener<C : TreeItem, VB : ViewBinding> {
        fun onBind(
            holder: TreeAdapter<C, VB>.TreeViewHolder,
            node: TreeNode<C>,
            expandedNodes: Set<TreeNode<C>>
        )
    }

    /**
     * Fluent builder: each setter returns this builder through apply.
     */
    data class Builder<T : TreeItem, VB : ViewBinding>(
        private var expandIconResId: Int = 0,
        private var collapseIconResId: Int = 0,
        private var onBindListener: OnBindListener<T, VB>? = null,
        private var onExpandListener: OnExpandListener<T>? = null,
        private var onCollapseListener: OnCollapseListener<T>? = null,
        private var onClickLeafListener: OnClickLeafListener<T>? = null,
        private var onCheckItemListener: OnCheckItemListener<T>? = null,
        private var bindingInflater: ((ViewGroup) -> VB)? = null,
        private var selectable: Boolean = false,
    ) {
        fun setExpandIconResId(expandIconResId: Int) = apply { this.expandIconResId = expandIconResId }
        fun setCollapseIconResId(collapseIconResId: Int) = apply { this.collapseIconResId = collapseIconResId }
        fun setOnBindListener(onBindListener: OnBindListener<T, VB>) = apply { this.onBindListener = onBindListener }
        fun setOnExpandListener(onExpandListener: OnExpandListener<T>) = apply { this.onExpandListener = onExpandListener }
        fun setOnCollapseListener(onCollapseListener: OnCollapseListener<T>) = apply { this.onCollapseListener = onCollapseListener }
        fun setOnClickLeafListener(onClickLeafListener: OnClickLeafListener<T>) = apply { this.onClickLeafListener = onClickLeafListener }
        fun setOnCheckItemListener(onCheckItemListener: OnCheckItemListener<T>) = apply { this.onCheckItemListener = onCheckItemListener }
        fun setBindingInflater(bindingInflater: (ViewGroup) -> VB) = apply { this.bindingInflater = bindingInflater }
        fun setSelectable(selectable: Boolean) = apply { this.selectable = selectable }

        /**
         * Values are passed by position, so their order must match the TreeAdapter constructor
         * parameters.
         */
        fun build(): TreeAdapter<T, VB> = TreeAdapter(
            expandIconResId, collapseIconResId, onBindListener, onExpandListener,
            onCollapseListener, onClickLeafListener, onCheckItemListener, bindingInflater, selectable
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TreeViewHolder {
        // Without a custom inflater the default row layout is used, which includes the checkbox.
        val viewBinding = bindingInflater?.invoke(parent) ?: ItemTreeAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TreeViewHolder(viewBinding)
    }

    /**
     * Takes the shared views from whichever of the two known binding types it gets. For any other
     * binding all view fields stay null and the null-safe calls skip them. The Localbox folder
     * binding supplies no checkbox, so its rows cannot be checked.
     */
    inner class TreeViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var nameTextView: TextView? = null
        var iconImageView: ImageView? = null
        var pathTextView: TextView? = null
        var nameContainer: View? = null
        var formatTextView: TextView? = null
        var checkbox: CheckBox? = null

        init {
            when (binding) {
                is ItemTreeAdapterBinding -> {
                    nameTextView = binding.nameTextView
                    iconImageView = binding.iconImageView
                    pathTextView = binding.pathTextView
                    nameContainer = binding.nameContainer
                    formatTextView = binding.formatTextView
                    checkbox = binding.checkbox
                }
                is ItemLocalboxFolderTreeAdapterBinding -> {
                    nameTextView = binding.nameTextView
                    iconImageView = binding.iconImageView
                    pathTextView = binding.pathTextView
                    nameContainer = binding.nameContainer
                }
            }

            itemView.setOnClickListener { view ->
                val clickedNode = displayNodes[adapterPosition]
                if (clickedNode.isLeaf()) {
                    if (selectable) {
                        // In selectable mode a leaf tap only flips a visible checkbox. That runs
                        // the checked-change listener below, which updates selectedSet.
                        checkbox?.let { if (it.visibility == View.VISIBLE) it.isChecked = !it.isChecked }
                    } else onClickLeafListener?.let { clickedNode.value?.let { value -> it.onClickLeaf(value) } }
                } else {
                    // Children go right after the folder's row. The position is computed before
                    // the list changes.
                    val startPosition = displayNodes.indexOf(clickedNode) + 1
                    if (expandedNodes.contains(clickedNode)) {
                        // A folder stays open while any checked item lies inside it according to
                        // TreeNode.contains, so checked rows stay on screen.
                        if (selectedSet.any { clickedNode.contains(it) }) return@setOnClickListener
                        // A collapse listener, when present, takes over the icon change; otherwise
                        // the collapse icon is set directly.
                        if (onCollapseListener != null) clickedNode.value?.let { value ->
                            iconImageView?.let { icon ->
                                onCollapseListener.onCollapse(
                                    icon, value, clickedNode.allLevelsChildren.mapNotNull { child -> child.value })
                            }
                        }
                        else iconImageView?.setImageResource(collapseIconResId)
                        // removeChildNodes runs as the argument, so displayNodes is already
                        // shortened when RecyclerView is told. The count includes shown
                        // grandchildren: 3 children plus 2 visible grandchildren removes 5 rows.
                        notifyItemRangeRemoved(startPosition, removeChildNodes(clickedNode))
                    } else {
                        if (onExpandListener != null) clickedNode.value?.let { value ->
                            iconImageView?.let { icon -> onExpandListener.onExpand(icon, value) }
                        }
                        else iconImageView?.setImageResource(expandIconResId)
                        // Only direct children are inserted. Grandchildren stay hidden because
                        // collapsing cleared their expanded state.
                        notifyItemRangeInserted(startPosition, addChildNodes(clickedNode, startPosition))
                    }
                }
            }

            // In selectable mode a name tap acts like a row tap; otherwise it moves the single
            // highlight.
            nameContainer?.setOnClickListener {
                if (selectable) {
                    itemView.callOnClick()
                } else {
                    displayNodes[adapterPosition].value?.let {
                        // Read before selectedNode changes, so the old row can be redrawn in the
                        // normal style.
                        val prevSelected = displayNodes.indexOf(selectedNode)
                        selectedNode = displayNodes[adapterPosition]
                        notifyItemChanged(prevSelected) // Меняем стиль предыдущего выбранного на обычный
                        nameTextView?.isSelected = true  // Меняем стиль текущего нажатого на выделенный
                        nameTextView?.setTypeface(null, Typeface.BOLD)
                        onClickItemListener?.onClickItem(it)
                    }
                }
            }

            // Also runs when onBindViewHolder changes isChecked, not only on user taps.
            checkbox?.setOnCheckedChangeListener { view, isChecked ->
                displayNodes[adapterPosition].value?.let {
                    if (isChecked) selectedSet.add(it)
                    else selectedSet.remove(it)
                    onCheckItemListener?.onCheckItem(selectedSet)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: TreeViewHolder, position: Int) {
        val node = displayNodes[position]
        val data = node.value

        // "ERROR" is shown for a node without a value.
        holder.nameTextView?.text = data?.name ?: "ERROR"
        val paddingPixel = holder.itemView.resources.getDimensionPixelSize(R.dimen.folder_tree_padding)
        // Indent grows with depth. A node whose getLevel() is 3 gets two folder_tree_padding units
        // of left padding; the other paddings are kept.
        holder.itemView.setPadding(
            paddingPixel * (node.getLevel() - 1),
            holder.itemView.paddingTop,
            holder.itemView.paddingRight,
            holder.itemView.paddingBottom)

        if (onBindListener != null) onBindListener.onBind(holder, node, expandedNodes)
        else {
            // Default icons: expandIconResId marks an open folder and collapseIconResId a closed
            // one, matching what the click handler sets.
            if (expandedNodes.contains(node)) { holder.iconImageView?.setImageResource(expandIconResId) }
            else { holder.iconImageView?.setImageResource(collapseIconResId) }
        }

        // Applied on every bind so a recycled holder does not keep another row's bold style.
        holder.nameTextView?.setTypeface(null, if (node == selectedNode) Typeface.BOLD else Typeface.NORMAL)
        holder.nameTextView?.isSelected = node == selectedNode

        // The path line appears only for SourceFolder items of type SP or SHARE. Every other row
        // hides it, which also resets recycled rows.
        if (data is SourceFolder && data.type in arrayOf(ServerSourceType.SP, ServerSourceType.SHARE)) {
            holder.pathTextView?.apply {
                visibility = View.VISIBLE
                text = data.path
            }
        } else {
            holder.pathTextView?.visibility = View.GONE
        }

        holder.checkbox?.isChecked = data in selectedSet
    }

    override fun getItemCount(): Int = displayNodes.size

    /**
     * Highlights the node whose uid matches item. A displayed match is used directly. Otherwise
     * the whole tree is searched and the match's ancestors are opened so it becomes visible. If
     * nothing matches, selectedNode keeps its old value.
     */
    fun setSelectedItem(item: T) {
        val prevSelectedNode = selectedNode
        val nodeByItem = displayNodes.firstOrNull { it.value?.uid == item.uid }
        if (nodeByItem != null) {
            selectedNode = nodeByItem
            notifyItemChanged(displayNodes.indexOf(nodeByItem))
        } else {
            rootNode?.getItemNode(item)?.let {
                selectedNode = it
                expandNodeWithParents(it)
            }
        }
        notifyItemChanged(displayNodes.indexOf(selectedNode))
        val prevIndex = displayNodes.indexOf(prevSelectedNode)
        // The old row is redrawn only if it is still displayed and differs from the new selection.
        if (prevIndex >= 0 && prevSelectedNode != selectedNode) notifyItemChanged(prevIndex)
    }

    fun getSelectedItem(): T? = selectedNode?.value as? T

    /**
     * Needs a selected node with a non-null value, or the !! throws. The node is looked up again
     * in the current tree by value before its parent is taken.
     */
    fun getParentForSelectedItem(): TreeNode<T>? = rootNode?.getItemNode(selectedNode?.value!!)?.parent

    fun setRootNode(node: TreeNode<T>) {
        // Acts only when there is no tree yet or isSameTree reports a different tree; for the same
        // tree the call does nothing.
        if (rootNode == null || !rootNode?.isSameTree(node)!!) {
            displayNodes.clear()

            // Expansion moves across by uid. Old expanded uids are collected, which empties
            // expandedNodes, and matching folders in the new tree are marked expanded.
            if (rootNode != null && !rootNode?.isSameTree(node)!!) fillExpandedNotes(node.children, getListOfExpandedIds())

            this.rootNode = node
            // Must come after the rootNode assignment and the expansion transfer, since it walks
            // both.
            prepareDisplayNodes(node.children)
            // Points selectedNode at the new tree's node with the same uid, or falls back to the
            // first top-level item.
            checkIfSelectedNodeRemoved()
            // Ancestors are opened without range notifications because the full refresh below
            // covers them.
            expandParentNodesForSelected(false)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the uids of expanded nodes and clears expandedNodes as a side effect. Nodes without
     * a value or uid are dropped.
     */
    private fun getListOfExpandedIds(): MutableList<String> {
        val listOfExpandedIds = mutableListOf<String>()
        expandedNodes.forEach { item -> item.value?.uid?.let { listOfExpandedIds.add(it) } }
        expandedNodes.clear()
        return listOfExpandedIds
    }

    /**
     * Recurses through the whole new subtree and marks non-leaf nodes whose uid is listed. Leaves
     * are never marked, since they have no children to show.
     */
    private fun fillExpandedNotes(children: MutableList<TreeNode<T>>, listOfIds: MutableList<String>) {
        children.forEach { child ->
            if (child.value?.uid in listOfIds) {
                if (!child.isLeaf()) expandedNodes.add(child)
            }
            if (!child.isLeaf()) fillExpandedNotes(child.children, listOfIds)
        }
    }

    /**
     * Needs rootNode to be set. If the selected uid still exists, isSelectedNodeExist swaps
     * selectedNode to the new instance. Otherwise the first top-level item is selected and
     * reported through onClickItemListener as if tapped.
     */
    private fun checkIfSelectedNodeRemoved() {
        val selectedNodeUid = selectedNode?.value?.uid
        if (selectedNodeUid != null) {
            if (!isSelectedNodeExist(rootNode?.children!!, selectedNodeUid)) {
                rootNode?.children?.firstOrNull()?.value?.let {
                    setSelectedItem(it)
                    onClickItemListener?.onClickItem(it)
                }

            }
        }
    }

    /**
     * Breadth-first search over all levels using a FIFO queue. On a hit it also assigns the found
     * node to selectedNode, which checkIfSelectedNodeRemoved relies on.
     */
    private fun isSelectedNodeExist(children: MutableList<TreeNode<T>>, selectedNodeUid: String): Boolean {
        val list: Queue<TreeNode<T>> = LinkedList()
        list.addAll(children)

        while (list.isNotEmpty()) {
            val item = list.poll()
            if (item.value?.uid == selectedNodeUid) {
                selectedNode = item
                return true
            }
            if (!item.isLeaf()) {
                list.addAll(item.children)
            }
        }
        return false
    }

    /**
     * Ensures every ancestor of selectedNode below the root is expanded with its children
     * displayed. showChildren controls only whether RecyclerView gets range notifications;
     * displayNodes changes either way.
     */
    private fun expandParentNodesForSelected(showChildren: Boolean) {
        // The walk starts at the direct parent. The loop needs a non-null grandparent, so the root
        // itself is never pushed.
        var parentToExpand = selectedNode?.parent
        val stack = Stack<TreeNode<T>>()

        // Забираем все достижимые родительские от selected в stack
        while (parentToExpand?.parent != null) {
            stack.add(parentToExpand)
            parentToExpand = parentToExpand.parent
        }

        // Раскрываем каждого родителя заново, начиная с верхнего
        while (stack.isNotEmpty()) {
            // Pops nearest-to-root first, so each ancestor's row exists before its children are
            // inserted after it.
            val it = stack.pop()
            val iterator = it.value?.uid
            // Matches by uid, so an entry left over from an older tree instance can be found here.
            val expandedItem = expandedNodes.firstOrNull { expandedNode -> expandedNode.value?.uid == iterator }
            val start = displayNodes.indexOf(it) + 1
            // Skipped when this exact instance is already expanded and all of its children are
            // shown.
            if (expandedItem === it && it.children.all { child -> displayNodes.contains(child) }) continue
            // A stale or incomplete expansion is undone first, so children are not inserted twice.
            if (expandedItem != null) {
                expandedNodes.remove(expandedItem)
                val countRemoved = removeChildNodes(it)
                if (showChildren) notifyItemRangeRemoved(start, countRemoved)
            }
            expandedNodes.add(it)
            // Inserts only direct children right after the ancestor's row. The next ancestor
            // popped is one of them.
            val count = addChildNodes(it, start)
            if (showChildren) notifyItemRangeInserted(start, count)
        }
    }

    /**
     * Adds childItem under the node found for parentItem unless it is already contained there,
     * then rebuilds every row from expandedNodes. The rebuild runs even if the parent is not
     * found, and the child shows only if its parent is expanded.
     */
    fun addChildToNode(parentItem: T, childItem: T, sortOrder: TreeNode.SortOrder = TreeNode.SortOrder.DEFAULT) {
        if (rootNode != null) {
            val nodeByValue = rootNode?.getItemNode(parentItem)
            if (nodeByValue != null && !nodeByValue.contains(childItem)) {
                nodeByValue.addChild(TreeNode(childItem), sortOrder)
            }
            displayNodes.clear()
            prepareDisplayNodes(rootNode!!.children)
            notifyDataSetChanged()
        }
    }

    /**
     * The parent is looked up again for each child, and duplicates are skipped one by one. There
     * is a single rebuild at the end.
     */
    fun addChildrenToNode(parentItem: T, children: List<T>, sortOrder: TreeNode.SortOrder = TreeNode.SortOrder.DEFAULT) {
        if (rootNode != null) {
            children.forEach { child ->
                val nodeByValue = rootNode?.getItemNode(parentItem)
                if (nodeByValue != null && !nodeByValue.contains(child)) {
                    nodeByValue.addChild(TreeNode(child), sortOrder)
                }
            }
            displayNodes.clear()
            prepareDisplayNodes(rootNode!!.children)
            notifyDataSetChanged()
        }
    }

    /**
     * Searches for the parent by uid among the root's direct children only, not deeper.
     */
    fun addChildToRoot(rootUid: String, childItem: T, sortOrder: TreeNode.SortOrder = TreeNode.SortOrder.DEFAULT) {
        if (rootNode != null) {
            val filter = rootNode?.children!!.firstOrNull { it.value?.uid == rootUid }
            if (filter != null && !filter.contains(childItem))
                filter.addChild(TreeNode(childItem), sortOrder)

            displayNodes.clear()
            prepareDisplayNodes(rootNode!!.children)
            notifyDataSetChanged()
        }
    }

    /**
     * List form of addChildToRoot, with the same top-level-only lookup and one rebuild at the end.
     */
    fun addChildrenToRoot(rootUid: String, childrenFilesFolders: List<T>, sortOrder: TreeNode.SortOrder = TreeNode.SortOrder.DEFAULT) {
        if (rootNode != null) {
            childrenFilesFolders.forEach { child ->
                val filter = rootNode?.children!!.firstOrNull { it.value?.uid == rootUid }
                if (filter != null && !filter.contains(child))
                    filter.addChild(TreeNode(child), sortOrder)
            }

            displayNodes.clear()
            prepareDisplayNodes(rootNode!!.children)
            notifyDataSetChanged()
        }
    }

    /**
     * Matches by item equality rather than uid. Returns -1 when the item is not displayed.
     */
    fun getItemPosition(item: T): Int {
        val nodeByValue = displayNodes.firstOrNull { it.value == item }
        return displayNodes.indexOf(nodeByValue)
    }

    /**
     * Inserts the item's direct children after its row and updates the icon in the given holder.
     * Items without children are left alone.
     */
    fun expandIfHasChildren(item: T, viewHolder: TreeViewHolder) {
        val nodeByValue = displayNodes.firstOrNull { it.value == item }
        if (nodeByValue?.children?.isNotEmpty() == true) {
            val startPosition = displayNodes.indexOf(nodeByValue) + 1
            if (onExpandListener != null) nodeByValue.value?.let {
                viewHolder.iconImageView?.let { it1 -> onExpandListener.onExpand(it1, it) }
            }
            else viewHolder.iconImageView?.setImageResource(expandIconResId)
            notifyItemRangeInserted(startPosition, addChildNodes(nodeByValue, startPosition))
        }
    }

    /**
     * Sets item as the value of the tree node with its uid. With sorting on, that node's siblings
     * are re-sorted by name through filesOrderComparator, with null names treated as empty. The
     * row is then rebound, or with sorting its whole block of rows is moved to its sorted place.
     */
    fun updateItem(item: T, enableFilesSortOrder: Boolean = true) {
        val rootNodeToUpdate = rootNode?.findNodeByUid(item.uid)
        if (rootNodeToUpdate != null) {
            rootNodeToUpdate.value = item
            if (enableFilesSortOrder) {
                rootNodeToUpdate.parent?.children?.sortWith { o1, o2 ->
                    filesOrderComparator().compare(o1.value?.name ?: "", o2.value?.name ?: "")
                }
            }
        }

        val displayNode = displayNodes.firstOrNull { it.value?.uid == item.uid }
        val index = displayNodes.indexOf(displayNode)
        if (index >= 0) {
            if (enableFilesSortOrder) {
                displayNode?.value = item
                // The block is the node plus the expanded descendants shown right after it, which
                // are contiguous in depth-first order.
                val nodesToRemove = displayNodes.subList(index, displayNodes.size)
                    .takeWhile { it == displayNode || it in displayNode?.allLevelsChildren.orEmpty() }

                // Displayed siblings, the node included, are sorted by name to get the node's new
                // rank. Example: siblings a, c, d with d renamed to b sort as a, b, c, so the rank
                // is 1 and b goes after a.
                val displayNodesFolders = displayNodes.toMutableList()
                    .filter { it.parent == displayNode?.parent }
                    .toMutableList()

                displayNodesFolders.sortWith { o1, o2 ->
                    filesOrderComparator().compare(o1.value?.name ?: "", o2.value?.name ?: "")
                }
                val newIndexInSortedList = displayNodesFolders.indexOf(displayNode)

                // Removed before the insert index is found, so that index refers to the shortened
                // list.
                displayNodes.removeAll(nodesToRemove)
                // With a preceding sibling, the block goes after that sibling and all of its
                // visible descendants.
                val prevIndex: Int = if (newIndexInSortedList > 0) {
                    val prevNode = displayNodesFolders[newIndexInSortedList - 1]
                    val prevNodeIndex = displayNodes.indexOfFirst { it == prevNode }
                    // Вставляем после предыдущего соседа и всех его раскрытых потомков
                    prevNodeIndex + displayNodes.subList(prevNodeIndex, displayNodes.size)
                        .takeWhile { it == prevNode || it in prevNode.allLevelsChildren }
                        .size
                } else {
                    // As first sibling, the block goes where the first remaining sibling now sits.
                    // With no displayed siblings it goes right after the parent's row.
                    if (displayNodes.any { it.parent == displayNode?.parent }) {
                        displayNodes.indexOfFirst { it.parent == displayNode?.parent }
                    } else {
                        displayNodes.indexOfFirst { it.value == displayNode?.parent?.value } + 1
                    }
                }
                if (prevIndex >= 0) displayNodes.addAll(prevIndex, nodesToRemove)
                // Rows may have moved anywhere, so the whole list is refreshed.
                notifyDataSetChanged()
            } else {
                notifyItemChanged(index)
            }

        }
    }

    /**
     * Detaches the node with item's uid from its parent in the tree. Then it drops that node's row
     * and every displayed descendant.
     */
    fun deleteItem(item: T) {
        val rootNodeToDelete = rootNode?.findNodeByUid(item.uid)
        if (rootNodeToDelete != null) {
            val parent = rootNodeToDelete.parent
            parent?.removeChildNode(rootNodeToDelete)
        }

        val displayNodeToDelete = displayNodes.firstOrNull { it.value?.uid == item.uid }
        if (displayNodeToDelete != null) {
            val index = displayNodes.indexOf(displayNodeToDelete)
            // The removed rows are contiguous from the node's own row, so one range starting at
            // index covers them.
            if (index >= 0) notifyItemRangeRemoved(index, removeDisplayedChildNodes(displayNodeToDelete))
        }
    }

    /**
     * For each item found in the tree by uid, opens all its ancestors and its own children,
     * notifying each inserted range.
     */
    fun expandItemsIfExists(expandedItems: Set<T>) {
        expandedItems.forEach { item ->
            val rootNodeToExpand = rootNode?.findNodeByUid(item.uid)
            if (rootNodeToExpand != null) {
                expandNodeWithParents(rootNodeToExpand, true)
            }
        }
    }

    /**
     * Pre-order walk: each node is followed by its children only when it is expanded. Click
     * handling and updateItem rely on this order.
     */
    private fun prepareDisplayNodes(nodes: MutableList<TreeNode<T>>) {
        for (node in nodes) {
            displayNodes.add(node)
            if (!node.isLeaf() && expandedNodes.contains(node)) {
                prepareDisplayNodes(node.children)
            }
        }
    }

    /**
     * Returns the number of rows removed: the direct children plus, recursively, the children of
     * each expanded child. Each such child is dropped from expandedNodes. The parent row itself
     * stays.
     */
    private fun removeChildNodes(parentNode: TreeNode<T>): Int {
        var size = parentNode.children.size
        expandedNodes.remove(parentNode)
        displayNodes.removeAll(parentNode.children)
        for (node in parentNode.children) {
            if (expandedNodes.contains(node)) {
                size += removeChildNodes(node)
            }
        }
        return size
    }

    /**
     * Post-order over the whole subtree, the node itself included. Each displayed node is removed
     * and counted, and any expanded flag is cleared.
     */
    private fun removeDisplayedChildNodes(node: TreeNode<T>): Int {
        var size = 0
        for (child in node.children) {
            size += removeDisplayedChildNodes(child)
        }
        if (displayNodes.contains(node)) {
            displayNodes.remove(node)
            size++
        }
        if (expandedNodes.contains(node)) {
            expandedNodes.remove(node)
        }
        return size
    }

    /**
     * Marks the parent expanded and inserts its direct children in order at consecutive positions
     * from startPosition. Returns the child count, which is 0 for a leaf.
     */
    private fun addChildNodes(parentNode: TreeNode<T>, startPosition: Int): Int {
        expandedNodes.add(parentNode)
        var size = 0
        for (i in parentNode.children.indices) {
            displayNodes.add(i + startPosition, parentNode.children[i])
            size++
        }
        return size
    }

    /**
     * Makes nodeToExpand visible by opening its ancestors from the top down. With showChildren it
     * also opens nodeToExpand itself. Each inserted range is notified.
     */
    private fun expandNodeWithParents(nodeToExpand: TreeNode<T>, showChildren: Boolean = false) {
        val nodesToExpand: MutableList<TreeNode<T>> = ArrayList()
        nodesToExpand.add(nodeToExpand)
        // Children go at the front, so after reversing they come last, once their parent's row
        // exists.
        if (showChildren) nodesToExpand.addAll(0, nodeToExpand.children)

        var parent = nodeToExpand.parent
        // Collects ancestors up to, but not including, the first one with a null value.
        while (parent?.value != null) {
            nodesToExpand.add(parent)
            parent = parent.parent
        }

        for (node in nodesToExpand.reversed()) {
            // Only a node not yet shown triggers an insert, and that insert adds all its siblings
            // at once, so later siblings are skipped. Example: for a target two folders down, the
            // level-2 ancestor's siblings go under the level-1 ancestor, then the target's
            // siblings under the level-2 ancestor.
            if (!displayNodes.contains(node)) {
                val parent = node.parent ?: continue
                expandedNodes.add(parent)
                val insertPosition = displayNodes.indexOf(parent) + 1
                displayNodes.addAll(insertPosition, node.parent?.children ?: emptyList())
                val rangeSize = node.parent?.children?.size ?: 1
                notifyItemRangeInserted(insertPosition, rangeSize)
            }
        }
    }

    /**
     * Swaps the two elements in place; both indices must lie within the list.
     */
    private fun MutableList<TreeNode<T>>.swap(index1: Int, index2: Int) {
        val tmp = this[index1]
        this[index1] = this[index2]
        this[index2] = tmp
    }

}
