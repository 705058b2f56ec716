/*
 * Drives a pick-a-file screen: it first lists sources, then browses folders inside the chosen
 * source, and finally returns a file or starts its download. Position is kept in currentSource and
 * currentFolder, which selectSource, selectFile and navigateBack update together. The views
 * observe LiveData values and one-shot events. Listings arrive asynchronously on the interactor's
 * filesAndSources flow, so every request method here only asks for data and never returns it.
 * selectFile does nothing until selectSource has set a source.
 */
package com.obdanor.workspadx.screens.fileslistselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.LocalSourceInterface
import com.obdanor.workspadx.data.dto.ServerSourceInterface
import com.obdanor.workspadx.data.dto.SourceInterface
import com.obdanor.workspadx.data.interactor.FilesInteractorFacade
import com.obdanor.workspadx.di.module.EmwMainCoroutineScope
import com.obdanor.workspadx.utils.SingleTimeEvent
import com.obdanor.workspadx.view.files.entities.FileViewItem

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

class FilesListSelectViewModel @Inject constructor(
    private val filesInteractorFacade: FilesInteractorFacade,
    private val router: Router,
    @EmwMainCoroutineScope private val emwMainCoroutineScope: CoroutineScope
) : ViewModel() {

    /**
     * Null means the root of the current source is shown; otherwise this is the folder being
     * listed.
     */
    private var currentFolder: FileViewItem? = null
    /**
     * Null means the sources list is shown rather than a source's files.
     */
    private var currentSource: SourceInterface? = null

    private val _toolbarTitle = MutableLiveData("")
    val toolbarTitle: LiveData<String> = _toolbarTitle

    private val _isSourcesShown = MutableLiveData(true)
    val isSourcesShown: LiveData<Boolean> = _isSourcesShown

    private val _sendResultEvent = MutableLiveData<SingleTimeEvent<Pair<Int, Boolean>>>()
    val sendResultEvent: LiveData<SingleTimeEvent<Pair<Int, Boolean>>> = _sendResultEvent

    private val _toastEvent = MutableLiveData<SingleTimeEvent<Int>>()
    val toastEvent: LiveData<SingleTimeEvent<Int>> = _toastEvent

    private val _showLoadingEvent = MutableLiveData<SingleTimeEvent<Boolean>>()
    val showLoadingEvent: LiveData<SingleTimeEvent<Boolean>> = _showLoadingEvent

    private val _clearAdapterEvent = MutableLiveData<SingleTimeEvent<Unit>>()
    val clearAdapterEvent: LiveData<SingleTimeEvent<Unit>> = _clearAdapterEvent

    /**
     * Sources and file listings share this one flow, hence List<Any>. Every emission clears the
     * loading indicator that selectFile turns on.
     */
    val filesAndSources: Flow<List<Any>> = filesInteractorFacade.filesAndSourcesFlow
        .onEach {
            _showLoadingEvent.value = SingleTimeEvent(false)
        }

    val downloadFileFlow: MutableSharedFlow<FilesInteractorFacade.DownloadDto> =
        filesInteractorFacade.downloadFileFlow


    /**
     * Sources are requested at once so the first screen has content without any user action.
     */
    init {
        emwMainCoroutineScope.launch {
            filesInteractorFacade.requestSources()
        }
    }

    fun close() {
        router.exit()
    }

    /**
     * Local sources are listed on IO within viewModelScope, and server sources in
     * emwMainCoroutineScope. Any other SourceInterface type updates the title and visibility but
     * requests nothing.
     */
    fun selectSource(source: SourceInterface) {
        currentSource = source
        _isSourcesShown.value = false
        _toolbarTitle.value = source.name
        if (source is LocalSourceInterface) {
            viewModelScope.launch(Dispatchers.IO) {
                filesInteractorFacade.requestSourceFiles(source)
            }
        } else if (source is ServerSourceInterface) {
            emwMainCoroutineScope.launch {
                filesInteractorFacade.requestSourceFiles(source)
            }
        }
    }

    /**
     * Folders are opened, files with a local copy are returned, and SERVER_ONLY files are
     * downloaded instead.
     */
    fun selectFile(file: FileViewItem) {
        currentSource?.let { safeSourceInterface ->
            if (file.isFolder) {
                currentFolder = file
                _toolbarTitle.value = file.name
                _isSourcesShown.value = false
                _showLoadingEvent.value = SingleTimeEvent(true)
                _clearAdapterEvent.value = SingleTimeEvent(Unit)
                emwMainCoroutineScope.launch {
                    filesInteractorFacade.requestFiles(safeSourceInterface, file)
                }
            } else if (file.fileLocation != FileLocationType.SERVER_ONLY) {
                // The result pairs the file's localId with whether the source is local, for
                // example (7, true) for a file from a local source. The router exits immediately
                // after posting it.
                _sendResultEvent.postValue(
                    SingleTimeEvent(Pair(file.localId, currentSource is LocalSourceInterface))
                )
                router.exit()
            } else {
                // The screen stays open here, and download progress arrives through
                // downloadFileFlow.
                emwMainCoroutineScope.launch {
                    filesInteractorFacade.requestDownloadFile(safeSourceInterface, file)
                }
            }
        }
    }

    /**
     * Moves up one level: from a folder to its parent, from a top-level folder to the source root,
     * or from the source root back to the sources list.
     */
    fun navigateBack() {
        // This runs on the main thread; only the interactor calls are moved to IO.
        viewModelScope.launch {
            // Snapshots of the state are taken so the identity check after the IO call can detect
            // a selection that changed meanwhile.
            val folder = currentFolder
            val safeSource = currentSource
            // Without a folder, only a selected source means there is a level to leave. With
            // neither set, the sources list is already shown and nothing happens.
            if (folder == null) {
                if (safeSource != null) {
                    //back from root files hierarchy files to sources
                    _clearAdapterEvent.value = SingleTimeEvent(Unit)
                    _toolbarTitle.value = ""
                    _isSourcesShown.value = true
                    currentFolder = null
                    currentSource = null

                    withContext(Dispatchers.IO) { filesInteractorFacade.requestSources() }
                }
                return@launch
            }

            // getParentFile may suspend long enough for selectFile or selectSource to run, so the
            // state is re-checked by identity before being applied.
            val parentFile = withContext(Dispatchers.IO) { filesInteractorFacade.getParentFile(folder) }
            // A selection made meanwhile takes precedence.
            if (currentFolder !== folder || currentSource !== safeSource) return@launch

            _clearAdapterEvent.value = SingleTimeEvent(Unit)
            // A null parent means the folder was top-level, so the source's root listing is
            // requested and currentFolder is reset.
            if (parentFile != null && safeSource != null) {
                //back in files history hierarchy
                _toolbarTitle.value = parentFile.name
                currentFolder = parentFile
                withContext(Dispatchers.IO) { filesInteractorFacade.requestFiles(safeSource, parentFile) }
            } else if (safeSource != null) {
                _toolbarTitle.value = safeSource.name
                currentFolder = null
                withContext(Dispatchers.IO) { filesInteractorFacade.requestSourceFiles(safeSource) }
            }
        }
    }
}
