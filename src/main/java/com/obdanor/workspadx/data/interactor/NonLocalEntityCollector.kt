package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity

import kotlinx.coroutines.flow.FlowCollector

class NonLocalEntityCollector(private val collector: FlowCollector<CalendarFolderChildEntity?>) : FlowCollector<CalendarFolderChildEntity?> {
    // passes on only entities whose localId is not 0
    override suspend fun emit(value: CalendarFolderChildEntity?) {
        // null emissions are skipped, so nulls are never passed on.
        if(value != null && value.localId != 0) collector.emit(value)
    }
}
