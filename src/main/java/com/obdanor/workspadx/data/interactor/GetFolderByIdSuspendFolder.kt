package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.dto.AuthData

/**
 * Get a single folder by ID using the given auth data.
 * Throws if the repository call fails.
 */
internal suspend fun FoldersInteractor.getFolderById (
    creds: AuthData,
    folderId: String
) = foldersRepository.getFolderByIdSuspend(creds.url, creds.credentials, creds.additionalCredentials, folderId).getOrThrow()
