package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.ServerFile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ServerFilesRepositoryImpl
constructor(
        private val serverSourcesDao: ServerSourcesDao,
        private val serverFilesDao: ServerFilesDao
) : BaseEmwApiRepository(), ServerFilesRepository {

    //Server Files, Folders
    override fun getServerFoldersFromDb(): Single<List<ServerFileEntity>> {
        // The DAO query runs only on subscription, on the subscriber's scheduler, not when this
        // method is called.
        return Single.fromCallable { serverFilesDao.getFolders() }
    }

    override fun getServerFilesListFromDb(): Single<List<ServerFileEntity>> {
        return Single.fromCallable { serverFilesDao.getFiles() }
    }

    override fun getServerFolderFromDb(localId: Int): Single<ServerFileEntity> {
        // If getFolder returns null, the Single fails with a NullPointerException instead of
        // emitting a value.
        return Single.fromCallable { serverFilesDao.getFolder(localId) }
    }

    override fun addServerFileToDb(serverFile: ServerFile, sourceId: String, path: String): Completable {
        // Wraps one file as a list so single and batch inserts share one write path.
        return addServerFilesListToDb(listOf(serverFile), sourceId, path)
    }

    override fun updateServerFilesListInDb(serverFiles:List<ServerFile>, sourceId: String): Completable {
        // Any return value is discarded; only completion or error is signalled.
        return Completable.fromCallable {
            updateServerFilesListInDbWrite(sourceId, serverFiles) }
    }

}
