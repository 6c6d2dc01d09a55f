/*
 * Shows fund transfer options as square tiles and forwards taps to a CustomClickListener by list
 * position. onBindViewHolder fills the row binding with the option's title and description and
 * loads its icon through Glide. It then posts a resize that makes the tile as tall as it is wide.
 * Every icon is tinted with iconColor except the one whose title matches the chitoTitle string.
 */
package com.nornerix.microbanking.connectIps.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.connectIps.pojo.FundTransferMenu;
import com.nornerix.microbanking.databinding.RowBankTransferOptionBinding;
import com.nornerix.microbanking.interfaces.CustomClickListener;
import com.nornerix.microbanking.utility.Utility;

import java.util.List;

public class FundTransferMenuAdapter extends RecyclerView.Adapter<FundTransferMenuAdapter.MenuViewHolder> {

    /**
     * Held by reference, so items are not copied; getItemCount and onBindViewHolder read it
     * directly.
     */
    private final List<FundTransferMenu> optionList;
    /**
     * Must be set through setOnItemClickListener before a tile is tapped, since the click lambda
     * calls it without a check.
     */
    private CustomClickListener customClickListener;

    public FundTransferMenuAdapter(List<FundTransferMenu> optionList) {
        this.optionList = optionList;
    }

    public void setOnItemClickListener(CustomClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(RowBankTransferOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        FundTransferMenu menu = optionList.get(position);

        holder.binding.titleTV.setText(menu.getTitle());
        holder.binding.descriptionTV.setText(menu.getDescription());

        // The icon value is boxed to Integer so that Glide loads it as a drawable resource id
        // rather than as a string path.
        Glide.with(holder.binding.descriptionTV.getContext()).load(Integer.valueOf(menu.getIcon())).into(holder.binding.iconIV);

        // The lambda captures the position passed to this bind, so the listener receives the index
        // the tile held when it was last bound.
        holder.binding.root.setOnClickListener(view -> customClickListener.onItemClicked(position));

        // Make each item square once its width is known
        final LinearLayout root = holder.binding.root;
        // The width is read inside post because it is only known after layout; read directly
        // during binding, a new view would report 0. With a width of 320 px, the height becomes
        // 320 px.
        root.post(() -> {
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.height = root.getWidth();
            root.setLayoutParams(layoutParams);
            root.postInvalidate();
        });
        // The case-insensitive title check leaves the tile titled with chitoTitle in its own
        // colours; every other title gets iconColor.
        if (!menu.getTitle().equalsIgnoreCase(holder.itemView.getContext().getString(R.string.chitoTitle)))
            Utility.changeDrawableColor(holder.itemView.getContext(), holder.binding.iconIV, R.color.iconColor);

    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        RowBankTransferOptionBinding binding;

        public MenuViewHolder(@NonNull RowBankTransferOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
