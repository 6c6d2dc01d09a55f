/*
 * J14 coop documents and calculators from home's menu: the coop's documents are listed and an
 * image document opens full screen, and a PDF that arrives after the user left opens nothing; the
 * EMI calculator and the simple interest calculator give the figures for typed input, a rate of 0
 * included.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.accounts.HomeMenu;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.more.EmiCalculatorvView.EmiCalculatorActivity;
import com.nornerix.microbanking.more.interestRateView.InterestRateActivity;
import com.nornerix.microbanking.navigation.coopDetails.CoopDetailsViewActivity;
import com.nornerix.microbanking.navigation.coopDetails.CoopDocumentsActivity;
import com.nornerix.microbanking.utility.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class J14CoopDocumentsAndCalculatorsTest {

    @Test
    public void coopDocumentImageOpensFullScreen() {
        MainActivity home = TestApp.loginToHome();
        HomeMenu.open(home, R.string.coop_documents);
        CoopDocumentsActivity docs = TestApp.startedActivity(home, CoopDocumentsActivity.class);
        // Waits for both the view and its adapter, because the adapter is set only after the
        // server's document list arrives.
        TestApp.waitUntil(() -> docs.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) docs.findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView list = docs.findViewById(R.id.recyclerView);
        // The server lists two documents for the coop.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the image document. Clicking it starts the full-screen viewer with the
        // image address as an extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        CoopDetailsViewActivity image = TestApp.startedActivity(docs, CoopDetailsViewActivity.class);
        // endsWith checks only the file path, whatever comes before it in the address.
        assertTrue(image.getIntent().getStringExtra("coopDetailsImageUrl").endsWith("files/coop-membership.png"));
    }

    @Test
    public void coopPdfThatArrivesAfterTheUserLeftOpensNothing() throws InterruptedException {
        MainActivity home = TestApp.loginToHome();
        // The permissions are granted before the documents screen opens, so no permission request
        // comes between the click and the download.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeMenu.open(home, R.string.coop_documents);
        // Built through an ActivityController instead of TestApp.startedActivity, so the test can
        // drive pause, stop and destroy itself.
        ActivityController<CoopDocumentsActivity> docs =
                Robolectric.buildActivity(CoopDocumentsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TestApp.waitUntil(() -> docs.get().findViewById(R.id.recyclerView) != null
                && ((RecyclerView) docs.get().findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView list = docs.get().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 0 is the PDF document. Clicking it starts the download.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The screen is destroyed while the download is still running, so the finished file
        // arrives after the user has left.
        docs.pause().stop().destroy();

        // The download is written to the cache directory as CLIENT_ID plus ".pdf". The file
        // appearing shows that the download work has completed.
        File pdf = new File(docs.get().getCacheDir(), Constant.CLIENT_ID + ".pdf");
        TestApp.waitUntil(pdf::exists);
        // The sleep gives the background work time to post its follow-up to the main looper. idle
        // then runs everything posted, so any attempt to open the PDF has happened before the
        // check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // null means no activity, such as a PDF viewer, was started from the destroyed screen.
        assertNull(shadowOf(docs.get()).getNextStartedActivity());
    }

    @Test
    public void calculatorsGiveEmiAndSimpleInterest() {
        MainActivity home = TestApp.loginToHome();
        HomeMenu.open(home, R.string.emi_calculator);
        EmiCalculatorActivity emi = TestApp.startedActivity(home, EmiCalculatorActivity.class);
        ((EditText) emi.findViewById(R.id.loanAmountEV)).setText("100000");
        ((EditText) emi.findViewById(R.id.interestRateEV)).setText("12");
        ((EditText) emi.findViewById(R.id.timePeriod)).setText("12");
        // With 100000 at 12% a year over 12 months, the monthly rate r is 0.01 and (1+r)^12 is
        // about 1.126825. The EMI is then 100000·0.01·1.126825/0.126825, about 8884.88.
        emi.findViewById(R.id.calculateBtn).performClick();
        assertEquals("NPR 8884.88", ((TextView) emi.findViewById(R.id.emiTV)).getText().toString());
        ((EditText) emi.findViewById(R.id.interestRateEV)).setText("0");
        emi.findViewById(R.id.calculateBtn).performClick();
        // At a rate of 0 the expected 8333.33 is 100000/12, the loan split evenly over 12 months
        // with no interest.
        assertEquals("NPR 8333.33", ((TextView) emi.findViewById(R.id.emiTV)).getText().toString());

        HomeMenu.open(home, R.string.interest_calculator);
        InterestRateActivity interest = TestApp.startedActivity(home, InterestRateActivity.class);
        ((EditText) interest.findViewById(R.id.princpalAmountEV)).setText("50000");
        ((EditText) interest.findViewById(R.id.interestRateEV)).setText("10");
        ((EditText) interest.findViewById(R.id.timePeriod)).setText("18");
        // 50000 at 10% for 18 gives 50000·0.10·18/12 = 7500, so the period is in months. The total
        // is 50000 + 7500 = 57500.
        interest.findViewById(R.id.calculateBtn).performClick();
        // This screen shows "NPR" with no space and no decimals, unlike the EMI figure "NPR
        // 8884.88".
        assertEquals("NPR7500", ((TextView) interest.findViewById(R.id.interstAmountTV)).getText().toString());
        assertEquals("NPR57500", ((TextView) interest.findViewById(R.id.totalAmountTV)).getText().toString());
    }
}
