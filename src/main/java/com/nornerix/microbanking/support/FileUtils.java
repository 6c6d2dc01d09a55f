/*
 * Builds app-specific storage paths and downloads and opens PDF files. downloadPdf fetches a URL
 * on a background thread into the app cache, then posts openPdf to the main thread. openPdf
 * exposes the file through a FileProvider content URI and tries a fixed list of viewer packages
 * before falling back to any PDF viewer. openFile and the two private download helpers instead
 * hand a path to PdfViewerActivity, one through FileDownloadManager's callback and one once the
 * system DownloadManager reports its download complete. The path helpers read the app name from
 * resources through MoboScanApplication.get(), so the application object must already exist.
 */
package com.nornerix.microbanking.support;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.download.PdfViewerActivity;
import com.nornerix.microbanking.utility.manager.fileDownloadManger.FileDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

    /**
     * Last path segment shared by both storage path helpers.
     */
    private static final String storeFilesIn = "files";

    /**
     * Returns the public Documents folder, then the app name, then "files", as a string; it only
     * builds the path and creates no folders.
     */
    public static String getPublicExternalStorage() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                + java.io.File.separator
                + MoboScanApplication
                .get()
                .getApplicationContext()
                .getResources()
                .getString(R.string.app_name)
                + java.io.File.separator
                + storeFilesIn;
    }

    /**
     * Same layout as getPublicExternalStorage but rooted at the top of external storage: external
     * root, then app name, then "files".
     */
    public static String getExternalStorage() {
        return Environment.getExternalStorageDirectory()
                + java.io.File.separator
                + MoboScanApplication.get().getApplicationContext().getResources().getString(R.string.app_name)
                + java.io.File.separator
                + storeFilesIn;
    }


    /**
     * The filePath argument is passed through unchanged as the file path extra that
     * PdfViewerActivity reads; the catch only covers that activity failing to start.
     */
    public static void openFile(String filePath, Context context) {
        try {
            context.startActivity(new Intent(context, PdfViewerActivity.class).putExtra(PdfViewerActivity.filePath, filePath));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns at once; the download, the file write and the opening all happen later, and failures
     * surface only as a log entry and a toast.
     */
    public static void downloadPdf(Context context, String fileUrl, String fileName) {
        Log.i("downloadPdf", "downloadPdf: " + fileUrl);
        new Thread(() -> {
            try {
                // Sanitize the given file name or fall back to a generated one
                String cleanFileName;
                // Example: "My Receipt (1).PDF" becomes "My_Receipt__1_.PDF", since every
                // character other than letters, digits, dot, underscore and hyphen turns into an
                // underscore; a null or blank name gives receipt_ plus the current millis.
                if (fileName != null && !fileName.trim().isEmpty()) {
                    cleanFileName = fileName.replaceAll("[^a-zA-Z0-9._-]", "_");
                } else {
                    cleanFileName = "receipt_" + System.currentTimeMillis();
                }
                // The check ignores case, so the ".PDF" in the example above is kept and only
                // names lacking the extension gain ".pdf".
                if (!cleanFileName.toLowerCase().endsWith(".pdf")) {
                    cleanFileName += ".pdf";
                }

                // Save in the app cache directory
                File cacheDir = new File(context.getCacheDir(), "pdfs");
                // mkdirs also creates missing parents; its result is not checked, so a failure
                // shows up as the FileOutputStream below throwing into the catch.
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // An existing file with the same name is overwritten by the FileOutputStream
                // below, so repeated downloads of one name reuse one cache entry.
                File pdfFile = new File(cacheDir, cleanFileName);

                URL url = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are in milliseconds: 15 seconds to connect and 15 seconds without
                // data on a read before an exception reaches the catch below.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.connect();

                // Any status other than 200 is thrown as an IOException, so it takes the same
                // failure path as network errors.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    throw new IOException("HTTP " + code);
                }

                // Try-with-resources closes both streams, and the finally disconnects, before the
                // file is handed to a viewer.
                try (InputStream in = conn.getInputStream();
                     FileOutputStream out = new FileOutputStream(pdfFile)) {
                    // Copies in 8 KB chunks; read returns -1 at end of stream, and only len bytes
                    // are written because a read may fill the buffer partly.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    conn.disconnect();
                }

                // Now open the downloaded file
                new Handler(Looper.getMainLooper()).post(() -> openPdf(context, pdfFile));

            } catch (Exception e) {
                Log.e("downloadPdf", "Failed", e);
                // Posts back to the main looper because this code runs on the worker thread, where
                // a Toast can't be shown without a looper.
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     * Runs on the main thread, posted from downloadPdf. The authority is the package name plus
     * ".ticketprovider"; getUriForFile throws if no provider with that authority covers the cache
     * pdfs folder.
     */
    private static void openPdf(Context context, File pdfFile) {
        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".ticketprovider",
                pdfFile
        );

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "application/pdf");
        // The read grant lets whichever viewer opens the content URI read the file without any
        // storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Try known viewers first
        String[] pdfViewers = {
                "com.samsung.android.app.notes",       // Samsung Notes
                "com.sec.android.app.myfiles",         // Samsung My Files
                "com.google.android.apps.docs",        // Google Drive
                "com.google.android.apps.pdfviewer",   // Google PDF Viewer
                "com.adobe.reader"                     // Adobe Reader
        };

        boolean opened = false;
        // Each attempt copies the base intent so setPackage never pins the fallback intent to one
        // package; the first package that starts ends the loop, while a package that isn't
        // installed throws ActivityNotFoundException and the next is tried.
        for (String pkg : pdfViewers) {
            try {
                Intent appIntent = new Intent(intent);
                appIntent.setPackage(pkg);
                context.startActivity(appIntent);
                opened = true;
                break;
            } catch (ActivityNotFoundException ignored) {
            }
        }

        // The fallback sends the implicit intent, letting the system pick any app that handles
        // application/pdf.
        if (!opened) {
            // Fall back to any app that can view PDFs
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No PDF viewer installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts FileDownloadManager with the "files" folder; its callback reports a status, and on
     * success the message is used as the file path for PdfViewerActivity, otherwise the message is
     * shown as a toast.
     */
    private static void downloadForPieAbove(Context context,
                                            String url,
                                            String title) {
        FileDownloadManager fileDownloadManager = new FileDownloadManager(context,
                url, title,"files", output -> {
            if (output.getStatus()) {
                Toast.makeText(context, "File downloaded successfully.", Toast.LENGTH_SHORT).show();
                context.startActivity(new Intent(context, PdfViewerActivity.class).putExtra(PdfViewerActivity.filePath, output.getMessage()));

            } else {
                Toast.makeText(context, output.getMessage() + "", Toast.LENGTH_LONG).show();
            }
        });
        // Nothing downloads until execute is called.
        fileDownloadManager.execute();
    }

    /**
     * Queues a download with the system DownloadManager into the public Downloads folder under a
     * timestamped name; once it completes, opens the viewer or shows a toast depending on whether
     * a file with that name is present.
     */
    private static void downloadFileForPieBellow(Context context,
                                                 String url,
                                                 String title) {
        Uri uri;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        uri = Uri.parse(url);
        String fileTitle;
        // Example: title "stmt" gives "stmt_" plus millis plus ".pdf"; a null or empty title gives
        // just millis plus ".pdf", so names differ between calls.
        if (title == null || title.isEmpty()) {
            fileTitle = System.currentTimeMillis() + ".pdf";
        } else {
            fileTitle = title + "_" + System.currentTimeMillis() + ".pdf";
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setTitle("Download PDF");
        request.setDescription("Downloading file...");

        // Show Notification
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        // Save to Downloads folder
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileTitle);

        // getSystemService may return null; then nothing is queued and nothing is reported.
        if (downloadManager != null) {
            long downloadId = downloadManager.enqueue(request);
            // The download runs in the background, so the file is looked for only once the
            // system reports this download complete.
            ContextCompat.registerReceiver(context, new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                    context.unregisterReceiver(this);
                    try {
                        File pdFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileTitle);
                        if (pdFile.exists()) {
                            context.startActivity(new Intent(context, PdfViewerActivity.class).putExtra(PdfViewerActivity.filePath, pdFile.getAbsolutePath()));
                            Toast.makeText(context, "Successfully downloaded", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, "unable to download file", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        }
    }
}
