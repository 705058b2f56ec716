package com.obdanor.workspadx.data.queue

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.data.db.entities.TemporaryFlagName
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.queue.tasks.MarkMessageAsReadTask
import com.obdanor.workspadx.data.queue.tasks.MarkMessageFollowUpFlagTask
import com.obdanor.workspadx.data.queue.tasks.MessageTask
import com.obdanor.workspadx.data.queue.tasks.MoveMessageTask
import com.obdanor.workspadx.data.queue.tasks.Task
import com.obdanor.workspadx.data.repository.TasksRepositoryImpl as TaskQueueRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * J86: a mail operation made offline is kept in the database, runs again in its order when the
 * connection is back, and leaves the database once it succeeds. Both queues are covered: the
 * task queue of the mail screens and the Tazk queue that the connection broadcast replays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class J86OfflineMailQueueTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WorkspadXDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /** The repositories write on the io scheduler and answer on the main looper. */
    private fun awaitTrue(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("condition not reached", condition())
    }

    @Test
    fun offlineOperationsAreStoredReplayedInOrderAndDroppedOnSuccess() {
        val repository = TaskQueueRepository(db.taskQueueDao(), db.temporaryFlagsDao())
        val queue = TaskQueueImpl(repository)
        var online = false
        val runs = mutableListOf<Task>()
        queue.setListener(TaskReceiver.MAILS_INTERACTOR, object : TaskListener {
            override fun executeTask(task: Task) {
                runs += task
                // As the mail interactor does: a network failure stops the task, a success ends it.
                if (online) queue.taskFinished(task) else queue.taskStopped(task)
            }

            override fun canTaskBeExecuted(task: Task) = true
        })

        // The list shows m1 as read at once; the stored flag says so until the server agrees.
        db.temporaryFlagsDao().insertTemporaryFlag(TemporaryFlagsEntity("m1", TemporaryFlagName.IS_READ, true))
        val read = MarkMessageAsReadTask(TaskReceiver.MAILS_INTERACTOR, "m1", 1, true)
        val move = MoveMessageTask(TaskReceiver.MAILS_INTERACTOR, "m2", 2, "archive", "inbox")
        queue.sendTask(read)
        queue.sendTask(move)
        awaitTrue { db.taskQueueDao().getAll().size == 2 }

        // A restart finds both operations in the database, in the order they were made.
        val restored = TaskQueueImpl(TaskQueueRepository(db.taskQueueDao(), db.temporaryFlagsDao()))
        awaitTrue { restored.tasks.size == 2 }
        assertEquals(listOf("m1", "m2"), restored.tasks.map { (it as MessageTask).messageId })
        assertTrue(restored.tasks[0] is MarkMessageAsReadTask && restored.tasks[1] is MoveMessageTask)

        // Connection back: the queue is run again and each operation succeeds in turn.
        runs.clear()
        online = true
        queue.executeNextTask()
        assertEquals(listOf<Task>(read, move), runs)
        assertTrue(queue.tasks.isEmpty())
        awaitTrue { db.taskQueueDao().getAll().isEmpty() }
        awaitTrue { db.temporaryFlagsDao().getTemporaryFlagsByMessageId("m1").isEmpty() }
    }

    @Test
    fun queuedOperationsOfOneMessageMergeOrWait() {
        val queue = TaskQueueImpl(TaskQueueRepository(db.taskQueueDao(), db.temporaryFlagsDao()))
        val runs = mutableListOf<Task>()
        queue.setListener(TaskReceiver.MAILS_INTERACTOR, object : TaskListener {
            override fun executeTask(task: Task) { runs += task }
            override fun canTaskBeExecuted(task: Task) = true
        })

        // A move is running; a read mark of the same message waits for it.
        val move = MoveMessageTask(TaskReceiver.MAILS_INTERACTOR, "m1", 1, "b", "a")
        queue.sendTask(move)
        queue.sendTask(MarkMessageFollowUpFlagTask(TaskReceiver.MAILS_INTERACTOR, "m1", 1, true))
        assertEquals(listOf<Task>(move), runs)
        queue.taskFinished(move)
        assertEquals(2, runs.size)
        assertTrue(runs[1] is MarkMessageFollowUpFlagTask)

        // A waiting move a to b followed by b to c becomes one move a to c.
        val waiting = TaskList(object : SimpleTaskListener { override fun executeTask(task: Task) {} })
        waiting.add(MoveMessageTask(TaskReceiver.MAILS_INTERACTOR, "m3", 3, "b", "a"))
        waiting.add(MoveMessageTask(TaskReceiver.MAILS_INTERACTOR, "m3", 3, "c", "b"))
        val merged = waiting.single() as MoveMessageTask
        assertEquals("a" to "c", merged.oldFolderId to merged.folderId)

        // Deleting a message drops whatever else was queued for it.
        waiting.add(MarkMessageAsReadTask(TaskReceiver.MAILS_INTERACTOR, "m3", 3, false))
        waiting.deleteAllTasksForMessageId("m3")
        assertTrue(waiting.isEmpty())
    }

    @Test
    fun tazkQueueReplaysStoredTasksWhenConnectionReturns() {
        val repository = TasksRepositoryImpl(db.tasksQueueDao())
        val queue = TazkQueueImpl(repository)
        val first = Tazk.MarkMessageFollowUpFlag("m1", 1, true)
        val second = Tazk.MarkMessageFollowUpFlag("m2", 2, false)

        // Made offline: nothing runs them yet, but they are stored.
        queue.addTask(first).blockingAwait()
        queue.addTask(second).blockingAwait()
        assertEquals(2, db.tasksQueueDao().getAll().size)
        // A task already stored is neither stored nor run a second time.
        val added = queue.getTaskEvents().test()
        queue.addTaskIfNotExist(first).blockingAwait()
        assertEquals(2, db.tasksQueueDao().getAll().size)
        added.assertNoValues()

        // Connection back: every stored task is emitted again, in order.
        val events = queue.getTaskEvents().test()
        queue.executeTasks().blockingAwait()
        events.assertValues(first, second)

        // A task that succeeded is dropped; the other one stays for the next replay.
        queue.taskCompleted(first).blockingAwait()
        assertEquals(listOf<Tazk>(second), repository.getTasksFromDb().blockingGet())
    }
}
