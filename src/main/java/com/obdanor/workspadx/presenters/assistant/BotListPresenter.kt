/*
 * Drives a bot list screen. When the view is created it checks whether a bot is already selected,
 * streams the bot list to the view, and then follows the current bot so the view can select it and
 * close the drawer. Clicking a bot makes it current. Clicking a command first makes its owning bot
 * current and then sends the command. Every subscription is added to the composite inherited from
 * BasePresenter.
 */
package com.obdanor.workspadx.presenters.assistant

import com.obdanor.workspadx.data.dto.assistant.AssistantTreeItem
import com.obdanor.workspadx.data.dto.assistant.Bot
import com.obdanor.workspadx.data.dto.assistant.Command
import com.obdanor.workspadx.data.interactor.AssistantInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class BotListPresenter @Inject constructor(
    private val view: BotListFragmentContract.View,
    private val assistantInteractor: AssistantInteractor
) : BasePresenter(view), BotListFragmentContract.Presenter {

    override fun onViewCreated() {
        // If the selected-bot check fails, the error is logged and read as false, so the list
        // still loads and the drawer opens. getBots errors are logged and passed through
        // emwApiErrorFlowableTransformer. Any error that remains becomes Flowable.never(), so the
        // outer chain neither fails nor completes.
        assistantInteractor.hasSelectedBot()
            .doOnSubscribe { view.setRefreshing(true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.e(it, "onViewCreated: ") }
            .onErrorReturnItem(false)
            .flatMapPublisher { isHasSelectedBot ->
                assistantInteractor.getBots()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The flag is captured once, before the list stream starts. When no bot
                        // was selected, every list emission opens the drawer again.
                        if (!isHasSelectedBot) view.openDrawer()
                        view.showBots(it)
                        view.setRefreshing(false)
                    }
                    .doOnError { Timber.e(it, "onViewCreated: ") }
                    .compose(emwApiErrorFlowableTransformer())
                    .onErrorResumeNext { it: Throwable -> Flowable.never() }
            }
            .flatMap { assistantInteractor.getCurrentBot() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Each current-bot emission reaches the view on the main thread, which is required
                // because the flatMap above runs after the inner observeOn.
                view.selectBotIfNotSelected(it)
                view.closeDrawer()
            }
            .subscribe()
            .addToComposite()
    }

    /**
     * For a Command, andThen sends the command only after setCurrentBot(botId) completes. Any
     * other item type fails, is only logged, and leaves the drawer open. Because subscribeOn sits
     * after observeOn, the work starts on io and closeDrawer still runs on the main thread.
     */
    override fun onClickItem(item: AssistantTreeItem, botId: Int) {
        when (item) {
            is Bot -> assistantInteractor.setCurrentBot(item.id)
            is Command -> assistantInteractor.setCurrentBot(botId)
                .andThen(assistantInteractor.sendCommand(item, botId))
            else -> Completable.error(Throwable("Wrong item class"))
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { view.closeDrawer() }
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it, "onClickItem: ") }
            .subscribe()
            .addToComposite()
    }

}
