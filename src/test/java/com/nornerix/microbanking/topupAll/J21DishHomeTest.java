/*
 * J21 DishHome top-up: from the home tile, the customer id lookup shows the subscriber and its
 * packages; the picked package is confirmed, authorised with the MPIN and paid from the demo
 * account: receipt and balance. A confirm that is open when the screen is rebuilt closes.
 */
package com.nornerix.microbanking.topupAll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class J21DishHomeTest {

    /**
     * Test flow: look up customer DH1001, pick a package, confirm, enter the MPIN, then check the
     * receipt and a debit of 2700.
     */
    @Test
    public void looksUpAndPaysThePickedPackage() {
        BankServer server = TopUpFlow.server();
        MainActivity home = TestApp.loginToHome();
        BigDecimal before = TopUpFlow.balance(server);
        TopUpActivity host = TopUpFlow.openTile(home, "DishHome", TopUpActivity.class);
        // The container fragment is kept, because the confirm dialog and the receipt are child
        // fragments of this screen, not of the activity.
        Fragment screen = host.getSupportFragmentManager().findFragmentById(R.id.container);

        ((EditText) host.findViewById(R.id.customerIdEV)).setText("DH1001");
        host.findViewById(R.id.proceedBtn).performClick();
        // The lookup is asynchronous; the details view only becomes visible once the subscriber
        // has loaded.
        TestApp.waitUntil(() -> host.findViewById(R.id.detailsView).getVisibility() == View.VISIBLE);
        assertEquals("Bagmati", ((TextView) host.findViewById(R.id.zoneTV)).getText().toString());
        ((Spinner) host.findViewById(R.id.packageListSP)).setSelection(2);
        TestApp.waitUntil(() -> host.findViewById(R.id.totalAmountView).getVisibility() == View.VISIBLE);

        host.findViewById(R.id.payProcessBtn).performClick();
        // The confirm is looked up by its tag in the screen's child fragment manager once it has
        // been added.
        TestApp.waitUntil(() -> screen.getChildFragmentManager().findFragmentByTag("") != null);
        Fragment confirm = screen.getChildFragmentManager().findFragmentByTag("");
        confirm.getView().findViewById(R.id.proceedBtn).performClick();
        TopUpFlow.enterMpin(host);

        // The receipt is read from the screen's child fragment manager, unlike the other top-ups,
        // which read it from the activity's.
        String receipt = TopUpFlow.receipt(screen.getChildFragmentManager());
        assertTrue(receipt, receipt.contains("DH1001") && receipt.contains("TXN"));
        assertEquals(before.subtract(new BigDecimal("2700")), TopUpFlow.balance(server));
    }

    /**
     * Checks that a confirm dialog open at the time of a rebuild does not come back on the rebuilt
     * screen.
     */
    @Test
    public void confirmOpenWhenTheScreenIsRebuiltCloses() {
        MainActivity home = TestApp.loginToHome();
        TopUpActivity host = TopUpFlow.openTile(home, "DishHome", TopUpActivity.class);
        Fragment screen = host.getSupportFragmentManager().findFragmentById(R.id.container);
        TopUpFlow.confirmDishHomePackage(host, screen);

        // The test holds no controller for this activity, so it is read by reflection from the
        // activity's shadow.
        ActivityController<TopUpActivity> controller = ReflectionHelpers.getField(shadowOf(host), "controller");
        // recreate destroys the activity and builds a new one, as a configuration change would;
        // the fragments are restored into the new one.
        controller.recreate();
        // Idling the main looper lets the restored fragments attach before they are inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment rebuilt = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // No child of the rebuilt screen may be a ConfirmDataDialog. If the container held no
        // fragment, rebuilt would be null and this line would throw.
        for (Fragment f : rebuilt.getChildFragmentManager().getFragments()) assertFalse(f instanceof ConfirmDataDialog);
    }
}
