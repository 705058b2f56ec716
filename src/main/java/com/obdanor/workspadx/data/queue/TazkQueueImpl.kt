/*
 * Keeps a persistent task queue: tasks are saved through TasksRepository, and only after the save
 * completes are they pushed to tasksQueueSubject, which the init pipeline forwards to tasksEvents
 * for getTaskEvents subscribers. executeTasks reloads all stored tasks and emits each onto
 * tasksEvents directly. A task stays stored, and executeTasks re-emits it, until taskCompleted or
 * removeTask deletes it.
 */
package com.obdanor.workspadx.data.queue

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.Executors

class TazkQueueImpl(
    private val tasksRepository: TasksRepository
) : TazkQueue {

    private val tasksQueueSubject: PublishSubject<Tazk> = PublishSubject.create()
    private val tasksEvents: PublishSubject<Tazk> = PublishSubject.create()
    /**
     * A single named thread, so work callers schedule via getScheduler runs one item at a time in
     * order.
     */
    private val tasksScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor { r -> Thread(r, "TasksExecutor") })

    init {
        tasksQueueSubject.toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(tasksScheduler)
            .doOnNext { tasksEvents.onNext(it) }
            .subscribe()
    }

    override fun getScheduler(): Scheduler {
        return tasksScheduler
    }

    override fun getTaskEvents(): Flowable<Tazk> {
        return tasksEvents.toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun executeTasks(): Completable {
        return tasksRepository.getTasksFromDb().flatMapPublisher { tasks ->
            return@flatMapPublisher Flowable.fromIterable(tasks)
        }.doOnNext { tasksEvents.onNext(it) }.toList().ignoreElement()
    }

    override fun taskCompleted(task: Tazk): Completable {
        return removeTask(task)
    }

    override fun addTask(task: Tazk): Completable {
        return tasksRepository.addTaskToDb(task)
            .doOnComplete { tasksQueueSubject.onNext(task) }
    }

    override fun addTaskIfNotExist(task: Tazk): Completable {
        return tasksRepository.getTasksFromDb()
            .filter { !it.contains(task) }
            .flatMapCompletable {
                tasksRepository.addTaskToDb(task)
                    .doOnComplete { tasksQueueSubject.onNext(task) }
            }
    }

    override fun removeTask(task: Tazk): Completable {
        return tasksRepository.deleteTask(task)
    }
}
