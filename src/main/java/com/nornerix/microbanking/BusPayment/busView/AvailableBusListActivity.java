/*
 * Reads a Parceler-wrapped bus list and booking parameters from the launching intent, shows the
 * booking date, and fills a vertical list with the buses. When a bus is picked, it is stored in
 * the same booking parameters object. That object is then forwarded to the seat selection screen
 * under the same "busBookingParams" key it arrived with. Nothing is shown in the list unless both
 * the extras bundle and a non-empty bus list are present.
 */
package com.nornerix.microbanking.BusPayment.busView;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornerix.microbanking.BusPayment.busView.pojo.BusBookingParams;
import com.nornerix.microbanking.BusPayment.busView.pojo.BusDetails;
import com.nornerix.microbanking.BusPayment.seatSelection.BusSelectSeatActivity;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityAvailableBusListBinding;
import com.nornerix.microbanking.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public class AvailableBusListActivity extends BaseActivity {

    ActivityAvailableBusListBinding binding;
    /**
     * Extra key the launching screen must use for the wrapped bus list; the booking parameters
     * instead travel under the literal key "busBookingParams".
     */
    public static String BUS_DETAILS = "BUS_DETAILS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAvailableBusListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Content is drawn behind the system bars, so the inset listener pads rootLayout by the
        // bar sizes to keep the toolbar and list clear of them.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        configToolbar();
        Utility.setBackgroundColor(this, binding.rootLayout);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Both extras were wrapped with Parcels.wrap, so unwrapping yields the original
                // List and BusBookingParams objects.
                List<BusDetails> busDetails = Parcels.unwrap(bundle.getParcelable(BUS_DETAILS));
                BusBookingParams busBookingParams = Parcels.unwrap(bundle.getParcelable("busBookingParams"));
                if (busBookingParams != null) {
                    String inputDate = busBookingParams.getDate();
                    // The stored date uses year-month-day order, while the label shows
                    // day-month-year with the same dash separators.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                    // A date that fails to parse, or a missing one, is caught here; the date label
                    // then keeps its layout text.
                    try {
                        Date date = inputFormat.parse(inputDate);
                        String outputDate = outputFormat.format(date);
                        binding.tvSelectedDate.setText(outputDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An empty or absent list leaves the RecyclerView without an adapter, so the
                // screen stays blank.
                if (busDetails != null && !busDetails.isEmpty()) {
                    configureBusList(busDetails, busBookingParams);
                }
            }
        }
    }

    private void configToolbar() {
        TextView textView = binding.toolbar.findViewById(R.id.titleName);
        ImageView imageView = binding.toolbar.findViewById(R.id.backBtn);
        textView.setText(getText(R.string.bus_sewa));
        imageView.setOnClickListener(view -> finish());
    }

    private void configureBusList(List<BusDetails> busDetails, BusBookingParams busBookingParams) {
        binding.recyclerSelectBus.setLayoutManager(new LinearLayoutManager(this));
        BusListAdapter busListAdapter = new BusListAdapter(this, busDetails);
        binding.recyclerSelectBus.setAdapter(busListAdapter);
        // The listener captures busBookingParams; if that extra was absent, the setter call in
        // proceedNext throws, and the catch shows the toast instead of navigating.
        busListAdapter.setBusSelectListener(details -> proceedNext(details, busBookingParams));
    }

    private void proceedNext(BusDetails busDetails, BusBookingParams busBookingParams) {
        try {
            // Mutates the shared params object, so the seat screen receives the earlier search
            // values plus the chosen bus.
            busBookingParams.setSelectedBusDetails(busDetails);
            Intent intent = new Intent(this, BusSelectSeatActivity.class);
            // With SINGLE_TOP, a seat screen already at the top of the task is reused rather than
            // stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putParcelable("busBookingParams", Parcels.wrap(busBookingParams));
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.unable_to_proceed_please_try_again, Toast.LENGTH_LONG).show();
        }
    }
}
