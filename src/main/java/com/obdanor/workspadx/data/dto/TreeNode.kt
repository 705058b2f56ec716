/*
 * Generic mutable tree in which each node holds an optional TreeItem, and a node with a null value
 * prints as ROOT. addChild links a child and can re-sort its siblings by item name. contains,
 * findNodeByUid and getItemNode search depth first, visiting a node before its children, and stop
 * at the first match. allLevelsChildren flattens the descendants children-first, and isSameTree
 * compares two trees through a text dump of item hash codes and nesting.
 */
package com.obdanor.workspadx.data.dto

import com.obdanor.workspadx.utils.filesOrderComparator
import com.obdanor.workspadx.utils.mailFoldersOrderComparator

/**
 * Utility class to build the tree structure
 */
class TreeNode<T : TreeItem>(var value: T? = null) {
    var parent: TreeNode<T>? = null
    var children: MutableList<TreeNode<T>> = mutableListOf()

    /**
     * The whole children list is sorted again after each insert, so adding n siblings runs n
     * sorts. A null value or a null name sorts as the empty string.
     */
    fun addChild(node: TreeNode<T>, sortOrder: SortOrder = SortOrder.DEFAULT) {
        children.add(node)

        when (sortOrder) {
            SortOrder.MAIL_FOLDERS_ORDER -> {
                children.sortWith(compareBy(mailFoldersOrderComparator()) { it.value?.name ?: "" })
            }
            SortOrder.FILES_ORDER -> {
                children.sortWith(compareBy(filesOrderComparator()) { it.value?.name ?: "" })
            }
            SortOrder.DEFAULT -> {
                // not sorted
            }
        }

        // Only the child's parent link is set here. If the node was already under another parent,
        // it also stays in that parent's children list.
        node.parent = this
    }

    override fun toString(): String {
        var s = "$value"
        if (children.isNotEmpty()) {
            s += " {" + children.map(TreeNode<T>::toString) + " }"
        }

        return s
    }

    fun isLeaf(): Boolean {
        return children.isEmpty()
    }

    /**
     * Equals the number of ancestors. A root gives 1 - 1 = 0, and a child of the root gives (1 +
     * 1) - 1 = 1.
     */
    fun getLevel(): Int {
        return getLevel(this.parent) - 1
    }

    operator fun contains(item: T): Boolean {
        return if (this.value == item) {
            true
        } else {
            children.any {
                it.contains(item)
            }
        }
    }

    fun findNodeByUid(uid: String): TreeNode<T>? {
        if (value?.uid == uid) return this

        for (node in children) {
            val resultNode = node.findNodeByUid(uid)

            if (resultNode != null) {
                return resultNode
            }
        }

        return null
    }

    fun getItemNode(item: T): TreeNode<T>? {
        if (this.value == item) {
            return this
        } else {
            for (node in children) {
                val resultNode = node.getItemNode(item)

                if (resultNode != null) {
                    return resultNode
                }
            }

            return null
        }
    }

    /**
     * Matches only direct children, by identity, because TreeNode does not override equals. The
     * removed node keeps its parent field.
     */
    fun removeChildNode(item: TreeNode<T>) {
        children.remove(item)
    }

    fun printTree(): String {
        val stringBuilder = StringBuilder()
        printNode(this, stringBuilder, "")
        return stringBuilder.toString()
    }

    private fun printHashTree(): String {
        val stringBuilder = StringBuilder()
        printNodeHash(this, stringBuilder, "")
        return stringBuilder.toString()
    }

    /**
     * Two trees are equal only when their dumps match: the same nesting, the same child order and
     * the same item hash codes. Names are never compared directly.
     */
    fun isSameTree(otherTreeNode: TreeNode<T>): Boolean {
        return printHashTree() == otherTreeNode.printHashTree()
    }

    val allLevelsChildren: List<TreeNode<T>>
        get() {
            val list: MutableList<TreeNode<T>> = mutableListOf()
            // Passing true keeps the receiver out of the list. For a root R with child A, where A
            // has child B, the result is [B, A].
            getAllLevelsChildren(list, true)

            return list
        }

    private fun getAllLevelsChildren(valuesList: MutableList<TreeNode<T>>, skipValue: Boolean) {
        children.forEach {
            it.getAllLevelsChildren(valuesList, false)
        }

        if (!skipValue) {
            valuesList.add(this)
        }
    }

    private fun printNode(node: TreeNode<T>, stringBuilder: StringBuilder, separator: String) {
        stringBuilder.append("\n")
        stringBuilder.append(separator)
        stringBuilder.append(node.value?.name ?: "ROOT")

        node.children.forEach { elem ->
            printNode(elem, stringBuilder, "$separator> ")
        }
    }

    private fun printNodeHash(node: TreeNode<T>, stringBuilder: StringBuilder, separator: String) {
        stringBuilder.append("\n")
        stringBuilder.append(separator)
        stringBuilder.append(node.value?.hashCode() ?: "ROOT")

        node.children.forEach { elem ->
            printNodeHash(elem, stringBuilder, "$separator> ")
        }
    }

    private fun getLevel(parent: TreeNode<T>?): Int {
        return if (parent != null)
            1 + getLevel(parent.parent)
        else
            1
    }

    enum class SortOrder {
        MAIL_FOLDERS_ORDER,
        FILES_ORDER,
        DEFAULT
    }
}
