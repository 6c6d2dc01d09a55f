/*
 * J25: the Khanepani tile opens the month list and the tapped month comes back to it; the missed-call banking
 * entry lists the bank's services in display order (status "y" left out) and a tap opens the dialer.
 */
package com.nornerix.microbanking.morepayments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.missedCallbanking.MissedCallBankingActivity;
import com.nornerix.microbanking.topupAll.khanePani.KhanePaniActivity;
import com.nornerix.microbanking.topupAll.khanePani.SelectMonthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Covers two home-screen entries after login. The Khanepani test goes from the services tile to
 * the month picker and taps a month. It then hands the picker's result back to the calling screen
 * by hand, because Robolectric does not pass results between activities by itself. The chosen
 * month must then appear in the month field. The missed-call test waits for the service list to
 * load, checks its titles in order, and taps one to get a dial intent with that service's number.
 */
@RunWith(RobolectricTestRunner.class)
public class J25KhanepaniMissedCallTest {

    @Test
    public void khanepaniTilePicksAMonth() {
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Khanepani");
        KhanePaniActivity khanepani = TestApp.startedActivity(home, KhanePaniActivity.class);
        khanepani.findViewById(R.id.monthTV).performClick();
        SelectMonthActivity months = TestApp.startedActivity(khanepani, SelectMonthActivity.class);

        TestApp.tapRow(months.findViewById(R.id.rvSelectOffice), "Shrawan");
        // Tapping a row must finish the picker with RESULT_OK; both are checked before the result
        // is passed on.
        assertTrue(months.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(months).getResultCode());
        // Passes the picker's own start intent and its result intent to the Khanepani screen's
        // onActivityResult, as the system would after finish.
        shadowOf(khanepani).receiveResult(months.getIntent(), Activity.RESULT_OK, shadowOf(months).getResultIntent());
        assertEquals("Shrawan", ((TextView) khanepani.findViewById(R.id.monthTV)).getText().toString());
    }

    @Test
    public void missedCallListDialsTheTappedService() {
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.menuRV), "Missed Call Banking");
        MissedCallBankingActivity missedCall = TestApp.startedActivity(home, MissedCallBankingActivity.class);

        RecyclerView list = missedCall.findViewById(R.id.rvMissedCallServices);
        // The list is filled from a network call, so the wait is for a non-empty adapter rather
        // than for a fixed count.
        TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Mini statement", "Balance inquiry"), MoreFlow.rowTexts(list, R.id.titleTV));

        TestApp.tapRow(list, "Balance inquiry");
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent dial = shadowOf(missedCall).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:014780101", dial.getDataString());
    }
}
