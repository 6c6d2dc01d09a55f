/*
 * Host of the traffic service tile: the province and district pickers. It loads the provinces from
 * the bank server; tapping Province opens TrafficProvinceListActivity with them ("provinceItems")
 * and reads the pick back ("provinceItem", Gson JSON). The districts of the picked province are then
 * loaded and District opens DistrictListActivity the same way ("districtItems" / "districtItem").
 * An expired session shows the re-login notice; other failures show the server's message.
 */
package com.nornerix.microbanking.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.traffic.pojo.districtModel.TrafficDistrictDetails;
import com.nornerix.microbanking.traffic.pojo.districtModel.TrafficDistrictListResponse;
import com.nornerix.microbanking.traffic.pojo.provinceModel.TrafficProvinceListDetails;
import com.nornerix.microbanking.traffic.pojo.provinceModel.TrafficProvinceListResponse;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * State moves one way: provinces arrive once from onCreate, each province pick clears districts
 * and loads that province's list, and a district pick only changes the District text.
 */
public class TrafficActivity extends BaseActivity {

    /**
     * Kept as a field because callback also needs it to parse error bodies.
     */
    private final Retrofit retrofit = NetworkUtil.getInstance().getRetrofit();
    private final NetworkService networkService = retrofit.create(NetworkService.class);
    /**
     * Read in onCreate from the first stored token record and sent with every request.
     */
    private String token;
    private TextView provinceTV, districtTV;
    /**
     * Null until the province request succeeds; until then the Province field ignores taps.
     */
    private ArrayList<TrafficProvinceListDetails> provinces;
    /**
     * Null until the selected province's districts arrive, and reset to null on each new province
     * pick, so the District field ignores taps while a list loads.
     */
    private ArrayList<TrafficDistrictDetails> districts;
    /**
     * The latest province pick; a district reply is kept only if its province is still this
     * object.
     */
    private TrafficProvinceListDetails selectedProvince;

    private final ActivityResultLauncher<Intent> provinceLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
                // The picker returns the province as Gson JSON text under "provinceItem", so it is
                // parsed back here rather than read as a serializable extra.
                TrafficProvinceListDetails province = new Gson().fromJson(result.getData().getStringExtra("provinceItem"), TrafficProvinceListDetails.class);
                provinceTV.setText(province.getName());
                districtTV.setText(R.string.select_district);
                // Clearing the old list before the request means a previous province's districts
                // cannot be opened while the new ones load.
                districts = null;
                selectedProvince = province;
                networkService.getTrafficDistricts(token, province.getId())
                        .enqueue(callback(body -> {
                            // Identity check: if A is picked, then B before A's districts arrive,
                            // A's reply finds selectedProvince == B and is dropped, so only B's
                            // list is kept; since Gson makes a new object per pick, picking the
                            // same province twice also drops the first reply.
                            if (selectedProvince == province) districts = ((TrafficDistrictListResponse) body).getDetails();
                        }));
            });

    private final ActivityResultLauncher<Intent> districtLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
                // Only the name is shown; the picked district object is not kept.
                districtTV.setText(new Gson().fromJson(result.getData().getStringExtra("districtItem"), TrafficDistrictDetails.class).getName());
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        ServiceDetail serviceDetail = getIntent().getParcelableExtra(MainActivity.SERVICE_DETAIL);
        ((TextView) findViewById(R.id.titleName)).setText(serviceDetail.getService());
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        provinceTV = findViewById(R.id.provinceTV);
        districtTV = findViewById(R.id.districtTV);
        provinceTV.setOnClickListener(v -> {
            // The province list travels as a serializable extra under "provinceItems".
            if (provinces != null) provinceLauncher.launch(new Intent(this, TrafficProvinceListActivity.class).putExtra("provinceItems", provinces));
        });
        districtTV.setOnClickListener(v -> {
            if (districts != null) districtLauncher.launch(new Intent(this, DistrictListActivity.class).putExtra("districtItems", districts));
        });
        // The token comes from the first stored token record; Utility.getToken turns that record
        // into the string sent with each request.
        token = Utility.getToken(((MoboScanApplication) getApplication()).getDaoSession().getTokenResponseDao().loadAll().get(0));
        // The body is cast to the province response here because callback passes it on as Object.
        networkService.getTrafficProvinces(token).enqueue(callback(body -> provinces = ((TrafficProvinceListResponse) body).getDetails()));
    }

    /**
     * Shared by both requests: a successful reply with a body goes to onSuccess as Object for the
     * caller to cast; any other outcome is shown to the user, and the field it was meant to fill
     * stays unchanged.
     */
    private <T> Callback<T> callback(Consumer<Object> onSuccess) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    onSuccess.accept(response.body());
                    return;
                }
                // A non-2xx reply or an empty body: Utility turns the error body into an
                // OauthError, an ErrorResponse or some other object.
                Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                // An OauthError means the session expired; the re-login notice's action shows the
                // lock screen named after this activity's class.
                if (error instanceof OauthError) {
                    Utility.showReLoginView(TrafficActivity.this, () -> {
                        showLockScreen(TrafficActivity.this.getClass().getSimpleName());
                        return null;
                    });
                } else {
                    // An ErrorResponse shows the server's message; any other error object gets the
                    // generic message.
                    Utility.showErrorDialog(TrafficActivity.this, getString(R.string.error),
                            error instanceof ErrorResponse ? ((ErrorResponse) error).getMessage() : getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network or conversion failure: a generic message with no retry, and the list it
                // was loading stays null, so its field keeps ignoring taps.
                Utility.showErrorDialog(TrafficActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
            }
        };
    }
}
