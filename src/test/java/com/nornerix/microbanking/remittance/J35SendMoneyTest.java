/*
 * J35 send money: from the home "Remittance" entry, the send provider's form is filled in, the MPIN given, and
 * the receipt shows the control number; the demo account is debited the amount plus the 1 % (minimum 50)
 * charge.
 */
package com.nornerix.microbanking.remittance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.RemittanceServiceProviderView;
import com.nornerix.microbanking.remittance.send_money.SendRemitMoneyActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class J35SendMoneyTest {

    /**
     * Test flow: fill in the send form, submit with the MPIN, then check the receipt and that the
     * demo account lost the amount plus the charge.
     */
    @Test
    public void sendFormDebitsAmountAndChargeAndShowsTheControlNumber() {
        BankServer server = TestApp.server();
        MainActivity home = TestApp.loginToHome();
        // The send flow starts from menuRV, while the receive tests start from servicesRV.
        TestApp.tapRow(home.findViewById(R.id.menuRV), "Remittance");
        RemittanceServiceProviderView providers = TestApp.startedActivity(home, RemittanceServiceProviderView.class);
        TestApp.tapRow(providers.findViewById(R.id.serviceProviderRV), "Himal Remit Send");
        SendRemitMoneyActivity send = TestApp.startedActivity(providers, SendRemitMoneyActivity.class);

        RemitFlow.type(send, R.id.receiverNameTIL, "Maya Tamang");
        RemitFlow.type(send, R.id.receiverMobileTIL, "9851000002");
        RemitFlow.type(send, R.id.receiverAddressTIL, "Pokhara");
        RemitFlow.type(send, R.id.amountTIL, "3000");
        RemitFlow.type(send, R.id.remarksTIL, "School fees");
        BigDecimal before = RemitFlow.balance(server);
        send.findViewById(R.id.sendBtn).performClick();
        TestApp.enterMpin(send, RemitFlow.DEMO_MPIN);

        Map<String, String> receipt = TestApp.receipt(send);
        // Only the prefix is checked, since the rest of the control number is not fixed.
        assertTrue(receipt.get("Control Number").startsWith("SND"));
        // The amount comes back as typed, "3000", without decimals.
        assertEquals("3000", receipt.get("Amount (Rs)"));
        // 1 % of 3000 is 30, which is below the 50 minimum, so the charge is 50.00.
        assertEquals("50.00", receipt.get("Charge (Rs)"));
        // The debit is 3000 + 50.00 = 3050.00, taken once.
        assertEquals(before.subtract(new BigDecimal("3050.00")), RemitFlow.balance(server));
    }
}
