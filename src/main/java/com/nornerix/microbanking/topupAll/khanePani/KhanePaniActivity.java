/*
 * Host of the Khanepani (water bill) service tile: tapping the month field opens SelectMonthActivity
 * for a result and shows the month it returns ("selectedMonth"); a cancelled pick keeps the field.
 */
package com.nornerix.microbanking.topupAll.khanePani;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.microbanking.model.ServiceDetail;

/**
 * Shows the service title, a back button and the month field; the picked month is kept only as
 * monthTV's text.
 */
public class KhanePaniActivity extends BaseActivity {

    private TextView monthTV;

    /**
     * Registered in a field initializer, so registration happens before the activity is started,
     * which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> monthLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick or a result with no data leaves the current month text
                // unchanged.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    monthTV.setText(result.getData().getStringExtra("selectedMonth"));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khane_pani);
        // The tile's ServiceDetail must be in the intent under MainActivity.SERVICE_DETAIL; its
        // service name becomes the screen title.
        ServiceDetail serviceDetail = getIntent().getParcelableExtra(MainActivity.SERVICE_DETAIL);
        ((TextView) findViewById(R.id.titleName)).setText(serviceDetail.getService());
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        monthTV = findViewById(R.id.monthTV);
        // Opens the month list; the chosen month comes back through monthLauncher.
        monthTV.setOnClickListener(v -> monthLauncher.launch(new Intent(this, SelectMonthActivity.class)));
    }
}
