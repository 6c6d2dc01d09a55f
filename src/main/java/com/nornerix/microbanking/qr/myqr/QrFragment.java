/*
 * Shows the user's configured QR code, either loading an image URL with Glide or downloading a PDF
 * on a background task and rendering its first page to a bitmap. Name, mobile number and account
 * number come from the primary account details stored as JSON in preferences. The Qr arrives
 * through newInstance as a Parceler-wrapped argument; onCreateView binds the views, and
 * onViewCreated fills them and only then wires the buttons. The download button draws the card
 * layout into a PNG in shared storage and posts a notification that opens it. The share button
 * takes the bitmap in the QR ImageView, inserts it into MediaStore and opens a share chooser,
 * asking for storage permission first below Android 13.
 */
package com.nornerix.microbanking.qr.myqr;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.AccountDetail;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.model.Qr;
import com.nornerix.microbanking.qr.myqr.pojo.MyQrResponseMain;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrContract;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrPresenter;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.utility.manager.PermissionManager;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Implements QrContract.View, but the screen's content comes from the Qr argument; of the
 * callbacks only progress, error and session handling do anything.
 */
public class QrFragment extends Fragment implements QrContract.View {
    TextView
            mTvPhoneNumber,
            mTvUserName, noDataTV, accountNo;

    ImageView qrCode;
    Button downloadBtn;
    AppCompatImageView shareBtn;
    DaoSession daoSession;
    QrContract.Presenter presenter;
    CustomProgressDialogFragment customProgressDialogFragment;
    TmkSharedPreferences preferences;
    String qrContain;
    LinearLayout userDetailLayout, qrLayout, cardLayout;
    Details details;
    Bitmap bitmap;

    final String TAG = "MyQRFragment";
    private PermissionManager permissionManager;
    /**
     * Request code handed to PermissionManager for the storage request; onRequestPermissionsResult
     * compares against it to decide whether to share.
     */
    private final int storagePermissionRequestCode = 1002;


    public QrFragment() {
    }

    /**
     * Wraps the Qr with Parceler under the "qr" key, the same key onViewCreated unwraps, so the
     * fragment should be created through here for its content to appear.
     */
    public static QrFragment newInstance(Qr qr) {

        Bundle args = new Bundle();
        args.putParcelable("qr", Parcels.wrap(qr));
        QrFragment fragment = new QrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fone_pay_qr, container, false);
        // Views are bound here, before onViewCreated runs, so every field that onViewCreated and
        // initClickListeners touch is already set.
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DaoSession is read from the application object, so the host's application must be a
        // MoboScanApplication or this cast throws.
        daoSession = ((MoboScanApplication) requireActivity().getApplication()).getDaoSession();
        presenter = new QrPresenter(this, daoSession, preferences, getContext());
        permissionManager = new PermissionManager(requireContext());
        preferences = new TmkSharedPreferences(requireContext());

        // Without arguments nothing is loaded, shown or hidden; only the click listeners are set
        // up.
        if (getArguments() != null){
            Qr qr = (Qr) Parcels.unwrap(getArguments().getParcelable("qr"));
            // A missing Qr or a null or empty image URL counts as not configured: the QR area is
            // hidden and the message shown in its place.
            if (qr == null || qr.getImageUrl() == null || qr.getImageUrl().isEmpty()){
                qrLayout.setVisibility(View.GONE);
                noDataTV.setVisibility(View.VISIBLE);
                noDataTV.setText("Your QR hasn't been configured yet.");
            }else {
                qrLayout.setVisibility(View.VISIBLE);
                noDataTV.setVisibility(View.GONE);

                // Any URL containing ".pdf" anywhere, not only at its end, is treated as a PDF and
                // rendered off the main thread; otherwise Glide loads it as an image, showing the
                // placeholder while loading and on error. Both paths prefix the relative path with
                // NetworkUtil.BASE_URL.
                if (qr.getImageUrl().contains(".pdf")){
                    new BitmapFromPdfUrl(NetworkUtil.BASE_URL + qr.getImageUrl(), getContext())
                            .execute();
                } else {
                    Glide.with(requireContext())
                            .load(NetworkUtil.BASE_URL + qr.getImageUrl())
                            .apply(new RequestOptions().centerInside())
                            .error(R.drawable.placeholder)
                            .placeholder(R.drawable.placeholder)
                            .into(qrCode);
                }

                // When the stored JSON parses to null the user block is hidden; a missing name or
                // mobile number is shown as empty text.
                Details details = new Gson().fromJson(preferences.getPrimaryAccountDetails(), Details.class);
                if (details != null){
                    userDetailLayout.setVisibility(View.VISIBLE);
                    mTvUserName.setText(details.getFullName() != null ? details.getFullName() : "");
                    mTvPhoneNumber.setText(details.getMobileNumber() != null ? details.getMobileNumber() : "");
                    // Only the first account detail is displayed, so the list must hold at least
                    // one entry, and that entry is cast to AccountDetail.
                    AccountDetail accountDetail = (AccountDetail) details.getAccountDetail().get(0);
                    accountNo.setText(accountDetail.getAccountNumber() != null ? accountDetail.getAccountNumber() : "");
                }else
                    userDetailLayout.setVisibility(View.GONE);

                AppCompatImageView bannerIV = view.findViewById(R.id.bannerIV);
                LinearLayout logosLayout = view.findViewById(R.id.logos);

                // MY_QR and SMART_QR codes, compared ignoring case, get a row of partner logos and
                // the bank banner; any other code hides both.
                if (qr.getCode().equalsIgnoreCase("MY_QR") || qr.getCode().equalsIgnoreCase("SMART_QR")){
                    logosLayout.setVisibility(View.VISIBLE);
                    bannerIV.setVisibility(View.VISIBLE);

                    // Clear existing views
                    logosLayout.removeAllViews();

                    // Each of the two codes gets its own set of three logos; the first logo is the
                    // same in both sets.
                    Integer[] images;
                    if (qr.getCode().equalsIgnoreCase("SMART_QR")) {
                        images = new Integer[]{R.drawable.ic_mbank_qr, R.drawable.ic_sct, R.drawable.ic_nepal_pay};
                    } else {
                        images = new Integer[]{R.drawable.ic_mbank_qr, R.drawable.ic_esewa, R.drawable.ic_khalti};
                    }

                    // Add new views dynamically with fixed ratio
                    for (Integer res : images) {
                        // Every logo cell gets equal weight, so three logos split the row into
                        // equal thirds whatever their own sizes.
                        logosLayout.addView(getImageView(view, res));
                    }

                    Glide.with(this).load(R.drawable.bank_banner).into(bannerIV);
                }else{
                    logosLayout.setVisibility(View.GONE);
                    bannerIV.setVisibility(View.GONE);
                }

            }
        }
        initClickListeners();
    }

    /**
     * Builds one logo cell: width 0 with weight 1 lets the LinearLayout share width equally,
     * height fills the row, and FIT_CENTER scales the image to fit without cropping.
     */
    private static @NonNull ImageView getImageView(@NonNull View view, int res) {
        ImageView imageView = new ImageView(view.getContext());
        imageView.setImageResource(res);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Use LinearLayout.LayoutParams correctly
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, // Width will be defined by weight
                LinearLayout.LayoutParams.MATCH_PARENT, // Height
                1f // Equal weight for all images
        );
        // The side margin is 16 divided by screen density and rounded: on a density 3.0 screen
        // that is round(5.33) = 5 pixels per side, on density 1.0 it stays 16.
        params.setMargins(
                pxToDp(view.getContext(), 16),
                0,
                pxToDp(view.getContext(), 16),
                0
        );
        imageView.setLayoutParams(params);
        return imageView;
    }


    // Convert pixels to dp
    public static int pxToDp(Context context, int px) {
        // Returns px divided by the display density, rounded to the nearest int: 16 at density 2.0
        // gives 8, at 2.625 it gives round(6.10) = 6.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }


    /**
     * Binds every view field; must run before onViewCreated and initClickListeners read them.
     */
    private void initUI(@NonNull View view) {
        qrCode = view.findViewById(R.id.imageView);
        downloadBtn = view.findViewById(R.id.downloadBtn);
        shareBtn = view.findViewById(R.id.shareBtn);
        userDetailLayout = view.findViewById(R.id.userDetailLayout);
        mTvUserName = view.findViewById(R.id.user_name);
        mTvPhoneNumber = view.findViewById(R.id.user_phone_number);
        qrLayout = view.findViewById(R.id.qrLayout);
        cardLayout = view.findViewById(R.id.cardLayout);
        noDataTV = view.findViewById(R.id.noDataTV);
        accountNo = view.findViewById(R.id.accountNo);
    }

    private void initClickListeners(){
        // Hides the share button, draws cardLayout into a bitmap and writes it as PNG; the button
        // returns once the file is written, and a notification is posted only when a Uri comes
        // back. Any failure, including a card not yet laid out with zero size, is logged and
        // leaves the share button hidden.
        downloadBtn.setOnClickListener(v->{

            try {
                shareBtn.setVisibility(View.GONE);
                Bitmap bitmap = captureView(cardLayout);
                Uri uri = saveBitmap(bitmap);
                shareBtn.setVisibility(View.VISIBLE);

                // saveBitmap returns null below Android 10, so on those versions the file is
                // written but no notification appears.
                if (uri != null){
                    showDownloadNotification(getContext(), uri);
                }
            } catch (Exception e){
                Log.e(TAG, "initClickListeners: ", e );
            }
        });

        shareBtn.setOnClickListener(v ->{

            // From Android 13 sharing goes straight through; below that WRITE_EXTERNAL_STORAGE is
            // requested through PermissionManager with rationale and warning texts and request
            // code 1002.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                shareFile();
            } else {
                permissionManager.requestPermission(
                        getActivity(),
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        getString(R.string.storageRationaleMsg),
                        getString(R.string.storageWarningMsg),
                        storagePermissionRequestCode,
                        () -> {
                            // The callback's functional type returns a value, so the lambda
                            // returns null after sharing.
                            shareFile();
                            return null;
                        }
                );
            }
        });
    }

    /**
     * Channels exist only from Android 8.0; the "download_channel" id here must match the one the
     * builder uses in showDownloadNotification.
     */
    private void createChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "download_channel",
                    "Downloads",
                    NotificationManager.IMPORTANCE_HIGH
            );
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Wraps an ACTION_VIEW on the image in a chooser and grants read access to the Uri. Request
     * code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it with the newest
     * image; FLAG_IMMUTABLE is required for PendingIntents from Android 12.
     */
    private PendingIntent createImageOpenPendingIntent(Context context, Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(imageUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return PendingIntent.getActivity(
                context,
                0,
                Intent.createChooser(intent, "Open image with"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    public void showDownloadNotification(Context context, Uri imageUri) {
        // Creates the channel before building, then posts under fixed id 1001, so each new
        // download notification replaces the previous one; tapping it opens the chooser and
        // dismisses the notification.
        createChannel(context);

        PendingIntent pendingIntent = createImageOpenPendingIntent(context, imageUri);

        Notification notification = new NotificationCompat.Builder(context, "download_channel")
                .setSmallIcon(android.R.drawable.stat_sys_download) // Icon
                .setContentTitle("Download Complete")
                .setContentText("Tap to open image")
                .setAutoCancel(true) // Dismiss on tap
                .setContentIntent(pendingIntent)
                .build();

        // Check runtime permission (Android 13+)
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Without POST_NOTIFICATIONS granted this returns quietly; the image is already saved,
            // only the notification is skipped.
            return;
        }

        NotificationManagerCompat.from(context).notify(1001, notification);
    }

    /**
     * From Android 10 the PNG is inserted into MediaStore images under Pictures as
     * screenshot_<millis>.png and written through the resolver; earlier versions write a File of
     * that name in the public Pictures directory and return null. I/O errors propagate to the
     * caller, which catches them.
     */
    public Uri saveBitmap(Bitmap bitmap) throws IOException {
        String fileName = "screenshot_" + System.currentTimeMillis() + ".png";

        OutputStream fos;
        Uri imageUri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String name = getString(R.string.app_name);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "qr_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/ " + name);

            ContentResolver contentResolver = requireContext().getContentResolver();
            ContentValues values1 = new ContentValues();
            values1.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values1.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values1.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values1);
            fos = contentResolver.openOutputStream(imageUri);

        } else {
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
            fos = new FileOutputStream(directory);
        }

        // The quality value 100 has no effect for PNG, which is lossless; the stream is closed
        // right after compressing.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
        return imageUri;
    }

    /**
     * Draws the view at its laid-out size into an ARGB_8888 bitmap; before layout the width or
     * height is 0 and createBitmap throws. Memory is width × height × 4 bytes, so 1080 × 1500
     * takes about 6.5 MB.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to the storage request made for sharing; just the first grant result is
        // checked, and a denial shows a toast instead of sharing.
        if (requestCode == storagePermissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareFile();
            } else {
                Toast.makeText(getContext(), getString(R.string.request_permission_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setPresenter(QrContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String message) {
        // The dialog is created once and kept in the field; while the field is set, further calls
        // do nothing.
        if(customProgressDialogFragment==null){
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) requireActivity());
        }
    }

    @Override
    public void hideProgress() {
        if(null!= customProgressDialogFragment){
            // dismissAllowingStateLoss lets this run even after the fragment's state has been
            // saved.
            customProgressDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        // The listener is empty, so OK only closes the dialog.
        Utility.showInfoDialogNewWithListener(getContext(), title, message, new Utility.DialogOkClickListener() {
            @Override
            public void onOKClicked() {
            }
        });
    }

    /**
     * Private toast overload of the interface method, chosen by its single argument.
     */
    private void showErrorMsg(String msg){
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void accessTokenFailed(boolean requireLogin) {
        // Only when login is required: the token is marked expired in preferences, the
        // session-expired dialog is shown, and the lock screen follows once it is dismissed.
        if (requireLogin) {
            TmkSharedPreferences preferences = new TmkSharedPreferences(getContext());
            preferences.setTokenExpired(true);
            Utility.showInfoDialog(getContext(), getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            try {
                                // Inside the anonymous listener this is the listener, not the
                                // fragment, so its class name is what goes to showLockScreen; a
                                // host that is not a BaseActivity throws ClassCastException, which
                                // is caught and printed.
                                dialogInterface.dismiss();
                                ((BaseActivity) getActivity()).showLockScreen(this.getClass().getSimpleName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void showPersonalQr(MyQrResponseMain url) {

    }

    @Override
    public void showSuccessSms(String smsMessage) {

    }



    @Override
    public void setUpAccounts(ArrayList<com.nornerix.microbanking.model.AccountDetail> accountDetails) {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isValid() {
        // Always reports invalid; nothing on this screen is validated.
        return false;
    }

    @Override
    public void clearFields() {

    }

    @Override
    public void showBalaceLimitDialog(LimitDetails limitDetails) {

    }

    @Override
    public void onDetailsFetched(QPayResponse qpayResponse) {

    }

    @Override
    public void onPaymentSuccess(QRResponse qrResponse) {

    }

    @Override
    public void onQpayPaymentSuccess(QPayPaymentResponse qrResponse) {

    }

    @Override
    public void onWalletListItemSuccess(ArrayList<WalletDetail> walletDetails) {

    }

    @Override
    public void showVerificationAndContinue(ReqOtpResponse reqOtpResponse) {

    }

    /**
     * Opens the file read-only and renders only page 0, scaled by densityDpi / 72 in integer
     * division: at 480 dpi the factor is 6, so a 612 × 792 point page becomes 3672 × 4752 pixels,
     * while at 160 dpi it is 2. Any exception is printed and null returned.
     */
    private Bitmap pdfToBitmap(File pdfFile) {
        Bitmap bitmap = null;
        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            PdfRenderer.Page page = renderer.openPage(0);
            bitmap = Bitmap.createBitmap(
                    page.getWidth() * (getResources().getDisplayMetrics().densityDpi / 72),
                    page.getHeight() * (getResources().getDisplayMetrics().densityDpi / 72),
                    Bitmap.Config.ARGB_8888
            );
            // Null clip and transform make the page fill the whole bitmap; RENDER_MODE_FOR_DISPLAY
            // selects screen quality.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            renderer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Downloads and renders the PDF on a background thread, then sets the bitmap on the QR
     * ImageView on the main thread; it saves through the context it was given, which outlives the
     * user leaving the screen, and uses qrCode from the enclosing fragment.
     */
    public class BitmapFromPdfUrl extends AsyncTask<Void, Integer, Bitmap> {
        Context context;
        String url;
        Bitmap bitmap = null;

        public BitmapFromPdfUrl(String url, Context context) {
            this.context = context;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // The PDF is always stored as qrCode.pdf, in app-specific DCIM from Android 10 and at
            // the root of external storage before that, so each run overwrites the previous copy.
            // An IOException is printed and pdfToBitmap is still called, returning null when it
            // cannot render.
            File pdfFile = null;
            try {
                URL url = new URL(this.url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                String filePath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    filePath = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + "qrCode.pdf";
                } else
                    filePath = Environment.getExternalStorageDirectory().toString() + File.separator + "qrCode.pdf";
                pdfFile = new File(filePath);

                InputStream inputStream = connection.getInputStream();
                FileOutputStream outputStream = new FileOutputStream(pdfFile);
                byte[] buffer = new byte[1024];
                int bufferLength;
                // read returns -1 at end of stream; only bufferLength bytes of each read are
                // written, since the final chunk is usually shorter than 1024.
                while ((bufferLength = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bufferLength);
                }
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return pdfToBitmap(pdfFile);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result leaves the QR image as it was.
            if (result != null) {
                qrCode.setImageBitmap(result);
            }
        }
    }

    /**
     * insertImage stores the bitmap in the MediaStore images collection with the title "Title" and
     * returns its content Uri as a String, which is parsed here.
     */
    public Uri getImageUri(Bitmap bitmap)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Saves the bitmap shown in qrCode as qr_<millis>.png in an app-named Downloads subfolder
     * through MediaStore.Downloads, which exists from Android 10. A null insert result becomes an
     * IOException, and every failure ends in a "Download failed" toast.
     */
    private void downloadFile() {
        try {
            BitmapDrawable drawable = (BitmapDrawable) qrCode.getDrawable();
            Bitmap bitmap = drawable.getBitmap();

            String appName = getString(R.string.app_name);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, "qr_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.Downloads.MIME_TYPE, "image/png");
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/ " + appName);

            ContentResolver contentResolver = requireContext().getContentResolver();
            Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) throw new IOException("Insert failed");

            // try-with-resources closes the stream even if compress throws.
            try (OutputStream output = contentResolver.openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            }

            Toast.makeText(getContext(), "Saved to Downloads", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Download failed", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shares what qrCode currently shows: its drawable's current state must be a BitmapDrawable,
     * which is copied into MediaStore through getImageUri and offered to a chooser with read
     * permission granted. Any failure, such as another drawable type or no image yet, is printed
     * and no chooser opens.
     */
    private void shareFile(){
        try {
            BitmapDrawable drawable = (BitmapDrawable) qrCode.getDrawable().getCurrent();
            Bitmap bitmap = drawable.getBitmap();
            Uri path = getImageUri(bitmap);
            Intent intent = ShareCompat.IntentBuilder.from(getActivity())
                    .setType("image/*")
                    .addStream(path)
                    .createChooserIntent();

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
