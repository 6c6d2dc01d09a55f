/*
 * Lists the label/value rows of a life-insurance policy lookup.
 */
package com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.pojo.LifeInsuranceResponse;

import java.util.List;

/**
 * Shows the rows in the list's own order, one label/value pair per row.
 */
public class LifeInsuranceAdapter extends RecyclerView.Adapter<LifeInsuranceAdapter.ViewHolder> {
    /**
     * The list is kept by reference, not copied. If it changes later, the adapter has to be
     * notified, or the shown rows fall out of step.
     */
    private final List<LifeInsuranceResponse.Param> params;

    public LifeInsuranceAdapter(List<LifeInsuranceResponse.Param> params) {
        this.params = params;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lifeinsurance_details_sample_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are reused while scrolling. Both texts are set on every bind, so no value from an
        // earlier row remains.
        holder.labelTV.setText(params.get(position).getLabel());
        holder.valueTV.setText(params.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows nothing.
        return params.size();
    }

    /**
     * Looks up the two TextViews once per row view. Binding then reuses them instead of searching
     * the layout each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView labelTV;
        final TextView valueTV;

        ViewHolder(View itemView) {
            super(itemView);
            labelTV = itemView.findViewById(R.id.labelTV);
            valueTV = itemView.findViewById(R.id.valueTV);
        }
    }
}
