/*
 * Screen where the user enters a reference number and sender name to look up incoming money for
 * one remittance service. onCreate reads the service's RemittanceServiceDetail from a
 * Parcels-wrapped extra and creates the presenter. The proceed button validates the fields and
 * asks the presenter for details. The result comes back through onReceiveMoneyFetched, which opens
 * ReceiveMoneyDetailsActivity with the response as JSON plus the same service detail. Failures
 * show dialogs, and an expired token leads to the re-login view.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityReceiveMoneyBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittance.receivemoney.details.ui.ReceiveMoneyDetailsActivity;
import com.nornerix.microbanking.remittance.receivemoney.model.ReceiveRemitDetailParams;
import com.nornerix.microbanking.remittance.receivemoney.mvp.ReceieiveMoneyPresenter;
import com.nornerix.microbanking.remittance.receivemoney.mvp.ReceiveMoneyContract;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceDetail;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.HashMap;

import org.parceler.Parcels;

public class ReceiveRemitMoneyActivity extends BaseActivity implements ReceiveMoneyContract.View {
    /**
     * The same key is used to read the incoming extra and to forward the detail to the details
     * screen. RemittanceServiceProviderView also uses it when starting this screen.
     */
    public static String key_receive_remittanceServiceDetails = "remittanceServiceDetails";

    DaoSession daoSession;
    TmkSharedPreferences preferences;
    ReceiveMoneyContract.Presenter presenter;
    ActivityReceiveMoneyBinding binding;
    private CustomProgressDialogFragment progressDialog;

    private RemittanceServiceDetail remittanceServiceDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReceiveMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdge.enable(this);
        // Pads the root view by the system bar insets so that, with edge-to-edge enabled, content
        // is not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainView), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Utility.setBackgroundColor(this, binding.parentLayoutColor);
        daoSession = ((MoboScanApplication) getApplicationContext().getApplicationContext()).getDaoSession();
        preferences = new TmkSharedPreferences(this);
        // The new presenter object is not stored here. The presenter field is filled only through
        // setPresenter, and the proceed click handler depends on that field.
        new ReceieiveMoneyPresenter(this, daoSession, preferences, this);

        Bundle bundle = getIntent().getExtras();
        // If the extra is missing, remittanceServiceDetail stays null and the title keeps its
        // layout text. If the service name is null, the title falls back to the receive_money
        // string.
        if (bundle != null && bundle.getParcelable(key_receive_remittanceServiceDetails) != null) {
            remittanceServiceDetail = Parcels.unwrap(bundle.getParcelable(key_receive_remittanceServiceDetails));
            binding.titleName.setText(remittanceServiceDetail.getService() != null ? remittanceServiceDetail.getService() : getString(R.string.receive_money));
        }

        initClickListeners();
    }

    private void initClickListeners() {
        binding.backBtn.setOnClickListener(v -> finish());
        binding.asProceedBtn.setOnClickListener(v -> {
            if (presenter.isValid()) {
                // A fixed sender literal is passed twice: inside the params object and as a
                // separate getDetails argument.
                String sender = "2287";
                // Params take the sender, the service's unique identifier, the reference number
                // text and an empty string as the fourth value.
                ReceiveRemitDetailParams params = new ReceiveRemitDetailParams(sender, remittanceServiceDetail.getUniqueIdentifier(), binding.etReferenceNumber.getText().toString(), "");
                presenter.getDetails(remittanceServiceDetail.getUniqueIdentifier(), binding.etReferenceNumber.getText().toString(), binding.etSenderName.getText().toString(), sender, params);
            }
        });
        // Each field is paired with the layout that isValid marks. Typing in etSenderName clears
        // the error on tilAmount, and typing in etReferenceNumber clears it on tilReceiverName.
        addTextChangedListener(binding.tilAmount, binding.etSenderName);
        addTextChangedListener(binding.tilReceiverName, binding.etReferenceNumber);
    }

    private void addTextChangedListener(TextInputLayout textInputLayout, EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The error is cleared on every change, even if the field becomes empty again. It
                // only reappears on the next isValid check.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void setPresenter(ReceiveMoneyContract.Presenter presenter) {
        this.presenter = presenter;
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

    @Override
    public void showProgress(String title, String message) {
        try {
            // Title and message are ignored. Any exception while showing the dialog is caught and
            // printed, and progressDialog keeps its previous value.
            progressDialog = Utility.showCustomDialog(ReceiveRemitMoneyActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        // The null check covers hideProgress being called before any showProgress, or after
        // showCustomDialog threw. dismissAllowingStateLoss lets the dialog close even after the
        // activity state was saved.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorMsg(String title, String message) {
        try {
            Utility.showDialog(getSupportFragmentManager(), title, message, Constant.DialogType.failed, () -> null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void accessTokenFailed(boolean tokenExpired) {
        // A false value does nothing here.
        if (tokenExpired) {
            Utility.showReLoginView(this, () -> {
                showLockScreen(getClass().getSimpleName());
                return null;
            });
        }
    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public boolean isValid() {
        // Both checks always run, with no early return, so both errors can show at once. With both
        // fields empty, two errors are set and false is returned.
        boolean valid = true;
        if (TextUtils.isEmpty(binding.etReferenceNumber.getText())) {
            binding.tilReceiverName.setError(getString(R.string.reference_number_required));
            valid = false;
        }
        if (TextUtils.isEmpty(binding.etSenderName.getText())) {
            binding.tilAmount.setError(getString(R.string.sender_name_required));
            valid = false;
        }
        return valid;
    }

    @Override
    public void onReceiveMoneyFetched(HashMap<String, Object> response) {
        Intent intent = new Intent(this, ReceiveMoneyDetailsActivity.class);
        // The response map is turned into a JSON string with Gson under "receiveRemitDetails", so
        // the details screen receives text and must parse it back.
        intent.putExtra("receiveRemitDetails", new Gson().toJson(response));

        Bundle bundle = new Bundle();
        bundle.putParcelable(key_receive_remittanceServiceDetails, Parcels.wrap(remittanceServiceDetail));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onReceiveMoneyFailed(String message) {
        try {
            // Unlike showErrorMsg, the title here is always the failed string, and only the
            // message comes from the caller.
            Utility.showDialog(getSupportFragmentManager(), getString(R.string.failed), message, Constant.DialogType.failed, () -> null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
