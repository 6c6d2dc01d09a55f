/*
 * Lists the traffic districts passed in by the caller and returns the one the user taps. The list
 * arrives as a Serializable extra under "districtItems". The choice goes back under "districtItem"
 * as a Gson JSON string, so the caller must parse it back into TrafficDistrictDetails. Back closes
 * the screen with RESULT_CANCELED.
 */
package com.nornerix.microbanking.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityDistrictListBinding;
import com.nornerix.microbanking.traffic.adapter.TrafficDistrictListAdapter;
import com.nornerix.microbanking.traffic.pojo.districtModel.TrafficDistrictDetails;

import java.util.List;

public class DistrictListActivity extends BaseActivity {
    ActivityDistrictListBinding binding;
    List<TrafficDistrictDetails> trafficDistrictDetails;
    TrafficDistrictListAdapter districtListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDistrictListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null){
            // The unchecked cast relies on the caller supplying a serializable List of
            // TrafficDistrictDetails; if the extra is absent the adapter receives null.
            trafficDistrictDetails = (List<TrafficDistrictDetails>) getIntent().getSerializableExtra("districtItems");
        }
        districtListAdapter = new TrafficDistrictListAdapter(trafficDistrictDetails);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.trafficDistrictRV.setLayoutManager(layoutManager);
        binding.trafficDistrictRV.setAdapter(districtListAdapter);
        districtListAdapter.setTrafficDistrictListener(new TrafficDistrictListAdapter.TrafficDistrictListCallBack() {
            @Override
            public void onTrafficDistrictListCallBack(TrafficDistrictDetails success) {
                // The item is sent as JSON rather than as a Serializable, so the receiving side
                // reads it with getStringExtra and converts it with Gson.
                setResult(Activity.RESULT_OK, new Intent().putExtra("districtItem", new Gson().toJson(success)));
                finish();
            }
        });

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
