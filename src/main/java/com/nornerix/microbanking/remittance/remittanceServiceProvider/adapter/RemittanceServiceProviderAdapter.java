/*
 * Grid adapter of the remittance provider list: each cell shows a provider's icon and name, and a tap reports
 * the cell's position and its RemittanceServiceDetail to the screen's listener.
 */
package com.nornerix.microbanking.remittance.remittanceServiceProvider.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.network.NetworkUtil;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceDetail;

import java.util.List;

/**
 * The adapter keeps the list it is given by reference, not a copy. A caller that changes that list
 * sees the grid change only after a notify call such as updateRemittanceList.
 */
public class RemittanceServiceProviderAdapter extends RecyclerView.Adapter<RemittanceServiceProviderAdapter.ViewHolder> {

    public interface ItemClickListener {
        /**
         * item is typed Object, but this adapter passes the bound RemittanceServiceDetail, so
         * listeners cast it back.
         */
        void onItemClick(int position, Object item);
    }

    private List<RemittanceServiceDetail> serviceDetails;
    private ItemClickListener itemClickListener;

    public RemittanceServiceProviderAdapter(List<RemittanceServiceDetail> serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    /**
     * This replaces the whole list and redraws every cell. A null list is accepted and shows an
     * empty grid, because getItemCount counts it as 0.
     */
    public void updateRemittanceList(List<RemittanceServiceDetail> serviceDetails) {
        this.serviceDetails = serviceDetails;
        notifyDataSetChanged();
    }

    /**
     * The click lambda reads this field at click time. A listener set after binding still gets
     * taps, and null makes taps do nothing.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remittance_service_provider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RemittanceServiceDetail detail = serviceDetails.get(position);
        holder.serviceName.setText(detail.getService());
        // With a null icon, clear cancels any Glide request left on the recycled view, so an older
        // icon cannot finish loading into this cell. The placeholder is then shown.
        if (detail.getIcon() != null) {
            // The URL is BASE_URL + "mbank/serviceIcon/" + icon. For example, icon "ime.png" loads
            // BASE_URL + "mbank/serviceIcon/ime.png". The placeholder shows while it loads and
            // ic_error shows if the load fails.
            Glide.with(holder.itemView.getContext())
                    .load(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + detail.getIcon())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.ic_error)
                    .into(holder.serviceIcon);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.serviceIcon);
            holder.serviceIcon.setImageResource(R.drawable.placeholder);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at click time, so it reflects later list changes, or is
                // RecyclerView.NO_POSITION (-1) if the cell is being removed. detail is the item
                // captured when the cell was bound.
                itemClickListener.onItemClick(holder.getBindingAdapterPosition(), detail);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built with null before the data
        // arrives.
        return serviceDetails == null ? 0 : serviceDetails.size();
    }

    /**
     * The two child views are looked up once per inflated cell, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView serviceIcon;
        final TextView serviceName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            serviceIcon = itemView.findViewById(R.id.serviceIcon);
            serviceName = itemView.findViewById(R.id.serviceName);
        }
    }
}
