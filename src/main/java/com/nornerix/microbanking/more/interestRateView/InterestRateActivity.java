/*
 * Works out simple interest from a principal, an annual percentage rate and a period in months,
 * then shows the interest, the principal and their total. Tapping calculate checks principal, rate
 * and period in that order and shows a snackbar for the first empty one. Only when all three are
 * present does it compute and reveal the detail layout. The root view gets system-bar insets as
 * padding because edge-to-edge drawing is enabled.
 */
package com.nornerix.microbanking.more.interestRateView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.snackbar.Snackbar;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityInterestRateBinding;
import com.nornerix.microbanking.utility.Utility;

import java.text.DecimalFormat;

public class InterestRateActivity extends BaseActivity {
   ActivityInterestRateBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInterestRateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Utility.setBackgroundColor(this,binding.rootLayout);
        binding.titleName.setText(getString(R.string.interest_calculator));

        listener();
    }

    private void listener() {
        binding.backBtn.setOnClickListener(v->finish());

        binding.calculateBtn.setOnClickListener(v->{

            // The nesting means at most one message appears per tap, always for the earliest empty
            // field.
            if(!TextUtils.isEmpty(binding.princpalAmountEV.getText().toString())){
                if(!TextUtils.isEmpty(binding.interestRateEV.getText().toString())){
                    if(!TextUtils.isEmpty(binding.timePeriod.getText().toString())) {
                        interestCalculate();
                        // Once shown, the detail layout stays visible, so a later failed check
                        // leaves the earlier figures in place.
                        binding.detailLayout.setVisibility(View.VISIBLE);
                    }else{
                        showSnackBar(getString(R.string.time_period_required));
                    }

                }else{
                    showSnackBar(getString(R.string.interest_rate_required));
                }


            }else{
                showSnackBar(getString(R.string.principal_amount_is_required));
            }
        });

    }

    private void interestCalculate(){
        double  principal=Double.parseDouble(binding.princpalAmountEV.getText().toString());
        double  interest=Double.parseDouble(binding.interestRateEV.getText().toString());
        double  time_period=Double.parseDouble(binding.timePeriod.getText().toString());
        // Dividing the period by 12 turns months into years for the annual rate. For a principal
        // of 10000 at 10 percent over 6 months: 10 × 10000 / 100 × 0.5 = 500 interest and 10500 in
        // total.
        double interestAmount= interest*principal/100*(time_period/12);
        double totalAmount=principal+interestAmount;

        // The npr string is joined directly to the number with no separator added here. With
        // "##.##", 500.0 shows as "500" and 1234.567 as "1234.57".
        binding.interstAmountTV.setText(getString(R.string.npr)+new DecimalFormat("##.##").format(interestAmount));
        binding.principalAMountTV.setText(getString(R.string.npr)+new DecimalFormat("##.##").format(principal));
        binding.totalAmountTV.setText(getString(R.string.npr)+new DecimalFormat("##.##").format(totalAmount));

    }

    private void showSnackBar(String msg) {
        Snackbar.make(binding.rootLayout,msg, Snackbar.LENGTH_LONG).show();
    }
}
