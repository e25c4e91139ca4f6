/*
 * Returns the app's files directory path, using the primary external app-specific directory when
 * external storage is mounted and internal storage otherwise.
 */
package app.bellezo.livestreaming.utils

import android.content.Context
import android.os.Environment

import androidx.core.content.ContextCompat

object DirectoryUtils {
    @JvmStatic
    fun getRootDirPath(context: Context): String {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // Index 0 is the primary shared storage volume; later entries are secondary volumes.
            val files = ContextCompat.getExternalFilesDirs(
                context, null
            )[0]
            files.absolutePath
        } else {
            context.applicationContext.filesDir.absolutePath
        }
    }
}
