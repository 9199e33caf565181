/*
 * Top-level helpers shared across the app: download file access, manifest parsing, settings
 * intents, registration of reflectively loaded provider functions, and coroutine, channel and
 * argument helpers built on kotlinx.coroutines internal types that the suppressions above make
 * reachable. The file helpers share one rule: isScopedDownloadPath decides for each path whether
 * getMediaUri, deleteFile and getFileSize work on MediaStore rows or on plain files, and
 * getFileName derives the display name used to find a row. saveMergedFile writes through the same
 * rules, so a file it saves can be found again by the same path and fileName.
 */
@file:JvmName("MediaFileUtilsKt")
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE"
)

package app.storage

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.byazt.mt.ErrorLogger
import java.io.Closeable
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.function.Function
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.ArrayChannel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedChannel
import kotlinx.coroutines.channels.LinkedListChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.RendezvousChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.UndeliveredElementException
import manifest.ManifestInfo
import model.ApplicationInfo
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import permissions.ActivityInfo
import permissions.PermissionInfo
import app.permission.settings.PermissionUtils
import app.permission.settings.PermissionHelper
import permissions.ServiceInfo
import sdk.UsesSdkInfo
import util.FileNameGenerator

@Volatile
@JvmField
var provider_admob: Function<Any?, Any?>? = null

@Volatile
@JvmField
var provider_baidu: Function<Any?, Any?>? = null

@Volatile
@JvmField
var provider_gdt: Function<Any?, Any?>? = null

@Volatile
@JvmField
var provider_ks: Function<Any?, Any?>? = null

@Volatile
@JvmField
var provider_mintegral: Function<Any?, Any?>? = null

@Volatile
@JvmField
var provider_sigmob: Function<Any?, Any?>? = null

@Volatile
@JvmField
var provider_unity: Function<Any?, Any?>? = null

@Volatile
@JvmField
var provider_xiaomi: Function<Any?, Any?>? = null

/**
 * The string is only a label; these markers are compared by reference, not by content.
 */
@JvmField
val RESUME_TOKEN: Symbol =
    Symbol("RESUME_TOKEN")

@JvmField
val CLOSED_EMPTY: Symbol =
    Symbol("CLOSED_EMPTY")

@JvmField
val COMPLETING_ALREADY: Symbol =
    Symbol("COMPLETING_ALREADY")

@JvmField
val COMPLETING_WAITING_CHILDREN: Symbol =
    Symbol("COMPLETING_WAITING_CHILDREN")

@JvmField
val COMPLETING_RETRY: Symbol =
    Symbol("COMPLETING_RETRY")

@JvmField
val TOO_LATE_TO_CANCEL: Symbol =
    Symbol("TOO_LATE_TO_CANCEL")

@JvmField
val SEALED: Symbol =
    Symbol("SEALED")

/**
 * Two shared instances, built once, that differ only in the boolean passed to Empty.
 */
@JvmField
val EMPTY_NEW: Empty = Empty(false)

@JvmField
val EMPTY_ACTIVE: Empty = Empty(true)

/**
 * Removing a lone element's own key leaves nothing, so the result is EmptyCoroutineContext; any
 * other key leaves the element as it was.
 */
fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

fun openFile(context: android.content.Context, path: String, fileName: String): Boolean {
    // getMediaUri gives a MediaStore content URI for scoped Download paths and a FileProvider URI
    // otherwise; either lookup failing ends here with false.
    val uri = getMediaUri(context, path, fileName)
    if (uri == null) {
        android.util.Log.e("Utils", "openFile: uri is null")
        return false
    }
    var type: String? = ""
    // The scoped check is a plain prefix test on the Download folder name, so only relative paths
    // qualify. For example, "Download/a.apk" on API 29 qualifies, but "/sdcard/Download/a.apk"
    // does not because it starts with a slash.
    if (isScopedDownloadPath(path)) {
        type = context.contentResolver.getType(uri)
    }
    // A type only comes from the resolver for scoped Download paths. Otherwise the type is looked
    // up from the extension through MimeTypeMap; an unknown one leaves the type empty.
    if (android.text.TextUtils.isEmpty(type)) {
        val extension = getFileExtension(path)
        if (extension.isNotEmpty()) {
            // getFileExtension returns upper case, so the extension is lowered again for
            // MimeTypeMap; for "app.APK" the lookup asks for "apk".
            type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(java.util.Locale.ROOT))
        }
    }
    val mimeType = if (android.text.TextUtils.isEmpty(type)) "*/*" else type
    val intent = android.content.Intent("android.intent.action.VIEW")
    // Without a new-task flag, starting an activity from a non-Activity context fails. The
    // read-grant flag lets the viewer open a content URI it would otherwise be denied.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.setDataAndType(uri, mimeType)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        try {
            intent.setDataAndType(uri, "*/*")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    return true
}

@Throws(IOException::class, XmlPullParserException::class)
fun parseManifest(resId: Int, context: android.content.Context): ManifestInfo {
    // Each matching tag fills or replaces one part of info, so a repeated manifest, uses-sdk or
    // application tag keeps the last one seen.
    val info = ManifestInfo()
    // The resId value is passed as the asset cookie of the package whose manifest is read.
    val xml = context.assets.openXmlResourceParser(resId, "AndroidManifest.xml")
    try {
        // The do-while checks the current event before advancing, so the first event is handled
        // before next() is called.
        do {
            if (xml.eventType == XmlPullParser.START_TAG) {
                val nodeName = xml.name
                if (android.text.TextUtils.equals("manifest", nodeName)) {
                    // package is read with no namespace, since it is a plain attribute of the
                    // manifest tag.
                    info.packageName = xml.getAttributeValue(null, "package")
                }
                if (android.text.TextUtils.equals("uses-sdk", nodeName)) {
                    val usesSdk = UsesSdkInfo()
                    // A missing minSdkVersion reads as 0.
                    usesSdk.minSdkVersion = xml.getAttributeIntValue("http://schemas.android.com/apk/res/android", "minSdkVersion", 0)
                    info.usesSdk = usesSdk
                }
                // All three permission tag spellings are collected into the same list.
                if (android.text.TextUtils.equals("uses-permission", nodeName)
                    || android.text.TextUtils.equals("uses-permission-sdk-23", nodeName)
                    || android.text.TextUtils.equals("uses-permission-sdk-m", nodeName)
                ) {
                    // The cast needs info.permissions to be a mutable list that ManifestInfo has
                    // already created; the same holds for activities and services below.
                    val permissionList = info.permissions as MutableList<Any?>
                    val permissionInfo = PermissionInfo()
                    permissionInfo.name = xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "name"
                    )
                    // A missing maxSdkVersion becomes Int.MAX_VALUE, so the permission has no
                    // upper API bound.
                    permissionInfo.maxSdkVersion = xml.getAttributeIntValue(
                        "http://schemas.android.com/apk/res/android",
                        "maxSdkVersion",
                        Integer.MAX_VALUE
                    )
                    permissionInfo.usesPermissionFlags = xml.getAttributeIntValue(
                        "http://schemas.android.com/apk/res/android",
                        "usesPermissionFlags",
                        0
                    )
                    permissionList.add(permissionInfo)
                }
                if (android.text.TextUtils.equals("application", nodeName)) {
                    val application = ApplicationInfo(2)
                    application.name = xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "name"
                    )
                    // A missing requestLegacyExternalStorage reads as false.
                    application.requestLegacyExternalStorage = xml.getAttributeBooleanValue(
                        "http://schemas.android.com/apk/res/android",
                        "requestLegacyExternalStorage",
                        false
                    )
                    info.application = application
                }
                if (android.text.TextUtils.equals("activity", nodeName)
                    || android.text.TextUtils.equals("activity-alias", nodeName)
                ) {
                    val activityList = info.activities as MutableList<Any?>
                    val activityInfo = ActivityInfo()
                    // activity-alias entries go into the same list, each under its own name.
                    activityInfo.name = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
                    activityInfo.supportsPictureInPicture = xml.getAttributeBooleanValue(
                        "http://schemas.android.com/apk/res/android",
                        "supportsPictureInPicture",
                        false
                    )
                    activityList.add(activityInfo)
                }
                if (android.text.TextUtils.equals("service", nodeName)) {
                    val serviceList = info.services as MutableList<Any?>
                    val serviceInfo = ServiceInfo()
                    serviceInfo.name = xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "name"
                    )
                    // permission is null when the service declares none.
                    serviceInfo.permission = xml.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "permission"
                    )
                    serviceList.add(serviceInfo)
                }
            }
        } while (xml.next() != XmlPullParser.END_DOCUMENT)
    } finally {
        // The parser is closed even when reading or parsing throws.
        xml.close()
    }
    // Tags not matched above, such as receiver or provider, leave no trace in info.
    return info
}

/**
 * The sign of the original step is kept, so direction is preserved. For example, (10 downTo
 * 1).withStep(3) gives 10, 7, 4, 1.
 */
fun IntProgression.withStep(step: Int): IntProgression {
    // Zero or a negative step is rejected because the direction already comes from the receiver's
    // own step.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // fromClosedRange aligns the last element to the new step, so the result can stop short of the
    // receiver's end. For example, (1..10).withStep(4) gives 1, 5, 9.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * DispatchedContinuation already prints useful detail. Other continuations print "toString@hex",
 * or the class name if toString itself throws.
 */
fun Continuation<*>.toDebugString(): String = if (this is DispatchedContinuation<*>) toString() else
    runCatching { "$this@${identityHashHex()}" }.getOrElse { javaClass.name + "@" + identityHashHex() }

fun Int.untilRange(to: Int): IntRange {
    // When to is Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so the empty range is returned
    // instead. For example, 3.untilRange(6) is 3..5, and 5.untilRange(5) is the empty range 5..4.
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    // IntRange is inclusive, so the end is to - 1; a to below the receiver also gives an empty
    // range, for example 5.untilRange(2) is 5..1.
    return IntRange(this, to - 1)
}

// Files under the public Downloads folder go through MediaStore on Android 10+
fun isScopedDownloadPath(path: String): Boolean =
    path.startsWith(android.os.Environment.DIRECTORY_DOWNLOADS) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

/**
 * Maps a capacity and overflow policy onto a concrete channel. A dropping policy needs at least
 * one buffer slot, so RENDEZVOUS and BUFFERED drop to an array of 1. A single slot with
 * DROP_OLDEST behaves as conflated.
 */
fun <E> createChannel(capacity: Int, onBufferOverflow: BufferOverflow): Channel<E> =
    when (capacity) {
        // With SUSPEND there is no buffer at all, so each send waits for a receiver.
        Channel.RENDEZVOUS ->
            if (onBufferOverflow == BufferOverflow.SUSPEND) RendezvousChannel(null)
            else ArrayChannel(1, onBufferOverflow, null)
        Channel.CONFLATED -> {
            // A conflated channel already drops the oldest value, so any other overflow policy is
            // rejected.
            if (onBufferOverflow != BufferOverflow.SUSPEND) {
                throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            }
            ConflatedChannel(null)
        }
        // onBufferOverflow is not consulted here, since a linked list never fills.
        Channel.UNLIMITED -> LinkedListChannel(null)
        // For example, BUFFERED with DROP_LATEST becomes an ArrayChannel of capacity 1, while
        // BUFFERED with SUSPEND gets the default capacity.
        Channel.BUFFERED -> ArrayChannel(
            if (onBufferOverflow == BufferOverflow.SUSPEND) Channel.CHANNEL_DEFAULT_CAPACITY else 1,
            onBufferOverflow,
            null
        )
        else ->
            if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST) ConflatedChannel(null)
            else ArrayChannel(capacity, onBufferOverflow, null)
    }

/**
 * No bounds are checked, so callers must ensure both offset + byteCount stay within their arrays.
 * A byteCount of 0 returns true.
 */
fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    // For example, comparing 3 bytes from a at offset 2 with b at offset 0 checks a[2..4] against
    // b[0..2] and stops at the first difference.
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

fun <E> callUndeliveredElement(
    onUndeliveredElement: (E) -> Unit,
    element: E,
    undeliveredElementException: UndeliveredElementException?
): UndeliveredElementException? {
    try {
        // The same exception object can be passed through many calls, so one exception gathers
        // every handler failure for the caller.
        onUndeliveredElement(element)
    } catch (e: Throwable) {
        // The first handler failure is wrapped in a new exception. Later failures are attached as
        // suppressed, unless the throwable is already the cause, so it is never attached twice.
        if (undeliveredElementException === null || undeliveredElementException.cause === e) {
            return UndeliveredElementException("Exception in undelivered element handler for $element", e)
        }
        undeliveredElementException.addSuppressed(e)
    }
    // When the handler succeeds, the input is returned unchanged, including null.
    return undeliveredElementException
}

/**
 * The message comes first and the condition second; a false expression throws with the message as
 * given.
 */
fun checkArgument(message: String, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Delegates with a fixed message, so every null failure from this overload reads the same.
 */
fun checkNotNull(reference: Any?) {
    checkNotNull(reference, "Argument must not be null")
}

/**
 * Throws NullPointerException rather than IllegalArgumentException, carrying the given message.
 */
fun checkNotNull(reference: Any?, message: String) {
    if (reference == null) {
        throw NullPointerException(message)
    }
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing the two values tests both for a negative sign in one check. Comparing size - offset
    // against byteCount avoids overflowing offset + byteCount. For example, size=10, offset=4,
    // byteCount=7 throws.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        // For example, size=10, offset=4, byteCount=6 passes, because 10 - 4 = 6 is not below 6.
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

@Throws(IOException::class)
inline fun Closeable?.getCloseable(e: Throwable?) {
    // With no primary error, a close failure propagates. With one, the close failure is added as
    // suppressed so the primary error is what surfaces.
    when {
        // A null receiver does nothing, so a stream that was never opened needs no check at the
        // call site.
        this == null -> Unit
        e == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                e.addSuppressed(closeException)
            }
    }
}

/**
 * Scoped paths delete the MediaStore row, and other paths delete the file. A missing row or file
 * is silently ignored.
 */
inline fun deleteFile(context: android.content.Context, path: String, fileName: String) {
    // The lookup applies the same naming rules as getMediaUri, so path and fileName must be the
    // ones used when the file was saved.
    if (isScopedDownloadPath(path)) {
        val uri = getMediaUri(context, path, fileName) ?: return
        context.contentResolver.delete(uri, null, null)
    } else {
        val file = java.io.File(path)
        if (!file.exists()) {
            return
        }
        file.delete()
    }
}

suspend fun <T> emitAll(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
    try {
        while (true) {
            // A normal close ends the loop. A close with a cause rethrows that cause.
            val result = channel.receiveCatching()
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                break
            }
            // emit can suspend, so a slow collector holds back the next receive.
            collector.emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        // On failure the channel is cancelled with a CancellationException, and any other error is
        // attached to it as the cause.
        if (consume)
            channel.cancel(e as? CancellationException ?: CancellationException(
                "Channel was consumed, consumer had failed").apply { initCause(e) })
        throw e
    }
    // With consume false, the channel is left open on both the normal and the failing path.
    if (consume)
        channel.cancel(null)
}

/**
 * A single element folds in one step: operation runs once on initial and the element.
 */
fun <R> fold(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(initial, element)

/**
 * A single element answers only for its own key; any other key gives null.
 */
fun CoroutineContext.Element.getElement(key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (this.key == key) this else null

/**
 * Returns null for an unknown id, or when load has not yet registered that provider.
 */
fun getElement(providerId: String?): Function<Any?, Any?>? {
    // Ids match exactly and by case, so "KS" returns null.
    return when (providerId) {
        "sigmob" -> provider_sigmob
        "xiaomi" -> provider_xiaomi
        "ks" -> provider_ks
        "gdt" -> provider_gdt
        "admob" -> provider_admob
        "baidu" -> provider_baidu
        "unity" -> provider_unity
        "mintegral" -> provider_mintegral
        else -> null
    }
}

fun buildAppSettingsIntent(context: android.content.Context, permissions: List<String>?): android.content.Intent {
    var intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = PermissionUtils.getPackageUri(context)
    // Extras are added only for the first ROM property key that has a value, and only when
    // permissions are given.
    if (permissions != null && permissions.isNotEmpty()) {
        // Only the first intent can carry the permission extras; the fallback intents built below
        // have none.
        val romKeys = PermissionHelper.OPPO_ROM_PROPERTIES
        for (property in romKeys) {
            // A key whose property value is empty is skipped, so devices without any of these
            // properties get the plain details intent.
            if (android.text.TextUtils.isEmpty(PermissionHelper.getSystemProperty(property))) {
                continue
            }
            val bundle = android.os.Bundle()
            val arrayList: java.util.ArrayList<String>
            // putStringArrayList requires an ArrayList, so other list types are copied.
            if (permissions is java.util.ArrayList<String>) {
                arrayList = permissions
            } else {
                arrayList = java.util.ArrayList<String>(
                    permissions
                )
            }
            bundle.putStringArrayList("permissionList", arrayList)
            intent.putExtras(bundle)
            intent.putExtra("isGetPermission", true)
            break
        }
    }
    // Falls back from app details, to the app list, to app management, and finally to general
    // settings.
    if (PermissionUtils.isIntentAvailable(
            context,
            intent
        )) {
        return intent
    }
    intent = android.content.Intent("android.settings.APPLICATION_SETTINGS")
    if (PermissionUtils.isIntentAvailable(
            context,
            intent
        )) {
        return intent
    }
    intent = android.content.Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS")
    if (PermissionUtils.isIntentAvailable(
            context,
            intent
        )) {
        return intent
    }
    // The last choice is returned without an availability check.
    return android.content.Intent("android.settings.SETTINGS")
}

fun getDownloadsDirectory(): String {
    // From API 29 this returns the relative name "Download" used as a MediaStore RELATIVE_PATH,
    // not an absolute path.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        return android.os.Environment.DIRECTORY_DOWNLOADS
    }
    // Below API 29 the value is an absolute path: the external storage root with the Download
    // folder name appended.
    val filePath =
        java.io.File(android.os.Environment.getExternalStorageDirectory(),
            android.os.Environment.DIRECTORY_DOWNLOADS)
    if (!filePath.exists()) {
        // mkdir creates only the last directory level.
        filePath.mkdir()
    }
    val dir = filePath.absolutePath
    // Callers get the path without a trailing slash.
    if (dir.endsWith("/")) {
        return dir.substring(0, dir.length - 1)
    }
    return dir
}

/**
 * Any query or parse error returns 0. A non-scoped path returns File.length, which is 0 for a
 * missing file.
 */
inline fun getFileSize(context: android.content.Context, path: String, fileName: String): Long {
    var sizeValue: Long = 0
    var cursor: android.database.Cursor? = null
    try {
        if (isScopedDownloadPath(path)) {
            // getFileName turns the path into the display name stored in MediaStore, so the same
            // name must have been used when the file was saved.
            val actualFileName = getFileName(path, fileName)
            val projection = arrayOf(
                android.provider.MediaStore.Downloads.DISPLAY_NAME,
                android.provider.MediaStore.Downloads._ID,
                android.provider.MediaStore.Downloads.RELATIVE_PATH,
                android.provider.MediaStore.Downloads.SIZE // 添加文件大小字段
            )
            val selection =
                "${android.provider.MediaStore.Downloads.RELATIVE_PATH} LIKE ? AND ${android.provider.MediaStore.Downloads.DISPLAY_NAME} = ?"
            // LIKE with a trailing % also matches rows in subfolders of Download. The first
            // matching row wins.
            val selectionArgs = arrayOf(
                "${android.os.Environment.DIRECTORY_DOWNLOADS}%",
                actualFileName
            )
            cursor = context.contentResolver.query(
                android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val sizeColumn =
                    cursor.getColumnIndex(android.provider.MediaStore.Downloads.SIZE)
                // SIZE is read as text and parsed to Long; a null or non-numeric value throws into
                // the catch and the size stays 0.
                val sizeText = cursor.getString(sizeColumn)
                sizeValue = sizeText.toLong()
            }
        } else {
            val file = java.io.File(path)
            // Returning inside try still runs finally, where the cursor is null on this branch.
            return file.length()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        cursor?.close()
    }
    return sizeValue
}

/**
 * For example, "a.b.mp4" gives "MP4", while "name." and "noext" give "".
 */
fun getFileExtension(fileName: String): String =
    // Check if the file has an extension
    if (android.text.TextUtils.isEmpty(fileName) || !fileName.contains(".")) "" else {
        // Get the extension from the file name
        val extension = fileName.substring(fileName.lastIndexOf(".") + 1)
        // Return empty string if extension is empty
        if (android.text.TextUtils.isEmpty(extension)) ""
        // Convert to uppercase
        else extension.uppercase(java.util.Locale.ROOT)
    }

/**
 * Returns null when no row matches or anything throws.
 */
fun getMediaUri(context: android.content.Context, path: String, fileName: String): android.net.Uri? {
    // The scoped branch uses the same selection as getFileSize, so both resolve the same row for a
    // given path and fileName.
    var uri: android.net.Uri? = null
    try {
        if (isScopedDownloadPath(path)) {
            val actualFileName = getFileName(path, fileName)

            val projection = arrayOf(
                android.provider.MediaStore.Downloads.DISPLAY_NAME,
                android.provider.MediaStore.Downloads._ID,
                android.provider.MediaStore.Downloads.RELATIVE_PATH,
                android.provider.MediaStore.Downloads.SIZE // 添加文件大小字段
            )

            val selection =
                "${android.provider.MediaStore.Downloads.RELATIVE_PATH} LIKE ? AND ${android.provider.MediaStore.Downloads.DISPLAY_NAME} = ?"
            val selectionArgs = arrayOf(
                "${android.os.Environment.DIRECTORY_DOWNLOADS}%",
                actualFileName
            )

            val cursor = context.contentResolver.query(
                android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )

            // use closes the cursor even if reading the id throws.
            cursor?.use {
                if (it.moveToFirst()) {
                    val idColumn = it.getColumnIndex(android.provider.MediaStore.Downloads._ID)
                    val id = it.getLong(idColumn)

                    // Appending the row id to the Downloads collection URI gives a content URI for
                    // that one file.
                    uri = android.net.Uri.withAppendedPath(
                        android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                }
            }
        } else {
            // The authority must match the FileProvider declared for packageName +
            // ".fileprovider", or getUriForFile throws.
            uri = androidx.core.content.FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                java.io.File(path)
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return uri
}

fun requireEmpty(list: List<*>) {
    // Only the first element is looked at: a null first element throws from requireNonNull, a
    // non-null one throws a plain NullPointerException, and an empty list returns normally.
    val iterator = list.iterator()
    if (iterator.hasNext()) {
        java.util.Objects.requireNonNull(iterator.next())
        throw NullPointerException()
    }
}

/**
 * The identity hash ignores any hashCode override, so two equal objects still print differently;
 * null gives 0.
 */
inline fun Any?.identityHashHex(): String = Integer.toHexString(System.identityHashCode(this))

val <T> List<T>.lastIndex: Int
    get() = size - 1

inline fun buildPermissionEditorIntent(activity: Activity): Intent? {
    var intent: Intent? = android.content.Intent().setAction("miui.intent.action.APP_PERM_EDITOR")
        .putExtra("extra_pkgname", activity.packageName)
    // The named package's launch intent is kept only if PermissionUtils finds something to handle
    // it.
    var appInfoIntent = activity.getPackageManager().getLaunchIntentForPackage("com.miui.securitycenter")
    if (!PermissionUtils.isIntentAvailable(
            activity,
            appInfoIntent
        )) {
        appInfoIntent = null
    }
    if (!PermissionUtils.isIntentAvailable(
            activity,
            intent
        )) {
        intent = null
    }
    // When the launch intent was kept and the editor intent is also available, the launch intent
    // rides inside the editor intent as an extra and the editor intent is returned; with no editor
    // intent, the launch intent is returned alone; otherwise the result is the editor intent or
    // null.
    if (PermissionUtils.isIntentAvailable(
            activity,
            appInfoIntent
        )) {
        if (intent != null || appInfoIntent == null) {
            if (appInfoIntent != null) {
                //appInfoIntent作为详情页的子界面
                intent!!.putExtra("sub_intent_key", appInfoIntent)
            }
            appInfoIntent = intent
        }
        intent = appInfoIntent
    }
    return intent
}

/**
 * The fileName argument acts as an extension, used only when the path yields no dotted name.
 */
inline fun getFileName(path: String, fileName: String): String {
    var name = path
    val indexOfQuery = path.indexOf('?')
    // A separator at index 0 is ignored, since only positions after the start count. For example,
    // "dl/a/c.apk?x=1#f" gives "c.apk".
    if (indexOfQuery > 0) {
        // 去掉 "?"之后的东西
        name = name.substring(0, path.indexOf('?'))
    }
    val indexOfHash = name.indexOf('#')
    if (indexOfHash > 0) {
        // 取出#之前的数据
        name = name.substring(0, name.indexOf('#'))
    }
    // A slash only at index 0 is kept, so "/a.apk" stays "/a.apk".
    if (name.lastIndexOf('/') > 0) {
        // 取出最后一个/后面的字符串
        name = name.substring(name.lastIndexOf('/') + 1)
    }

    // 如果是截取出来的东西没有"."，就直接根据链接地址拼接
    if (android.text.TextUtils.isEmpty(name) || name.indexOf('.') < 0) {
        // For example, "dl/get?id=3" with "apk" becomes the generated name plus ".apk".
        name = FileNameGenerator.fromUrl(path)
        // 拼接获取的文件扩展名
        if (!android.text.TextUtils.isEmpty(fileName)) {
            name = "$name.$fileName"
        }
    }
    return name
}

/**
 * Any failure in loading, instantiating or applying is logged and returns false.
 */
fun load(name: String, providerType: String): Boolean {
    var result = false
    try {
        // forName loads by full class name and newInstance needs an accessible no-argument
        // constructor; any failure goes to the catch.
        val provider = Class.forName(name).newInstance()
        if (provider is Function<*, *>) {
            val sparseArray = android.util.SparseArray<Any>()
            sparseArray.put(-99999987, 9000)
            sparseArray.put(-99999985, Any::class.java)
            @Suppress("UNCHECKED_CAST")
            val apply = (provider as Function<Any?, Any?>).apply(sparseArray)
            // Only a Function result is registered. An unrecognised providerType still returns
            // true without storing anything.
            if (apply is Function<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val function = apply as Function<Any?, Any?>
                // A later successful load of the same type replaces the stored function.
                when (providerType) {
                    "ks" -> provider_ks = function
                    "gdt" -> provider_gdt = function
                    "baidu" -> provider_baidu = function
                    "mintegral" -> provider_mintegral = function
                    "admob" -> provider_admob = function
                    "sigmob" -> provider_sigmob = function
                    "unity" -> provider_unity = function
                    "xiaomi" -> provider_xiaomi = function
                }
                result = true
            }
        }
    } catch (th: Throwable) {
        // Throwable is caught, not only Exception, so linkage errors while loading the class also
        // end as false.
        ErrorLogger.log(th)
    }
    return result
}

/**
 * The list is immutable and holds exactly one element, which may be null.
 */
inline fun <T> singletonListOf(element: T): List<T> =
    Collections.singletonList(element)

fun saveMergedFile(
    context: android.content.Context,
    sourceFiles: List<java.io.File>,
    path: String,
    fileName: String
): String {
    var result = ""
    var fos: java.io.FileOutputStream? = null
    var outputStream: java.io.OutputStream? = null

    try {
        // Both branches copy the chunks in list order and delete each one after copying; only the
        // target differs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Android 10+ - Use MediaStore
            val values = android.content.ContentValues().apply {
                // On this branch getDownloadsDirectory always returns the relative Download name,
                // which is what RELATIVE_PATH expects.
                put(
                    android.provider.MediaStore.Downloads.RELATIVE_PATH,
                    getDownloadsDirectory()
                )
                // The display name comes from getFileName the same way getMediaUri looks it up, so
                // the saved file can be found again by the same path and fileName.
                put(android.provider.MediaStore.Downloads.DISPLAY_NAME, getFileName(path, fileName))
            }

            // Check if file already exists and delete it
            val existingUri = getMediaUri(context, path, fileName)
            if (existingUri != null) {
                // deleteFile repeats the lookup; for a path that is not scoped, getMediaUri
                // returns a FileProvider URI, so deleteFile removes the plain file instead.
                deleteFile(context, path, fileName)
            }

            // A null from insert makes the !! below throw into the catch, so the result stays an
            // empty string.
            val uri = context.contentResolver.insert(
                android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                values
            )

            // The "wa" mode appends, so chunks are written in list order.
            outputStream = context.contentResolver.openOutputStream(uri!!, "wa")

            // Merge all chunks
            for (chunkFile in sourceFiles) {
                java.io.FileInputStream(chunkFile).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int

                    while (inputStream.read(buffer).also { length = it } != -1) {
                        outputStream!!.write(buffer, 0, length)
                        outputStream!!.flush()
                    }
                }
                // Each chunk is deleted as soon as it is copied. A failure partway leaves the
                // earlier chunks already gone.
                chunkFile.delete() // Delete chunk after merging
            }

            // Get the actual saved file name after merging
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(android.provider.MediaStore.Downloads.DISPLAY_NAME),
                null,
                null,
                null
            )
            // The stored name is read back rather than assumed to match the requested one.
            cursor?.use {
                if (it.moveToFirst()) {
                    val displayNameIndex =
                        it.getColumnIndex(android.provider.MediaStore.Downloads.DISPLAY_NAME)
                    val actualFileName = it.getString(displayNameIndex)
                    android.util.Log.d("FileName", "Actual saved file name: $actualFileName")
                    result = actualFileName
                }
            }

        } else {
            // Android 9 and below - Use File
            val outputFile = java.io.File(path)

            // Delete existing file if it exists
            if (outputFile.exists()) {
                // Because the stream below appends, the old file is deleted first so the output
                // starts empty.
                outputFile.delete()
            }

            // Opened in append mode, like the "wa" mode of the MediaStore branch.
            fos = java.io.FileOutputStream(outputFile, true)

            // Merge all chunks
            for (chunkFile in sourceFiles) {
                java.io.FileInputStream(chunkFile).use { inputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int

                    while (inputStream.read(buffer).also { length = it } != -1) {
                        fos.write(buffer, 0, length)
                        fos.flush()
                    }
                }
                chunkFile.delete() // Delete chunk after merging
            }

            // Below API 29 the name returned is the last segment of path, not one derived by
            // getFileName.
            result = outputFile.name
        }

    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Only one of the two streams is opened on each branch; each is closed here with its own
        // error handling, so a failed close is only printed.
        fos?.let {
            try {
                it.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        outputStream?.let {
            try {
                it.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    // An empty string means the merge failed or no name was read back.
    return result
}
