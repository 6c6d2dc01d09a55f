/*
 * Shows a vertical list of months and returns the one the user taps to the activity that started
 * it, as the "selectedMonth" extra with RESULT_OK. It reuses the select-office layout binding, so
 * its list is rvSelectOffice. The toolbar back button closes the screen without setting a result.
 */
package com.nornerix.microbanking.topupAll.khanePani;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivitySelectOfficeBinding;
import com.nornerix.microbanking.utility.Utility;

public class SelectMonthActivity extends BaseActivity {

    ActivitySelectOfficeBinding binding;
    SelectMonthAdapter selectMonthAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectOfficeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdge.enable(this);
        // Pads the root view by the system-bar insets so that content drawn edge to edge is not
        // hidden under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        configureToolbar();
        Utility.setBackgroundColor(SelectMonthActivity.this, binding.rootView);
        selectMonthAdapter = new SelectMonthAdapter(getApplicationContext());
        binding.rvSelectOffice.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off, so the list does not pass scroll events up to a
        // scrolling parent.
        binding.rvSelectOffice.setNestedScrollingEnabled(false);
        binding.rvSelectOffice.setAdapter(selectMonthAdapter);
        binding.rvSelectOffice.setVisibility(View.VISIBLE);
        // The listener ends the activity on the first pick, so a selection is final and the caller
        // reads it in its activity-result handler.
        selectMonthAdapter.setOnMonthSelectedListener(month -> {
            // Return the selected month to the caller
            Intent resultIntent = new Intent();
            resultIntent.putExtra("selectedMonth", month);
            setResult(RESULT_OK, resultIntent);
            finish();
        });

    }

    private void configureToolbar() {
        TextView tvTitle = binding.toolbar.findViewById(R.id.titleName);
        var backPress = (ImageView) binding.toolbar.findViewById(R.id.backBtn);
        // Finishing without setResult gives the caller RESULT_CANCELED and no month.
        backPress.setOnClickListener(v -> {
            finish();
        });
    }
}
