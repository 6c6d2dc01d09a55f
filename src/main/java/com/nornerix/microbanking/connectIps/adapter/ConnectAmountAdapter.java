/*
 * Shows a list of preset amounts as tappable rows and reports the tapped amount to a listener.
 * getItemViewType picks one of two row layouts from each model's type string, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder writes the amount into the
 * row's amountTV and sets a click that passes the amount to the AmountSelectionCallBack. The
 * constructor keeps the caller's list itself, and every method reads from it by position.
 * setAmountSelectionListener must be called before any row is tapped, because the click handler
 * calls the callback directly.
 */
package com.nornerix.microbanking.connectIps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.connectIps.pojo.ConnectIPSAmountModel;

import java.util.List;

public class ConnectAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any code other than
     * VIEW_CONNECT_IPS_TYPE gets the fund transfer layout.
     */
    private static final int VIEW_CONNECT_IPS_TYPE = 1;
    private static final int VIEW_FUND_TRANSFER_TYPE = 2;
    Context context;
    List<ConnectIPSAmountModel> connectIPSAmountModelList;
    ConnectAmountAdapter.AmountSelectionCallBack amountSelectionCallBack;

    public void setAmountSelectionListener(ConnectAmountAdapter.AmountSelectionCallBack callBack) {
        amountSelectionCallBack = callBack;
    }

    @Override
    public int getItemViewType(int position) {

        // The match ignores case, so "CONNECTIPS" also selects the first layout, while any other
        // type, including an empty string, gets the fund transfer row; a null type throws here.
        if (connectIPSAmountModelList.get(position).getType().equalsIgnoreCase("connectIps"))
            return VIEW_CONNECT_IPS_TYPE;
        else
            return VIEW_FUND_TRANSFER_TYPE;
    }

    public ConnectAmountAdapter(Context context, List<ConnectIPSAmountModel> connectIPSAmountModelList) {
        this.context = context;
        this.connectIPSAmountModelList = connectIPSAmountModelList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both layouts are inflated with attachToRoot false because RecyclerView adds the row to
        // its parent itself.
        if (viewType == VIEW_CONNECT_IPS_TYPE) {
            View view = inflater.inflate(R.layout.connect_ips_selection_amount_layout_sample, parent, false);
            return new ConnectAmountAdapter.ConnectAmountViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.fund_transfer_amount_item, parent, false);
            return new ConnectAmountAdapter.FundTransferViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConnectIPSAmountModel connectIPSAmountModel = connectIPSAmountModelList.get(position);
        // The branch is chosen by the holder's class rather than by the view type, so it always
        // agrees with what onCreateViewHolder built for this position.
        if (holder instanceof ConnectAmountAdapter.ConnectAmountViewHolder) {
            ConnectAmountAdapter.ConnectAmountViewHolder connectAmountViewHolder = (ConnectAmountAdapter.ConnectAmountViewHolder) holder;
            connectAmountViewHolder.amountTV.setText(String.valueOf(connectIPSAmountModel.getAmount()));
            // The reported value is parsed back from the text just shown, so it matches what the
            // user sees; that text must parse as a double or binding throws NumberFormatException.
            double amount = Double.parseDouble(connectAmountViewHolder.amountTV.getText().toString());
            // Each bind replaces the previous listener on a recycled holder, and the lambda
            // captures the amount read at bind time, so a tap reports the row that is currently
            // bound.
            connectAmountViewHolder.amountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    amountSelectionCallBack.getAmountSelectionListener(amount);
                }
            });
        } else {
            ConnectAmountAdapter.FundTransferViewHolder fundTransferViewHolder = (ConnectAmountAdapter.FundTransferViewHolder) holder;
            fundTransferViewHolder.amountTV.setText(String.valueOf(connectIPSAmountModel.getAmount()));
            double amount = Double.parseDouble(fundTransferViewHolder.amountTV.getText().toString());
            fundTransferViewHolder.amountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    amountSelectionCallBack.getAmountSelectionListener(amount);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return connectIPSAmountModelList.size();
    }

    /**
     * Holder for rows of type connectIps, caching the amountTV found once in the inflated row.
     */
    public class ConnectAmountViewHolder extends RecyclerView.ViewHolder {
        TextView amountTV;

        public ConnectAmountViewHolder(View itemView) {
            super(itemView);
            amountTV = itemView.findViewById(R.id.amountTV);
        }
    }

    /**
     * Holder for every other type; it looks up the same view id, amountTV, in the fund transfer
     * layout.
     */
    public class FundTransferViewHolder extends RecyclerView.ViewHolder {
        TextView amountTV;

        public FundTransferViewHolder(View itemView) {
            super(itemView);
            amountTV = itemView.findViewById(R.id.amountTV);
        }
    }

    /**
     * Receives one call per tap, with the amount parsed from the tapped row.
     */
    public interface AmountSelectionCallBack {
        void getAmountSelectionListener(double amount);
    }
}
