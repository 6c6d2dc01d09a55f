/*
 * J30 remittance providers: the home "Receive Remittance" tile lists the receive providers (Remit Hub has its
 * own tile) and a tap opens the provider's look-up screen; the home "Remittance" entry lists the send providers
 * and a tap opens the send form.
 */
package com.nornerix.microbanking.remittance;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.remittance.receivemoney.ui.ImeRemitReceiveActivity;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.RemittanceServiceProviderView;
import com.nornerix.microbanking.remittance.send_money.SendRemitMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class J30RemittanceProvidersTest {

    @Test
    public void receiveTileListsReceiveProvidersAndOpensTheLookup() {
        MainActivity home = TestApp.loginToHome();
        // The receive tile is on the services list, while the send entry in the second test is on
        // the menu list.
        TestApp.tapRow(home.findViewById(R.id.servicesRV), "Receive Remittance");
        RemittanceServiceProviderView providers = TestApp.startedActivity(home, RemittanceServiceProviderView.class);

        RecyclerView list = providers.findViewById(R.id.serviceProviderRV);
        // Providers load from the server after the screen opens, so the test waits for a non-empty
        // list before reading it.
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // The same provider screen is reused for receiving and sending, and its title shows which
        // mode it is in.
        assertEquals("Receive Remittance", ((TextView) providers.findViewById(R.id.titleName)).getText().toString());
        // Only the four receive providers show, in this order, with no send provider among them.
        assertEquals(Arrays.asList("IME Remit", "Samsara Remit", "eSewa Money Transfer", "Himal Remit"),
                RemitFlow.rowTexts(list, R.id.serviceName));

        TestApp.tapRow(list, "IME Remit");
        // Tapping IME Remit opens its own look-up screen rather than the generic one.
        ImeRemitReceiveActivity lookup = TestApp.startedActivity(providers, ImeRemitReceiveActivity.class);
        assertEquals("IME Remit", ((TextView) lookup.findViewById(R.id.titleName)).getText().toString());
        // The look-up field is labelled with IME's own reference name, "IME Control Number".
        assertEquals("IME Control Number", ((TextView) lookup.findViewById(R.id.lebelTV)).getText().toString());
    }

    @Test
    public void menuEntryListsSendProvidersAndOpensTheSendForm() {
        MainActivity home = TestApp.loginToHome();
        // The menu's "Remittance" entry opens the same provider screen, but this time for sending.
        TestApp.tapRow(home.findViewById(R.id.menuRV), "Remittance");
        RemittanceServiceProviderView providers = TestApp.startedActivity(home, RemittanceServiceProviderView.class);

        RecyclerView list = providers.findViewById(R.id.serviceProviderRV);
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Exactly one send provider is listed, and no receive provider appears.
        assertEquals(Arrays.asList("Himal Remit Send"), RemitFlow.rowTexts(list, R.id.serviceName));

        TestApp.tapRow(list, "Himal Remit Send");
        SendRemitMoneyActivity send = TestApp.startedActivity(providers, SendRemitMoneyActivity.class);
        // The send form's title shows the provider that was tapped.
        assertEquals("Himal Remit Send", ((TextView) send.findViewById(R.id.titleName)).getText().toString());
    }
}
