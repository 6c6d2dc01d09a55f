/*
 * Lists the traffic provinces passed in by the caller and returns the one the user taps. The list
 * arrives as a Serializable extra under "provinceItems". The choice goes back under "provinceItem"
 * as a Gson JSON string, so the caller must parse it back into TrafficProvinceListDetails. Back
 * closes the screen with RESULT_CANCELED.
 */
package com.nornerix.microbanking.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.base.BaseActivity;
import com.nornerix.microbanking.databinding.ActivityTrafficProvinceListBinding;
import com.nornerix.microbanking.traffic.adapter.TrafficProvinceAdapter;
import com.nornerix.microbanking.traffic.pojo.provinceModel.TrafficProvinceListDetails;

import java.util.List;

public class TrafficProvinceListActivity extends BaseActivity {
    ActivityTrafficProvinceListBinding binding;
    List<TrafficProvinceListDetails> trafficProvinceListDetails;
    TrafficProvinceAdapter trafficProvinceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrafficProvinceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null){
            // The unchecked cast relies on the caller supplying a serializable List of
            // TrafficProvinceListDetails; if the extra is absent the adapter receives null.
            trafficProvinceListDetails = (List<TrafficProvinceListDetails>) getIntent().getSerializableExtra("provinceItems");
        }
        trafficProvinceAdapter = new TrafficProvinceAdapter(trafficProvinceListDetails);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.trafficProvinceRV.setLayoutManager(llm);
        binding.trafficProvinceRV.setAdapter(trafficProvinceAdapter);
        trafficProvinceAdapter.setOnProvinceListener(new TrafficProvinceAdapter.TrafficProvinceCallBack() {
            @Override
            public void getTrafficProvinceCallback(TrafficProvinceListDetails success) {
                // The item is sent as JSON rather than as a Serializable, so the receiving side
                // reads it with getStringExtra and converts it with Gson.
                setResult(Activity.RESULT_OK, new Intent().putExtra("provinceItem", new Gson().toJson(success)));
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
