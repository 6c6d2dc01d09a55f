/*
 * Full-screen viewer for one coop detail image. It reads the URL from the "coopDetailsImageUrl"
 * extra set by CoopDetailsFragment and loads it with Glide into coopDetailsIV. The back button
 * closes the screen.
 */
package com.nornerix.microbanking.navigation.coopDetails;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityCoopDetailsViewBinding;

public class CoopDetailsViewActivity extends BaseActivity {


    ActivityCoopDetailsViewBinding binding;
    String loadImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coop_details_view);
        setContentView(binding.getRoot());

        if(getIntent() != null){
            loadImageUrl = getIntent().getStringExtra("coopDetailsImageUrl");
        }

        // Loads only non-empty, non-PDF URLs; a PDF URL leaves the image view blank. The
        // placeholder drawable shows while loading and again if loading fails.
        if(!(loadImageUrl.isEmpty()) && !loadImageUrl.endsWith(".pdf")){
            Glide.with(this).load(loadImageUrl).centerInside()
                    .apply(new RequestOptions().centerInside())
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder).into(binding.coopDetailsIV);

        }

        // Finishing returns to whichever screen launched this activity.
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }


}
