package com.obdanor.workspadx.utils

import kotlinx.coroutines.Job

/**
 * A helper class to easily manage the jobs to be cancelled when it is no longer needed.
 *
 */
class CompositeJob {

    private val jobsMap: HashMap<String, Job> = hashMapOf()

    /**
     * Adds a new [Job] to composite, cancelling a job previously stored under the same key.
     *
     * @param job Job for subscribe.
     * @param key if not given [Job.hashCode()] value will be sign as a [key]
     */
    fun add(job: Job, key: String = job.hashCode().toString()): Unit? {
        // Returns null when the key was new, otherwise the result of cancelling the replaced job.
        return jobsMap.put(key, job)?.cancel()
    }

    /**
     * Cancels the job with appropriate key.
     *
     */
    fun cancel(key: String): Unit? {
        // The cancelled job stays in the map.
        return jobsMap[key]?.cancel()
    }

    /**
     * Cancels all [Job] from composite.
     *
     */
    fun cancel() {
        // Jobs are cancelled but not removed from the map.
        jobsMap.forEach { (_, job) -> job.cancel() }
    }
}
