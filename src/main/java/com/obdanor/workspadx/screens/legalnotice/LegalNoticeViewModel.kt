package com.obdanor.workspadx.screens.legalnotice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obdanor.workspadx.Workspad
import javax.inject.Inject

class LegalNoticeViewModel @Inject constructor() : ViewModel() {

    private val _version: MutableLiveData<String> = MutableLiveData()
    private val _copyright: MutableLiveData<String> = MutableLiveData()

    val version: LiveData<String>
        get() = _version

    val copyright: LiveData<String>
        get() = _copyright

    /**
     * Uses the value setter, which must run on the main thread. Each call sets both values again
     * and notifies active observers.
     */
    fun subscribeOnLegalNoticeModel() {
        _version.value = Workspad.fullName
        _copyright.value = Workspad.copyright
    }
}
