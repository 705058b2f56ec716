/*
 * Suggests contact cards for partly typed input by loading all known addresses, then searching
 * contacts with those addresses, the entered emails and the typed part, working off the main
 * thread and delivering results on the Android main thread.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.repository.AddressHintsRepository
import com.obdanor.workspadx.data.repository.ContactDeviceRepository
import com.obdanor.workspadx.data.repository.entities.ContactCard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class HintsInteractor @Inject constructor(
    private val contactRepository: ContactDeviceRepository,
    private val hintsRepository: AddressHintsRepository
) {
    fun searchByString(
        enteredEmails: List<String>,
        part: String
    ): Single<List<ContactCard>> {
        return hintsRepository.getAllAddresses()
            .flatMap {
                // The contact search starts only after the address list loads, and an error while
                // loading fails the returned Single.
                contactRepository.searchByString(enteredEmails, part, it)
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
