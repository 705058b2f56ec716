/*
 * Declares the task queue contract: persisting and queuing tasks, replaying stored ones, removing
 * finished ones, and exposing task events plus the queue's scheduler.
 */
package com.obdanor.workspadx.data.queue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler

interface TazkQueue {
    fun addTask(task: Tazk): Completable
    fun addTaskIfNotExist(task: Tazk): Completable
    fun executeTasks(): Completable
    fun taskCompleted(task: Tazk): Completable
    fun removeTask(task: Tazk): Completable
    fun getScheduler(): Scheduler
    fun getTaskEvents(): Flowable<Tazk>
}
