/*
 * Turns device URIs into mail attachment items and inline-image references, with file work on the
 * IO scheduler and results on the main thread. Gallery and inline images are copied into a new
 * random folder under the app cache. Local files and camera images keep their original location.
 * getInlineImagesFromText rewrites image spans into cid img tags and returns a map from each cid
 * to its source.
 */
package com.obdanor.workspadx.data.interactor

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.text.Editable
import android.text.style.ImageSpan
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import kotlin.random.Random

class DeviceStorageInteractor @Inject constructor(
    private val context: Context,
    private val fileUtils: FileUtils
) {

    companion object {
        val TAG = DeviceStorageInteractor::class.java.simpleName
        private const val FILE_PREFIX = "file://"
        /**
         * Measured in whole MiB after integer division, so 21,000,000 bytes gives 20 and passes;
         * rejection starts at 22,020,096 bytes (21 MiB).
         */
        private const val FILE_SIZE_LIMIT = 20
    }

    /**
     * Nothing is copied: name and size come from the content resolver, and the attachment keeps
     * the URI string itself.
     */
    fun getFileFromLocalStorage(uri: Uri): Single<MailMessageViewItem.Attachment> {
        return Single.fromCallable {
            val fileInfo = getFileNameAndSizeFromUri(uri)
            // The exception is thrown inside fromCallable, so subscribers get it through onError
            // rather than as a crash.
            if (fileInfo.second / 1024 / 1024 > FILE_SIZE_LIMIT) throw FileSizeTooLargeException()
            MailMessageViewItem.Attachment(
                generateAttachmentId(), 0,
                fileInfo.first, fileInfo.second, "null", "",
                false, uri.toString()
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getImageFromCamera(uri: Uri): Single<MailMessageViewItem.Attachment> {
        return Single.fromCallable {
            val path = uri.toString().removePrefix(FILE_PREFIX).ifEmpty { throw FileNotFoundException() }
            val file = File(path)
            // The size is the count of bytes read, so the whole image is loaded into memory just
            // to measure it.
            val fileContent = if (path.startsWith("/")) {
                fileUtils.getBytes(File(path))
            } else {
                // Not an absolute file path, treat it as a content uri
                fileUtils.getBytes(Uri.parse(path))
            }
            MailMessageViewItem.Attachment(
                generateAttachmentId(), 0,
                file.name, fileContent.size, "null", "",
                false, path
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Size is the length of the cached copy, truncated to Int.
     */
    fun getImageFromGallery(uri: Uri): Single<MailMessageViewItem.Attachment> {
        return Single.fromCallable {
            val file = writeFileFromUriToTemp(uri)
            MailMessageViewItem.Attachment(
                generateAttachmentId(), 0,
                file.name, file.length().toInt(), "null", "",
                false, file.path
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getImageFromInline(uri: Uri): Single<Pair<String, String>> {
        return Single.fromCallable {
            // Combining the current millisecond with a random number makes the content id unlikely
            // to repeat between calls.
            val contentId = "${System.currentTimeMillis()}_${generateAttachmentId()}"
            val file = writeFileFromUriToTemp(uri)
            Pair(contentId, file.path)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Subscribes on the main thread and has no observeOn, so the Editable is edited and the result
     * delivered there.
     */
    fun getInlineImagesFromText(text: Editable): Single<Map<String, String>> {
        return Single.fromCallable {
            val imageSpans = text.getSpans(0, text.length, ImageSpan::class.java)
            val data = mutableMapOf<String, String>()
            imageSpans?.forEach {
                if (!it.source.isNullOrEmpty()) {
                    val spanStartIndex = text.getSpanStart(it)
                    val contentId = "${System.currentTimeMillis()}_${generateAttachmentId()}"
                    val fileName = File(it.source).name
                    // The span start is read again on each pass, after earlier tags have
                    // lengthened the text. Only the one character at that start is replaced with
                    // the tag.
                    text.replace(spanStartIndex, spanStartIndex + 1, "<img src=\"cid:$contentId\" alt=\"${fileName}\">")
                    data[contentId] = it.source
                }
            }
            data.toMap()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    @Throws(IOException::class)
    private fun writeFileFromUriToTemp(uri: Uri): File {
        val fileInfo = getFileNameAndSizeFromUri(uri)
        // The !! turns a null stream from the resolver into a NullPointerException.
        context.contentResolver.openInputStream(uri)!!.use { input ->
            val tempPath = "${context.cacheDir}/${generateAttachmentId()}/"
            // A separate random folder for each copy keeps files with the same display name from
            // overwriting one another. The mkdir result is not checked.
            File(tempPath).mkdir()
            // File(...).name keeps only the last path segment of the display name.
            val file = File("$tempPath${File(fileInfo.first).name}")
            file.outputStream().use { output ->
                val buffer = ByteArray(4 * 1024)
                var byteRead: Int = input.read(buffer)
                while (byteRead != -1) {
                    output.write(buffer, 0, byteRead)
                    byteRead = input.read(buffer)
                }
                output.flush()
            }
            return file
        }
    }

    @Throws(IOException::class)
    private fun getFileNameAndSizeFromUri(uri: Uri): Pair<String, Int> {
        // If the query returns null, the name stays empty. Otherwise it is read from the first
        // row's DISPLAY_NAME.
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        var fileName = ""
        cursor?.use {
            it.moveToFirst()
            val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            fileName = it.getString(nameIndex)
            it.close()
        }
        val assetFileDescriptor = context.contentResolver.openAssetFileDescriptor(uri, "r")
        // A null descriptor gives size 0.
        var fileSize = assetFileDescriptor?.length?.toInt() ?: 0
        assetFileDescriptor?.close()
        return Pair(fileName, fileSize)
    }

    /**
     * Reads only the bounds, without decoding pixels. Wider images are scaled to maxWidth with the
     * aspect ratio kept, e.g. 4000x3000 at maxWidth 1000 gives a ratio of 4.0 and a result of
     * 1000x750.
     */
    private fun getFileImageSize(imagePath: String, maxWidth: Int): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imagePath, options)
        var width = options.outWidth
        var height = options.outHeight
        if (width > maxWidth) {
            val scalingRatio = width.toFloat() / maxWidth
            height = (height / scalingRatio).toInt()
            width = maxWidth
        }
        return Pair(width, height)
    }

    private fun generateAttachmentId(): String {
        // Returns a decimal number from 0 to 2147483646. Values are random, not guaranteed unique.
        return Random.nextInt(Int.MAX_VALUE).toString()
    }
}
