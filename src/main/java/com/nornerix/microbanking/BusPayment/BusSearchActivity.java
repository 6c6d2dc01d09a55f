/*
 * Host of the bus service tile: the traveller types the route (from, to); Search asks the bank
 * server for the buses running today and opens AvailableBusListActivity with them (BUS_DETAILS) and
 * the search ("busBookingParams"), both wrapped with Parceler. An expired session shows the
 * re-login notice; other failures show the server's message.
 */
package com.nornerix.microbanking.BusPayment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.nornerix.microbanking.BusPayment.busView.AvailableBusListActivity;
import com.nornerix.microbanking.BusPayment.busView.pojo.BusBookingParams;
import com.nornerix.microbanking.BusPayment.busView.pojo.BusListResponse;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.ErrorResponse;
import com.nornerix.microbanking.model.OauthError;
import com.nornerix.microbanking.model.ServiceDetail;
import com.nornerix.microbanking.network.NetworkService;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.utility.Utility;

import org.parceler.Parcels;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusSearchActivity extends BaseActivity {

    /**
     * Both fields are read by the Search click check in onCreate and again by search(). They are
     * assigned before the button listener is set, so a tap always finds them.
     */
    private EditText fromET, toET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_search);
        // The launching intent must carry SERVICE_DETAIL. Its service name titles the screen, and
        // the same object goes to search() for the unique identifier sent with the request.
        ServiceDetail serviceDetail = getIntent().getParcelableExtra(MainActivity.SERVICE_DETAIL);
        ((TextView) findViewById(R.id.titleName)).setText(serviceDetail.getService());
        // Back only finishes this screen; it sends nothing back to the caller.
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        fromET = findViewById(R.id.fromET);
        toET = findViewById(R.id.toET);
        findViewById(R.id.searchBtn).setOnClickListener(v -> {
            // The check stops at the first empty field: with both empty, only From shows the
            // error. Text made only of spaces counts as empty because of trim(). search() runs
            // only when both fields have text.
            if (fromET.getText().toString().trim().isEmpty()) fromET.setError(getString(R.string.this_field_is_required));
            else if (toET.getText().toString().trim().isEmpty()) toET.setError(getString(R.string.this_field_is_required));
            else search(serviceDetail);
        });
    }

    private void search(ServiceDetail serviceDetail) {
        // The date is taken from the device clock and formatted with Locale.US, so it always has
        // ASCII digits in year-month-day order. The same trimmed values are kept in params, so the
        // bus list gets exactly what was searched.
        BusBookingParams params = new BusBookingParams(fromET.getText().toString().trim(), toET.getText().toString().trim(),
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        // The same Retrofit instance is used again in the callback, where it goes to
        // getErrorObjectFromResponse along with the reply.
        Retrofit retrofit = NetworkUtil.getInstance().getRetrofit();
        // The token comes from the first stored token row. If loadAll() returns an empty list,
        // get(0) throws IndexOutOfBoundsException before any request is sent.
        String token = Utility.getToken(((MoboScanApplication) getApplication()).getDaoSession().getTokenResponseDao().loadAll().get(0));
        retrofit.create(NetworkService.class)
                .getBusList(token, serviceDetail.getUniqueIdentifier(), params.getFrom(), params.getTo(), params.getDate())
                .enqueue(new Callback<BusListResponse>() {
                    @Override
                    public void onResponse(Call<BusListResponse> call, Response<BusListResponse> response) {
                        // Success needs both a 2xx status and a parsed body. A 2xx reply with no
                        // body falls through to the error handling below.
                        if (response.isSuccessful() && response.body() != null) {
                            Bundle bundle = new Bundle();
                            // Both extras are Parceler wrappers, so the receiving screen must call
                            // Parcels.unwrap with these same keys.
                            bundle.putParcelable(AvailableBusListActivity.BUS_DETAILS, Parcels.wrap(response.body().getDetails()));
                            bundle.putParcelable("busBookingParams", Parcels.wrap(params));
                            startActivity(new Intent(BusSearchActivity.this, AvailableBusListActivity.class).putExtras(bundle));
                            // Returning here means the error handling below runs only for non-2xx
                            // or bodyless replies.
                            return;
                        }
                        // Utility picks the error type from the reply. An OauthError leads to the
                        // re-login notice, an ErrorResponse supplies the server's message, and any
                        // other result gets the generic text.
                        Object error = Utility.getErrorObjectFromResponse(response, retrofit);
                        if (error instanceof OauthError) {
                            // The re-login callback calls showLockScreen, and the lambda returns
                            // null as the callback's value.
                            Utility.showReLoginView(BusSearchActivity.this, () -> {
                                showLockScreen(getClass().getSimpleName());
                                return null;
                            });
                        } else {
                            // The dialog title is always the error string; only the body changes
                            // between the server message and the generic text.
                            Utility.showErrorDialog(BusSearchActivity.this, getString(R.string.error),
                                    error instanceof ErrorResponse ? ((ErrorResponse) error).getMessage() : getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onFailure(Call<BusListResponse> call, Throwable t) {
                        // A call that gets no reply at all, or one that fails to parse, always
                        // shows the generic message and never the re-login notice.
                        Utility.showErrorDialog(BusSearchActivity.this, getString(R.string.error), getString(R.string.something_went_wrong));
                    }
                });
    }
}
