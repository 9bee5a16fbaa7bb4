// Stand-in for the image picker library (gun0912 TedImagePicker), which no registry serves.
// It shows no picker screen: it hands the caller the images the device holds (MediaStore), newest first.
package gun0912.tedimagepicker.builder

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object TedImagePicker {
    fun with(context: Context): Builder = Builder(context)

    class Builder(private val context: Context) {
        fun title(titleResId: Int): Builder = this

        fun buttonText(buttonTextResId: Int): Builder = this

        fun startMultiImage(onSelected: (List<Uri>) -> Unit) {
            val images = deviceImages()
            if (images.isNotEmpty()) onSelected(images)
        }

        private fun deviceImages(): List<Uri> {
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val uris = ArrayList<Uri>()
            context.contentResolver.query(
                collection, arrayOf(MediaStore.Images.Media._ID), null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                while (cursor.moveToNext()) uris.add(ContentUris.withAppendedId(collection, cursor.getLong(idColumn)))
            }
            return uris
        }
    }
}
