/*
 * Rows of the Khanepani month list (the months of the array khanepani_months); a tap hands the
 * month's name to the listener.
 */
package com.nornerix.microbanking.topupAll.khanePani;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;

/**
 * The month list is fixed: it is read from the array resource once, in the constructor, and never
 * changed.
 */
public class SelectMonthAdapter extends RecyclerView.Adapter<SelectMonthAdapter.ViewHolder> {

    public interface OnMonthSelectedListener {
        void onMonthSelected(String month);
    }

    private final String[] months;
    /**
     * Optional; taps made while no listener is set are ignored.
     */
    private OnMonthSelectedListener listener;

    public SelectMonthAdapter(Context context) {
        months = context.getResources().getStringArray(R.array.khanepani_months);
    }

    public void setOnMonthSelectedListener(OnMonthSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_month, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The month is read at bind time and captured by the click lambda, so a recycled row
        // reports the month it currently shows.
        String month = months[position];
        holder.monthTV.setText(month);
        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set after the rows are bound still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onMonthSelected(month);
        });
    }

    @Override
    public int getItemCount() {
        return months.length;
    }

    /**
     * Caches the row's text view so each bind skips the findViewById lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView monthTV;

        ViewHolder(View view) {
            super(view);
            monthTV = view.findViewById(R.id.monthTV);
        }
    }
}
