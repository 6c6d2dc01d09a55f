/*
 * Shows a list of profile items as card rows, each with an icon loaded by Glide, a title and a
 * faint colorPrimary card background, and reports taps by position to the listener given through
 * setItemClickListener. The adapter keeps the list passed to its constructor and reads it on every
 * bind and count.
 */
package com.nornerix.microbanking.main.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.RowProfileItemsBinding;
import com.nornerix.microbanking.interfaces.CustomClickListener;
import com.nornerix.microbanking.main.home.model.ProfileItems;
import com.nornerix.microbanking.utility.manager.CoopManager;

import java.util.List;

public class ProfileItemAdapter extends RecyclerView.Adapter<ProfileItemAdapter.ItemViewHolder> {


    RowProfileItemsBinding binding;

    CustomClickListener customClickListener;

    public void setItemClickListener(CustomClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    List<ProfileItems> profileItemsList;

    public ProfileItemAdapter(List<ProfileItems> profileItemsList) {
        this.profileItemsList = profileItemsList;
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        binding = RowProfileItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // Bind into the views of the holder being bound, not the last inflated row
        RowProfileItemsBinding binding = holder.binding;

        ProfileItems profileItems = profileItemsList.get(position);

        // Glide shows the placeholder drawable while loading and the same drawable if the icon
        // fails to load.
        Glide.with(holder.itemView.getContext())
                .load(profileItems.getIcon())
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(binding.iconIV);

        // The colorPrimary tint goes on the icon only when isHamroNepalCoop returns false;
        // otherwise the loaded icon keeps its own colours.
        if (!CoopManager.isHamroNepalCoop()) {
            binding.iconIV.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
        }
        binding.titleTV.setText(profileItems.getTitle());

        // The lambda calls customClickListener directly, so setItemClickListener must be called
        // before any row can be tapped; the value reported is the position this row was bound at.
        holder.itemView.setOnClickListener(v ->
                customClickListener.onItemClicked(position)
        );
        binding.cardBgColor.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
        // Alpha applies to the whole cardBgColor view, drawing it at one tenth opacity so the
        // primary colour shows as a light tint.
        binding.cardBgColor.setAlpha(0.1f);

    }

    @Override
    public int getItemCount() {
        return profileItemsList.size();
    }

    /**
     * Each holder keeps its own row binding, which lets onBindViewHolder reach that row's views.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final RowProfileItemsBinding binding;

        public ItemViewHolder(RowProfileItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
