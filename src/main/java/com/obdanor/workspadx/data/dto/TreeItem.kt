/*
 * Minimal contract a value must meet to be stored and searched in a TreeNode.
 */
package com.obdanor.workspadx.data.dto

interface TreeItem{
    val name: String?
    val uid: String
}
