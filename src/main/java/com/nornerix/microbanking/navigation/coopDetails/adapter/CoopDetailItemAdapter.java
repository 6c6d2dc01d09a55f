/*
 * Rows of the coop documents list: the document title and its kind (PDF or image). A tap hands
 * the document's full URL (base URL + path) to the item click listener.
 */
package com.nornerix.microbanking.navigation.coopDetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.navigation.coopDetails.pojo.CoopDetails;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.List;

public class CoopDetailItemAdapter extends RecyclerView.Adapter<CoopDetailItemAdapter.Holder> {

    /**
     * One-method callback that receives the document's full URL, not its relative path.
     */
    public interface itemClickListener {
        void onClickItems(String url);
    }

    private final List<CoopDetails> items;
    private final Context context;
    /**
     * Optional. Taps do nothing while it is null. The click lambda reads this field at tap time,
     * so a listener set after binding still takes effect.
     */
    private itemClickListener listener;

    public CoopDetailItemAdapter(List<CoopDetails> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnClickItemListener(itemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_coop_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CoopDetails item = items.get(position);
        // The path is appended to BASE_URL exactly as given, with no separator added. For example,
        // a base ending in a slash plus docs/rules.pdf joins into one URL; a path that starts with
        // its own slash would produce a double slash.
        String url = NetworkUtil.BASE_URL + item.getUrl();
        holder.titleTV.setText(item.getTitle());
        // The kind is decided by the suffix alone, and the check is case-sensitive: rules.pdf
        // counts as a PDF, while rules.PDF and every other ending count as an image.
        holder.typeTV.setText(url.endsWith(".pdf") ? R.string.coop_document_pdf : R.string.coop_document_image);
        // Each bind sets a new click listener, so a recycled holder always reports the URL of the
        // row it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClickItems(url);
        });
    }

    @Override
    public int getItemCount() {
        // The list is held as given. Changes made to it later are not shown until the adapter is
        // notified.
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV, typeTV;

        Holder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.titleTV);
            typeTV = itemView.findViewById(R.id.typeTV);
        }
    }
}
