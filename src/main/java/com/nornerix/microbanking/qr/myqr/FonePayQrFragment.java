/*
 * Shows the signed-in user's QR code and lets the user share it. It first encodes the stored
 * user-details JSON into a 200x200 QR bitmap and fills in the name and phone fields. When a "url"
 * argument is present, that image is replaced by one from the server: either the first page of a
 * PDF, downloaded and rendered on a background thread, or a picture loaded with Glide. Sharing
 * always takes whatever bitmap the ImageView currently holds, stores it in MediaStore and opens a
 * chooser. Of the QrContract.View callbacks, only progress, error and token-expiry handling do any
 * work.
 */
package com.nornerix.microbanking.qr.myqr;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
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
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class FonePayQrFragment extends Fragment implements QrContract.View {
    final String TAG = "MyQRFragment";
    /**
     * Built as NetworkUtil.BASE_URL plus imageUrl in onCreateView, and handed to the PDF download
     * task.
     */
    String fullImageUrl = "";
    /**
     * Starts empty, so the isEmpty branch shows the "not configured" message when no arguments
     * were supplied.
     */
    String imageUrl="";
    /**
     * Must match the code checked in onRequestPermissionsResult for the share flow to resume after
     * the system dialog.
     */
    private int storagePermissionRequestCode = 1002;
    ImageView qrCode;
    Button shareQrCode;
    /**
     * Holds the raw JSON string from preferences; the same string is parsed into details and
     * encoded whole as the QR content.
     */
    String qrContain;
    TextView mTvUserName, mTvPhoneNumber;
    QrContract.Presenter presenter;
    TmkSharedPreferences preferences;
    /**
     * The locally generated QR image; the inner task declares its own bitmap field, which shadows
     * this one.
     */
    Bitmap bitmap;
    Details details;
    CustomProgressDialogFragment customProgressDialogFragment;
    DaoSession daoSession;

    LinearLayout qrLayout;

    TextView noDataTV;
    private PermissionManager permissionManager;

    public FonePayQrFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FonePayQrFragment.
     */
    public static FonePayQrFragment newInstance(String url) {
        // The url is stored under the "url" key, which onCreateView reads back to choose between
        // the PDF, image or no-data display.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        FonePayQrFragment fragment = new FonePayQrFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fone_pay_qr, container, false);
        qrCode = view.findViewById(R.id.imageView);
        shareQrCode = view.findViewById(R.id.share_qr);
        mTvUserName = view.findViewById(R.id.user_name);
        mTvPhoneNumber = view.findViewById(R.id.user_phone_number);
        qrLayout = view.findViewById(R.id.qrLayout);
        noDataTV = view.findViewById(R.id.noDataTV);
        // Relies on the hosting application being a MoboScanApplication, which is where the
        // DaoSession is kept.
        daoSession = ((MoboScanApplication) requireActivity().getApplication()).getDaoSession();
        presenter = new QrPresenter(this, daoSession, preferences, getContext());
        permissionManager = new PermissionManager(requireContext());
        preferences = new TmkSharedPreferences(requireContext());
        // The local QR and user labels are produced only when user details have been saved;
        // otherwise the ImageView stays empty until a server image arrives.
        if (preferences.getUserDetails() != null) {
            qrContain = preferences.getUserDetails();
            Gson gson = new Gson();
            details = gson.fromJson(qrContain, Details.class);
            if (details != null) {
                mTvUserName.setText(details.getFullName());
                mTvPhoneNumber.setText(details.getMobileNumber() != null ? details.getMobileNumber() : "");
            }
            // Encodes the full JSON text rather than selected fields, so everything in the stored
            // details ends up in the QR code.
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(
                        qrContain,
                        BarcodeFormat.QR_CODE,
                        200, 200);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                bitmap = barcodeEncoder.createBitmap(bitMatrix);
                qrCode.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }

        }

        if (getArguments() != null) {
            imageUrl = getArguments().getString("url");
        }
        Log.e(TAG, "file url : " + imageUrl);
        fullImageUrl = NetworkUtil.BASE_URL + imageUrl;

        // An empty url means nothing is configured on the server, so the QR layout is hidden and
        // only the message is shown.
        if(imageUrl.isEmpty()){
            qrLayout.setVisibility(View.GONE);
            noDataTV.setVisibility(View.VISIBLE);
            noDataTV.setText("Your QR hasn't been configured yet.");
        }else {
            qrLayout.setVisibility(View.VISIBLE);
            noDataTV.setVisibility(View.GONE);
            // Any url containing ".pdf" anywhere takes the PDF path: for example "/qr/a.pdf" is
            // downloaded and rendered, while "/qr/a.png" goes to Glide.
            if (imageUrl.contains(".pdf")) {
                new BitmapFromPdfUrl(fullImageUrl, getContext()).execute();

            } else {
                // Glide loads into the same ImageView and so replaces the generated QR, showing
                // the placeholder while loading and again if loading fails.
                Glide.with(requireContext())
                        .load(NetworkUtil.BASE_URL + imageUrl)
                        .apply(new RequestOptions().centerInside())
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(qrCode);
            }

        }

        shareQrCode.setOnClickListener(v -> {

            // On API 33 and above, sharing starts directly. Below that, PermissionManager asks for
            // WRITE_EXTERNAL_STORAGE and runs the callback once the permission is granted.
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
                            shareFile();
                            // The callback has to return a value, and null satisfies its return
                            // type.
                            return null;
                        }
                );
            }
        });


        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == storagePermissionRequestCode) {
            // Only the first result is checked, because a single permission was requested under
            // this code.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, share the QR image
                shareFile();
            } else {
                Toast.makeText(getContext(), getString(R.string.request_permission_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean isValid() {
        // Always reports invalid; nothing in this class calls it.
        return false;
    }

    @Override
    public void setPresenter(QrContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showProgress(String title, String message) {
        if (customProgressDialogFragment == null) {
            // The dialog is created only while the field is null; title and message are not used.
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) requireActivity());
        }
    }

    @Override
    public void hideProgress() {
        if (customProgressDialogFragment != null) {
            // dismissAllowingStateLoss avoids an exception when the fragment's state has already
            // been saved.
            customProgressDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        // The listener is empty, so pressing OK only closes the dialog.
        Utility.showInfoDialogNewWithListener(getContext(), title, message, new Utility.DialogOkClickListener() {
            @Override
            public void onOKClicked() {

            }
        });
    }

    private void showErrorMsg(String errorMsg) {
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showVerificationAndContinue(ReqOtpResponse response) {

    }

    @Override
    public void showBalaceLimitDialog(LimitDetails limitDetails) {

    }

    @Override
    public void showSuccessSms(String details) {

    }

    @Override
    public void onPaymentSuccess(QRResponse qrResponse) {

    }

    @Override
    public void showPersonalQr(MyQrResponseMain myQrResponseMain) {

    }

    @Override
    public void onQpayPaymentSuccess(QPayPaymentResponse qPayPaymentResponses) {

    }

    @Override
    public void onWalletListItemSuccess(ArrayList<WalletDetail> walletDetails) {

    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accounts) {

    }

    @Override
    public void accessTokenFailed(boolean responseAction) {
        // Acts only when responseAction is true. It flags the token as expired and shows the
        // session dialog; when that dialog is dismissed, the host activity's lock screen is shown.
        if (responseAction) {
            TmkSharedPreferences pref = new TmkSharedPreferences(getContext());
            pref.setTokenExpired(true);
            Utility.showInfoDialog(getContext(), getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        dialog.dismiss();
                        ((BaseActivity) getActivity()).showLockScreen(getClass().getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDetailsFetched(QPayResponse qPayResponses) {

    }

    /**
     * Downloads the PDF into a fixed file named "qrCode.pdf", overwriting any earlier copy, and
     * renders it off the main thread. The bitmap is then applied in onPostExecute, which runs on
     * the main thread.
     */
    public class BitmapFromPdfUrl extends AsyncTask<Void, Integer, Bitmap> {
        String url;
        Bitmap bitmap = null;
        Context context;

        public BitmapFromPdfUrl(String url, Context context) {
            // The context is stored and used to resolve the download path.
            this.context = context;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            File pdfFile = null;
            try {
                URL pdfUrl = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) pdfUrl.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.connect();
                // The file goes into the app's own external DCIM folder on every Android version.
                String path = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + "qrCode.pdf";

                pdfFile = new File(path);
                try (InputStream inputStream = urlConnection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(pdfFile)) {
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    // Copies the body in 1 KB chunks until read returns -1 at end of stream; only the
                    // bytes actually read are written each time.
                    while ((bufferLength = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                    }
                    fileOutputStream.flush();
                } finally {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Runs even when the download threw, so pdfFile may be null or partial. In that case
            // pdfToBitmap's catch returns null.
            return pdfToBitmap(pdfFile);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result leaves the current image in place, which is either the generated QR or
            // nothing.
            if (bitmap != null)
                qrCode.setImageBitmap(bitmap);
        }
    }

    private Bitmap pdfToBitmap(File pdfFile) {
        Bitmap bitmap = null;
        try {
            PdfRenderer renderer = null;

            // The file is opened read-only, and only the first page is ever used.
            renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));


            PdfRenderer.Page page = renderer.openPage(0);

            // densityDpi / 72 uses integer division before multiplying. At 480 dpi the factor is
            // 6, so a 595-point-wide page becomes 3570 pixels; at 420 dpi the factor is 5.
            int width = getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
            int height = getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // With null clip and null transform, the page is scaled to fill the whole bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            // The page is closed before the renderer, because PdfRenderer allows only one open
            // page at a time and expects pages closed first.
            page.close();

            renderer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage adds the bitmap to the shared image store under the title "Title" and
        // returns its content URI as a string, which is parsed into a Uri.
        String path = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    private void shareFile() {
        try {
            // Works for the generated QR, a rendered PDF page or a Glide result, as long as the
            // drawable is a BitmapDrawable. Any other drawable type, or an empty view, throws and
            // is caught below.
            Bitmap shareBitmap = ((BitmapDrawable) qrCode.getDrawable().getCurrent()).getBitmap();
            Uri uri = getImageUri(shareBitmap);


            Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
                    .setType("image/*")
                    .addStream(uri)
                    .createChooserIntent();

            // Grants the receiving app read access to the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
