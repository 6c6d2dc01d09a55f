/*
 * The payments hub: the signed-in customer's banking services that TopUpActivity hosts, as tiles.
 * A tile opens its service in TopUpActivity (with the ServiceDetail as MainActivity.SERVICE_DETAIL),
 * or UnderMaintenanceActivity when the server marks the service under maintenance.
 */
package com.nornerix.microbanking.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.more.adapter.MoreItemsAdapter;
import com.nornerix.microbanking.more.model.MoreItemsModel;
import com.nornerix.microbanking.topupAll.TopUpActivity;
import com.nornerix.microbanking.underMaintenance.UnderMaintenanceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a three-column grid of the payment services that TopUpActivity knows, read from the local
 * ServiceDetail table each time the view is created. A tap maps its position back to the
 * ServiceDetail and opens either UnderMaintenanceActivity or TopUpActivity with the detail as an
 * extra.
 */
public class PaymentsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payments, container, false);
        // Two lists filled in step: index i of services belongs to tile i of items, which is how a
        // click position finds its service.
        List<ServiceDetail> services = new ArrayList<>();
        List<MoreItemsModel> items = new ArrayList<>();
        for (ServiceDetail service : ((MoboScanApplication) requireContext().getApplicationContext())
                .getDaoSession().getServiceDetailDao().loadAll()) {
            // Services whose identifier is not a key of TopUpActivity.SERVICES are left out of
            // both lists, so the grid shows only what TopUpActivity handles.
            if (TopUpActivity.SERVICES.containsKey(service.getUniqueIdentifier())) {
                services.add(service);
                // Each tile carries the placeholder drawable and an icon path under
                // mbank/serviceIcon/ built from the service's icon name.
                items.add(new MoreItemsModel(service.getService(), R.drawable.placeholder,
                        "mbank/serviceIcon/" + service.getIcon()));
            }
        }
        MoreItemsAdapter adapter = new MoreItemsAdapter(items, requireContext());
        adapter.setItemClickListener(pos -> openService(services.get(pos)));
        RecyclerView servicesRV = view.findViewById(R.id.paymentServicesRV);
        servicesRV.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        servicesRV.setAdapter(adapter);
        return view;
    }

    private void openService(ServiceDetail service) {
        // Boolean.TRUE.equals treats a null flag as not under maintenance and avoids an unboxing
        // NullPointerException.
        if (Boolean.TRUE.equals(service.getUnderMaintenance())) {
            startActivity(new Intent(requireContext(), UnderMaintenanceActivity.class));
            return;
        }
        Intent intent = new Intent(requireContext(), TopUpActivity.class);
        // The whole ServiceDetail travels as an intent extra under the key
        // MainActivity.SERVICE_DETAIL.
        intent.putExtra(MainActivity.SERVICE_DETAIL, service);
        startActivity(intent);
    }
}
