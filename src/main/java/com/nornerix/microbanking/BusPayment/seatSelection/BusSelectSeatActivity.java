/*
 * Seat selection for the bus picked on the list: shows the route, date and the chosen bus with its
 * fare and free seats, from the Parceler-wrapped "busBookingParams" extra.
 */
package com.nornerix.microbanking.BusPayment.seatSelection;

import android.os.Bundle;
import android.widget.TextView;

import com.nornerix.microbanking.BusPayment.busView.pojo.BusBookingParams;
import com.nornerix.microbanking.BusPayment.busView.pojo.BusDetails;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;

import org.parceler.Parcels;

/**
 * The screen only displays data. All text is filled once in onCreate from the extra, and Back,
 * which finishes the screen, is its only control.
 */
public class BusSelectSeatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_select_seat);
        ((TextView) findViewById(R.id.titleName)).setText(R.string.select_seat);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        // This screen expects the "busBookingParams" extra wrapped by Parceler, with
        // selectedBusDetails already set by the list screen. The lines below read every field of
        // the chosen bus directly from it.
        BusBookingParams params = Parcels.unwrap(getIntent().getParcelableExtra("busBookingParams"));
        BusDetails bus = params.getSelectedBusDetails();
        ((TextView) findViewById(R.id.routeTV)).setText(params.getFrom() + " - " + params.getTo() + ", " + params.getDate());
        ((TextView) findViewById(R.id.busTV)).setText(bus.getOperatorName() + " (" + bus.getBusType() + "), " + bus.getDepartureTime());
        ((TextView) findViewById(R.id.fareTV)).setText(getString(R.string.currencyTypes) + " " + bus.getFare());
        ((TextView) findViewById(R.id.seatsTV)).setText(getString(R.string.seats_available, bus.getAvailableSeats()));
    }
}
