/*
 * Hosts a PaymentsFragment inside R.id.frameLayout under a toolbar showing the payments title,
 * whose back button finishes the activity. onCreate inflates the layout, turns on edge-to-edge
 * drawing and pads mainView by the system-bar insets so content stays clear of the status and
 * navigation bars. It then applies the shared background colour and adds the fragment.
 */
package com.nornerix.microbanking.payments;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.utility.Utility;

public class PaymentsActivity extends BaseActivity {

    RelativeLayout mainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);
        mainView=findViewById(R.id.mainView);
        EdgeToEdge.enable(this);
        // The padding is recomputed each time insets are dispatched, and the insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainView), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        configureToolbar();
        Utility.setBackgroundColor(this,mainView);

        // The fragment is added with add() rather than replace(), so the transaction puts it into
        // R.id.frameLayout only on a fresh start; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frameLayout, new PaymentsFragment())
                    .commit();
        }
    }

    private void configureToolbar() {
        TextView titleTV = findViewById(R.id.titleName);
        ImageView backBtn = findViewById(R.id.backBtn);
        titleTV.setText(R.string.payments);
        backBtn.setOnClickListener(v -> finish());
    }
}
