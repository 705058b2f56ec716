/*
 * Hosts the contact folder list screen: it inflates the layout through view binding, gives the
 * base fragment the injected presenter and forwards a tap on the device entry to that presenter.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.obdanor.workspadx.view.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdanor.workspadx.databinding.FragmentContactSourcesListBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.contact.ContactFolderListContract
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.activity.DrawerActivity
import javax.inject.Inject

class ContactFoldersListFragment : BaseFragment(), ContactFolderListContract.View {

    /**
     * Null outside the view lifecycle, which is why the click setup reads it with safe calls.
     */
    private var binding: FragmentContactSourcesListBinding? = null

    /**
     * Must be injected before getPresenter or the click handler runs, since reading a lateinit
     * property earlier throws.
     */
    @Inject
    lateinit var contactFolderListPresenter: ContactFolderListContract.Presenter

    override fun getPresenter(): BasePresenterInterface {
        return contactFolderListPresenter
    }

    override fun closeDrawer() {
        // When the host is any other activity type this does nothing.
        if (activity is DrawerActivity) {
            (activity as DrawerActivity).closeDrawer()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactSourcesListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.deviceText?.setOnClickListener {
            contactFolderListPresenter.openDeviceContacts()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG = ContactFoldersListFragment::class.java.simpleName
    }
}
