/*
 * Hosts the settings screen: it inflates a layout with a toolbar and a settingsContainer slot,
 * then fills that slot with a new GeneralSettingsFragment. The toolbar's back arrow hands control
 * to the activity's own back handling. The binding lives only between view creation and
 * destruction.
 */
package com.obdanor.workspadx.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.FragmentSettingsContainerBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.settings.SettingsContainerContract
import com.obdanor.workspadx.view.BaseFragment
import javax.inject.Inject

class SettingsContainerFragment : BaseFragment(), SettingsContainerContract.View {
    /**
     * Null outside the view's lifetime; the safe calls in onViewCreated skip the toolbar setup if
     * it is missing.
     */
    private var binding: FragmentSettingsContainerBinding? = null

    @Inject
    lateinit var settingsContainerPresenter: SettingsContainerContract.Presenter

    override fun getPresenter(): BasePresenterInterface = settingsContainerPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsContainerBinding.inflate(layoutInflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_action_back)
            title = resources.getString(R.string.settings)
            setNavigationOnClickListener {
                // The toolbar's arrow behaves like the system back button by delegating to the
                // activity.
                activity?.onBackPressed()
            }
        }

        // Uses the activity's fragment manager, not the child manager, and runs on every view
        // creation, so each time a fresh GeneralSettingsFragment replaces whatever sits in
        // settingsContainer; commit is applied asynchronously.
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.settingsContainer,
            GeneralSettingsFragment(),
            GeneralSettingsFragment.TAG)?.commit()

    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    companion object {
        /**
         * Tag string equal to this class's simple name.
         */
        val TAG: String = SettingsContainerFragment::class.java.simpleName
    }
}
