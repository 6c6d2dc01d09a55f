/*
 * List adapter of the searchable pickers (PickerView1, SamsaraRemitPickerView): shows PickerPojo titles of one
 * list type, narrows them by a case-insensitive title filter, and reports a tap with the row and the list type.
 */
package com.nornerix.microbanking.pickerView.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.pickerView.PickerPojo;
import com.nornerix.microbanking.pickerView.interfaces.ClickListener1;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each row's title comes from the list currently shown, which is either the full list or the last
 * filter result. Taps report the row, its position and the list type in force at bind time.
 */
public class PickerAdapter1 extends RecyclerView.Adapter<PickerAdapter1.ViewHolder> implements Filterable {
    /**
     * The source that every filter pass searches. The constructor and updateData set it to the
     * very same list object as shownItems.
     */
    private List<PickerPojo> allItems;
    /**
     * What the RecyclerView displays. A filter result replaces it; updateData resets it to the
     * full list.
     */
    private List<PickerPojo> shownItems;
    private String dataType;
    private ClickListener1 clickListener;

    public PickerAdapter1(ArrayList<PickerPojo> items, String dataType) {
        this.allItems = items;
        this.shownItems = items;
        this.dataType = dataType;
    }

    /**
     * Swaps in a new list and type. This discards any filter result that is showing, and
     * notifyDataSetChanged redraws every row.
     */
    public void updateData(ArrayList<PickerPojo> items, String dataType) {
        this.allItems = items;
        this.shownItems = items;
        this.dataType = dataType;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ClickListener1 clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PickerPojo item = shownItems.get(position);
        holder.title.setText(item.getTitle());
        // The listener is looked up at tap time, so one set after binding still gets taps; while
        // it is null, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // Sends the holder's current adapter position rather than the bound position; the
                // item and type are the ones captured at bind time.
                clickListener.onItemClickListener(holder.getBindingAdapterPosition(), item, dataType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownItems == null ? 0 : shownItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lower-cases with Locale.ROOT so the match does not depend on the device
                // language. A null constraint becomes "", which every non-null title contains, so
                // all rows come back.
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                List<PickerPojo> matches = new ArrayList<>();
                for (PickerPojo item : allItems) {
                    // Rows with a null title never match. Example: query "Ka" becomes "ka"; the
                    // title "Kathmandu" becomes "kathmandu", which contains "ka", so the row is
                    // kept.
                    if (item.getTitle() != null && item.getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android's Filter runs performFiltering on a worker thread and this method on the
                // main thread, so the list is swapped and redrawn on the UI thread.
                shownItems = (List<PickerPojo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.pickerTitle);
        }
    }
}
