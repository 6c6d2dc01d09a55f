/*
 * Runs a QR payment scanner with two input paths that both end in processQrResult: a ZXing camera
 * view that decodes one code per arming, and a gallery path that picks an image, crops it square
 * and decodes it with ML Kit. processQrResult first tries to AES-decrypt the scanned text with a
 * client key. If that succeeds it opens the payment screen directly; otherwise it sends the raw
 * text to the presenter, whose onDetailsFetched callback routes to internal fund transfer, bank
 * transfer, wallet load (after a second wallet-list call) or the generic payment screen. A bottom
 * sheet holds the user's own QR tabs and partner icons, both built from JSON cached in shared
 * preferences. Expanding the sheet pauses the camera and collapsing it resumes the camera.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.adapter.ViewPagerAdapter;
import com.nornerix.microbanking.balanceLimit.LimitDetails;
import com.nornerix.microbanking.bankingTab.fundTransfer.FundTransferActivity;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.connectIps.ConnectIPSActivity;
import com.nornerix.microbanking.interfaces.PermissionAskListener;
import com.nornerix.microbanking.loadWallets.loadtoesewa.LoadToEsewaActivity;
import com.nornerix.microbanking.main.home.model.BankingService;
import com.nornerix.microbanking.model.AccountDetail;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetails;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.profile.model.Qr;
import com.nornerix.microbanking.qr.dynamicQR.DynamicQRActivity;
import com.nornerix.microbanking.qr.myqr.QrFragment;
import com.nornerix.microbanking.qr.myqr.pojo.MyQrResponseMain;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayDetails;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrContract;
import com.nornerix.microbanking.qr.qrpayment.mvp.QrPresenter;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.utility.manager.PermissionManager;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.parceler.Parcels;

public class QrScannerActivity extends BaseActivity implements QrContract.View {

    private static final String TAG = "QrScannerActivity";
    /**
     * Partner icon URLs gathered by configurePartnerListView; cleared in onCreate before it is
     * filled so the adapter only ever receives this launch's entries.
     */
    List<String> imageurls = new LinkedList<>();
    QrMerchantListAdapter qrMerchantListAdapter;
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private QrContract.Presenter presenter;
    /**
     * Raw text of the most recent scan, kept because onDetailsFetched runs later and must forward
     * the same text to the payment screen.
     */
    private String payload;
    /**
     * Becomes true once a code goes to the server lookup and is never set back to false in this
     * class; it is forwarded to the payment screen as "isQPay".
     */
    private boolean isQPay = false;
    TmkSharedPreferences sharedPreferences;
    private CustomProgressDialogFragment customProgressDialogFragment;
    private LinearLayout gallery;
    private ImageView selectGalleryIV, indicatorIV, closeIV;
    private RecyclerView recyclerQrPartners;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout expandRootView;
    private LinearLayout dynamicQRLayout;

    private PermissionManager permissionManager;
    /**
     * The two request codes must differ, because onRequestPermissionsResult tells camera and
     * storage results apart only by these values.
     */
    private int cameraPermissionRequestCode = 1001;
    private int writePermissionRequestCode = 1002;

    private String cameraPermission = Manifest.permission.CAMERA;
    private String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Request code passed to startActivityForResult by openGallery.
     */
    private static final int IMAGE_REQUEST_CODE = 200;

    /**
     * ZXing calls this when a decodeSingle pass finds a code; decoding then stops, so
     * resumeScanner, startScanner and the image-error path each call decodeSingle again to re-arm
     * it.
     */
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            Log.e(TAG, "scanner result : " + result.getText());
            // beepManager is created in startScanner, so the beep depends on startScanner having
            // run first.
            beepManager.playBeepSound();
            String contents = result.getText();
            processQrResult(contents);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };
    private boolean isBankPayment = false;
    /**
     * Holds the lookup details between onDetailsFetched and onWalletListItemSuccess, because the
     * wallet match needs the wallet type after the asynchronous wallet-list call returns.
     */
    QPayDetails qPayDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);

        // Draws under the system bars; the insets listener then pads mainView by the status and
        // navigation bar sizes so content stays visible.
        EdgeToEdge.enable(QrScannerActivity.this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainView), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Views must be looked up before the configure and listener steps below, which all touch
        // these fields.
        initUI();
        // Preferences must exist before checkDynamicQR, configureQrTabs and
        // configurePartnerListView read their cached JSON.
        sharedPreferences = new TmkSharedPreferences(this);
        DaoSession daoSession = ((MoboScanApplication) getApplicationContext()).getDaoSession();
        // The presenter object is not stored here; the presenter field is filled only when
        // setPresenter is called.
        new QrPresenter(this, daoSession, sharedPreferences, getApplicationContext());

        // Created before the camera check because checkCameraPermissionAndStartScanner calls into
        // it at once.
        permissionManager = new PermissionManager(this);

        checkCameraPermissionAndStartScanner();

        imageurls.clear();
        configureQrTabs();
        configurePartnerListView();
        initListeners();
        checkDynamicQR();


    }



    /**
     * Shows the dynamic QR entry only when the cached bank details flag is Boolean.TRUE; a null or
     * false flag hides it, and with no cached details the layout's default visibility stays
     * unchanged.
     */
    private void checkDynamicQR() {

        BankDetails bankDetails;
        if (sharedPreferences.getBankDetails() != null) {
            bankDetails = new Gson().fromJson(sharedPreferences.getBankDetails(), new TypeToken<BankDetails>() {
            }.getType());
            if (bankDetails != null) {
                Boolean dynamicQR = bankDetails.getDynamicQrEnabled();
                // Boolean.TRUE.equals avoids unboxing a null flag, which would throw.
                dynamicQRLayout.setVisibility(Boolean.TRUE.equals(dynamicQR) ? View.VISIBLE : View.GONE);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, restarting the camera preview and arming a fresh
        // single decode.
        resumeScanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the activity is not visible; onResume brings it back.
        pauseScanner();
    }

    /**
     * Called once camera permission is granted and again from the error dialog's OK button; each
     * call re-arms decoding and replaces beepManager.
     */
    private void startScanner() {
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory());
        // Lets scan settings carried on the launching intent configure the view before decoding
        // starts.
        barcodeView.initializeFromIntent(getIntent());
        barcodeView.decodeSingle(callback);
        barcodeView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        beepManager = new BeepManager(this);
    }

    private void resumeScanner() {
        // Exceptions are only logged, so a view that is not ready cannot crash a lifecycle
        // callback or the bottom-sheet listener.
        try {
            barcodeView.resume();
            barcodeView.decodeSingle(callback);
        } catch (Exception e) {
            Log.e(TAG, "Error on Resume Scanner: " + e.getMessage());
        }
    }

    private void pauseScanner() {
        try {
            barcodeView.pause();
        } catch (Exception e) {
            Log.e(TAG, "Error on Pause Scanner: " + e.getMessage());
        }
    }


    private void initUI() {
        barcodeView = findViewById(R.id.qrScannerView);
        gallery = findViewById(R.id.gallery);
        recyclerQrPartners = findViewById(R.id.recycler_qr_partners);
        dynamicQRLayout = findViewById(R.id.dynamicQRLayout);
        selectGalleryIV = findViewById(R.id.selectGalleryIV);
        closeIV = findViewById(R.id.closeIV);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        expandRootView = findViewById(R.id.expandRootView);
        indicatorIV = findViewById(R.id.expandIV);

        CardView qrCardView = findViewById(R.id.qrCardView);
        qrCardView.setBackground(ContextCompat.getDrawable(this, R.drawable.card_top_corner_circular));


        RelativeLayout qrRootLayout = findViewById(R.id.qrRootLayout);
        // The sheet starts collapsed, which matches the camera running on entry.
        bottomSheetBehavior = BottomSheetBehavior.from(qrRootLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        bottomSheetBehavior.setFitToContents(true);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the two settled states act; dragging and settling leave the camera and
                // arrow icon unchanged, so the camera pauses only when the sheet is fully open.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    Glide.with(QrScannerActivity.this).load(R.drawable.ic_arrow_down).into(indicatorIV);
                    pauseScanner();
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    Glide.with(QrScannerActivity.this).load(R.drawable.ic_arrow_up).into(indicatorIV);
                    resumeScanner();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Builds one tab per active QR from the cached primary account details, ordered by
     * sortBySortOrder and titled with each entry's label.
     */
    private void configureQrTabs() {
        if (sharedPreferences.getPrimaryAccountDetails() != null) {
            Details details = new Gson().fromJson(sharedPreferences.getPrimaryAccountDetails(), Details.class);
            if (details != null) {
                ArrayList<Qr> qrList = details.getQr();
                if (qrList != null && !qrList.isEmpty()) {
                    //arranging list  ascending order to sort order
                    ArrayList<Qr> sortedList = sortBySortOrder(qrList);
                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                    for (Qr qr : sortedList) {
                        // The check ignores case, so "y" also counts as active; other values skip
                        // the tab.
                        if (qr.getActive().equalsIgnoreCase("Y")) {
                            adapter.addFragment(QrFragment.newInstance(qr), qr.getLabel());
                        }
                    }
                    viewPager.setAdapter(adapter);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Tabs take their titles from the adapter, so this must come after setAdapter.
                    tabLayout.setupWithViewPager(viewPager);
                }
            }

            BankDetails bankDetails = null;
            if (sharedPreferences.getBankDetails() != null) {
                bankDetails = new Gson().fromJson(sharedPreferences.getBankDetails(), new TypeToken<BankDetails>() {
                }.getType());
                if (bankDetails != null) {
                    Boolean dynamicQR = bankDetails.getDynamicQrEnabled();
                }

            }

        }
    }

    /**
     * Sorts the given list in place and returns the same list. Entries with a null sort order come
     * first, and two nulls compare equal. Example: orders [3, null, 1] become [null, 1, 3].
     * Collections.sort is stable, so entries with equal orders keep their original relative order.
     * A null or empty list is returned unchanged.
     */
    public static ArrayList<Qr> sortBySortOrder(ArrayList<Qr> qrList) {
        if (qrList == null || qrList.isEmpty()) {
            return qrList;
        }

        Collections.sort(qrList, new Comparator<Qr>() {
            @Override
            public int compare(Qr qr1, Qr qr2) {
                if (qr1.getSortOrder() == null) {
                    return qr2.getSortOrder() == null ? 0 : -1;
                }
                if (qr2.getSortOrder() == null) {
                    return 1;
                }
                return qr1.getSortOrder().compareTo(qr2.getSortOrder());
            }
        });

        return qrList;
    }

    /**
     * Collects the image URLs of banking services whose type is "qrIcon" and whose status is
     * "Active", both compared without case, and shows them in a horizontal list. The adapter is
     * only created when at least one URL matched, so with none the list has no adapter. Any
     * exception, such as malformed JSON or a service with a null type or status, is printed and
     * swallowed.
     */
    private void configurePartnerListView() {
        try {
            if (sharedPreferences.getBankingServices() != null) {
                ArrayList<BankingService> bankingServiceList = new Gson().fromJson(sharedPreferences.getBankingServices(), new TypeToken<ArrayList<BankingService>>() {
                }.getType());
                for (int i = 0; i < bankingServiceList.size(); i++) {
                    if (bankingServiceList.get(i).getType().equalsIgnoreCase("qrIcon")
                            && bankingServiceList.get(i).getStatus().equalsIgnoreCase("Active")) {
                        imageurls.add(bankingServiceList.get(i).getImageUrl());
                    }
                }
            }

            if (imageurls.size() != 0) {
                qrMerchantListAdapter = new QrMerchantListAdapter(this);
                recyclerQrPartners.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerQrPartners.setAdapter(qrMerchantListAdapter);
                qrMerchantListAdapter.updateImageData(imageurls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a system chooser for picking an image via ACTION_PICK, with results tagged by
     * IMAGE_REQUEST_CODE.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Items"), IMAGE_REQUEST_CODE);
    }

    /**
     * Both gallery views go through checkWritePermission, so the API-level and permission handling
     * applies to each entry point.
     */
    private void initListeners() {
        selectGalleryIV.setOnClickListener(v ->
                checkWritePermission()
        );
        dynamicQRLayout.setOnClickListener(v -> {
            navigateToDynamicQR();
        });

        gallery.setOnClickListener(v -> {
            checkWritePermission();
        });
        closeIV.setOnClickListener(v -> {
            finish();
        });

        // Any state other than EXPANDED, including a sheet still dragging or settling, is treated
        // as closed and expanded on tap.
        expandRootView.setOnClickListener(v -> {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

    }
    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which registerForActivityResult requires. A null uri means the user left the picker without
     * choosing.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                if (uri != null) {
                    // Launch UCrop after selecting the image
                    startCrop(uri);
                } else {
                    Toast.makeText(this, "No media selected", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Only a RESULT_OK with data continues; a cancelled crop is ignored silently and the camera
     * keeps its current state.
     */
    private final ActivityResultLauncher<Intent> cropLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Uri resultUri = UCrop.getOutput(result.getData());
                    if (resultUri != null) {
                        processSelectedImage(resultUri);
                    }
                }
            });


    /**
     * Limits the picker to images, since only images can be decoded.
     */
    private void openPhotoPicker() {
        photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    private void navigateToDynamicQR() {
        Intent intent = new Intent(this, DynamicQRActivity.class);
        intent.putExtra("title", "Dynamic QR");
        startActivity(intent);
    }

    /**
     * Crops to a fixed cache file that each crop overwrites. It saves as JPEG at quality 80 and
     * caps the output at 800x800. The crop starts at 1:1, but free-style cropping lets the user
     * change the aspect before confirming.
     */
    private void startCrop(Uri sourceUri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped_image.jpg"));

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(80);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);

        Intent cropIntent = UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(800, 800)
                .withOptions(options)
                .getIntent(this);

        cropLauncher.launch(cropIntent);
    }

    /**
     * Loads the cropped image and decodes it asynchronously with ML Kit, limited to QR codes. Only
     * the first barcode found is used, and a barcode with a null raw value is ignored without a
     * message. The scanner client is closed on completion, whether decoding succeeded or failed.
     */
    private void processSelectedImage(Uri selectedImage) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

            // 256 is the QR code barcode format
            BarcodeScannerOptions options = new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(256)
                    .build();

            // The rotation is 0 because the crop output is used as the upright bitmap.
            InputImage image = InputImage.fromBitmap(bitmap, 0);
            BarcodeScanner scanner = BarcodeScanning.getClient(options);

            scanner.process(image)
                    .addOnSuccessListener(barcodes -> {
                        if (!barcodes.isEmpty()) {
                            String qr_contents = barcodes.get(0).getRawValue();

                            if (qr_contents != null) {
                                processQrResult(qr_contents);
                            }
                        } else {
                            Toast.makeText(this, R.string.no_qr_code_found_in_the_image, Toast.LENGTH_SHORT).show();

                        }
                    })
                    .addOnFailureListener(e -> {
                        Toast.makeText(this, R.string.unable_to_read_qr_code_please_try_again, Toast.LENGTH_SHORT).show();

                    })
                    .addOnCompleteListener(task -> scanner.close());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.unable_to_read_qr_code, Toast.LENGTH_LONG).show();
            barcodeView.decodeSingle(callback);
        }
    }


    /**
     * Remembers the text in payload, then tries to decrypt it. A readable result sends the
     * original, still-encrypted text to the payment screen under "contents" and closes the
     * scanner. A null result means the text is not a cipher the client key can open, so it goes to
     * the presenter's server lookup with "application/json" as the content type, and the answer
     * arrives in onDetailsFetched. A null input does nothing.
     */
    private void processQrResult(String qr_contents) {
        if (qr_contents != null) {
            payload = qr_contents;
            String decrypt = decrypt(qr_contents, Constant.CLIENT_ID);
            // Reset on each scan; only the transfer routes in onDetailsFetched set it back to
            // true.
            isBankPayment = false;
            if (decrypt != null) {
                Intent intent = new Intent(this, Qr_Payment_Activity.class);
                intent.putExtra("contents", qr_contents);
                startActivity(intent);
                finish();
            } else {
                isQPay = true;
                presenter.getPaymentDetails("application/json", qr_contents);
            }
        }
    }

    /**
     * Returns the plaintext, or null on any failure, including bad Base64, wrong padding, or a key
     * too short to supply 16 characters. The key is doubled before its first 16 characters are
     * taken. For example, a 10-character key "abcdefghij" becomes "abcdefghijabcdef", while a key
     * of 16 or more characters is simply cut to its first 16. A key under 8 characters makes
     * substring throw, which the catch turns into null.
     */
    public String decrypt(String encrypted, String key) {
        try {
            String tempKey = key + key;
            // The same 16 characters serve as both IV and AES key
            final String ENCRYPTION_IV = tempKey.substring(0, 16);
            // With ASCII characters the 16 characters become 16 bytes, giving AES-128 and the
            // 16-byte IV that CBC requires. Multi-byte characters change the byte length and make
            // init fail.
            byte[] ivb = ENCRYPTION_IV.getBytes(StandardCharsets.UTF_8);

            final IvParameterSpec iv = new IvParameterSpec(ivb);
            SecretKeySpec secretkeySpec = new SecretKeySpec(ENCRYPTION_IV.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretkeySpec, iv);

            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));

            // Converts the bytes with the platform default charset, which is UTF-8 on Android.
            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * This is the only assignment of presenter, so the server lookup in processQrResult depends on
     * it having been called.
     */
    @Override
    public void setPresenter(QrContract.Presenter p) {
        presenter = p;
    }

    @Override
    public void showProgress(String title, String body) {
        // The dialog is stored so hideProgress can dismiss it; a failure to show it is printed and
        // ignored.
        try {
            customProgressDialogFragment = Utility.showCustomDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        // The null check covers a call before any dialog was shown. Dismissing with state loss
        // allowed avoids an exception after onSaveInstanceState.
        if (customProgressDialogFragment != null)
            customProgressDialogFragment.dismissAllowingStateLoss();
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        try {
            showErrorMsgDialog(title, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pressing OK calls startScanner, which re-arms the single decode that the failed scan used
     * up.
     */
    private void showErrorMsgDialog(String title, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            startScanner();
            dialog.dismiss();
        });
        alertDialog.create().show();
    }

    @Override
    public void accessTokenFailed(boolean expired) {
        // Only an expired token acts: it is recorded in preferences, an info dialog is shown, and
        // dismissing it opens the lock screen with this activity's simple class name. A
        // non-expired failure does nothing here.
        if (expired) {
            sharedPreferences.setTokenExpired(true);
            Utility.showInfoDialog(this, getString(R.string.sessionExpired), getString(R.string.sessionExpired_msg)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        dialog.dismiss();
                        showLockScreen(getClass().getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * A success is routed by the first true flag, in this order: internal fund transfer, bank
     * transfer, wallet load, and otherwise the generic payment screen. A response with several
     * flags true takes the earliest branch. Null flags are checked before unboxing. A "failure"
     * status shows the server message and replaces this screen with a fresh scanner. Any other
     * status leaves the screen unchanged.
     */
    @Override
    public void onDetailsFetched(QPayResponse qPayResponse) {
        if (qPayResponse.getStatus().equalsIgnoreCase("success")) {
            if (qPayResponse.getDetails().getInternalFundTransfer() != null && qPayResponse.getDetails().getInternalFundTransfer()) {
                isBankPayment = true;
                Bundle bundle = new Bundle();
                // Parceler wraps the details so the transfer screen can read them from the bundle
                // key "QR_DATA_TO_TRANSFER".
                Parcelable wrappedObj = Parcels.wrap(qPayResponse.getDetails());
                bundle.putParcelable("QR_DATA_TO_TRANSFER", wrappedObj);
                Intent intent = new Intent(this, FundTransferActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (qPayResponse.getDetails().getBankTransfer() != null && qPayResponse.getDetails().getBankTransfer()) {
                isBankPayment = true;
                Bundle bundle = new Bundle();
                Parcelable wrappedObj = Parcels.wrap(qPayResponse.getDetails());
                bundle.putParcelable("QR_DATA_TO_TRANSFER", wrappedObj);
                // Same bundle as the internal branch, sent to the bank-transfer activity.
                Intent intent = new Intent(this, ConnectIPSActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (qPayResponse.getDetails().getLoadWallet() != null && qPayResponse.getDetails().getLoadWallet()) {
                // Stored before the wallet-list request, because the match happens later in
                // onWalletListItemSuccess.
                qPayDetails = qPayResponse.getDetails();
                presenter.getWalletList();
            } else {
                isBankPayment = false;
                Intent intent = new Intent(this, Qr_Payment_Activity.class);
                intent.putExtra("payload", payload);
                intent.putExtra("isQPay", isQPay);
                intent.putExtra("qPayResponse", Parcels.wrap(qPayResponse));
                startActivity(intent);
            }
        } else if (qPayResponse.getStatus().equalsIgnoreCase("failure")) {
            Toast.makeText(this, qPayResponse.getMessage(), Toast.LENGTH_LONG).show();
            // Starting a new instance and finishing this one gives a freshly initialised scanner
            // after a rejected code.
            Intent i = new Intent(QrScannerActivity.this, QrScannerActivity.class);
            startActivity(i);
            finish();
        }
    }


    /**
     * The contract callbacks from here to showPersonalQr have no role on this screen and are left
     * empty.
     */
    @Override
    public void onQpayPaymentSuccess(QPayPaymentResponse qPayPaymentResponse) {

    }

    @Override
    public void onPaymentSuccess(QRResponse qrResponse) {

    }

    @Override
    public void showBalaceLimitDialog(LimitDetails limitDetails) {

    }

    @Override
    public void showVerificationAndContinue(ReqOtpResponse res) {

    }

    @Override
    public void showSuccessSms(String res) {

    }

    @Override
    public void setUpAccounts(ArrayList<AccountDetail> accountDetails) {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {
    }

    @Override
    public void clearFields() {
    }

    /**
     * Always reports invalid.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void showPersonalQr(MyQrResponseMain myQrResponseMain) {

    }

    /**
     * Compares the stored wallet type with each wallet name, ignoring case. The first match opens
     * the wallet-load screen with the lookup details and that wallet as JSON, then stops. When
     * nothing matches, a "Service Not Available" message is shown.
     */
    @Override
    public void onWalletListItemSuccess(ArrayList<WalletDetail> walletDetails) {
        boolean isSuported = false;
        for (WalletDetail detail : walletDetails) {
            if (qPayDetails.getWalletType().equalsIgnoreCase(detail.getName())) {
                Intent intent = new Intent(getApplicationContext(), LoadToEsewaActivity.class);
                intent.putExtra("qPayWalletDetails", qPayDetails);
                intent.putExtra("id", new Gson().toJson(detail));
                startActivity(intent);
                isSuported = true;
                break;
            }
        }
        if (!isSuported) {
            Toast.makeText(this, "Service Not Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each of the four permission outcomes leads somewhere different: a first-time request, a
     * rationale dialog, a dialog that points to app settings, or an immediate scanner start.
     */
    private void checkCameraPermissionAndStartScanner() {
        permissionManager.checkPermission(this, cameraPermission, new PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                ActivityCompat.requestPermissions(QrScannerActivity.this, new String[]{cameraPermission}, cameraPermissionRequestCode);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                showCameraRationale(getString(R.string.permissionDenied), getString(R.string.cameraRationaleMsg));

            }

            @Override
            public void onPermissionPreviouslyDeniedWithNeverAskAgain() {
                dialogForSettings(getString(R.string.permissionDenied), getString(R.string.cameraWarningMsg));
            }

            @Override
            public void onPermissionGranted() {
                startScanner();
            }
        });
    }


    /**
     * On API 33 and above the system photo picker is opened directly, since it needs no storage
     * permission. Below that, the storage permission is requested with a rationale and a warning
     * message, and granting it opens the picker.
     */
    private void checkWritePermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            openPhotoPicker();
        } else {
            permissionManager.requestPermission(this, null, writePermission, getString(R.string.qrWriteStorageRationaleMsg),
                    getString(R.string.writeStorageWarningMsg), writePermissionRequestCode, () -> {
                        openPhotoPicker();
                        return null;
                    });
        }


    }

    /**
     * The two request codes are checked independently. An empty grantResults, as when a request is
     * interrupted, counts as a denial and shows the same message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraPermissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
            } else {
                Toast.makeText(this, getString(R.string.pleaseGrantRequestedPermission), Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == writePermissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoPicker();
            } else {
                Toast.makeText(this, getString(R.string.pleaseGrantRequestedPermission), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The dialog cannot be cancelled, so the user must choose. Retry re-requests with the camera
     * code so the answer lands in onRequestPermissionsResult.
     */
    private void showCameraRationale(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        builder.setTitle(title);
        builder.setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.deny), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(getString(R.string.retry), (dialog, which) -> {
                    ActivityCompat.requestPermissions(this,
                            new String[]{cameraPermission},
                            cameraPermissionRequestCode);
                    dialog.dismiss();
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Storage counterpart of showCameraRationale, re-requesting with the write code.
     */
    private void showWriteRationale(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        builder.setTitle(title);
        builder.setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.deny), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(getString(R.string.retry), (dialog, which) -> {
                    ActivityCompat.requestPermissions(this,
                            new String[]{writePermission},
                            writePermissionRequestCode);
                    dialog.dismiss();
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Used when the camera was denied with never-ask-again, where a new request would fail at
     * once; the Settings button opens this app's system settings page.
     */
    private void dialogForSettings(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.notnow), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.settings), (dialog, which) -> {
                    goToSettings();
                    dialog.dismiss();
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void goToSettings() {
        Intent myAppSettings = new Intent();
        myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme with this app's package name selects this app's details page.
        myAppSettings.setData(Uri.parse("package:" + getPackageName()));
        startActivity(myAppSettings);
    }

    private void stopScanner() {

    }

}
