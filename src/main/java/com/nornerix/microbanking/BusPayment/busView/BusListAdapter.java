/*
 * Rows of the available-bus list: operator and bus type, departure, fare and free seats; a tap
 * hands the bus to the listener.
 */
package com.nornerix.microbanking.BusPayment.busView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.BusPayment.busView.pojo.BusDetails;
import com.nornerix.microbanking.R;

import java.util.List;

/**
 * The adapter keeps the caller's list reference rather than a copy of it. Changes the caller makes
 * to that list appear only after the caller notifies the adapter.
 */
public class BusListAdapter extends RecyclerView.Adapter<BusListAdapter.ViewHolder> {

    public interface BusSelectListener {
        void onBusSelected(BusDetails busDetails);
    }

    private final Context context;
    private final List<BusDetails> buses;
    /**
     * The listener is optional and can be set at any time. A tap while it is null does nothing.
     */
    private BusSelectListener listener;

    public BusListAdapter(Context context, List<BusDetails> buses) {
        this.context = context;
        this.buses = buses;
    }

    public void setBusSelectListener(BusSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so RecyclerView attaches it itself while
        // the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bus, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BusDetails bus = buses.get(position);
        holder.operatorTV.setText(bus.getOperatorName() + " (" + bus.getBusType() + ")");
        holder.departureTV.setText(bus.getDepartureTime());
        // The fare shows as the currency string, a space, then the fare text exactly as received,
        // with no number formatting.
        holder.fareTV.setText(context.getString(R.string.currencyTypes) + " " + bus.getFare());
        // seats_available is a format string that takes the free-seat count as its argument.
        holder.seatsTV.setText(context.getString(R.string.seats_available, bus.getAvailableSeats()));
        // The listener is read at tap time, not bind time, so a listener set after binding still
        // gets taps. The bus handed over is the item this row held when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onBusSelected(bus);
        });
    }

    @Override
    public int getItemCount() {
        return buses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView operatorTV, departureTV, fareTV, seatsTV;

        ViewHolder(View view) {
            super(view);
            operatorTV = view.findViewById(R.id.operatorTV);
            departureTV = view.findViewById(R.id.departureTV);
            fareTV = view.findViewById(R.id.fareTV);
            seatsTV = view.findViewById(R.id.seatsTV);
        }
    }
}
