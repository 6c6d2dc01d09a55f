/*
 * Shows remittance service providers in a three-column grid, filtered to either send or receive
 * services, and routes a tapped provider to the screen that handles it. onCreate creates the
 * presenter, starts the list request, wires the RecyclerView and reads the "from" extra that picks
 * the title and the filter. When the list arrives, onRemittanceServiceProvidersListFetched filters
 * it and puts the result both into the adapter and into serviceDetailArrayList. The click handler
 * indexes serviceDetailArrayList by position. A unified-remittance pin field offers a separate
 * path to the receive screen.
 */
package com.nornerix.microbanking.remittance.remittanceServiceProvider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityRemittanceServiceProviderViewBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.remittance.receivemoney.ui.ImeRemitReceiveActivity;
import com.nornerix.microbanking.remittance.receivemoney.ui.ReceiveRemitMoneyActivity;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.adapter.RemittanceServiceProviderAdapter;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceDetail;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceDetail;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.mvp.RemittanceServiceProvidersContract;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.mvp.RemittanceServiceProvidersPresenter;
import com.nornerix.microbanking.remittance.send_money.SendRemitMoneyActivity;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class RemittanceServiceProviderView extends BaseActivity implements RemittanceServiceProvidersContract.View {
    private static final String TAG = "RemittanceServiceProvid";
    ActivityRemittanceServiceProviderViewBinding binding;

    private RemittanceServiceProvidersContract.Presenter presenter;
    /**
     * Stays "send" when the screen is opened without extras. With extras it is replaced by the
     * "from" value, "receive" when absent.
     */
    String from = "send";
    private CustomProgressDialogFragment progressDialog;


    /**
     * The adapter starts bound to this empty list. The click handler reads positions from this
     * field, so it must hold the same list that was last given to the adapter.
     */
    List<RemittanceServiceDetail> serviceDetailArrayList = new ArrayList<>();
    RemittanceServiceProviderAdapter adapter = new RemittanceServiceProviderAdapter(serviceDetailArrayList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRemittanceServiceProviderViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Utility.setBackgroundColor(this, binding.rootView);
        DaoSession daoSession = ((MoboScanApplication) getApplicationContext().getApplicationContext()).getDaoSession();
        TmkSharedPreferences tmkSharedPreferences = new TmkSharedPreferences(this);
        // The presenter field is filled only by setPresenter, and the next line calls through it
        // immediately.
        new RemittanceServiceProvidersPresenter(this, daoSession, tmkSharedPreferences);
        // The request is started before "from" is read below. The filter reads "from" only when
        // the result callback runs.
        presenter.getRemittanceServiceProvidersList();

        configureRemittanceServiceProviderList();
        TextView tvtoolbarTitle = (TextView) binding.toolbar.findViewById(R.id.titleName);

        if (getIntent().getExtras() != null) {
            // Extras without "from" (a home service tile) mean receive, as the title below shows.
            from = getIntent().getExtras().getString("from", "receive");

            if (from != null && from.equalsIgnoreCase("send"))
                tvtoolbarTitle.setText(R.string.remittance_send);
            else
                tvtoolbarTitle.setText(R.string.remittance_receive);
            // The unified remittance layout is hidden whenever any extras are present, so it is
            // visible only when the screen opens with no extras.
            binding.unifiedRemitLayout.setVisibility(View.GONE);
        }

        initClickListeners();
    }

    private void initClickListeners() {
        binding.getDetailsBtn.setOnClickListener(v -> {
            // Only checks that the pin field has text. The pin is not passed to the started
            // screen.
            if (binding.pinNumberET.getText().length() > 0) {
                startActivity(new Intent(RemittanceServiceProviderView.this, ReceiveRemitMoneyActivity.class));
            } else {
                Toast.makeText(this, "Please enter Unified Remittance Pin Number", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView ivSetting = binding.toolbar.findViewById(R.id.backBtn);
        ivSetting.setOnClickListener(v -> {
            finish();
        });
    }

    private void configureRemittanceServiceProviderList() {
        // Three columns per row.
        binding.serviceProviderRV.setLayoutManager(new GridLayoutManager(this, 3));
        binding.serviceProviderRV.setAdapter(adapter);

        // The first lambda argument is used as the index into serviceDetailArrayList. The second
        // is the tapped item, whose send/receive value picks the branch.
        adapter.setItemClickListener((view, object) -> {
            if (object instanceof RemittanceServiceDetail) {

                // Taps are ignored while the list is empty, including after a fetch that filtered
                // everything out.
                if (serviceDetailArrayList != null && !serviceDetailArrayList.isEmpty()) {
                    RemittanceServiceDetail serviceDetail = (RemittanceServiceDetail) object;

                    // Send services go to SendRemitMoneyActivity under that screen's own key. Any
                    // other value is treated as receive.
                    if (serviceDetail.getRemittanceSendOrReceive().equalsIgnoreCase("send")) {
                        Intent intent = new Intent(RemittanceServiceProviderView.this, SendRemitMoneyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(SendRemitMoneyActivity.key_remittanceServiceDetails, Parcels.wrap(serviceDetailArrayList.get(view)));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Three identifiers open ImeRemitReceiveActivity and every other receive
                        // service opens ReceiveRemitMoneyActivity. Both use
                        // ReceiveRemitMoneyActivity's key, so both read the same extra.
                        switch (serviceDetail.getUniqueIdentifier()) {
                            case "ime_remittance":
                            case "samsara_remittance":
                            case "esewa_money_transfer":
                                Intent intent = new Intent(this, ImeRemitReceiveActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(ReceiveRemitMoneyActivity.key_receive_remittanceServiceDetails, Parcels.wrap(serviceDetailArrayList.get(view)));
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            default:
                                Intent intent2 = new Intent(this, ReceiveRemitMoneyActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putParcelable(ReceiveRemitMoneyActivity.key_receive_remittanceServiceDetails, Parcels.wrap(serviceDetailArrayList.get(view)));
                                intent2.putExtras(bundle2);
                                startActivity(intent2);
                                break;
                        }

                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(RemittanceServiceProvidersContract.Presenter presenter) {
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
            // Title and message are ignored, and a failure to show the dialog is only printed.
            progressDialog = Utility.showCustomDialog(RemittanceServiceProviderView.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        // Guards against hideProgress arriving before showProgress, or after showCustomDialog
        // threw.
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
        // A false value leaves the screen as it is.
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
    public void onRemittanceServiceProvidersListFetched(List<RemittanceDetail> remittanceDetailList) {
        // For a null or empty list nothing changes: the layouts, the adapter and
        // serviceDetailArrayList keep their current state.
        if (remittanceDetailList != null && !remittanceDetailList.isEmpty()) {

            // Only the first RemittanceDetail's services are used; any later entries are ignored.
            List<RemittanceServiceDetail> serviceDetailList = remittanceDetailList.get(0).getServices();

            if (serviceDetailList != null && !serviceDetailList.isEmpty()) {

                List<RemittanceServiceDetail> serviceDetails = new ArrayList<>();

                for (RemittanceServiceDetail model : serviceDetailList) {
                    // The match ignores case. With "from" set to "receive", a service marked
                    // "RECEIVE" passes and one marked "send" is skipped.
                    if (model.getRemittanceSendOrReceive().equalsIgnoreCase(from)) {
                        // A service is kept only if its id is not 183 and its identifier is not
                        // "remit_hub"; failing either check drops it.
                        if (model.getId().intValue() != 183 && !model.getUniqueIdentifier().equalsIgnoreCase("remit_hub"))
                            serviceDetails.add(model);
                    }
                }

                // When nothing survives the filter, the adapter is not updated and keeps any
                // earlier rows, but dataLayout is hidden.
                if (!serviceDetails.isEmpty()) {
                    binding.noDataFoundLayout.setVisibility(View.GONE);
                    binding.dataLayout.setVisibility(View.VISIBLE);
                    adapter.updateRemittanceList(serviceDetails);
                } else {
                    binding.noDataFoundLayout.setVisibility(View.VISIBLE);
                    binding.dataLayout.setVisibility(View.GONE);
                }
                // Assigned even when empty, which is what makes the click handler's empty check
                // block routing after an all-filtered result.
                this.serviceDetailArrayList = serviceDetails;
            } else {
                // The first entry has no services: the no-data layout is shown, and the adapter
                // and field are left unchanged.
                binding.noDataFoundLayout.setVisibility(View.VISIBLE);
                binding.dataLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRemittanceServiceProvidersListFailed(String message) {
        try {
            // The title is always the failed string, and only the message comes from the
            // presenter.
            Utility.showDialog(getSupportFragmentManager(), getString(R.string.failed), message, Constant.DialogType.failed, () -> null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
