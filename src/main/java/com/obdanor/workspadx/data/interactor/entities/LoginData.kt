package com.obdanor.workspadx.data.interactor.entities

// Data container for login credentials.
data class LoginData(val userName: String,
                     val password: String,
                     val serverUri: String)
