/*
 * Computes a loan's monthly installment from the amount, an annual percentage rate and a period
 * counted in months. Tapping calculate checks the three fields in turn and shows a snackbar naming
 * the first empty one. When all are filled it shows the formatted result and reveals the result
 * layout. The root view is padded by the system-bar insets so content stays clear of the bars
 * after edge-to-edge is enabled.
 */
package com.nornerix.microbanking.more.EmiCalculatorvView;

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
import com.nornerix.microbanking.databinding.ActivityEmiCalculatorBinding;
import com.nornerix.microbanking.utility.Utility;

import java.text.DecimalFormat;

public class EmiCalculatorActivity extends BaseActivity {
ActivityEmiCalculatorBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityEmiCalculatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdge.enable(this);
        // With edge-to-edge on, the app draws under the status and navigation bars, so the root
        // gets their sizes as padding each time insets are applied.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Utility.setBackgroundColor(this,binding.rootLayout);
        binding.titleName.setText(getString(R.string.emi_calculator));

        listener();
    }

    private void listener() {
        binding.backBtn.setOnClickListener(v->finish());
        binding.calculateBtn.setOnClickListener(v->{
            // The checks are nested, so only the first empty field, in the order loan amount,
            // rate, period, gets a message, and nothing is computed until all three are present.
            if(!TextUtils.isEmpty(binding.loanAmountEV.getText())){
                if(!TextUtils.isEmpty(binding.interestRateEV.getText())){
                    if(!TextUtils.isEmpty(binding.timePeriod.getText())){
                        calculateEMI();
                        // Revealed only after a successful calculation and never hidden again, so
                        // a later failed check leaves the previous result on screen.
                        binding.totalCalculateLayout.setVisibility(View.VISIBLE);

                    }else{
                        showSnackBar(getString(R.string.time_period_required));
                    }

                }else{
                    showSnackBar(getString(R.string.interest_rate_required));
                }
            }else{
                showSnackBar(getString(R.string.loan_amount_price_required));
            }
        });

    }

    private void calculateEMI(){

  double  principal=Double.parseDouble(binding.loanAmountEV.getText().toString());
        double  interest=Double.parseDouble(binding.interestRateEV.getText().toString());
        double  time_period=Double.parseDouble(binding.timePeriod.getText().toString());
        // monthly rate from the annual percentage
        double emi = interest == 0 ? principal / time_period
                : principal * ( interest / 1200) * Math.pow(1 + interest / 1200, time_period)
                    /( Math.pow(1 + interest / 1200, time_period) - 1);
        // "##.##" keeps at most two decimals and drops trailing zeros, so 8884.88 stays as it is
        // and 9000.0 becomes "9000".
        binding.emiTV.setText("NPR "+new DecimalFormat("##.##").format(emi));

    }

    private void showSnackBar(String msg) {
        Snackbar.make(binding.rootLayout,msg, Snackbar.LENGTH_LONG).show();
    }
}
