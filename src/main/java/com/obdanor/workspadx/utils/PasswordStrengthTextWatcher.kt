/*
 * Rates a password with Zxcvbn as the user types and shows the result on a label and an animated
 * progress bar. Only afterTextChanged does work: it finds the StrengthResources entry whose
 * strength equals the score and turns it into a step index. When that step differs from the one
 * stored in lastIndex, it animates the bar's progress and tint. The bar's maximum is set once at
 * construction, so each step fills one equal segment.
 */
package com.obdanor.workspadx.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.obdanor.workspadx.utils.entities.StrengthResources
import com.nulabinc.zxcvbn.Zxcvbn

class PasswordStrengthTextWatcher(
    private val zxcvbn: Zxcvbn,
    private val progressBar: ProgressBar,
    private val textView: TextView
) : TextWatcher {

    companion object {
        private const val ANIMATION_DURATION = 250L
    }

    /**
     * Step shown last: 0 for empty or unmatched input, otherwise the matching entry's ordinal plus
     * one.
     */
    private var lastIndex = 0

    init {
        // Each entry gets 100 units, so with four entries the maximum is 400 and step 2 animates
        // progress to 200.
        progressBar.max = StrengthResources.values().size * 100
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        val strength = zxcvbn.measure(s)
        val measure = StrengthResources.values().find {
            it.strength == strength.score
        }

        // Empty text hides the label and forces step 0 without using the score; a score with no
        // matching entry also gives step 0 but leaves the label visible with its previous text and
        // color.
        val index = when {
            s != null && s.isEmpty() -> {
                textView.visibility = View.INVISIBLE
                0
            }
            else -> {
                textView.visibility = View.VISIBLE
                measure?.let { strength -> textView.setText(strength.textResId) }
                measure?.let { strength ->
                    textView.setTextColor(
                        textView.resources.getColor(strength.colorResId)
                    )
                }
                measure?.let { strength -> strength.ordinal + 1 } ?: 0
            }
        }
        if (lastIndex != index) {
            ObjectAnimator.ofInt(progressBar, "progress", (100 * index))
                .setDuration(ANIMATION_DURATION)
                .start()

            // The start color is the bar's current tint; only when no tint list is set yet does it
            // use the resource color of the StrengthResources entry at position lastIndex.
            val oldColor = progressBar.progressTintList?.defaultColor ?: textView.context
                .resources
                .getColor(StrengthResources.values()[lastIndex].colorResId)

            val newColor =
                if (index > 0 && measure != null) {
                    textView.context
                        .resources
                        .getColor(measure.colorResId)
                } else {
                    // Step 0 fades the tint toward ARGB 0, which is fully transparent.
                    0
                }

            ValueAnimator.ofArgb(oldColor, newColor)
                .setDuration(ANIMATION_DURATION)
                .apply {
                    addUpdateListener {
                        // Every animation frame replaces the tint list with one holding the
                        // interpolated color.
                        progressBar.setProgressTintList(
                            ColorStateList(
                                arrayOf(intArrayOf(0)),
                                intArrayOf(it.animatedValue as Int)
                            )
                        )
                    }
                }.start()
            // Updated only after a change, so repeated edits that keep the same step start no new
            // animations.
            lastIndex = index
        }
    }
}
