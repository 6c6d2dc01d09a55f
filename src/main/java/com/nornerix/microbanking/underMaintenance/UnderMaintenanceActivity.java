/*
 * Shows the maintenance layout and ends the activity when the back image is tapped, so the user
 * returns to the screen beneath it in the back stack.
 */
package com.nornerix.microbanking.underMaintenance;

import android.os.Bundle;
import android.widget.ImageView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;

public class UnderMaintenanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_maintenance);

        ImageView img_back = findViewById(R.id.backIV);
        img_back.setOnClickListener(view -> finish());

    }
}
