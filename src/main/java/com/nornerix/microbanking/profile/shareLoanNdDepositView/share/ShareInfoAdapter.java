/*
 * Displays share holdings in a RecyclerView, one share_info_layout_sample row per
 * ShareInfoDetails, showing its account number, creation date and balance. The adapter keeps the
 * list it was constructed with and refills that same list in place through updateList, so the
 * creator's reference sees every change.
 */
package com.nornerix.microbanking.profile.shareLoanNdDepositView.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoDetails;

import java.util.List;

public class ShareInfoAdapter extends RecyclerView.Adapter<ShareInfoAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; updateList clears and refills it, so it must be a mutable
     * list such as an ArrayList.
     */
    List<ShareInfoDetails> shareInfoDetailsList;

    public ShareInfoAdapter(List<ShareInfoDetails> shareInfoDetailsList) {
        this.shareInfoDetailsList = shareInfoDetailsList;
    }

    @NonNull @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_info_layout_sample, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShareInfoDetails shareInfoDetails = shareInfoDetailsList.get(position);
        holder.accountNumberTV.setText(shareInfoDetails.getAccountNumber());
        holder.creationDateTV.setText(shareInfoDetails.getCreationDateNP());
        holder.balanceTV.setText(shareInfoDetails.getBalance());
    }

    /**
     * Clears, then refills the held list and redraws every row; a null argument leaves it empty,
     * e.g. passing null after three items shows zero rows.
     */
    public void updateList(List<ShareInfoDetails> filterList) {
        shareInfoDetailsList.clear();
        if (filterList != null) {
            shareInfoDetailsList.addAll(filterList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shareInfoDetailsList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView kittaNumberTV;
        TextView accountNumberTV;
        TextView balanceTV;
        TextView creationDateTV;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            accountNumberTV = itemView.findViewById(R.id.accountNumberTV);
            creationDateTV = itemView.findViewById(R.id.creationDateTV);
            balanceTV = itemView.findViewById(R.id.balanceTV);
        }
    }
}
