/*
 * A data-binding activity layout inflates through DataBindingUtil and the generated-form mapper
 * chain (androidx -> app module -> library mapper) to its given ...BindingImpl, with the views
 * found by id, by the "binding_1" tag and inside an included bar.
 */
package com.nornerix.microbanking.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.nornerix.microbanking.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutTest {

  @Test
  public void loanDuePaymentLayoutBindsToItsImpl() {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    AppCompatActivity activity = controller.create().get();

    ActivityLoanDuePaymentBinding binding =
        DataBindingUtil.setContentView(activity, R.layout.activity_loan_due_payment);

    assertEquals(ActivityLoanDuePaymentBindingImpl.class, binding.getClass());
    assertNotNull(binding.transactionAmountDetailRoot);
    assertNotNull(binding.etAmount);
    assertNotNull(binding.toolbar.findViewById(R.id.titleName));
  }
}
