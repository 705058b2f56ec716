/*
 * Shows assistant bots and their commands as a tree in a RecyclerView and passes item clicks to
 * the injected presenter. onCreateView builds the shared Glide options and inflates the binding.
 * onViewCreated then builds the adapter before notifying the presenter, so later presenter
 * callbacks find it ready. The presenter drives the screen through the contract methods: tree
 * contents, selection, refresh spinner, drawer and error message. The binding is cleared in
 * onDestroyView, so view access goes through safe calls.
 */
package com.obdanor.workspadx.view.assistant

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.data.dto.assistant.AssistantTreeItem
import com.obdanor.workspadx.data.dto.assistant.Bot
import com.obdanor.workspadx.data.dto.assistant.Command
import com.obdanor.workspadx.databinding.FragmentBotListFragmentBinding
import com.obdanor.workspadx.databinding.ItemTreeAdapterBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.assistant.BotListFragmentContract
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.TreeAdapter
import com.obdanor.workspadx.view.activity.DrawerActivity
import javax.inject.Inject

class BotListFragment : BaseFragment(), BotListFragmentContract.View, BackButtonListener {

    @Inject
    lateinit var botListPresenter: BotListFragmentContract.Presenter

    private lateinit var botsAdapter: TreeAdapter<AssistantTreeItem, ItemTreeAdapterBinding>
    /**
     * Non-null only between onCreateView and onDestroyView, which clears it so the destroyed view
     * hierarchy is not kept alive.
     */
    private var binding: FragmentBotListFragmentBinding? = null
    /**
     * Set once in onCreateView and applied to every bot icon load in the bind listener: centered
     * crop, the assistant drawable as placeholder, and no animation.
     */
    private lateinit var requestOptions: RequestOptions

    override fun getPresenter(): BasePresenterInterface = botListPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val options = RequestOptions()
        options.centerCrop()
        options.placeholder(ContextCompat.getDrawable(requireContext(), R.drawable.ic_assistant))
        options.dontAnimate()
        requestOptions = options
        binding = FragmentBotListFragmentBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        // Turns off the pull gesture only; setRefreshing can still show the spinner when the
        // presenter asks.
        binding?.swipeRefreshLayout?.isEnabled = false
        // Must come after setupAdapter, because showBots and selectBot use the lateinit
        // botsAdapter and would throw if the presenter called them first.
        botListPresenter.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun showBots(node: TreeNode<AssistantTreeItem>) {
        botsAdapter.setRootNode(node)
    }

    override fun openDrawer() {
        (activity as? DrawerActivity)?.openDrawer()
    }

    override fun showLoadingBotsError() {
        showMessage(R.string.loading_error)
    }

    override fun closeDrawer() {
        (activity as? DrawerActivity)?.closeDrawer()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = isRefreshing
    }

    override fun selectBot(bot: Bot) {
        botsAdapter.setSelectedItem(bot)
    }

    override fun selectBotIfNotSelected(bot: Bot) {
        // Keeps any selection that already exists; the given bot is selected only when nothing is.
        if (botsAdapter.getSelectedItem() == null) {
            botsAdapter.setSelectedItem(bot)
        }
    }

    private fun setupAdapter() {
        botsAdapter = TreeAdapter.Builder<AssistantTreeItem, ItemTreeAdapterBinding>()
            .setOnBindListener { holder, node, _ ->
                if (node.value is Command) {
                    holder.iconImageView?.visibility = View.GONE

                    holder.nameTextView?.apply {
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            this@BotListFragment.resources.getDimension(R.dimen.tree_adapter_text_size_medium)
                        )
                    }
                    holder.nameContainer?.minimumHeight = 0
                } else {
                    holder.iconImageView?.visibility = View.VISIBLE

                    holder.nameTextView?.apply {
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            this@BotListFragment.resources.getDimension(R.dimen.tree_adapter_text_size_default)
                        )
                    }

                    holder.iconImageView?.run {
                        // The half-size thumbnail request is shown first while the full image
                        // loads, with the placeholder from requestOptions before either arrives.
                        Glide.with(context)
                            .load((node.value as AssistantTreeItem?)?.icon)
                            .apply(requestOptions)
                            .thumbnail(0.5f)
                            .into(this)
                    }
                }
                // Sets only the left padding to zero and keeps the other three sides as they are.
                holder.itemView.setPadding(
                    0,
                    holder.itemView.paddingTop,
                    holder.itemView.paddingRight,
                    holder.itemView.paddingBottom
                )
            }
            .setOnExpandListener { _, _ -> }
            .setOnCollapseListener { _, _, _ -> }
            .build()
        botsAdapter.setOnClickItemListener(TreeAdapter.OnClickItemListener { item ->
            val botResponse =
                if (item is Command) {
                    val parentValue = botsAdapter.getParentForSelectedItem()?.value
                    if (parentValue is Bot)
                        parentValue.id
                    else 0
                } else 0
            botListPresenter.onClickItem(item, botResponse)
        })
        binding?.recyclerView?.apply {
            adapter = botsAdapter
            layoutManager = LinearLayoutManager(context)
            val animator = itemAnimator
            if (animator is SimpleItemAnimator) {
                // With change animations off, a row that is rebound on a selection change updates
                // in place instead of cross-fading.
                animator.supportsChangeAnimations = false
            }
        }
    }

    override fun onBackPressed(): Boolean {
        (activity as? DrawerActivity)?.openDrawer()
        // Returning true consumes the back press, so it opens the drawer instead of leaving the
        // screen.
        return true
    }

    companion object {
        val TAG: String = BotListFragment::class.java.simpleName
    }
}
