// Stand-in for AndroidX Core's FileProvider (androidx.core.content), called members only. Files under the app's
// external files dir map to content://<authority>/external_files/<relative path>, as a paths file holding
// <external-files-path name="external_files" path="." /> would map them.
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import java.io.File

open class FileProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    /**
     * Here getType and query give null and insert, update and delete do nothing, while
     * FileProvider gives a MIME type and a name and size cursor, throws on insert and update, and
     * deletes the file.
     */
    override fun getType(uri: Uri): String? = null

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private const val ROOT_NAME = "external_files"

        @JvmStatic
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            val root = context.getExternalFilesDir(null)!!.canonicalFile
            val target = file.canonicalFile
            require(target.path.startsWith(root.path + File.separator)) { "Failed to find configured root that contains $target" }
            return Uri.Builder()
                .scheme("content")
                .authority(authority)
                .appendPath(ROOT_NAME)
                .appendEncodedPath(target.path.substring(root.path.length + 1).split(File.separatorChar).joinToString("/") { Uri.encode(it) })
                .build()
        }
    }
}
