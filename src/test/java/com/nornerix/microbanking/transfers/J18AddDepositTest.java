/*
 * J18 add deposit: from the home account card's add-deposit entry, type an amount (the live charge
 * shows) and remarks, pick "Bank" in the options sheet and a bank in the list; the in-app web view
 * opens the stand-in's load page for that bank, amount and account. Paying on that page (the form
 * the web view would post) credits the demo account.
 */
package com.nornerix.microbanking.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.add_deposit.AddDepositActivity;
import com.nornerix.microbanking.add_deposit.AddDepositBankSelectionView;
import com.nornerix.microbanking.add_deposit.AddDepositOptionsView;
import com.nornerix.microbanking.loadFunda.webview.InAppWebviewActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.main.home.homeAccountList.UserAccountFragment;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The test drives the app only as far as the web view's loaded URL. It then plays the browser's
 * part itself, fetching that page and posting its form to the server over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class J18AddDepositTest {

    @Test
    public void loadsFromABankThroughTheInAppWebView() throws Exception {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        // The account card fragment attaches and inflates after login, so both the fragment and
        // its view are awaited before clicking.
        TestApp.waitUntil(() -> TransferSteps.find(home.getSupportFragmentManager(), UserAccountFragment.class) != null
                && TransferSteps.find(home.getSupportFragmentManager(), UserAccountFragment.class).getView() != null);
        TransferSteps.find(home.getSupportFragmentManager(), UserAccountFragment.class).requireView()
                .findViewById(R.id.addDepositLayout).performClick();
        AddDepositActivity deposit = TransferSteps.started(home, AddDepositActivity.class).activity;

        ((EditText) deposit.findViewById(R.id.etAmount)).setText("1000");
        // The charge appears once the amount is typed and its charge is fetched; for 1000 the text
        // reads NPR 10.0.
        TextView charge = deposit.findViewById(R.id.chargeTV);
        TestApp.waitUntil(() -> charge.getVisibility() == View.VISIBLE);
        assertEquals("Charge: NPR 10.0", charge.getText().toString());
        ((EditText) deposit.findViewById(R.id.etRemarks)).setText("Savings");
        deposit.findViewById(R.id.continueBtn).performClick();

        AddDepositOptionsView sheet = TransferSteps.awaitShown(deposit, AddDepositOptionsView.class);
        RecyclerView options = sheet.requireView().findViewById(R.id.optionsRV);
        // Measuring and laying out the sheet's list creates its rows. Row 0 is the Bank option,
        // clicked through its root view.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        options.getChildAt(0).findViewById(R.id.root).performClick();

        AddDepositBankSelectionView banks = TransferSteps.started(deposit, AddDepositBankSelectionView.class).activity;
        ListView bankList = banks.findViewById(R.id.itemsLV);
        // Both banks are awaited. Position 1 is Terai Development Bank, which the click then
        // picks.
        TestApp.waitUntil(() -> bankList.getAdapter() != null && bankList.getAdapter().getCount() == 2);
        assertEquals("Terai Development Bank", bankList.getAdapter().getItem(1));
        bankList.performItemClick(null, 1, 1);

        InAppWebviewActivity web = TransferSteps.started(banks, InAppWebviewActivity.class).activity;
        // getLastLoadedUrl returns the URL the web view was told to load.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL must carry the amount, remarks, demo account number and the picked bank's code
        // TRDB as query fields.
        assertEquals(server.baseUrl() + "api/load_from_bank/payment?amount=1000&remarks=Savings&accountNo=0010100000001&bankCode=TRDB", url);
        // A plain GET of that URL checks that the server's page names the amount and account.
        assertTrue(fetch(url, null).contains("Load NPR 1000 into 0010100000001"));
        // The page's "Pay" posts its form (the same fields) to the bank.
        fetch(server.baseUrl() + "api/load_from_bank/confirm", url.substring(url.indexOf('?') + 1));
        // Posting the query string after '?' as the form body stands for the page's Pay. The demo
        // account must then hold 26000.00, with the 1000 credited.
        assertEquals(new BigDecimal("26000.00"), TransferSteps.balance(server, "0010100000001"));
    }

    /** GETs the page, or POSTs the form fields when given. */
    private static String fetch(String url, String form) throws Exception {
        // With no form, the connection stays a GET.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            // Setting setDoOutput makes HttpURLConnection send a POST. The body is the URL-encoded
            // form written as UTF-8.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Opening the input stream sends the request and reads the whole body. On an error status,
        // HttpURLConnection throws instead, which fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
