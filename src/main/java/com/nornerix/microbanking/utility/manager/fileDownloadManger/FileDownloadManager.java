/*
 * Downloads a file (url) on a background thread into the app's external files folder <folder>
 * as "<title>.pdf" and reports on the main thread: status true with the saved path as the message,
 * or false with the failure text.
 */
package com.nornerix.microbanking.utility.manager.fileDownloadManger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadManager {

    public interface DownloadCallback {
        void onDownloadResult(Output output);
    }

    /** What a download ended with. */
    public static class Output {
        /**
         * True means message is the saved file's absolute path; false means message is the
         * exception text.
         */
        private final boolean status;
        /**
         * String.valueOf turns a missing exception message into the text "null".
         */
        private final String message;

        Output(boolean status, String message) {
            this.status = status;
            this.message = message;
        }

        public boolean getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Context context;
    private final String url;
    private final String title;
    private final String folder;
    private final DownloadCallback callback;

    public FileDownloadManager(Context context, String url, String title, String folder, DownloadCallback callback) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.folder = folder;
        this.callback = callback;
    }

    /**
     * Each call starts its own thread, and the callback is posted to the main thread once per
     * call, on success and failure alike.
     */
    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Output output;
            try {
                File dir = new File(context.getExternalFilesDir(null), folder);
                // The mkdirs result is not checked: if the folder cannot be made, opening the file
                // fails and is reported as a failure.
                dir.mkdirs();
                // For example, title "receipt" and folder "Statements" give <external
                // files>/Statements/receipt.pdf, and an existing file of that name is overwritten.
                File file = new File(dir, title + ".pdf");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // HTTP error statuses (400 and above) make getInputStream throw, which lands in
                // the catch below.
                try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
                } finally {
                    // Runs whether or not the copy finished.
                    conn.disconnect();
                }
                output = new Output(true, file.getAbsolutePath());
            } catch (Exception e) {
                output = new Output(false, String.valueOf(e.getMessage()));
            }
            // Copies the result into a local that never changes, so the posted lambda may capture
            // it.
            Output result = output;
            main.post(() -> callback.onDownloadResult(result));
        }).start();
    }
}
