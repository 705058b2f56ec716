/*
 * Builds and shows the file screen's dialogs: rename a file, rename a folder, create a folder,
 * resolve a sync conflict, confirm deletion, show upload or download progress and warn about a
 * limit. Every function sits in the companion object and returns the shown Dialog, so callers can
 * keep it and dismiss it later. The three name-entry dialogs share one flow. They inflate a title
 * binding and an EditText binding, create the AlertDialog with a null positive listener, show it
 * and size its window. Then they install their own OK handler, so invalid input keeps the dialog
 * open and puts an error on the field. Results go back through the three listener interfaces
 * declared below.
 */
package com.obdanor.workspadx.view.files

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.DialogBodyEdittextBinding
import com.obdanor.workspadx.databinding.DialogTitleWithSubtitleBinding
import com.obdanor.workspadx.utils.UiHelper
import com.obdanor.workspadx.utils.getFormattedString
import com.obdanor.workspadx.utils.textString
import com.obdanor.workspadx.view.files.entities.FileViewItem
import java.text.SimpleDateFormat
import java.util.Locale

class DialogsHelper {

    /**
     * Receives the same FileViewItem the conflict dialog was built for, through the method that
     * matches the button pressed.
     */
    interface OnClickConflictListener {
        fun onClickDownloadToDevice(file: FileViewItem)
        fun onClickUploadToServer(file: FileViewItem)
    }

    /**
     * Receives the final validated name from the rename-file, rename-folder and create-folder
     * dialogs; the create-folder dialog also reports through onClickOkRename.
     */
    interface OnClickListener {
        fun onClickOkRename(newName: String)
    }

    /**
     * Called only when OK is pressed in the delete confirmation.
     */
    interface OnClickOkListener {
        fun onClickOk()
    }

    companion object {

        /**
         * Both dates are formatted with the default locale, server time on the first line and
         * device time on the second, each followed by an arrow and its label.
         * SimpleDateFormat.format(Object) takes a Long as epoch milliseconds.
         */
        private fun buildDateString(context: Context, dateServer: Long, dateDevice: Long): String {
            val format = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            return "${format.format(dateServer)} <- ${context.getString(R.string.server)}" +
                    "\n${format.format(dateDevice)} <- ${context.getString(R.string.device)}"
        }

        /**
         * Callers run this after show(). It first makes the window full width with wrapped height.
         * On devices where the isTablet resource is true, it then narrows the width to half the
         * screen.
         */
        private fun prepareTabletMode(context: Context, window: Window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (context.resources.getBoolean(R.bool.isTablet)) {
                // The product is truncated by toInt(): a screen 1601 px wide gives 800.5, which
                // becomes an 800 px dialog.
                val tabletModeDialogSize = 0.5
                val attr = window.attributes
                attr.width = (UiHelper.getDeviceMetrics(context).widthPixels * tabletModeDialogSize).toInt()
                window.attributes = attr
            }
        }

        private fun Context.getColorFromAttr(
            attrColor: Int,
            typedValue: TypedValue = TypedValue(),
            resolveRefs: Boolean = true
        ): Int {
            theme.resolveAttribute(attrColor, typedValue, resolveRefs)
            return typedValue.data
        }

        private fun getSymbolsErrorText(context: Context, count: Int): String {
            val symbol1 = context.getString(R.string.symbol_1)
            val symbol2 = context.getString(R.string.symbol_2)
            val symbol5 = context.getString(R.string.symbol_5)

            val text = getFormattedString(count, symbol1, symbol2, symbol5)
            return "${context.getString(R.string.minimum)} $text"
        }

        /**
         * The field is pre-filled with the name minus its last extension, so the user edits only
         * the base name. That extension is appended again on confirm unless isFolder is true.
         */
        fun showRenameFileDialog(
            context: Context,
            layoutInflater: LayoutInflater,
            fileName: String,
            neighborNames: List<String>,
            isFolder: Boolean,
            onClickListener: OnClickListener
        ): Dialog {
            val headerBinding = DialogTitleWithSubtitleBinding.inflate(layoutInflater)
            headerBinding.titleTextView.setText(R.string.renaming)
            headerBinding.subtitleTextView.setText(R.string.enter_new_name)
            val binding = DialogBodyEdittextBinding.inflate(layoutInflater)
            // The extension runs from the last dot to the end: "report.final.pdf" gives ".pdf" and
            // a name with no dot gives "". A name like ".gitignore" has its dot at index 0, so the
            // whole name counts as the extension and the field starts empty.
            val extensionPartIndex = fileName.lastIndexOf(".")
            val oldExtension = if (extensionPartIndex >= 0) fileName.substring(extensionPartIndex, fileName.length) else ""
            // A blank fileName leaves the field empty, with no text or cursor position set.
            if (fileName.isNotBlank()) {
                binding.editText.apply {
                    if (isFolder) {
                        setText(fileName)
                        setSelection(fileName.length)
                    } else {
                        val textWithoutExtension = fileName.removeSuffix(oldExtension)
                        setText(textWithoutExtension)
                        setSelection(textWithoutExtension.length)
                    }
                }
            }
            // The positive button is given a null listener here because a builder listener closes
            // the dialog on every click. The real handler is attached after show(), which is when
            // getButton returns the button.
            val dialog = AlertDialog.Builder(context)
                .setCustomTitle(headerBinding.root)
                .setView(binding.root)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.text_ok, null)
                .create()
            dialog.show()
            dialog.window?.let { window -> prepareTabletMode(context, window) }

            // Checks run in order: blank input, then a '/' or a leading or trailing dot, then a
            // name clash. Any failure sets an error on the field and leaves the dialog open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val name = binding.editText.textString()
                if (name.isNotBlank()) {
                    if (name.contains('/') || name.startsWith('.') || name.endsWith('.')) {
                        binding.editText.error = context.resources.getText(R.string.name_must_not_begin_with_the_character)
                    } else {
                        // Example: renaming "Photo.JPG" while the field holds "photo" gives
                        // fullName "photo.JPG". If neighborNames holds "PHOTO.jpg", the lowercased
                        // values match and the field shows the in-use error.
                        val extension = if (!isFolder) oldExtension else ""
                        val fullName = name + extension
                        if (!neighborNames.map { it.lowercase(Locale.getDefault()) }.contains(fullName.lowercase(Locale.getDefault()))) {
                            dialog.dismiss()
                            // The dialog closes in every valid case, but the listener runs only if
                            // the name differs. A change of case alone, such as "a.txt" to
                            // "A.txt", still counts as a change.
                            if (fullName != fileName) onClickListener.onClickOkRename(fullName)
                        } else {
                            binding.editText.error = context.resources.getText(R.string.this_name_is_already_in_use)
                        }
                    }
                } else {
                    binding.editText.error = context.resources.getText(R.string.enter_the_title)
                }
            }
            return dialog
        }

        /**
         * The whole folder name is editable here, with no extension handling. Validation and the
         * case-insensitive clash check match showRenameFileDialog.
         */
        fun showRenameFolderDialog(
            context: Context,
            layoutInflater: LayoutInflater,
            folderName: String,
            neighborNames: List<String>,
            onClickListener: OnClickListener
        ): Dialog {
            val headerBinding = DialogTitleWithSubtitleBinding.inflate(layoutInflater)
            headerBinding.titleTextView.setText(R.string.renaming)
            headerBinding.subtitleTextView.setText(R.string.enter_the_folder_name)
            val binding = DialogBodyEdittextBinding.inflate(layoutInflater)
            binding.editText.setText(folderName)
            binding.editText.setSelection(folderName.length)
            val dialog = AlertDialog.Builder(context)
                .setCustomTitle(headerBinding.root)
                .setView(binding.root)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.text_ok, null)
                .create()
            dialog.show()
            dialog.window?.let { window -> prepareTabletMode(context, window) }

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val name = binding.editText.textString()
                if (name.isNotBlank()) {
                    if (name.contains('/') || name.startsWith('.') || name.endsWith('.')) {
                        binding.editText.error = context.resources.getText(R.string.name_must_not_begin_with_the_character)
                    } else {
                        if (!neighborNames.map { it.lowercase(Locale.getDefault()) }.contains(name.lowercase(Locale.getDefault()))) {
                            dialog.dismiss()
                            // If the name is unchanged, the dialog closes without calling the
                            // listener.
                            if (name != folderName) onClickListener.onClickOkRename(name)
                        } else {
                            binding.editText.error = context.resources.getText(R.string.this_name_is_already_in_use)
                        }
                    }
                } else {
                    binding.editText.error = context.resources.getText(R.string.enter_the_title)
                }
            }
            return dialog
        }

        /**
         * The field starts empty. Every valid, non-clashing name reaches the listener, since there
         * is no earlier name to compare against.
         */
        fun showCreateFolderDialog(
            context: Context,
            layoutInflater: LayoutInflater,
            neighborNames: List<String>,
            onClickListener: OnClickListener
        ): Dialog {
            val headerBinding = DialogTitleWithSubtitleBinding.inflate(layoutInflater)
            headerBinding.titleTextView.setText(R.string.create_folder)
            headerBinding.subtitleTextView.setText(R.string.enter_new_name)
            val binding = DialogBodyEdittextBinding.inflate(layoutInflater)
            val dialog = AlertDialog.Builder(context)
                .setCustomTitle(headerBinding.root)
                .setView(binding.root)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.text_ok, null)
                .create()
            dialog.show()
            dialog.window?.let { window -> prepareTabletMode(context, window) }

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val name = binding.editText.textString()
                if (name.isNotBlank()) {
                    if (name.contains('/') || name.startsWith('.') || name.endsWith('.')) {
                        binding.editText.error = context.resources.getText(R.string.name_must_not_begin_with_the_character)
                    } else {
                        if (!neighborNames.map { it.lowercase(Locale.getDefault()) }.contains(name.lowercase(Locale.getDefault()))) {
                            dialog.dismiss()
                            onClickListener.onClickOkRename(name)
                        } else {
                            binding.editText.error = context.resources.getText(R.string.this_name_is_already_in_use)
                        }
                    }
                } else {
                    binding.editText.error = context.resources.getText(R.string.enter_the_title)
                }
            }
            return dialog
        }

        /**
         * The title comes from comparing the server date with the device date. Each button passes
         * the item to the listener and closes the dialog, and Cancel only closes it.
         */
        fun showFileConflictDialog(context: Context, fileViewItem: FileViewItem, onClickConflictListener: OnClickConflictListener): Dialog {
            val title = when {
                // Example: dateServer 2000 and date 1000 pick the "modified on server" title.
                // Equal dates fall to the else branch and get an empty title.
                fileViewItem.dateServer > fileViewItem.date -> context.getString(R.string.file_modified_on_server)
                fileViewItem.dateServer < fileViewItem.date -> context.getString(R.string.file_modified_on_device)
                else -> ""
            }
            // The message lists both timestamps, so the user can see which copy is newer before
            // choosing a direction.
            val message = buildDateString(context, fileViewItem.dateServer, fileViewItem.date)
            val dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.download_to_device) { dialogInterface, _ ->
                    onClickConflictListener.onClickDownloadToDevice(fileViewItem)
                    dialogInterface?.dismiss()
                }
                .setNegativeButton(R.string.upload_to_server) { dialogInterface, _ ->
                    onClickConflictListener.onClickUploadToServer(fileViewItem)
                    dialogInterface?.dismiss()
                }
                .setNeutralButton(R.string.cancel, null).create()
            dialog.show()
            return dialog
        }

        /**
         * The builder's show() creates and shows the dialog in one call and returns it. Cancel has
         * a null listener, so it only closes the dialog.
         */
        fun showDeleteSelectedItemsDialog(context: Context, onClickOkListener: OnClickOkListener): Dialog {
            return AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.confirm_removing))
                .setMessage("${context.getString(R.string.remove_selected_items)}?")
                .setPositiveButton(R.string.text_ok) { _, _ -> onClickOkListener.onClickOk() }
                .setNegativeButton(R.string.text_cancel, null)
                .show()
        }

        /**
         * This progress dialog has no buttons. It closes when the caller dismisses the returned
         * dialog, or by back or an outside touch, since the builder leaves it cancelable.
         */
        fun showUploadDialog(context: Context): Dialog {
            return AlertDialog.Builder(context)
                .setTitle(R.string.upload_to_server)
                .setMessage(R.string.uploading)
                .show()
        }

        /**
         * Same as the upload dialog but with the download title and message; it too is closed by
         * dismissing the returned dialog.
         */
        fun showDownloadDialog(context: Context): Dialog {
            return AlertDialog.Builder(context)
                .setTitle(R.string.download_to_device)
                .setMessage(R.string.downloading)
                .show()
        }

        /**
         * The caller's string resource becomes the message under a fixed caution title. The empty
         * OK listener only lets the button close the dialog.
         */
        fun showLimitIsExceedDialog(context: Context, stringResource: Int): Dialog {
            return AlertDialog.Builder(context)
                .setTitle(R.string.caution)
                .setMessage(stringResource)
                .setPositiveButton(R.string.text_ok) { _, _ -> }.show()
        }
    }
}
