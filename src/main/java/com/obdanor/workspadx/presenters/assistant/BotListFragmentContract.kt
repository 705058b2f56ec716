/*
 * Defines how the bot list screen and its presenter talk. The presenter starts on onViewCreated
 * and handles item clicks, and it drives the view to show the bot tree, select a bot, toggle
 * refreshing and the drawer, or report a loading failure.
 */
package com.obdanor.workspadx.presenters.assistant

import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.data.dto.assistant.AssistantTreeItem
import com.obdanor.workspadx.data.dto.assistant.Bot
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface BotListFragmentContract {

    interface View : BaseView {
        fun showBots(node: TreeNode<AssistantTreeItem>)
        fun selectBot(bot: Bot)
        fun selectBotIfNotSelected(bot: Bot)
        fun setRefreshing(isRefreshing: Boolean)
        fun openDrawer()
        fun closeDrawer()
        fun showLoadingBotsError()
    }

    interface Presenter : BasePresenterInterface {
        fun onViewCreated()
        fun onClickItem(item: AssistantTreeItem, botId: Int)
    }
}
