package com.obdanor.workspadx.data.db.entities

/**
 * Earlier name of the tasks_queue table's entity, kept for WorkspadXDatabase's entity list.
 */
typealias TasksQueueEntity = TazkEntity
