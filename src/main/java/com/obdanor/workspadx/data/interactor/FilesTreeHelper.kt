/*
 * Turns a flat folder list into a tree under a given root folder. Direct children of the root are
 * picked according to ConvertFilesType, each other folder is attached under its parent found by a
 * depth-first search, and the root's direct children are added to the root last, after their
 * descendants are built.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.BaseFilesInterface
import com.obdanor.workspadx.data.dto.TreeNode

import timber.log.Timber

class FilesTreeHelper {
    companion object {

        enum class ConvertFilesType {LOCALBOX,SERVER_FILES}

        fun <T : BaseFilesInterface> convertFilesFoldersListToTree(rootFolder: T,
                                                                   foldersList: List<T>,
                                                                   convertFilesType: ConvertFilesType): TreeNode<T> {
            val rootNode = TreeNode(rootFolder)

            // LOCALBOX treats folders whose parentLocalId equals the root's localId as direct
            // children; SERVER_FILES treats those with parentLocalId 0 as such.
            val rootSubfolders = foldersList.filter {
                when (convertFilesType) {
                    ConvertFilesType.LOCALBOX -> it.parentLocalId == rootFolder.localId
                    ConvertFilesType.SERVER_FILES -> it.parentLocalId == 0
                }
            }.map {
                TreeNode(it)
            }

            val allSubfolders = foldersList.filter {
                when (convertFilesType) {
                    ConvertFilesType.LOCALBOX -> it.parentLocalId != rootFolder.localId
                    ConvertFilesType.SERVER_FILES -> it.parentLocalId != 0
                }
            }.map { folder ->
                TreeNode(folder)
            }.toMutableList()

            // With root 10 and folders A(1, parent 10), B(2, parent 3), C(3, parent 1):
            // rootSubfolders is [A] and the loop list is [B, C]; B's parent 3 is not under A yet,
            // so it is found in the list and B goes under C; C then goes under A, giving 10, A, C,
            // B.
            val iterator = allSubfolders.iterator()
            while (iterator.hasNext()) {
                val currentNode = iterator.next()
                val parentId = currentNode.value?.parentLocalId ?: 0
                // A node with parentLocalId 0, or with a null value, is removed from the list
                // without being attached anywhere.
                if (parentId != 0) {
                    // check already added root subfolders first - if not found, search the remaining subfolders
                    val parentNode = findParentFoldersTreeNode(parentId, rootSubfolders)
                    if (parentNode != null) {
                        parentNode.addChild(currentNode, TreeNode.SortOrder.FILES_ORDER)
                    } else {
                        val foundParentNode = findParentFoldersTreeNode(parentId, allSubfolders)
                        if (foundParentNode != null) {
                            foundParentNode.addChild(currentNode, TreeNode.SortOrder.FILES_ORDER)
                        } else {
                            Timber.e("convertFoldersListToTree: parent folder for ${currentNode.value?.name} not found")
                        }
                    }
                }
                // Removal shrinks the list searched for later nodes, but an attached node stays
                // reachable through its parent's children.
                iterator.remove()
            }

            rootSubfolders.forEach {
                rootNode.addChild(it, TreeNode.SortOrder.FILES_ORDER)
            }
            return rootNode
        }

        /**
         * Checks each node before its children and returns the first match, so with duplicate
         * localIds the earliest one in that order gets the child.
         */
        private fun <T : BaseFilesInterface> findParentFoldersTreeNode(parentLocalId: Int,
                                                                       treeNodes: List<TreeNode<T>>)
                : TreeNode<T>? {
            for (node in treeNodes) {
                if (node.value?.localId == parentLocalId) {
                    return node
                }
                val foundNode = findParentFoldersTreeNode(parentLocalId, node.children)
                if (foundNode != null) {
                    return foundNode
                }
            }
            return null
        }

    }
}
