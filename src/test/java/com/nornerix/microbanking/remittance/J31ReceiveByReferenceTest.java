/*
 * J31 receive by reference number (generic provider): from the receive tile, Himal Remit, the seeded reference
 * and its sender name are looked up, the details screen pays the remittance into the demo account after the
 * MPIN, the receipt shows it and the balance grows by the amount once; the same reference a second time is
 * refused by the bank.
 */
package com.nornerix.microbanking.remittance;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.remittance.receivemoney.details.ui.ReceiveMoneyDetailsActivity;
import com.nornerix.microbanking.remittance.receivemoney.ui.ReceiveRemitMoneyActivity;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.RemittanceServiceProviderView;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class J31ReceiveByReferenceTest {

    @Test
    public void referenceLookupPaysOutOnceIntoTheAccount() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Receive Remittance");
        RemittanceServiceProviderView providers = TestApp.startedActivity(home, RemittanceServiceProviderView.class);
        TestApp.tapRow(providers.findViewById(R.id.serviceProviderRV), "Himal Remit");
        ReceiveRemitMoneyActivity lookup = TestApp.startedActivity(providers, ReceiveRemitMoneyActivity.class);

        RemitFlow.type(lookup, R.id.etReferenceNumber, "HML4440001");
        RemitFlow.type(lookup, R.id.etSenderName, "Sita Rai");
        lookup.findViewById(R.id.asProceedBtn).performClick();
        TestApp.waitUntil(() -> org.robolectric.Shadows.shadowOf(lookup).peekNextStartedActivity() != null);
        ReceiveMoneyDetailsActivity details = TestApp.startedActivity(lookup, ReceiveMoneyDetailsActivity.class);
        assertEquals("12000.00", ((TextView) details.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("Sita Rai", ((TextView) details.findViewById(R.id.tvSenderName)).getText().toString());

        BigDecimal before = RemitFlow.balance(server);
        details.findViewById(R.id.receivePaymentBtn).performClick();
        TestApp.enterMpin(details, RemitFlow.DEMO_MPIN);
        Map<String, String> receipt = TestApp.receipt(details);
        assertEquals("HML4440001", receipt.get("Reference No."));
        assertEquals("12000.00", receipt.get("Amount (Rs)"));
        assertEquals(before.add(new BigDecimal("12000.00")), RemitFlow.balance(server));

        // the same reference again: refused, nothing more credited
        lookup.findViewById(R.id.asProceedBtn).performClick();
        assertEquals("Remittance already paid", RemitFlow.errorMessage());
        assertEquals(before.add(new BigDecimal("12000.00")), RemitFlow.balance(server));
    }
}
