/*
 * J37 my QR codes: the scanner's sheet has a tab per active QR code of the customer (in their order; the
 * inactive one is left out), the image tab shows the holder and its card whole (laid out past the sheet's
 * pager height, down to the banner), and the PDF QR is downloaded from the bank.
 */
package com.nornerix.microbanking.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.qr.qrpayment.QrScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class J37MyQrCodesTest {

    @Test
    public void sheetShowsATabPerActiveQrCode() {
        MainActivity home = TestApp.loginToHome();
        TestApp.waitUntil(() -> new TmkSharedPreferences(home).getPrimaryAccountDetails() != null);
        QrFlow.openMenu(home, R.string.qr_scan_and_pay);
        QrScannerActivity scanner = TestApp.startedActivity(home, QrScannerActivity.class);

        TabLayout tabs = scanner.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("My QR", tabs.getTabAt(0).getText().toString());
        assertEquals("Smart QR", tabs.getTabAt(1).getText().toString());
        ViewPager pager = scanner.findViewById(R.id.viewPager);
        TestApp.waitUntil(() -> pager.findViewById(R.id.user_name) != null);
        assertEquals("Demo Customer", ((TextView) pager.findViewById(R.id.user_name)).getText().toString());
        View card = pager.findViewById(R.id.cardLayout);
        TestApp.waitUntil(() -> card.getHeight() > 0);
        assertTrue(card.getHeight() >= card.findViewById(R.id.bannerIV).getBottom());
        File pdf = new File(scanner.getExternalFilesDir(Environment.DIRECTORY_DCIM), "qrCode.pdf");
        TestApp.waitUntil(() -> pdf.length() > 0);
        assertTrue(new String(readStart(pdf)).startsWith("%PDF"));
    }

    private static byte[] readStart(File f) {
        try {
            return java.util.Arrays.copyOf(java.nio.file.Files.readAllBytes(f.toPath()), 5);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
