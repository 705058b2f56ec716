/*
 * Extends TreeItem with an icon string, so Bot and Command can share one tree type.
 */
package com.obdanor.workspadx.data.dto.assistant

import com.obdanor.workspadx.data.dto.TreeItem

interface AssistantTreeItem: TreeItem {
    val icon: String
}
