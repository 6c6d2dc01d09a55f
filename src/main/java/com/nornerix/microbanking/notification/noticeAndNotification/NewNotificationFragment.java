/*
 * Lists notifications, with NotificationPresenter as the data source. onCreateView builds the
 * presenter from the application's DaoSession and shared preferences and attaches an adapter over
 * an initially empty list. It then requests notifications and marks them seen as of the current
 * time. The presenter calls back through NotificationContract.View: showProgress and hideProgress
 * manage one shared dialog, and setupNotificationSuccess switches between the list and the
 * empty-state view.
 */
package com.nornerix.microbanking.notification.noticeAndNotification;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentNewNotificationBinding;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.navigation.coopDetails.pojo.CoopDetailsResponse;
import com.nornerix.microbanking.notification.NotificationAdapter;
import com.nornerix.microbanking.notification.model.NotificationContract;
import com.nornerix.microbanking.notification.model.NotificationPresenter;
import com.nornerix.microbanking.notification.pojo.NotificationResponseDetail;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utility.CustomProgressDialogFragment;
import com.nornerix.microbanking.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewNotificationFragment extends Fragment implements NotificationContract.View {
    private FragmentNewNotificationBinding binding;
    /**
     * The adapter is created over this list; later results arrive through updateList rather than
     * by changing this field.
     */
    List<NotificationResponseDetail> notificationResponseDetails = new ArrayList<>();
    /**
     * Set by showProgress and cleared only by dismissal in hideProgress; it stays null until the
     * first showProgress succeeds.
     */
    CustomProgressDialogFragment customProgressDialogFragment;
    NotificationAdapter notificationAdapter;
    NotificationContract.Presenter presenter;
    DaoSession daoSession;
    TmkSharedPreferences sharedPreferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_notification, container, false);
        sharedPreferences = new TmkSharedPreferences(requireContext());
        // The cast requires the host activity's application to be MoboScanApplication, or
        // onCreateView throws ClassCastException.
        daoSession = ((MoboScanApplication) requireActivity().getApplication()).getDaoSession();


        presenter = new NotificationPresenter(this, daoSession, sharedPreferences);
        binding.notificationRV.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        notificationAdapter = new NotificationAdapter(notificationResponseDetails);
        binding.notificationRV.setAdapter(notificationAdapter);
        // Issued before the seen call, so the fetch request goes out first; both calls report back
        // only through the View callbacks.
        presenter.getNotifications();

        // The fixed English locale keeps the digits and separators in "yyyy-MM-dd HH:mm:ss"
        // independent of the device language setting.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date currentDate = new Date();
        String createdDate = sdf.format(currentDate);

        // Uses the device's current local time as the seen timestamp passed to the presenter.
        presenter.setNotificationSeen(createdDate);

        return binding.getRoot();

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setPresenter(NotificationContract.Presenter presenter) {
        // Replaces the presenter built in onCreateView, so later calls from this fragment go to
        // the new instance.
        this.presenter = presenter;
    }

    @Override
    public void showProgress(String title, String content) {
        // If the fragment is detached, requireActivity throws; the error is only logged and
        // customProgressDialogFragment keeps its previous value.
        try {
            customProgressDialogFragment = Utility.showCustomDialog((AppCompatActivity) requireActivity());
        } catch (Exception e) {
            Log.e("NotificationFragment", "Error: " + e.getMessage());
        }
    }

    @Override
    public void hideProgress() {
        // The null check covers hideProgress arriving before any dialog was shown.
        // dismissAllowingStateLoss avoids an exception when the activity state is already saved.
        if (customProgressDialogFragment != null) {
            customProgressDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void accessTokenFailed(boolean status) {

    }

    @Override
    public void showErrorMsg(String message, String title) {

    }

    @Override
    public void showSuccessSms(String message) {

    }

    @Override
    public void setupNotificationSuccess(List<NotificationResponseDetail> responseDetails) {
        // A null or empty response hides the list and shows noDataFound, while the adapter keeps
        // whatever items it held before.
        if (responseDetails == null || responseDetails.isEmpty()) {
            binding.notificationRV.setVisibility(View.GONE);
            binding.noDataFound.setVisibility(View.VISIBLE);
        } else {
            // Items are replaced before the list is made visible, so the RecyclerView appears
            // already holding the new data.
            notificationAdapter.updateList(responseDetails);
            binding.notificationRV.setVisibility(View.VISIBLE);
            binding.noDataFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNoticeDetailSuccess(CoopDetailsResponse detailsResponse) {

    }

    @Override
    public void clearFields() {

    }

    @Override
    public void setNotificationSeenSuccess(Object status) {

    }
}
