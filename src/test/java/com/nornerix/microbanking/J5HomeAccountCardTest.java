/*
 * J5 home account card: after login the home screen shows one card per account, the primary card
 * with the demo account's balance and accrued interest; the mask toggle hides the balance and number.
 */
package com.nornerix.microbanking;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.main.home.homeAccountList.UserAccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J5HomeAccountCardTest {

    @Test
    public void cardShowsTheDemoBalanceAndMaskHidesIt() {
        MainActivity home = TestApp.loginToHome();
        TestApp.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserAccountFragment && f.getView() != null).count() == 3);
        View primaryCard = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserAccountFragment).findFirst().get().getView();
        TextView balance = primaryCard.findViewById(R.id.tvActualBalanceBottom);
        TextView number = primaryCard.findViewById(R.id.tvAccountNumber);
        assertEquals("NPR 25000.00", balance.getText().toString());
        assertEquals("0010100000001", number.getText().toString());
        assertEquals("NPR 312.45", ((TextView) primaryCard.findViewById(R.id.interestAmountTV)).getText().toString());

        primaryCard.findViewById(R.id.visibleAccountIV).performClick();
        assertEquals("XXXX.XX", balance.getText().toString());
        assertEquals("XXXXXXXXXX", number.getText().toString());
    }
}
