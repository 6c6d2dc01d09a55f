/*
 * List adapter of PickerView: shows IME lookup entries of any kind (identity types, relationships, occupations,
 * purposes, birth places, districts, municipalities) by their display name, narrows them by a case-insensitive
 * filter on that name, and reports a tap with the entry itself.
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
import com.nornerix.microbanking.pickerView.interfaces.ClickListener;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.BirthPlaceApiResponse;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.DistrictApiResponse;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.IdentityApiResponse;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitOccupationApiResponse;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitPurposeApiResponse;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.MunicipalityApiResponse;
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.RelationshipApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows a list of lookup entries of mixed kinds by the name titleOf picks for each kind, and
 * filters them by that name. allItems holds the full set and shownItems the rows now visible. The
 * two are the same list until a filter runs, which puts its matches in shownItems and leaves
 * allItems as is. A tap hands the listener the row's position and the entry object itself.
 */
public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.ViewHolder> implements Filterable {
    /**
     * The full set that every filter searches; only the constructor and updateData replace it.
     */
    private List<Object> allItems;
    private List<Object> shownItems;
    private ClickListener clickListener;

    public PickerAdapter(ArrayList<Object> items) {
        // The caller's list is kept as is, not copied, so changes to it appear on the next redraw
        // or filter.
        this.allItems = items;
        this.shownItems = items;
    }

    public void updateData(List<?> items) {
        // Copied, so the caller's list can change later without touching the rows; any active
        // filter result is dropped and all entries show again.
        this.allItems = new ArrayList<>(items);
        this.shownItems = allItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** The display name of an entry, by its kind. */
    private static String titleOf(Object item) {
        if (item instanceof IdentityApiResponse.AnyType) return ((IdentityApiResponse.AnyType) item).getIdType();
        if (item instanceof RelationshipApiResponse.AnyType) return ((RelationshipApiResponse.AnyType) item).getRelationType();
        if (item instanceof ImeRemitOccupationApiResponse.AnyType) return ((ImeRemitOccupationApiResponse.AnyType) item).getOccupation();
        if (item instanceof ImeRemitPurposeApiResponse.AnyType) return ((ImeRemitPurposeApiResponse.AnyType) item).getPurposeOfRemittance();
        if (item instanceof BirthPlaceApiResponse.AnyType) return ((BirthPlaceApiResponse.AnyType) item).getPlaceOfBirth();
        if (item instanceof DistrictApiResponse.AnyType) return ((DistrictApiResponse.AnyType) item).getLocationName();
        if (item instanceof MunicipalityApiResponse.AnyType) return ((MunicipalityApiResponse.AnyType) item).getMunicipalityName();
        // Entries of other kinds show by toString, and a null entry shows as "null".
        return String.valueOf(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = shownItems.get(position);
        holder.title.setText(titleOf(item));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The entry captured at bind time is reported, with the position read at click
                // time because rows may have moved since binding; that position is -1 if the row
                // was removed.
                clickListener.onItemClickListener(holder.getBindingAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, counts as no rows.
        return shownItems == null ? 0 : shownItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // performFiltering runs off the main thread and only reads allItems; publishResults
            // then swaps shownItems on the main thread.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Query and titles are both lowercased in Locale.ROOT, so matching ignores case:
                // "PASS" becomes "pass" and matches an entry titled "Passport". An empty or null
                // query matches every entry with a non-null title.
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                List<Object> matches = new ArrayList<>();
                for (Object item : allItems) {
                    String title = titleOf(item);
                    // An entry whose titleOf is null never matches, not even an empty query, so
                    // any filter hides it.
                    if (title != null && title.toLowerCase(Locale.ROOT).contains(query)) {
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
                shownItems = (List<Object>) results.values;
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
