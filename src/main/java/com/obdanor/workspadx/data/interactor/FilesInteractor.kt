/*
 * Builds one files tree for display from local box folders and files, plus server folders and
 * files when the auth repository reports network files as enabled. Folders are shaped into a tree
 * first, then each file is hung under the node whose uid matches its parent's uid. The work runs
 * on the computation scheduler and the result arrives on the Android main thread.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.BaseFilesInterface
import com.obdanor.workspadx.data.dto.LocalBoxFile
import com.obdanor.workspadx.data.dto.LocalBoxFolder
import com.obdanor.workspadx.data.dto.LocalBoxTreeFile
import com.obdanor.workspadx.data.dto.ServerFilesTreeFile
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FileFolderRepository
import com.obdanor.workspadx.data.repository.LocalBoxRepository
import com.obdanor.workspadx.data.repository.ServerFilesRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FilesInteractor @Inject constructor(
    private val localBoxRepository: LocalBoxRepository,
    private val serverFilesRepository: ServerFilesRepository,
    private val fileFolderRepository: FileFolderRepository,
    private val fileFolderInteractor: FileFolderInteractor,
    private val authRepository: AuthRepository
) {
    // builds the local box files tree; when network files are enabled, the server files
    // subtrees are appended to it
    fun getFilesTree(withUpdate:Boolean=false): Single<TreeNode<BaseFilesInterface>> {
        return authRepository.isNetworkFilesEnabled().flatMap { networkFilesEnabled ->
            if (networkFilesEnabled) {
                // zipWith waits for both trees; the server tree's own root is dropped and only its
                // top-level children are appended to the local root, beside the local box
                // subtrees.
                getLocalBoxFilesTree().zipWith(getServerFilesTree(withUpdate)) { localBoxTree, serverFilesTree ->
                    localBoxTree.apply {
                        serverFilesTree.children.forEach { addChild(it) }
                    }
                }
            }
            else {
                getLocalBoxFilesTree()
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun getServerFilesTree(withUpdate:Boolean):Single<TreeNode<BaseFilesInterface>> {
        // withUpdate only chooses which FileFolderInteractor call supplies the folder tree; the
        // file placement that follows is the same either way.
        return if(withUpdate) {
            fileFolderInteractor.getAllServerFilesFolders(true)
        }
        else {
            fileFolderInteractor.getServerSourcesWithFilesFolders()
        }.observeOn(Schedulers.computation())
            .flatMap { baseTree ->
                serverFilesRepository.getServerFilesListFromDb().flatMapPublisher { Flowable.fromIterable(it)}
                    .flatMapSingle {
                        it.toServerFilesTreeFile()
                    }.toList().flatMap { files ->
                        (baseTree as? TreeNode<BaseFilesInterface>)?.let { tree ->
                            addFilesToServerFoldersTree(tree, files)
                        }
                    }
            }
    }

    private fun getLocalBoxFilesTree(): Single<TreeNode<BaseFilesInterface>> {
        // Pairs the local box folder list with the root folders; only roots that are
        // LocalBoxFolder get a subtree, each added as a child of a new root node.
        return localBoxRepository.getFilesFolders().zipWith(fileFolderRepository.getRootFilesFolders(),
            { folders, rootFolders ->
                TreeNode<BaseFilesInterface>().apply {
                    rootFolders.forEach { rootFolder ->
                        if (rootFolder is LocalBoxFolder) {
                            val localBoxNode =
                                FilesTreeHelper.convertFilesFoldersListToTree<BaseFilesInterface>(rootFolder, folders,
                                    FilesTreeHelper.Companion.ConvertFilesType.LOCALBOX)

                            addChild(localBoxNode)
                        }
                    }
                }
            }).flatMap { foldersTree ->
            localBoxRepository.getFiles().map { files ->
                addFilesToLocalBoxFoldersTree(foldersTree, files)
            }
        }
    }

    /**
     * Mutates and returns the given tree; a file whose parent uid matches no node is skipped
     * without a log.
     */
    private fun addFilesToLocalBoxFoldersTree(foldersTree: TreeNode<BaseFilesInterface>, files:List<LocalBoxFile>)
            : TreeNode<BaseFilesInterface> {
        files.forEach { file ->
            val parentUid = localBoxRepository.getUidByLocalId(file.parentLocalId)
            foldersTree.findNodeByUid(parentUid)?.addChild(TreeNode(file.toLocalBoxTreeFile()))
        }
        return foldersTree
    }

    private fun addFilesToServerFoldersTree(foldersTree: TreeNode<BaseFilesInterface>, filesList: List<ServerFilesTreeFile>)
            : Single<TreeNode<BaseFilesInterface>> {
        filesList.forEach {
            // A file at a source's top level uses the source id alone, otherwise the source id, a
            // backslash and the parent id: sourceId 5 with parentLocalId 12 gives 5\12, with 0
            // gives 5.
            val parentUid = "${it.sourceId}${if(it.parentLocalId!=0) "\\${it.parentLocalId}" else ""}"
            foldersTree.findNodeByUid(parentUid)?.addChild(TreeNode(it))
        }
        return Single.just(foldersTree)
    }

    private fun LocalBoxFile.toLocalBoxTreeFile():LocalBoxTreeFile {
        return LocalBoxTreeFile(
            this.localId,
            this.parentLocalId,
            this.path ,
            this.name,
            localBoxRepository.getUidByLocalId(this.localId))
    }

    /**
     * The parent id is looked up by the entity's parentDevicePath, and the uid joins sourceId and
     * localId with a backslash, the same form searched for when placing files.
     */
    private fun ServerFileEntity.toServerFilesTreeFile(): Single<ServerFilesTreeFile> {
        return serverFilesRepository.getServerFileId(this.parentDevicePath).map { parentId ->
            ServerFilesTreeFile(
                this.localId,
                parentId,
                this.devicePath,
                this.name,
                "${this.sourceId}\\${this.localId}",
                this.sourceId,
                this.locationType
            )
        }
    }
}
