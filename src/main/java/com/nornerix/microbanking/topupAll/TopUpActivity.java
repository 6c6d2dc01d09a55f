/*
 * Host of the top-up, bill and insurance services: shows the fragment of the ServiceDetail it was
 * started with (extra MainActivity.SERVICE_DETAIL), chosen by the service's uniqueIdentifier.
 */
package com.nornerix.microbanking.topupAll;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.DishHomeFragment;
import com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.ArhantInsuranceFragment;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.LifeInsuranceFragment;
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view.GenericInternetPaymentView;
import com.nornerix.microbanking.topupAll.nettv.NettvFragment;
import com.nornerix.microbanking.topupAll.nettvcine.NettvCineFragment;
import com.nornerix.microbanking.worldcup.WorldCupFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Each hosted service's screen is a fragment placed in R.id.container. The activity holds no other
 * state.
 */
public class TopUpActivity extends BaseActivity {

    /** The fragment of each hosted service, by its uniqueIdentifier. */
    public static final Map<String, Function<ServiceDetail, Fragment>> SERVICES = new LinkedHashMap<>();

    static {
        // The table is filled once, when the class loads. The LinkedHashMap keeps these keys in
        // the order written here.
        SERVICES.put("nettv", NettvFragment::newInstance);
        SERVICES.put("nettv_cine", NettvCineFragment::newInstance);
        SERVICES.put("dishhome", DishHomeFragment::newInstance);
        SERVICES.put("worldcup_dishhome", WorldCupFragment::newInstance);
        // worldlink and wifi_nepal share one factory. Only the ServiceDetail handed to it differs.
        SERVICES.put("worldlink", GenericInternetPaymentView.Companion::newInstance);
        SERVICES.put("wifi_nepal", GenericInternetPaymentView.Companion::newInstance);
        SERVICES.put("life_insurance", LifeInsuranceFragment::newInstance);
        SERVICES.put("arhant_insurance", ArhantInsuranceFragment::newInstance);
        // Full names are used because these fragments live outside the imported packages.
        SERVICES.put("cable_car", com.nornerix.microbanking.cablecar.view.CablecarFragment::newInstance);
        SERVICES.put("bluebook_pick_drop", com.nornerix.microbanking.government.bluebook_pick_n_drop.BluebookPickAndDropFragment::newInstance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        // On recreation the fragment manager restores the fragment already in the container.
        // Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // The extra has to be present, and its uniqueIdentifier has to be a key of SERVICES.
            // Otherwise the lookup gives null and the next line throws. For example, "dishhome"
            // leads to DishHomeFragment.newInstance(serviceDetail).
            ServiceDetail serviceDetail = getIntent().getParcelableExtra(MainActivity.SERVICE_DETAIL);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, SERVICES.get(serviceDetail.getUniqueIdentifier()).apply(serviceDetail))
                    .commit();
        }
    }
}
