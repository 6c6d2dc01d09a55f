/*
 * Saves the image at the given URI as a JPEG in the app's cache directory, recompressing it at
 * lower quality until the file is at most 2 MB or the quality floor is reached. The bitmap is
 * decoded once, and every pass overwrites the same file. The caller gets that file, or null if any
 * step throws.
 */
package com.nornerix.microbanking.utility.ImageUtils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileOutputStream

class ImageUtils{

    fun compressImageUntilUnder2MB(sourceUri: Uri, context: Context): File? {
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(
                context.contentResolver,
                sourceUri
            )

            val outputFile = File(
                context.cacheDir,
                "${System.currentTimeMillis()}-compressed_temp.jpg"
            )
            // Quality steps down by 20 on each pass, from 100 to 80, 60, 40 and 20, so there are
            // at most five writes.
            var quality = 100

            do {
                FileOutputStream(outputFile).use { outputStream ->
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        quality,
                        outputStream
                    )
                }

                val fileSizeInMegaBytes = outputFile.length() / (1024.0 * 1024.0);
                Log.d("ImageUtils", "fileSize after compressed: $fileSizeInMegaBytes mb")

                // Size is in binary megabytes, so 3,145,728 bytes reads as 3.0. A file still over
                // 2 MB at quality 20 is kept as it is.
                if (fileSizeInMegaBytes <= 2 || quality <= 20) break // stop at ≤ 2 MB or minimum quality
                quality -= 20

            } while (true)

            return outputFile
        } catch (e: Exception) {
            // Any exception, from decoding or from writing, ends here and gives null instead of a
            // partial file.
            Log.e("ImageUtils", "error: ${e.message}");
            return null;
        }
    }

}
