/*
 * Remittance rules: the IME relationship picker offers only the relationships the pay-out accepts (2101, 2102,
 * 2105, 2106), narrows by the search text, and returns the tapped entry to the form.
 */
package com.nornerix.microbanking.remittance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.pickerView.PickerView1;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.RelationshipApiResponse;
import com.nornerix.microbanking.utility.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RemitRulesTest {

    /**
     * The picker is built directly with Robolectric and no form; the home activity only serves as
     * the intent's context.
     */
    @Test
    public void relationshipPickerOffersAcceptedRelationsAndReturnsTheChoice() {
        Activity home = TestApp.loginToHome();
        // The pickerType extra set to relationshipType makes PickerView1 list relationships.
        Intent intent = new Intent(home, PickerView1.class).putExtra(Constant.pickerType, Constant.relationshipType);
        PickerView1 picker = Robolectric.buildActivity(PickerView1.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.identityTypeRecyclerView);
        // The list fills asynchronously, so rows are read only once the adapter has items.
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Both the order and the count are checked, so an extra or reordered relationship fails
        // the test.
        assertEquals(Arrays.asList("Father", "Mother", "Brother", "Spouse"), RemitFlow.rowTexts(list, R.id.pickerTitle));

        ((EditText) picker.findViewById(R.id.searchET)).setText("sp");
        // Only "Spouse" contains "sp", and only when case is ignored, since its "S" is upper case;
        // so exactly one row remains.
        TestApp.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        TestApp.tapRow(list, "Spouse");

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen entry comes back as a Parceler-wrapped extra under the relationshipType key
        // and is unwrapped to read its fields.
        RelationshipApiResponse.AnyType chosen = Parcels.unwrap(
                shadowOf(picker).getResultIntent().getParcelableExtra(Constant.relationshipType));
        // The relation id travels with the name; the id is what the pay-out receives.
        assertEquals("2106", chosen.getRelationId());
        assertEquals("Spouse", chosen.getRelationType());
    }
}
