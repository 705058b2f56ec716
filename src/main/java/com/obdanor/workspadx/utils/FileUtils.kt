/*
 * Wraps the app's file work around an Android Context: reading bytes from bitmaps, files and
 * content URIs, finding EXIF rotation, saving streams under unique names, copying, moving,
 * renaming and deleting files and folders, and writing vCard files. When a target name is already
 * taken, most write paths add a counter in parentheses to the name, starting at (2). Rx methods
 * wrap their work in Single or Completable, so nothing touches the disk until subscription. The
 * three root folders live in companion fields that init rewrites on every construction, and all
 * instances share them.
 */
package com.obdanor.workspadx.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.obdanor.workspadx.data.repository.entities.ContactCard
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * The injected Context supplies the content resolver and the app's private folders for every
 * method below.
 */
class FileUtils @Inject constructor(
    private val context: Context
) {

    /**
     * Runs everything scheduled on it in order on one thread named "File", one thread per
     * FileUtils instance. The Single and Completable methods here never choose a scheduler
     * themselves, so callers must subscribe on this scheduler or another one.
     */
    val filesScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, "File") })

    /**
     * Returns the angle through which the image should be rotated
     * to display it in the correct position.
     */
    fun getRotatingTransform(uri: Uri): Float {
        var rotatingAngle = 0.0f
        // If the resolver gives no stream, the method returns 0 without reading EXIF.
        val input = context.contentResolver.openInputStream(uri)
        if (input != null) {
            try {
                val ei = ExifInterface(input)
                val orientation = ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                // Mirrored orientations map to the same angle as their rotation: transpose gives
                // 90, vertical flip gives 180, transverse gives 270. Normal, horizontal flip and
                // any other value keep 0, so the mirror part itself is not reported.
                when (orientation) {
                    ExifInterface.ORIENTATION_TRANSPOSE,
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        rotatingAngle = 90.0f
                    }
                    ExifInterface.ORIENTATION_ROTATE_180,
                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                        rotatingAngle = 180.0f
                    }
                    ExifInterface.ORIENTATION_TRANSVERSE,
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        rotatingAngle = 270.0f
                    }
                }
            } finally {
                // The stream is closed even when ExifInterface throws, and the exception still
                // reaches the caller.
                input.close()
            }
        }
        return rotatingAngle
    }

    /**
     * Encodes the bitmap as WEBP at quality 100 into memory and returns the encoded bytes, not the
     * raw pixels.
     */
    fun getBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream)
        stream.flush()
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the full
        // buffer afterwards.
        stream.close()
        return stream.toByteArray()
    }

    /**
     * With the flag true, the method lists the parent folder and matches names ignoring case, so
     * "A.jpg" counts as present when "a.jpg" exists. It returns false when there is no parent, the
     * parent path is empty or the folder cannot be listed. With the flag false, it is a plain
     * exists check.
     */
    @Suppress("DEPRECATION")
    private fun exists(file: File, caseSensitive: Boolean = false): Boolean {
        return if (caseSensitive) file.parent?.let { path ->
            return@let if (path.isNotEmpty()) File(path).list()?.any {
                it.equals(file.name, true)
            } ?: false else false
        } ?: false else file.exists()
    }

    /**
     * Copies the stream into subfolder and emits the final path. Without override, a taken name
     * gets a counter, so "a.txt" becomes "a(2).txt", then "a(3).txt".
     */
    fun saveInInternalStorage(
        subfolder: String,
        fileName: String,
        inputStream: InputStream,
        override: Boolean = false
    ): Single<String> {
        // Runs on the subscriber's thread only when subscribed, and each subscription runs it
        // again.
        return Single.fromCallable {
            val folder = File(subfolder)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val format = getFileExtension(fileName)
            // For a name without a dot, name is the whole string and format is empty, so "notes"
            // becomes "notes(2)".
            val name = fileName.substringBeforeLast(".")
            var filePath = folder.path + File.separator + fileName
            // The first check ignores case, but the loop checks exact names. With override true,
            // the existing file is opened and truncated.
            if (exists(File(filePath), true) && !override) {
                var i = 1
                // The counter is incremented before use, so the first candidate is (2). Candidates
                // go up to (999), then the loop stops.
                do {
                    val iString = "(${++i})"
                    if (i >= 1000) {
                        break
                    }
                    filePath = folder.path + File.separator + name + iString + format
                } while (File(filePath).exists())
            }
            val destFile = File(filePath)
            var outputStream: OutputStream? = null
            try {
                // FileOutputStream creates the file or truncates an existing one, and copying uses
                // a 4096-byte buffer until read returns -1.
                outputStream = FileOutputStream(destFile)

                val fileReader = ByteArray(4096)

                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)
                }

                outputStream.flush()
            } finally {
                // The caller's inputStream is always closed here, so the method takes ownership of
                // it.
                inputStream.close()
                outputStream?.close()
            }
            destFile.path
        }
    }

    /**
     * Same steps as saveInInternalStorage, run directly. No dispatcher switch is shown, so the
     * blocking I/O runs on the calling coroutine's thread.
     */
    suspend fun saveInInternalStorageSuspend(
        subfolder: String,
        fileName: String,
        inputStream: InputStream,
        override: Boolean = false
    ): String {
        val folder = File(subfolder)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val format = getFileExtension(fileName)
        val name = fileName.substringBeforeLast(".")
        var filePath = folder.path + File.separator + fileName
        // Same naming rule: case-insensitive first check, exact checks for the (2) to (999)
        // candidates.
        if (exists(File(filePath), true) && !override) {
            var i = 1
            do {
                val iString = "(${++i})"
                if (i >= 1000) {
                    break
                }
                filePath = folder.path + File.separator + name + iString + format
            } while (File(filePath).exists())
        }
        val destFile = File(filePath)
        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(destFile)

            val fileReader = ByteArray(4096)

            while (true) {
                val read = inputStream.read(fileReader)
                if (read == -1) {
                    break
                }

                outputStream.write(fileReader, 0, read)
            }

            outputStream.flush()
        } finally {
            inputStream.close()
            outputStream?.close()
        }
        return destFile.path
    }

    /**
     * @param subfolder Without last separator
     *
     * @return Target file path
     */
    fun saveOrReplaceInInternalStorage(
        subfolder: String,
        fileName: String,
        inputStream: InputStream
    ): Single<String> {
        // Saves like saveInInternalStorage and never overwrites. If an earlier file in the same
        // name family has the same byte length, it keeps that file and emits its path instead.
        return Single.fromCallable {
            val folder = File(subfolder)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val format = getFileExtension(fileName)
            val name = fileName.substringBeforeLast(".")
            // The regex matches the base name, any number of "(digits)" groups, then the
            // extension, as the whole name. For "report.pdf" it matches "report.pdf",
            // "report(2).pdf" and "report(2)(3).pdf".
            val regex = Regex(Regex.escape(name) + "([(]\\d+[)])*" + Regex.escape(format))
            // Files with the same name must be collected before the new file is saved
            val filesList = folder.listFiles().filter { file ->
                file.name.matches(regex)
            }
            var filePath = folder.path + File.separator + fileName
            // There is no override flag here, so a taken name always gets a counter.
            if (exists(File(filePath), true)) {
                var i = 1
                do {
                    val iString = "(${++i})"
                    if (i >= 1000) {
                        break
                    }
                    filePath = folder.path + File.separator + name + iString + format
                } while (File(filePath).exists())
            }
            val destFile = File(filePath)
            var outputStream: OutputStream? = null
            try {
                outputStream = FileOutputStream(destFile)

                val fileReader = ByteArray(4096)

                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)
                }

                outputStream.flush()

                // If no earlier family member exists, the new file is kept as it is.
                if (filesList.isNotEmpty()) {
                    val size = destFile.length()
                    // Only the length is compared, so any family member with the same size counts
                    // as the same file. For example, a new 2048-byte "report(2).pdf" is deleted
                    // when "report.pdf" is also 2048 bytes.
                    val existSameFile = filesList.find {
                        it.length() == size
                    }
                    // A file with the same name and size already exists, so the new copy is removed
                    return@fromCallable if (existSameFile != null) {
                        destFile.delete()
                        existSameFile.path
                    } else {
                        destFile.path
                    }
                } else {
                    return@fromCallable destFile.path
                }
            } finally {
                // The return inside try still runs this finally block, so both streams close on
                // every path.
                inputStream.close()
                outputStream?.close()
            }
        }
    }

    /**
     * Create folder if it does not exist
     *
     * @return last date of modification of the folder
     */
    fun createFolderIfNotExist(devicePath: String): Long {
        // Returns the folder's last-modified time, which File reports as 0 if the folder still
        // does not exist after mkdirs.
        val folder = File(devicePath)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.lastModified()
    }

    fun checkExist(path: String): Single<Boolean> {
        // Checks existence at subscription time, not when checkExist is called.
        return Single.fromCallable {
            return@fromCallable File(path).exists()
        }
    }

    fun getBytes(file: File): ByteArray {
        // Sizes the array from the file length, which is cast to Int.
        val size = file.length().toInt()
        val bytes = ByteArray(size)
        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = FileInputStream(file)
            // Makes one read call into the array, and the stream closes in finally.
            fileInputStream.read(bytes)
        } finally {
            fileInputStream?.close()
        }
        return bytes
    }

    fun getBytes(uri: Uri): ByteArray {
        // Returns an empty array when the resolver gives no stream. use closes the stream after
        // readBytes.
        return context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: byteArrayOf()
    }

    fun externalCacheDir(): String {
        // Returns an empty string when there is no external cache folder.
        return context.externalCacheDir?.toString() ?: ""
    }

    fun getFileNameFromUri(uri: Uri): String {
        // Returns "" when the query gives no cursor or the display name is null.
        return context.contentResolver
            .query(uri, null, null, null, null)?.let {
                it.moveToFirst()
                it.getString(it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                    ?.let { displayName -> File(displayName).name }.also {
                    _ ->
                    it.close()
                }
            }.orEmpty()
    }

    private fun escapeVCardValue(value: String): String {
        // Backslashes are escaped first so the escapes added later are not doubled. CRLF is
        // replaced before lone LF or CR, so one line break becomes one "\n". For example, "a;b,c"
        // becomes "a\;b\,c".
        return value.replace("\\", "\\\\")
            .replace("\r\n", "\\n")
            .replace("\n", "\\n")
            .replace("\r", "\\n")
            .replace(";", "\\;")
            .replace(",", "\\,")
    }

    @Throws(IOException::class)
    fun getVCardFromContact(contact: ContactCard): File {
        // Each card goes into the app-private "vCards" folder, named after displayName, so
        // contacts with equal display names share one file.
        val directory = context.getDir("vCards", Context.MODE_PRIVATE)
        val vCardFile = File(directory, "${contact.displayName}.vcf")
        // createNewFile does nothing if the file exists, and FileWriter then truncates it, so the
        // card is always rewritten.
        vCardFile.createNewFile()
        FileWriter(vCardFile).use { fileWriter ->
            fileWriter.write("BEGIN:VCARD\r\n")
            fileWriter.write("VERSION:3.0\r\n")
            // N is written only if at least one name part is set, in family;given;middle order,
            // each escaped.
            if (contact.familyName.isNotEmpty() || contact.givenName.isNotEmpty() || contact.middleName.isNotEmpty()) {
                fileWriter.write("N:${escapeVCardValue(contact.familyName)};${escapeVCardValue(contact.givenName)};${escapeVCardValue(contact.middleName)}\r\n")
            }
            if (contact.company.isNotEmpty()) {
                fileWriter.write("ORG:${escapeVCardValue(contact.company)}\r\n")
            }
            if (contact.position.isNotEmpty()) {
                fileWriter.write("TITLE:${escapeVCardValue(contact.position)}\r\n")
            }
            // Email and phone type and content go in as they are, without escapeVCardValue.
            contact.emails.forEach { email ->
                fileWriter.write("EMAIL;TYPE=${email.type}:${email.content}\r\n")
            }
            contact.phones.forEach { phone ->
                fileWriter.write("TEL;TYPE=${phone.type}:${phone.content}\r\n")
            }
            if (contact.notes.isNotEmpty()) {
                fileWriter.write("NOTE:${escapeVCardValue(contact.notes)}\r\n")
            }
            // Every line ends in CRLF, as vCard 3.0 expects.
            fileWriter.write("END:VCARD\r\n")
        }
        return vCardFile
    }

    /**
     *
     * @param fd is vCard data descriptor
     */
    fun getVCardFromContact(fd: AssetFileDescriptor, name: String): File {
        // Copies the descriptor's data into "<name>.vcf" in the same private folder, replacing any
        // earlier file of that name.
        val directory = context.getDir("vCards", Context.MODE_PRIVATE)
        val vCardFile = File(directory, "$name.vcf")
        val stringList = mutableListOf<String>()
        fd.createInputStream().use { inputStream ->
            val arr = inputStream.readBytes()
            // Bytes are decoded and re-encoded with the platform default charset.
            val str = String(arr)
            stringList.add(str)
            vCardFile.outputStream().use {
                it.write(str.toByteArray())
            }
        }

        return vCardFile
    }

    fun clearCache(): Completable {
        // Also deletes filesDir, which holds the local box, attachments and server file roots
        // built in init, so all saved content is removed too.
        return Completable.fromCallable {
            context.cacheDir?.deleteRecursively()
            context.externalCacheDir?.deleteRecursively()
            // Each folder is deleted recursively, and missing folders are skipped by the safe
            // calls.
            context.filesDir?.deleteRecursively()
        }
    }

    fun clearCacheNew() {
        context.cacheDir?.deleteRecursively()
        context.externalCacheDir?.deleteRecursively()
        context.filesDir?.deleteRecursively()
    }

    /**
     * Wraps createFolder so the folder is made at subscription time. It emits the created path and
     * its modification time.
     */
    fun createFolderInFilesDirSingle(path: String, name: String = ""): Single<Pair<String, Long>> {
        return Single.fromCallable {
            return@fromCallable createFolder(path, name)
        }
    }

    private fun createFolder(path: String, name: String): Pair<String, Long> {
        // A blank name makes path itself the folder to create.
        var folderPath = "$path${if (name.isNotBlank()) File.separator + name else ""}"
        var folder = File(folderPath)
        // When the folder exists, candidates "name(2)" to "name(999)" are tried. For path "/x" and
        // name "Docs", the first try is "/x/Docs(2)".
        if (folder.exists()) {
            var i = 1
            do {
                val iString = "(${++i})"
                if (i >= 1000) {
                    break
                }
                folderPath = "$path${if (name.isNotBlank()) File.separator + name else ""}" + iString
                folder = File(folderPath)
            } while (folder.exists())
            // mkdir without parents is enough here, because the parent already holds the existing
            // folder.
            folder.mkdir()
        } else {
            folder.mkdirs()
        }
        // lastModified is 0 if the folder could not be made.
        return Pair(folder.path, folder.lastModified())
    }

    /**
     * @param path Directory where to save a copy of the image
     */
    fun copyImage(path: String, imageUri: Uri): Single<File> {
        // Copies the content behind imageUri into path, using its display name, and emits the new
        // File.
        return Single.fromCallable {
            val folder = File(path)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // When the display name is unknown, getName returns "", and the path ends in a
            // separator.
            var filePath = path + File.separator + getName(imageUri)
            val name = filePath.substringBeforeLast(".")
            val format = getFileExtension(filePath)
            // Trace for an existing "photo.jpg": first "photo(2).jpg". That name has a counter, so
            // the next try replaces "(2)" with "(3)". Every "(digits)" group in the whole path is
            // replaced, and the loop stops at (1000).
            if (exists(File(filePath), true)) {
                var i = 1
                do {
                    val iString = "(${++i})"
                    filePath = when {
                        isNameContainNumberPostfix(filePath.substringAfterLast("/")) -> {
                            filePath.replace(regex = Regex("[(]\\d+[)]"), replacement = iString)
                        }
                        else -> {
                            name + iString + format
                        }
                    }
                } while (i < 1000 && File(filePath).exists())
            }
            val file = File(filePath)
            // If the resolver gives no stream, nothing is written, and the emitted File may not
            // exist.
            context.contentResolver.openInputStream(imageUri)?.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            file
        }
    }

    /**
     * Create new File for image
     *
     * @param folderPath Path to the folder in which the file will be created
     *
     * @return new File for image
     */
    fun createFileForImage(folderPath: String): Single<File> {
        return Single.fromCallable {
            // The stamp uses the pattern yyyyMMdd_HHmmss in the default locale, to whole seconds.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // Only the folder is created. The returned File points at "IMG_<stamp>.jpg" but is not
            // created on disk.
            return@fromCallable File("${folderPath}${File.separator}IMG_$timeStamp.jpg")
        }
    }

    /**
     * @param copyFoldersWithMerge If true and the target folder exists then they will be merged
     */
    fun copyFile(sourcePath: String, targetFolderPath: String,
                 copyFoldersWithMerge: Boolean = false): Single<File> {
        // Copies a file or folder into targetFolderPath and emits the destination.
        return Single.fromCallable {
            val sourceFile = File(sourcePath)
            val name = sourceFile.name
            val format = getFileExtension(name)
            val nameWithoutFormat = name.substringBeforeLast(".")
            var filePath = "$targetFolderPath${File.separator}$name"
            // The first check ignores case, but isDirectory looks at the exact path.
            if (exists(File(filePath), true)) {
                // With merge on and an existing folder, contents are merged into it and its path
                // is returned, without any renaming.
                if (File(filePath).isDirectory && copyFoldersWithMerge) {
                    copyWithMerge(sourceFile, File(filePath))
                    return@fromCallable File(filePath)
                } else {
                    var i = 1
                    do {
                        val iString = "(${++i})"
                        // Same counter rule as copyImage, but the replacement only applies to the
                        // last name segment, which is then rejoined with the target folder.
                        filePath = when {
                            isNameContainNumberPostfix(filePath.substringAfterLast("/")) -> {
                                "${targetFolderPath}${File.separator}" +
                                        filePath.substringAfterLast("/").replace(regex = Regex("[(]\\d+[)]"), replacement = iString)
                            }
                            else -> {
                                "${targetFolderPath}${File.separator}$nameWithoutFormat" +
                                        iString + format
                            }
                        }
                    } while (i < 1000 && File(filePath).exists())
                }
            }
            val destFile = File(filePath)
            // copyRecursively does not overwrite by default and throws if the destination already
            // exists.
            sourceFile.copyRecursively(destFile)
            return@fromCallable destFile
        }
    }

    /**
     * Move file to new path
     *
     * @return Path (including name), the type is String!
     */
    fun renameFile(path: String, newName: String): Single<String> {
        // Renames within the same folder and emits the new path. A taken name gets a counter, so
        // renaming to "b.txt" beside an existing "b.txt" gives "b(2).txt".
        return Single.fromCallable {
            // If path has no separator, the whole path is used as the folder part.
            var filePath = path.substringBeforeLast(File.separator, path).plus("${File.separator}$newName")
            // Unlike the other methods, the taken-name check here is exact and does not ignore
            // case.
            if (File(filePath).exists()) {
                var i = 1
                do {
                    val iString = "(${++i})"
                    filePath = when {
                        isNameContainNumberPostfix(filePath.substringAfterLast("/")) -> {
                            path.substringBeforeLast(File.separator, path).plus(File.separator) +
                                    filePath.substringAfterLast("/").replace(
                                        regex = Regex("[(]\\d+[)]"),
                                        replacement = iString
                                    )
                        }
                        else -> {
                            val newNameWithIndex = "${newName.substringBeforeLast(".")}$iString"
                            path.substringBeforeLast(File.separator, path)
                                .plus("${File.separator}$newNameWithIndex${getFileExtension(newName)}")
                        }
                    }
                } while (i < 1000 && File(filePath).exists())
            }
            // A server item that was never downloaded has nothing on the device to rename.
            if (File(path).exists() && !File(path).renameTo(File(filePath))) {
                // Raised only when the source exists and renameTo fails. A missing source still
                // emits the computed path.
                throw IOException("Cannot rename $path to $filePath")
            }
            return@fromCallable filePath
        }
    }

    fun moveFile(sourcePath: String, targetFolderPath: String): Single<File> {
        // The source is deleted only after the copy succeeds, and a failed delete fails the whole
        // Single. Folders are merged into an existing target folder.
        return copyFile(sourcePath, targetFolderPath, copyFoldersWithMerge = true).flatMap { file ->
            deleteFile(sourcePath).andThen(Single.just(file))
        }
    }

    fun deleteFile(path: String): Completable {
        return Completable.fromAction {
            val fileForDelete = File(path)
            // deleteRecursively removes folders with their content.
            if (fileForDelete.exists()) {
                fileForDelete.deleteRecursively()
            } else {
                // A missing path ends the Completable with FileNotFoundException.
                throw FileNotFoundException(path)
            }
        }
    }

    /**
     * @return Device path of the server file with source info
     */
    fun getServerFileDevicePath(sourceId: String, sourcePath: String): String {
        // Builds "<server root><sourceId>/<sourcePath>" and turns every backslash in the result
        // into the platform separator. For example, id "7" and "docs\a.txt" give
        // "<root>7/docs/a.txt".
        return "$SERVER_FILES_ROOT$sourceId${File.separator}$sourcePath"
            .replace('\\', File.separatorChar)
    }

    fun getFilesRecursively(dir: File, filesList: MutableList<File>) {
        // Depth-first walk that appends only files, never folders. listFiles returns null for
        // non-folders and on I/O errors, and such entries are skipped.
        val listFiles = dir.listFiles()
        if (listFiles != null) {
            for (file in listFiles) {
                if (file.isDirectory) {
                    getFilesRecursively(file, filesList)
                } else {
                    filesList.add(file)
                }
            }
        }
    }

    private fun copyWithMerge(sourceFile: File, targetFile: File) {
        // Children are merged first, which creates the target folder through their copies. copyTo
        // on a folder makes only an empty folder, so it matters just for empty source folders.
        if (sourceFile.isDirectory) {
            sourceFile.list()?.forEach {
                copyWithMerge(File(sourceFile, it), File(targetFile, it))
            }
            // The target check ignores case.
            if (!exists(targetFile, true)) sourceFile.copyTo(targetFile)
        } else {
            var filePath = targetFile.path
            val folderPath = targetFile.parent
            val name = targetFile.name
            val format = getFileExtension(name)
            val nameWithoutFormat = name.substringBeforeLast(".")
            // Files that collide are never overwritten. They get the same counter names as in
            // copyImage, replacing "(digits)" groups across the whole path.
            if (exists(File(filePath), true)) {
                var i = 1
                do {
                    val iString = "(${++i})"
                    filePath = when {
                        isNameContainNumberPostfix(filePath.substringAfterLast("/")) -> {
                            filePath.replace(regex = Regex("[(]\\d+[)]"), replacement = iString)
                        }
                        else -> {
                            "$folderPath${File.separator}$nameWithoutFormat$iString$format"
                        }
                    }
                } while (i < 1000 && File(filePath).exists())
            }
            // Works for single files too, and throws if the destination exists.
            sourceFile.copyRecursively(File(filePath))
        }
    }

    /**
     * Returns "" when the query gives no cursor or the display name is null, and only the last
     * path segment of the name.
     */
    private fun getName(uri: Uri): String {
        return context.contentResolver.query(
            uri,
            arrayOf(MediaStore.Images.Media.DISPLAY_NAME),
            null,
            null,
            null
        )?.run {
            // The cursor is closed before the name is returned.
            moveToFirst()
            val str: String? = getString(getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
            close()
            str?.let { File(it).name }
        } ?: return ""
    }

    /**
     * These getters read the companion fields set by init.
     */
    fun getServerFilesRoot() = SERVER_FILES_ROOT

    fun getAttachmentsRoot() = ATTACHMENTS_ROOT

    fun getLocalBoxRoot() = LOCAL_BOX_ROOT

    companion object {
        /**
         * Appended to filesDir's absolute path, so roots look like "<filesDir>/storage/localbox/".
         */
        private const val ROOT_DIRECTORY = "/storage/"
        /**
         * lateinit fields shared by all instances. Reading them before any FileUtils is built
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var LOCAL_BOX_ROOT: String
        private lateinit var ATTACHMENTS_ROOT: String
        private lateinit var SERVER_FILES_ROOT: String
        /**
         * Equal to 10 × 1024 × 1024 bytes.
         */
        const val MB_10: Long = 10_485_760
        const val LOG_FILE_NAME = "log.txt"

        /**
         * @return The name of the file to be sent should contain the date when the logs are sent.
         */
        fun getLogFileNameWhenItSend(): String {
            // Wraps DateUtils.getLogsSendFilename() in "log_" and ".txt".
            return "log_${DateUtils.getLogsSendFilename()}.txt"
        }

        /**
         * @return true if the file extension is one of the supported types
         */
        fun isSupportFile(path: String): Boolean {
            // The extension includes the dot, as isSupportType expects.
            return isSupportType(getFileExtension(path))
        }

        /**
         * @return true if the file name is one of the supported formats
         */
        fun isSupportType(extension: String): Boolean {
            // Comparison ignores case and needs the leading dot, so ".PDF" passes and "pdf" does
            // not.
            return extension.equals(".doc", true)
                    || extension.equals(".docx", true)
                    || extension.equals(".dot", true)
                    || extension.equals(".dotx", true)
                    || extension.equals(".ppt", true)
                    || extension.equals(".pptx", true)
                    || extension.equals(".pps", true)
                    || extension.equals(".ppsx", true)
                    || extension.equals(".pot", true)
                    || extension.equals(".potx", true)
                    || extension.equals(".xls", true)
                    || extension.equals(".xlsx", true)
                    || extension.equals(".xltx", true)
                    || extension.equals(".csv", true)
                    || extension.equals(".pdf", true)
                    || extension.equals(".hwp", true)
                    || extension.equals(".jpg", true)
                    || extension.equals(".jpeg", true)
                    || extension.equals(".png", true)
                    || extension.equals(".gif", true)
                    || extension.equals(".tif", true)
                    || extension.equals(".tiff", true)
                    || extension.equals(".bmp", true)
                    || extension.equals(".txt", true)
        }

        /**
         * @return The file extension for the full name of the file (example: the file name
         * "some_file.txt" then extension is ".txt")
         */
        fun getFileExtension(fileName: String): String {
            // Uses the last dot, so "archive.tar.gz" gives ".gz". A name with no dot gives "", and
            // ".hidden" gives the whole name.
            val startIndex = fileName.lastIndexOf(".")
            return if (startIndex > -1) fileName.substring(startIndex) else ""
        }

        /**
         * @return true if extension is ".xls" or ".xlsx"
         */
        fun isXml(fileName: String): Boolean {
            // "Report.XLSX" returns true, because case is ignored.
            val extension = getFileExtension(fileName)
            return extension.equals(".xls", true)
                    || extension.equals(".xlsx", true)
        }

        /**
         * Checks whether the file name has a numeric index in parentheses
         * before the extension (or at the end of the name).
         *
         * For example, the file name "file(1).jpg"
         */
        fun isNameContainNumberPostfix(name: String): Boolean {
            // Before the counter, the name must have no dot, caret or newline, and the counter
            // must be followed by a dot or the end. So "file(1).jpg" and "file(1)" match, but
            // "my.file(1).jpg" does not.
            val expr = Regex("""^([^.^\n]+)[(]\d+[)](\.|${'$'})""")
            return expr.containsMatchIn(name)
        }
    }

    init {
        // Runs on every construction and overwrites the shared companion roots with paths built
        // from this Context's filesDir.
        LOCAL_BOX_ROOT = "${context.filesDir.absolutePath}$ROOT_DIRECTORY" + "localbox/"
        ATTACHMENTS_ROOT = "${context.filesDir.absolutePath}$ROOT_DIRECTORY" + "attachments/"
        SERVER_FILES_ROOT = "${context.filesDir.absolutePath}$ROOT_DIRECTORY" + "server_files/"
    }
}
