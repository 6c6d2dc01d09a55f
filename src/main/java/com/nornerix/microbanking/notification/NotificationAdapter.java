/*
 * Rows of the notification list: title, message and date; unseen ones in bold.
 */
package com.nornerix.microbanking.notification;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.notification.pojo.NotificationResponseDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds NotificationResponseDetail entries to rows of title, message and created date, with the
 * title in bold while an entry is unseen. The adapter keeps its own list, filled from the
 * constructor's list and replaced wholesale by updateList, so later changes to the caller's list
 * reach the rows only through updateList.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

    private final List<NotificationResponseDetail> items;

    public NotificationAdapter(List<NotificationResponseDetail> items) {
        // Copied, so the clear in updateList never empties the list the caller passed in.
        this.items = new ArrayList<>(items);
    }

    public void updateList(List<NotificationResponseDetail> newItems) {
        items.clear();
        items.addAll(newItems);
        // No finer change is reported, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NotificationResponseDetail item = items.get(position);
        holder.titleTV.setText(item.getTitle());
        // The typeface is set in both cases because recycled holders keep their last style;
        // without NORMAL, a seen row could stay bold.
        holder.titleTV.setTypeface(null, item.isSeen() ? Typeface.NORMAL : Typeface.BOLD);
        holder.messageTV.setText(item.getMessage());
        holder.dateTV.setText(item.getCreatedDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV, messageTV, dateTV;

        Holder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.titleTV);
            messageTV = itemView.findViewById(R.id.messageTV);
            dateTV = itemView.findViewById(R.id.dateTV);
        }
    }
}
