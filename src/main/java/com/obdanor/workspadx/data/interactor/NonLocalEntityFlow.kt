/*
 * Wraps an upstream flow so that each collection passes through NonLocalEntityCollector, which
 * drops nulls and entities whose localId is 0.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonLocalEntityFlow(private val upstream: Flow<CalendarFolderChildEntity?>) : Flow<CalendarFolderChildEntity?> {
    override suspend fun collect(collector: FlowCollector<CalendarFolderChildEntity?>) {
        upstream.collect(NonLocalEntityCollector(collector))
    }
}
