/*
 * Shows the attendees of a calendar appointment in a RecyclerView, one row per attendee with a
 * gradient initials avatar, a name and an email address. The adapter keeps its own copy of the
 * list. When crop mode is on, only the first MAX_USERS_IN_HIDE_MODE entries are exposed, both to
 * the item count and to binding. Both setAttendees and changeHideMode trigger a full rebind
 * through notifyDataSetChanged.
 */
package com.obdanor.workspadx.screens.calendardetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.ItemUserListBinding
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsViewModel.Companion.MAX_USERS_IN_HIDE_MODE
import com.obdanor.workspadx.screens.calendardetail.utils.CalendarDetailsAttendee
import com.obdanor.workspadx.utils.ColorGenerator
import com.obdanor.workspadx.utils.StringUtils
import com.obdanor.workspadx.utils.attrToColorInt
import com.obdanor.workspadx.widget.AvatarViewGradient

class CalendarDetailsAdapter : RecyclerView.Adapter<CalendarDetailsAdapter.UserViewHolder>() {

    /**
     * This list is owned by the adapter: setAttendees replaces its contents and does not keep a
     * reference to the caller's list.
     */
    private val attendees: MutableList<CalendarDetailsAttendee> = mutableListOf()

    private var isUserListCrop: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
        UserViewHolder.from(parent)

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // This indexes the same cropped view that getItemCount reports, so a bound position always
        // falls inside the visible list.
        holder.bind(getAttendeesHide()[position])
    }

    override fun getItemCount(): Int = getAttendeesHide().size

    /**
     * Set attendees into Calendar Details Adapter list
     */
    fun setAttendees(attendees: List<CalendarDetailsAttendee>) {
        this.attendees.clear()
        this.attendees.addAll(attendees)
        notifyDataSetChanged()
    }

    /**
     * Access to hide mode
     */
    private fun getAttendeesHide(): List<CalendarDetailsAttendee> =
        if (isUserListCrop) attendees.take(MAX_USERS_IN_HIDE_MODE) else attendees

    /**
     * Change hide mode in adapter
     */
    fun changeHideMode(isCrop: Boolean) {
        // Changing the mode changes the item count, so every row is rebound.
        isUserListCrop = isCrop
        notifyDataSetChanged()
    }

    class UserViewHolder private constructor(private val binding: ItemUserListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The colors are captured when the holder is created, before any bind changes them. A
         * recycled row that showed an organizer in the link color then gets its original colors
         * back when it is rebound to an ordinary attendee.
         */
        private val defaultNameColors = binding.userName.textColors

        fun bind(attendee: CalendarDetailsAttendee) {
            bindAvatar(attendee.name)
            bindName(attendee.name, attendee.isOrganizer)
            bindAddress(attendee.address)
        }

        /**
         * Begin: bind AvatarView
         */
        private fun bindAvatar(name: String) {
            with(binding.userAvatarView) {
                background = AvatarViewGradient(
                    StringUtils.toInitials(name),
                    ColorGenerator.getGradientColors(name),
                )
            }
        }

        /**
         * Begin: bind User Name
         */
        private fun bindName(name: String, isOrganizer: Boolean) =
            with(binding.userName) {
                if (isOrganizer) {
                    // The inclusive range keeps USER_NAME_OVERSIZE_CUT + 1 characters. A
                    // 30-character name becomes its first 26 characters followed by three dots,
                    // while a name of 25 characters or fewer is left whole.
                    val correctName = if (name.length > USER_NAME_OVERSIZE_CUT)
                        "${name.slice(0..USER_NAME_OVERSIZE_CUT)}..."
                    else name
                    text = context.getString(R.string.calendar_details_organizer_name, correctName)
                    // The link color is resolved from a theme attribute against the context's
                    // current theme, not from a fixed color.
                    setTextColor(R.attr.textColorLink.attrToColorInt(context.theme))
                } else {
                    binding.userName.text = name
                    setTextColor(defaultNameColors)
                }
            }

        /**
         * Begin: bind User Email Address
         */
        private fun bindAddress(address: String) {
            binding.userEmail.text = address
        }

        companion object {
            fun from(parent: ViewGroup): UserViewHolder {
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is still passed so the row's layout params are honored.
                val binding: ItemUserListBinding = ItemUserListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return UserViewHolder(binding)

            }
        }
    }

    private companion object {
        @Deprecated("need back to design and change")
        const val USER_NAME_OVERSIZE_CUT: Int = 25
    }
}
