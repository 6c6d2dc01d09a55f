/*
 * J39 support types: the picker lists the server's support types and returns the tapped one.
 */
package com.nornerix.microbanking.helpAndSupport;

import static com.nornerix.microbanking.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType;
import com.nornerix.microbanking.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J39SupportTypeListTest {

    @Test
    public void pickerReturnsTheChosenType() {
        TestApp.server();
        MainActivity home = TestApp.loginToHome();
        SupportTypeListActivity picker = SupportHome.open(home, R.string.nature_of_problem, SupportTypeListActivity.class);
        RecyclerView list = picker.findViewById(R.id.supportyTypeRV);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 5);
        assertEquals("Cards", ((TextView) list.getChildAt(3).findViewById(R.id.titleTV)).getText().toString());

        list.getChildAt(3).performClick();

        assertEquals(true, picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        SupportType chosen = Parcels.unwrap(shadowOf(picker).getResultIntent().getParcelableExtra("supportType"));
        assertEquals("Cards", chosen.getSupportTypeName());
        assertEquals(Long.valueOf(4), chosen.getId());
    }
}
