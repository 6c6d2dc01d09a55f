/*
 * J29: the bus tile searches a typed route, lists the buses the bank has on it and opens seat selection for
 * the tapped bus; the traffic tile picks a province from the server's list and then one of its districts.
 */
package com.nornerix.microbanking.morepayments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.BusPayment.BusSearchActivity;
import com.nornerix.microbanking.BusPayment.busView.AvailableBusListActivity;
import com.nornerix.microbanking.BusPayment.seatSelection.BusSelectSeatActivity;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.traffic.DistrictListActivity;
import com.nornerix.microbanking.traffic.TrafficActivity;
import com.nornerix.microbanking.traffic.TrafficProvinceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Runs on Robolectric, so each test drives the real activities on the JVM and reads what they
 * started from their shadows instead of from a device.
 */
@RunWith(RobolectricTestRunner.class)
public class J29BusTrafficTest {

    @Test
    public void busTileListsTheRoutesBusesAndOpensSeatSelection() {
        // Each test starts over from a logged-in home screen; nothing is carried between the two
        // tests.
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Bus Sewa");
        // The tap on the "Bus Sewa" row must have launched the search screen; startedActivity
        // hands back that launched activity typed as BusSearchActivity.
        BusSearchActivity search = TestApp.startedActivity(home, BusSearchActivity.class);
        ((EditText) search.findViewById(R.id.fromET)).setText("Kathmandu");
        ((EditText) search.findViewById(R.id.toET)).setText("Pokhara");
        search.findViewById(R.id.searchBtn).performClick();
        // The bus list opens only after the search result arrives, so the test polls until the
        // search screen has recorded a launch; peek leaves the launch on record for
        // startedActivity to read next.
        TestApp.waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        AvailableBusListActivity buses = TestApp.startedActivity(search, AvailableBusListActivity.class);

        RecyclerView list = buses.findViewById(R.id.recyclerSelectBus);
        // MoreFlow.rowTexts lays the list out on a 1080x1920 screen and reads each row's operator
        // text, so the check covers both buses and their order.
        assertEquals(Arrays.asList("Greenline Tours (Deluxe)", "Baba Adventure (Sofa seater)"), MoreFlow.rowTexts(list, R.id.operatorTV));
        TestApp.tapRow(list, "Baba Adventure (Sofa seater)");
        // Tapping the second row must open seat selection for that bus, not for the first bus in
        // the list.
        BusSelectSeatActivity seats = TestApp.startedActivity(buses, BusSelectSeatActivity.class);
        // The header joins the operator of the tapped row with its departure time, for example
        // "Baba Adventure (Sofa seater), 07:30".
        assertEquals("Baba Adventure (Sofa seater), 07:30", ((TextView) seats.findViewById(R.id.busTV)).getText().toString());
        assertEquals("5 seats available", ((TextView) seats.findViewById(R.id.seatsTV)).getText().toString());
    }

    @Test
    public void trafficTilePicksAProvinceThenItsDistrict() {
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Traffic Fine");
        TrafficActivity traffic = TestApp.startedActivity(home, TrafficActivity.class);

        // The click is repeated on every poll until one of them has started the province list, so
        // a click that starts nothing is simply retried.
        TestApp.waitUntil(() -> {
            traffic.findViewById(R.id.provinceTV).performClick();
            return shadowOf(traffic).peekNextStartedActivity() != null;
        });
        TrafficProvinceListActivity provinces = TestApp.startedActivity(traffic, TrafficProvinceListActivity.class);
        TestApp.tapRow(provinces.findViewById(R.id.trafficProvinceRV), "Gandaki");
        // Robolectric does not hand a finished screen's result back to its caller, so the list's
        // result intent is played into the traffic screen here.
        shadowOf(traffic).receiveResult(provinces.getIntent(), Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        assertEquals("Gandaki", ((TextView) traffic.findViewById(R.id.provinceTV)).getText().toString());

        // The district field gets the same retry loop as the province field.
        TestApp.waitUntil(() -> {
            traffic.findViewById(R.id.districtTV).performClick();
            return shadowOf(traffic).peekNextStartedActivity() != null;
        });
        DistrictListActivity districts = TestApp.startedActivity(traffic, DistrictListActivity.class);
        // Only the districts of the chosen Gandaki province are listed, in this order: Kaski, then
        // Tanahun.
        assertEquals(Arrays.asList("Kaski", "Tanahun"), MoreFlow.rowTexts(districts.findViewById(R.id.trafficDistrictRV), R.id.nameTV));
        TestApp.tapRow(districts.findViewById(R.id.trafficDistrictRV), "Kaski");
        // The district list's answer is played back in the same way as the province list's answer
        // was.
        shadowOf(traffic).receiveResult(districts.getIntent(), Activity.RESULT_OK, shadowOf(districts).getResultIntent());
        assertEquals("Kaski", ((TextView) traffic.findViewById(R.id.districtTV)).getText().toString());
    }
}
