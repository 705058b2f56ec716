/*
 * Builds a static legal-notice screen from string resources plus two values published by
 * LegalNoticeViewModel. Dagger injects the factory in onAttach, onCreateView inflates the binding,
 * and onViewCreated installs the toolbar as the action bar if the host is an AppCompatActivity. It
 * then asks the view model to publish its values and fills the views. The binding exists only
 * between onCreateView and onDestroyView, and every view access goes through it.
 */
package com.obdanor.workspadx.screens.legalnotice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.FragmentLegalNoticeBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LegalNoticeFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so the screen's content depends only on resources
         * and the view model.
         */
        fun newInstance(): LegalNoticeFragment = LegalNoticeFragment()
    }

    /**
     * Nullable because the fragment can outlive its view, for example on the back stack. It is set
     * in onCreateView and cleared in onDestroyView, so code running outside that window finds null
     * and does nothing.
     */
    private var binding: FragmentLegalNoticeBinding? = null

    /**
     * Filled by AndroidSupportInjection in onAttach. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes. The first access happens in onViewCreated, after onAttach has injected
     * viewModelFactory.
     */
    private val viewModel: LegalNoticeViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is ready before any lifecycle code
        // can touch viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Marks this fragment as taking part in the host's options menu.
        setHasOptionsMenu(true)
        binding = FragmentLegalNoticeBinding.inflate(layoutInflater, container, false)
        // Safe to assert non-null here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.setSupportActionBar(binding?.toolbarLegalNotice)
        // Sets both LiveData values before the observers in fillLegalNotice exist. LiveData hands
        // its latest value to a new observer once the view lifecycle is started, so the text still
        // appears.
        viewModel.subscribeOnLegalNoticeModel()
        fillLegalNotice()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed view hierarchy so the retained fragment does not hold
        // it.
        binding = null
    }

    private fun fillLegalNotice() {
        // Does nothing if the view is already gone. Inside the block, bare names resolve to the
        // binding's views.
        binding?.run {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed. Each new view registers one fresh pair, so no duplicates build up.
            viewModel.version.observe(viewLifecycleOwner, Observer<String> { text -> version.text = text })
            viewModel.copyright.observe(viewLifecycleOwner, Observer<String> { text ->
                val linkText = getString(R.string.link_workspad)
                copyright.text = "$text\n$linkText"
            })
            // These texts are set in code, so they are resolved for the current configuration each
            // time the view is created.
            legalNoticeOne.text = getString(R.string.setting_legal_notice_one)
            legalNoticeTwo.text = getString(R.string.setting_legal_notice_two)
            legalNoticeThree.text = getString(R.string.setting_legal_notice_three)
            legalNoticeFour.text = getString(R.string.setting_legal_notice_four)
            legalNoticeFive.text = getString(R.string.setting_legal_notice_five)
            legalNoticeSixTitle.text = getString(R.string.setting_legal_notice_six_title)
            legalNoticeSixOne.text = getString(R.string.setting_legal_notice_six_one)
            legalNoticeSixTwo.text = getString(R.string.setting_legal_notice_six_two)
            legalNoticeSixThree.text = getString(R.string.setting_legal_notice_six_three)
            legalNoticeSixFour.text = getString(R.string.setting_legal_notice_six_four)
            legalNoticeSixFive.text = getString(R.string.setting_legal_notice_six_five)
            legalNoticeSixSix.text = getString(R.string.setting_legal_notice_six_six)

            legalNoticeSevenTitle.text = getString(R.string.setting_legal_notice_seven_title)
            legalNoticeSevenOne.text = getString(R.string.setting_legal_notice_seven_one)
            legalNoticeSevenTwo.text = getString(R.string.setting_legal_notice_seven_two)
            legalNoticeEight.text = getString(R.string.setting_legal_notice_eight)
            legalNoticeNineOne.text = StringBuilder().append(getString(R.string.setting_legal_notice_nine_one)).append(getString(R.string.link_workspad))
            legalNoticeNineTwo.text = getString(R.string.setting_legal_notice_nine_two)
            legalNoticeNineThree.text = StringBuilder().append(getString(R.string.setting_legal_notice_nine_three)).append(getString(R.string.link_workspad))

            legalNoticeTenTitle.text = getString(R.string.setting_legal_notice_ten_title)
            legalNoticeTenOne.text = getString(R.string.setting_legal_notice_ten_one)
            legalNoticeTenTwo.text = getString(R.string.setting_legal_notice_ten_two)
            legalNoticeTenThree.text = getString(R.string.setting_legal_notice_ten_three)
            legalNoticeTenFour.text = getString(R.string.setting_legal_notice_ten_four)
            legalNoticeTenFive.text = getString(R.string.setting_legal_notice_ten_five)
            legalNoticeTenSix.text = getString(R.string.setting_legal_notice_ten_six)
            legalNoticeTenSeven.text = getString(R.string.setting_legal_notice_ten_seven)
            legalNoticeTenEight.text = getString(R.string.setting_legal_notice_ten_eight)
            legalNoticeTenNine.text = getString(R.string.setting_legal_notice_ten_nine)
            legalNoticeTenTen.text = getString(R.string.setting_legal_notice_ten_ten)

            legalNoticeElevenOne.text = getString(R.string.setting_legal_notice_eleven_one)
            legalNoticeElevenTwo.text = getString(R.string.setting_legal_notice_eleven_two)
            legalNoticeElevenThree.text = getString(R.string.setting_legal_notice_eleven_three)
            legalNoticeElevenFour.text = getString(R.string.setting_legal_notice_eleven_four)

            legalNoticeTwelve.text = getString(R.string.setting_legal_notice_twelve)

            legalNoticeThirteenOne.text = getString(R.string.setting_legal_notice_thirteen_one)
            legalNoticeThirteenTwo.text = getString(R.string.setting_legal_notice_thirteen_two)
            legalNoticeThirteenThree.text = getString(R.string.setting_legal_notice_thirteen_three)
            legalNoticeThirteenFour.text = getString(R.string.setting_legal_notice_thirteen_four)
            legalNoticeThirteenFive.text = getString(R.string.setting_legal_notice_thirteen_five)

            legalNoticeFourteenTitle.text = getString(R.string.setting_legal_notice_fourteen_title)
            legalNoticeFourteenOne.text = getString(R.string.setting_legal_notice_fourteen_one)
            legalNoticeFourteenTwo.text = getString(R.string.setting_legal_notice_fourteen_two)

            legalNoticeFifteenTitle.text = getString(R.string.setting_legal_notice_fifteen_title)
            legalNoticeFifteenOne.text = getString(R.string.setting_legal_notice_fifteen_one)
            legalNoticeFifteenTwo.text = getString(R.string.setting_legal_notice_fifteen_two)
            legalNoticeFifteenThree.text = getString(R.string.setting_legal_notice_fifteen_three)
            legalNoticeFifteenFour.text = getString(R.string.setting_legal_notice_fifteen_four)
            legalNoticeFifteenFive.text = getString(R.string.setting_legal_notice_fifteen_five)

            legalNoticeSixteenTitle.text = getString(R.string.setting_legal_notice_sixteen_title)
            // Uses the same no-separator join as sections nine-one and nine-three.
            legalNoticeSixteenOne.text = StringBuilder().append(getString(R.string.setting_legal_notice_sixteen_one)).append(getString(R.string.link_workspad))
            legalNoticeSixteenTwo.text = getString(R.string.setting_legal_notice_sixteen_two)
            legalNoticeSixteenThree.text = getString(R.string.setting_legal_notice_sixteen_three)
            legalNoticeSixteenFour.text = getString(R.string.setting_legal_notice_sixteen_four)
            legalNoticeSixteenFive.text = getString(R.string.setting_legal_notice_sixteen_five)
            legalNoticeSixteenSix.text = getString(R.string.setting_legal_notice_sixteen_six)
        }
    }
}
