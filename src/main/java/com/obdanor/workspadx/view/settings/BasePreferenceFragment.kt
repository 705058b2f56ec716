/*
 * Base for preference screens that also act as a BaseView. It swaps in a preference adapter that
 * strips start padding from category rows and collapses empty icon slots. Toasts are shown
 * directly. Snackbar and connection-receiver calls are forwarded to the host activity when it
 * implements the matching interface, and are otherwise dropped.
 */
package com.obdanor.workspadx.view.settings

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.activity.ConnectionListener

abstract class BasePreferenceFragment : PreferenceFragmentCompat(), BaseView {

    /**
     * The adapter is built per screen, so the row tweaks apply to every row bound from this
     * preference screen.
     */
    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
        return object : PreferenceGroupAdapter(preferenceScreen) {
            override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
                // The default binding runs first so the tweaks below override the layout it sets
                // up.
                super.onBindViewHolder(holder, position)
                val preference = getItem(position)
                // Category headers get their nested layouts' start padding removed; other rows
                // only get icon handling.
                if (preference is PreferenceCategory) {
                    setZeroPaddingToLayoutChildren(holder.itemView)
                } else {
                    val icon = holder.itemView.findViewById<View>(R.id.icon_frame)
                    // A row with no icon hides its icon frame with GONE, which, unlike INVISIBLE,
                    // frees its space; layouts lacking icon_frame are skipped by the safe call.
                    icon?.visibility = if (preference?.icon == null) View.GONE else View.VISIBLE
                }
            }
        }
    }


    /**
     * Walks the view tree depth first. Each ViewGroup with at least one child gets its start
     * padding set to 0, while top, end and bottom keep their values. Plain views and empty groups
     * are left as they are.
     */
    fun setZeroPaddingToLayoutChildren(view: View) {
        if (view !is ViewGroup) return
        val childCount: Int = view.getChildCount()
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            setZeroPaddingToLayoutChildren(child)
            view.setPaddingRelative(0, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom())
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageId: Int) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Has no effect for preference fragments.
     */
    override fun setLoadingIndicator(active: Boolean) {
    }

    override fun showNormalSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showNormalSnackbar(messageId, durationMsec)
    }

    override fun showHighlightSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showHighlightSnackbar(messageId, durationMsec)
    }

    override fun showWarningSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showWarningSnackbar(messageId, durationMsec)
    }

    override fun showErrorSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showErrorSnackbar(messageId, durationMsec)
    }

    override fun hideSnackbar() {
        (activity as? BaseView)?.hideSnackbar()
    }

    override fun registerConnectionReceiver() {
        (activity as? ConnectionListener)?.registerConnectionReceiver()
    }

    override fun unregisterConnectionReceiver() {
        (activity as? ConnectionListener)?.unregisterConnectionReceiver()
    }

}
