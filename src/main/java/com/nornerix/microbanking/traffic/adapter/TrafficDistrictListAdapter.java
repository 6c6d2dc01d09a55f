/*
 * Rows of the traffic district picker: each district's name; a tap hands the district to the callback.
 */
package com.nornerix.microbanking.traffic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.traffic.pojo.districtModel.TrafficDistrictDetails;

import java.util.List;

/**
 * Keeps the reference to the list it is given and shows each district's name.
 */
public class TrafficDistrictListAdapter extends RecyclerView.Adapter<TrafficDistrictListAdapter.ViewHolder> {

    public interface TrafficDistrictListCallBack {
        void onTrafficDistrictListCallBack(TrafficDistrictDetails success);
    }

    /**
     * May be null; getItemCount then reports 0, so no row is bound.
     */
    private final List<TrafficDistrictDetails> items;
    /**
     * Optional; taps made while no callback is set are ignored.
     */
    private TrafficDistrictListCallBack callBack;

    public TrafficDistrictListAdapter(List<TrafficDistrictDetails> items) {
        this.items = items;
    }

    public void setTrafficDistrictListener(TrafficDistrictListCallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_traffic_place, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The district is read at bind time and captured by the click lambda, so a recycled row
        // reports the district it currently shows.
        TrafficDistrictDetails item = items.get(position);
        holder.nameTV.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            // The callback field is read when the row is tapped, so a callback set after binding
            // still receives taps.
            if (callBack != null) callBack.onTrafficDistrictListCallBack(item);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from being called with it.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTV;

        ViewHolder(View view) {
            super(view);
            nameTV = view.findViewById(R.id.nameTV);
        }
    }
}
