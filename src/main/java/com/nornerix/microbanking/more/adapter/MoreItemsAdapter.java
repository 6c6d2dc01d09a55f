/*
 * Binds the "more" menu tiles in a RecyclerView, each tile showing a title and an icon on a tinted
 * card. The icon comes from a local drawable when the item has no icon URL, or is loaded by Glide
 * from the server base URL plus that path. Taps are passed to a single listener as the bound
 * position, and the owner maps that back to its own list.
 */
package com.nornerix.microbanking.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.more.model.MoreItemsModel;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.List;

public class MoreItemsAdapter extends RecyclerView.Adapter<MoreItemsAdapter.MoreItemViewHolder> {
    private static final String TAG = "MoreItemsAdapter";
    Context context;
    /**
     * Must be set through setItemClickListener before any tile is tapped, because the click
     * handler calls it without a check.
     */
    MoreItemsAdapter.itemClickListener itemClickListener;
    List<MoreItemsModel> moreItemsModelList;

    /**
     * The list itself is kept, so later changes to it appear only after the owner calls one of the
     * adapter's notify methods.
     */
    public MoreItemsAdapter(List<MoreItemsModel> moreItemsModelList, Context context) {
        this.moreItemsModelList = moreItemsModelList;
        this.context = context;
    }

    public void setItemClickListener(itemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MoreItemsAdapter.MoreItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // passed only to resolve layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.more_view_items_layout, parent, false);
        return new MoreItemsAdapter.MoreItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreItemsAdapter.MoreItemViewHolder holder, int pos) {
        MoreItemsModel currentData = moreItemsModelList.get(pos);
        holder.titleName.setText(currentData.getTitleName());

        // A null URL selects the bundled drawable id. Otherwise the URL is treated as a path
        // relative to NetworkUtil.BASE_URL, and the placeholder shows while loading and on
        // failure.
        if (currentData.getIconUrl() == null) {
            holder.iconView.setImageResource(currentData.getIcon());
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(NetworkUtil.BASE_URL + currentData.getIconUrl())
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.iconView);
        }

        // Set the background color of CardView
        holder.cardBgColor.setCardBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
        // View alpha fades the whole card, including anything drawn inside it, not only the
        // primary-colour background.
        holder.cardBgColor.setAlpha(0.1f);

        // pos is captured at bind time, so if rows move without being rebound, the index reported
        // is the one from the last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return moreItemsModelList.size();
    }

    public interface itemClickListener {
        void itemClick(int pos);
    }

    public class MoreItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleName;
        CardView cardBgColor;

        public MoreItemViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iconView);
            titleName = itemView.findViewById(R.id.titleName);
            cardBgColor = itemView.findViewById(R.id.cardBgColor);
        }
    }



}
