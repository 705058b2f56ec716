/*
 * Keeps the progress bar of a loading list row so an adapter can toggle it while binding.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.databinding.ItemLoadingBinding

class LoadingViewHolder(binding: ItemLoadingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val progressBar: ProgressBar = binding.progressBar
}
