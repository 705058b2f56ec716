/*
 * Builds the Cicerone FragmentScreen descriptors that the app's router uses to open mail, file,
 * contact, login, settings, calendar and log screens. Each function captures its arguments and
 * returns a FragmentScreen whose lambda creates the fragment only when the navigator runs it, so
 * no fragment exists until navigation happens. Arguments pass unchanged into each fragment's own
 * factory, which builds its state. Screens holds no state of its own, so the functions can be
 * called in any order.
 */
package com.obdanor.workspadx.view

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.AuthType
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment
import com.obdanor.workspadx.screens.calendarlist.utils.AppointmentViewDto
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment
import com.obdanor.workspadx.view.assistant.AssistantFragment
import com.obdanor.workspadx.view.contact.ContactFragment
import com.obdanor.workspadx.view.contact.ContactListFragment
import com.obdanor.workspadx.view.contact.ContactNewFragment
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment
import com.obdanor.workspadx.view.files.FileViewerFragment
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment
import com.obdanor.workspadx.view.files.LocalBoxListFragment
import com.obdanor.workspadx.view.files.ServerFilesListFragment
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.login.Office365AuthFragment
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment
import com.obdanor.workspadx.view.mail.MailMessageFragment
import com.obdanor.workspadx.view.mail.MailMessageNewFragment
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import com.obdanor.workspadx.view.mail.NavigateType
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.settings.InformationFragment
import com.obdanor.workspadx.view.settings.SettingsContainerFragment

/**
 * Kotlin overload resolution picks between same-named functions, such as the three
 * LocalBoxFoldersListScreen variants, by argument types.
 */
object Screens {

    fun MailOpenScreen(folderName: String) = FragmentScreen {
        MailMessageFragment.getNewInstance(folderName)
    }

    fun NewMailScreen() = FragmentScreen {
        // Passing NavigateType.NEW with a null message item gives the editor no source message to
        // build from.
        MailMessageNewFragment.getNewInstance(NavigateType.NEW, null)
    }

    fun MailEditScreenWithEmail(email: MailMessageViewItem.Email) = FragmentScreen {
        MailMessageNewFragment.getNewInstance(email)
    }

    fun MailEditScreenWithContactAttachment(contactAttachment: MailMessageViewItem.ContactAttachment) =
        FragmentScreen {
            MailMessageNewFragment.getNewInstance(contactAttachment)
        }


    fun MailEditScreenWithType(navigateType: NavigateType, mailMessageViewItem: MailMessageViewItem) =
        FragmentScreen {
            MailMessageNewFragment.getNewInstance(
                navigateType,
                mailMessageViewItem
            )
        }

    fun MailEditScreenWithMailTo(
        toList: List<String>,
        ccList: List<String>,
        bccList: List<String>,
        subject: String,
        body: String
    ) = FragmentScreen {
        // The recipients arrive already split into to, cc and bcc lists, and the subject and body
        // arrive as plain strings; none of them is checked here.
        MailMessageNewFragment.getNewInstance(toList, ccList, bccList, subject, body)
    }
    fun MailEditScreenLocalBoxFile(localBoxLocalId:Int) = FragmentScreen {
        MailMessageNewFragment.getNewInstance(localBoxLocalId)
    }

    fun MailEditScreenLocalBoxFiles(localBoxLocalIds:List<Int>) = FragmentScreen {
        // The ArrayList copy is taken inside the lambda, so it is made when the navigator creates
        // the fragment. Changes made to the caller's list before that moment still reach the
        // fragment, but later changes do not.
        val localBoxLocalIdsArrayList = ArrayList<Int>(localBoxLocalIds)
        MailMessageNewFragment.getNewInstance(localBoxLocalIdsArrayList)
    }

    fun MailEditScreenServerFiles(serverFilesLocalIds: List<Int>) = FragmentScreen {
        // This builds the same kind of copy as the local-box variant, just with addAll. It then
        // goes to the separate getNewInstanceServerFiles factory, so server file ids never enter
        // the local-box path.
        val serverFilesLocalIdsArrayList = arrayListOf<Int>()
        serverFilesLocalIdsArrayList.addAll(serverFilesLocalIds)
        MailMessageNewFragment.getNewInstanceServerFiles(serverFilesLocalIdsArrayList)
    }


    fun MailEditScreenForDraft(messageLocalId: Int) = FragmentScreen {
        MailMessageNewFragment.getNewDraftInstance(messageLocalId)
    }

    /**
     * This uses the FileViewerFragment factory that takes a mail attachment, identified by its
     * message id and a string attachment id, along with the folder and subject it came from.
     */
    fun AttachmentScreen(
        messageLocalId: Int,
        attachmentId: String,
        attachmentName: String,
        attachmentType: String,
        attachmentPath: String,
        mailFolder: String,
        mailSubject: String
    ) = FragmentScreen {
        FileViewerFragment.getNewInstance(
            messageLocalId,
            attachmentId,
            attachmentName,
            attachmentType,
            attachmentPath,
            mailFolder,
            mailSubject
        )
    }

    fun FileScreen(
        localId: Int, name: String, type: String, path: String,
        date: Long, folderName: String, showSaveInLocalBox: Boolean
    ): FragmentScreen {
        // This is the same kind of screen as the others but written with a block body. It uses the
        // other FileViewerFragment factory, which takes a date as a Long and a flag for offering a
        // save to the local box.
        return FragmentScreen {
            FileViewerFragment.getNewInstance(
                localId,
                name,
                type,
                path,
                date,
                folderName,
                showSaveInLocalBox
            )
        }
    }

    fun MailLoginScreen() = FragmentScreen {
        Office365AuthFragment()
    }

    fun AssistantScreen() = FragmentScreen {
        AssistantFragment()
    }
    /**
     * Every parameter has a default, so LoginScreen() opens a form with empty fields,
     * AuthType.SERVER, no wrong-password flag and no local password. Callers can override just the
     * fields they know, for example re-opening with isPasswordWrong = true.
     */
    fun LoginScreen(
        userName: String = "",
        password: String = "",
        serverUrl: String = "",
        isPasswordWrong: Boolean = false,
        authType: AuthType = AuthType.SERVER,
        hasLocalPassword: Boolean = false
    ) = FragmentScreen {
        LoginFragment.getInstance(userName,password,serverUrl,isPasswordWrong,authType,hasLocalPassword)
    }

    fun MailsListScreen() = FragmentScreen {
        MailMessagesListFragment()
    }
    fun SettingsScreen() = FragmentScreen {
        SettingsContainerFragment()
    }

    fun ContactsListScreen() = FragmentScreen {
        // This passes false where FavContactListScreen passes true; that flag is the only
        // difference between the two screens.
        ContactListFragment.newInstance(false)
    }

    fun FileAttachmentsListScreen() = FragmentScreen {
        FileAttachmentsListFragment()
    }

    fun FavContactListScreen() = FragmentScreen {
        ContactListFragment.newInstance(true)
    }
    fun ContactNewScreen(allTypes: AllTypesList) = FragmentScreen {
        ContactNewFragment.getNewInstance(allTypes)
    }

    fun ContactOpenScreen(id: Int? = null) = FragmentScreen {
        // With an id, the factory gets the contact to open. With the default null, the fragment is
        // built with its no-argument constructor instead.
        if (id != null)
            ContactFragment.getNewInstance(id)
        else
            ContactFragment()
    }

    fun LocalBoxListScreen() = FragmentScreen { LocalBoxListFragment() }
    /**
     * This overload starts from a mail attachment, identified by a message id and a string
     * attachment id.
     */
    fun LocalBoxFoldersListScreen(
        messageLocalId: Int,
        attachmentId: String
    ) = FragmentScreen {
        LocalBoxFoldersListFragment.getNewInstance(messageLocalId, attachmentId)
    }

    /**
     * Because the selection is a Set, no item can be passed twice; deleteSourceAfterCopy is
     * forwarded as given.
     */
    fun LocalBoxFoldersListScreen(
        selectedFiles: Set<SelectedFileViewItem>,
        deleteSourceAfterCopy: Boolean
    ) = FragmentScreen {
        LocalBoxFoldersListFragment.getNewInstance(
            selectedFiles,
            deleteSourceAfterCopy
        )
    }

    // Without SelectedFileViewItem object
    fun LocalBoxFoldersListScreen(
        serverFilePath: String
    ) = FragmentScreen {
        LocalBoxFoldersListFragment.getNewInstance(
            serverFilePath
        )
    }

    fun MailFolderSelectionScreen(
        folderId: String
    ) = FragmentScreen {
        MailFolderSelectionFragment.getNewInstance(
            folderId
        )
    }

    fun ServerFilesScreen() = FragmentScreen {
        ServerFilesListFragment()
    }

    fun FilesTreeSelectScreen() = FragmentScreen {
        FilesTreeSelectFragment.getNewInstance()
    }

    fun FilesListSelectScreen() = FragmentScreen {
        // newInstance is read as a property, not called, so the lambda returns whatever that
        // property yields each time the navigator evaluates it.
        FilesListSelectFragment.newInstance
    }
    fun BottomSheetFileViewerScreen(filePath: String, fileName: String) = FragmentScreen {
        // The factory method is called on a newly constructed instance, and the lambda returns
        // whatever that method gives back.
        BottomSheetFileViewerFragment().getNewInstance(filePath, fileName)
    }
    fun InformationScreen() = FragmentScreen {
        InformationFragment()
    }

    fun CalendarEventsListScreen() = FragmentScreen {
        CalendarAppointmentsFragment()
    }

    /**
     * With clearContainer = false, Cicerone's navigator adds this fragment on top of the current
     * one instead of replacing it, so the appointment list stays in the container underneath.
     */
    fun CalendarEventDetails(appointment: AppointmentViewDto) = FragmentScreen(
        clearContainer = false
    ) {
        CalendarDetailsFragment().getNewInstance(appointment)
    }

    fun LogDetails() = FragmentScreen {
        // As with FilesListSelectScreen, newInstance is a property read and not a function call.
        LogDetailsFragment.newInstance
    }

    fun LegalNoticeScreen() = FragmentScreen{
        // Unlike the property reads above, LegalNoticeFragment.newInstance is invoked as a
        // function, so it runs once each time the lambda is evaluated.
        LegalNoticeFragment.newInstance()
    }
}
