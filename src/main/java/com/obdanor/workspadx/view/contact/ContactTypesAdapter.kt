/*
 * Shows contact type names as rows and marks the row equal to selectedType. A tap shows the mark
 * on that row and reports the type to onClickListener. setItems and clear replace the whole list
 * and refresh every row.
 */
package com.obdanor.workspadx.view.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.databinding.LayoutContactTypeHolderBinding
import com.obdanor.workspadx.di.scope.FragmentScope

@FragmentScope
open class ContactTypesAdapter(private var selectedType: String = "") :
    RecyclerView.Adapter<ContactTypesAdapter.ContactTypeHolder>() {

    protected val items: MutableList<String> = ArrayList()
    var onClickListener: OnClickTypeListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    open fun setItems(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactTypeHolder {
        val binding = LayoutContactTypeHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactTypeHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactTypeHolder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item

        // The comparison is exact and case-sensitive, so "Home" does not match "home".
        if (item == selectedType) {
            holder.binding.selected.visibility = View.VISIBLE
        } else {
            holder.binding.selected.visibility = View.GONE
        }
    }

    interface OnClickTypeListener {
        fun onClickType(type: String)
    }

    inner class ContactTypeHolder internal constructor(val binding: LayoutContactTypeHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // A row tapped while it is being removed or rebound has no position, and the tap
                // is ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val type = items[position]
                // The mark is set directly and selectedType stays unchanged, so a later rebind
                // hides it again unless the type equals selectedType.
                binding.selected.visibility = View.VISIBLE
                onClickListener?.onClickType(type)
            }
        }
    }
}
