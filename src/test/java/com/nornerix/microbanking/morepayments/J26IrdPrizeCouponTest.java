/*
 * J26 IRD prize coupons, from the home menu entry: my payments of a date range with their coupon eligibility
 * (a bill payment of at least the minimum is eligible, a transfer is not) and the All/Eligible/Ineligible
 * filter, a coupon's details sheet; the prize winners of a date range by rank with masked numbers, and the
 * Bumper filter.
 */
package com.nornerix.microbanking.morepayments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.irp.IRPActivity;
import com.nornerix.microbanking.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Tests the IRD prize coupon screen from the home menu in two modes that share one list view and
 * one set of filter chips. Each test opens the screen and picks a tab. It then calls showRange,
 * which waits for the screen's own first look-up to end, types a date range and applies it. rows
 * reads the list once it holds the expected number of rows, with each row flattened into one
 * string. Filters are applied by clicking chips, and a tapped row opens a bottom sheet that is
 * found by its fragment tag.
 */
@RunWith(RobolectricTestRunner.class)
public class J26IrdPrizeCouponTest {

    private static IRPActivity openIrp() {
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.menuRV), "IRD Prize Coupon");
        return TestApp.startedActivity(home, IRPActivity.class);
    }

    /**
     * Dates are typed straight into the fields as text, without the date pickers, before Apply is
     * tapped.
     */
    private static List<String> showRange(IRPActivity irp, String from, String to, int rows) {
        // the screen's first look-up (the last 15 days) ends before the range is changed
        androidx.fragment.app.Fragment shown = irp.getSupportFragmentManager().findFragmentById(R.id.container);
        // The look-up's dialog sits under the tag "dialog" in the shown fragment's child manager;
        // once it is gone, the first look-up has ended.
        TestApp.waitUntil(() -> shown.getChildFragmentManager().findFragmentByTag("dialog") == null);
        ((TextView) irp.findViewById(R.id.tvFromDate)).setText(from);
        ((TextView) irp.findViewById(R.id.tvToDate)).setText(to);
        irp.findViewById(R.id.btnApply).performClick();
        return rows(irp, rows);
    }

    private static List<String> rows(IRPActivity irp, int rows) {
        RecyclerView list = irp.findViewById(R.id.rvEligiblePayments);
        // The wait is for an exact count, so a list still showing a different number of rows is
        // not read.
        TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Each row becomes one string of all its texts joined by spaces, so callers can check
        // several fields with a single contains.
        return MoreFlow.rows(list).stream().map(r -> String.join(" ", MoreFlow.texts(r))).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void myPaymentsShowCouponEligibilityAndFilter() {
        IRPActivity irp = openIrp();
        irp.findViewById(R.id.myPaymentsView).performClick();
        TestApp.waitUntil(() -> irp.findViewById(R.id.tvFromDate) != null);

        List<String> all = showRange(irp, "2025-01-01", "2025-01-31", 2);
        assertTrue(all.get(0), all.get(0).contains("IRD-TXN000002") && all.get(0).contains("2081/82"));
        assertTrue(all.get(1), all.get(1).contains("IRD-TXN000003"));

        irp.findViewById(R.id.chipEligible).performClick();
        assertTrue(rows(irp, 1).get(0).contains("IRD-TXN000002"));
        irp.findViewById(R.id.chipIneligible).performClick();
        // Inside a wait because the eligible filter also leaves one row: rows can return at once
        // with the old eligible row, so the check repeats until the ineligible transfer replaces
        // it.
        TestApp.waitUntil(() -> rows(irp, 1).get(0).contains("IRD-TXN000003"));

        TestApp.tapRow(irp.findViewById(R.id.rvEligiblePayments), "IRD-TXN000003");
        // The sheet is added later, so the wait needs both the fragment and its inflated view.
        TestApp.waitUntil(() -> irp.getSupportFragmentManager().findFragmentByTag("DetailsBottomSheet") != null
                && ((DialogFragment) irp.getSupportFragmentManager().findFragmentByTag("DetailsBottomSheet")).getView() != null);
        View sheet = ((DialogFragment) irp.getSupportFragmentManager().findFragmentByTag("DetailsBottomSheet")).getView();
        // If the check fails, the message shows the sheet's full list of texts.
        assertTrue(String.valueOf(MoreFlow.texts(sheet)), MoreFlow.texts(sheet).contains("TXN000003"));
    }

    @Test
    public void winnersByRankWithMaskedNumbersAndBumperFilter() {
        IRPActivity irp = openIrp();
        irp.findViewById(R.id.winnersView).performClick();
        TestApp.waitUntil(() -> irp.findViewById(R.id.tvFromDate) != null);

        // Same range as the payments test; the bumper winner comes first and the daily winner
        // second, in rank order.
        List<String> winners = showRange(irp, "2025-01-01", "2025-01-31", 2);
        assertTrue(winners.get(0), winners.get(0).contains("Bumper prize NPR 100,000") && winners.get(0).contains("Bumper Winner"));
        assertTrue(winners.get(1), winners.get(1).contains("Daily prize NPR 5,000") && winners.get(1).contains("10 Jan, 2025"));

        // On the winners tab, the chip with id chipIneligible is the Bumper filter and leaves one
        // row.
        irp.findViewById(R.id.chipIneligible).performClick();
        // rows returns only after the list holds exactly one row, so the size here is always 1
        // once it returns.
        assertEquals(1, rows(irp, 1).size());
        TestApp.tapRow(irp.findViewById(R.id.rvEligiblePayments), "IRD-C1001");
        TestApp.waitUntil(() -> irp.getSupportFragmentManager().findFragmentByTag("WinnerDetailsBottomSheet") != null
                && ((DialogFragment) irp.getSupportFragmentManager().findFragmentByTag("WinnerDetailsBottomSheet")).getView() != null);
        View sheet = ((DialogFragment) irp.getSupportFragmentManager().findFragmentByTag("WinnerDetailsBottomSheet")).getView();
        // The winner's number appears masked: only its first two and last two digits are visible.
        assertTrue(String.valueOf(MoreFlow.texts(sheet)), MoreFlow.texts(sheet).stream().anyMatch(t -> t.contains("98******01")));
    }
}
