/*
 * Test harness: two Robolectric stand-ins made to read picture files as a device does (Robolectric's own answer
 * for them is a blank picture or none): ImageDecoder created from a file descriptor (what ImageView.setImageURI
 * uses on Android 14+) reads the file's bytes, and MediaStore.Images.Media.getBitmap decodes the picture behind
 * the Uri. Tests that show or decode a picked picture name them in @Config(shadows = ...).
 */
package com.nornerix.microbanking.qr;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DeviceImages {
    private DeviceImages() {
    }

    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation(minSdk = 34)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                              ImageDecoder.Source source) throws IOException {
            byte[] bytes = new FileInputStream(fd).readAllBytes();
            return ImageDecoder_nCreateByteArray(bytes, 0, bytes.length, source);
        }
    }

    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
