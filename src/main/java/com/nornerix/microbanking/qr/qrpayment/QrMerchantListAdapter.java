/*
 * The partner logos row of the QR screens: one image per server path, loaded with Glide from
 * NetworkUtil.BASE_URL + path. updateImageData replaces the list.
 */
package com.nornerix.microbanking.qr.qrpayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class QrMerchantListAdapter extends RecyclerView.Adapter<QrMerchantListAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter owns its own list. updateImageData copies the caller's entries, so later changes
     * to the caller's list do not show until the next update.
     */
    private final List<String> imageUrls = new ArrayList<>();

    public QrMerchantListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clear then addAll replaces the old logos; a null list would throw in addAll.
     * notifyDataSetChanged redraws every row.
     */
    public void updateImageData(List<String> urls) {
        imageUrls.clear();
        imageUrls.addAll(urls);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_qr_partner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The path is appended to BASE_URL exactly as given (for example BASE_URL + "logo.png"),
        // so any separator must already be in one of them. The placeholder shows while loading and
        // on error.
        Glide.with(context)
                .load(NetworkUtil.BASE_URL + imageUrls.get(position))
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.partnerIV);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView partnerIV;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            partnerIV = itemView.findViewById(R.id.partnerIV);
        }
    }
}
