/*
 * Shows a list of AccountDetail records as RecyclerView rows, each with its title, balances,
 * branch, optional interest rate, an expandable details section and share, statement and deposit
 * actions. The constructor takes a DaoSession from the application, which turns branch codes into
 * names, and a TmkSharedPreferences instance that holds the one expand/collapse flag used by every
 * row. Statement and deposit taps go to the ClickListener given through setStatementClickListener,
 * with action codes 2 and 3. Sharing is handled here by shareData, which shows a confirmation
 * dialog before passing text to Utility.shareDetails. updateList swaps in a new list and redraws
 * every row.
 */
package com.nornerix.microbanking.profile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.pickerView.interfaces.ClickListener;
import com.nornerix.microbanking.profile.model.AccountDetail;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.Utility;

import java.util.ArrayList;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountListViewHolder> {
    private static final String TAG = "AccountListAdapter";
    /**
     * Used for inflation, strings, colors and dialogs; its application context must be a
     * MoboScanApplication, because the constructor casts it.
     */
    Context context;
    ArrayList<AccountDetail> accountDetailArrayList;
    /**
     * Receives (position, 2) for statements and (position, 3) for deposit; it is never
     * null-checked, so it must be set before those buttons or menu items are tapped.
     */
    ClickListener clickListener;
    DaoSession daoSession;
    TmkSharedPreferences preferences;

    public void setStatementClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public AccountListAdapter(Context context, ArrayList<AccountDetail> accountDetailArrayList) {
        this.context = context;
        this.accountDetailArrayList = accountDetailArrayList;
        preferences = new TmkSharedPreferences(context);
        // A context whose application is not MoboScanApplication makes this cast throw
        // ClassCastException during construction.
        daoSession = ((MoboScanApplication) context.getApplicationContext()).getDaoSession();
    }

    @NonNull
    @Override
    public AccountListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // without adding it to the parent here, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.sample_account_list_layout, parent, false);
        return new AccountListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountListViewHolder holder, final int position) {
        // Any exception during binding is only printed, so the fields after the failing step keep
        // whatever a previous bind left in this recycled holder.
        try {
            final AccountDetail accountDetail = accountDetailArrayList.get(position);
            // With no product name, the title is "Primary Account" when the primary flag equals
            // "true" in any case, else the type plus " Account", e.g. type "Saving" with flag
            // "false" gives "Saving Account".
            if (accountDetail.getProductName() == null) {
                holder.accountTypeTV.setText("true".equalsIgnoreCase(accountDetail.getPrimary())
                        ? "Primary Account"
                        : accountDetail.getAccountType() + " Account");
            } else {
                holder.accountTypeTV.setText(accountDetail.getProductName());
            }
            holder.accountNumberTV.setText(accountDetail.getAccountNumber());
            holder.accountTypeDetailsTV.setText(accountDetail.getAccountType());
            holder.clientCodeTV.setText(accountDetail.getClientCode());
            // Accrued interest always uses the R.string.currencyTypes prefix; the two balances
            // prefer Constant.BANK_CURRENCY, fall back to that string, and show "NA" for a null
            // balance.
            holder.accruedInterestTV.setText(context.getString(R.string.currencyTypes) + " " + accountDetail.getAccruedInterest());
            holder.actualBalanceTV.setText((Constant.BANK_CURRENCY != null ? Constant.BANK_CURRENCY : context.getString(R.string.currencyTypes)) + " " + (accountDetail.getActualBalance() != null ? accountDetail.getActualBalance() : "NA"));
            holder.availableBalanceTV.setText((Constant.BANK_CURRENCY != null ? Constant.BANK_CURRENCY : context.getString(R.string.currencyTypes)) + " " + (accountDetail.getAvailableBalance() != null ? accountDetail.getAvailableBalance() : "NA"));
            // Shown as name-code, e.g. a lookup of "Main" for code "001" gives "Main-001"; the
            // name comes from Utility.getBranchByCode against the DaoSession.
            holder.branchNameTV.setText(String.format("%s-%s", Utility.getBranchByCode(daoSession, accountDetail.getBranchCode()), accountDetail.getBranchCode()));
            // When the global flag is off, the row is hidden and its text cleared, so a recycled
            // holder never keeps a rate from another account.
            if (Constant.SHOW_INTEREST_RATE) {
                holder.interestRateView.setVisibility(View.VISIBLE);
                holder.interestRateTV.setText(accountDetail.getInterestRate() + "%");
            } else {
                holder.interestRateView.setVisibility(View.GONE);
                holder.interestRateTV.setText("");
            }

            // The deposit button appears only for type "RecurringDeposit" in any case; the popup
            // menu below uses the same test for its Deposit item.
            if ("RecurringDeposit".equalsIgnoreCase(accountDetail.getAccountType())) {
                holder.deposit.setVisibility(View.VISIBLE);
            } else {
                holder.deposit.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind because holders are recycled; each captures
            // the position from this bind, so it acts on that index of the current list.
            holder.share.setOnClickListener((view -> {
                shareData(position);
            }));

            holder.statements.setOnClickListener((view -> {
                clickListener.onItemClickListener(position, 2);
            }));

            holder.deposit.setOnClickListener((view -> {
                clickListener.onItemClickListener(position, 3);
            }));

            // Menu item ids match the button actions, 1 share, 2 statements and 3 deposit, and the
            // order values 0 to 2 keep them in that sequence; any other id returns false so the
            // click is not consumed.
            holder.moreOption.setOnClickListener((view -> {
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.getMenu().add(0, 1, 0, "Share");
                popupMenu.getMenu().add(0, 2, 1, "View Statements");
                if ("RecurringDeposit".equalsIgnoreCase(accountDetail.getAccountType())) {
                    popupMenu.getMenu().add(0, 3, 2, "Deposit");
                }
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    int id = menuItem.getItemId();
                    boolean result = true;
                    switch (id) {
                        case 1:
                            shareData(position);
                            break;
                        case 2:
                            clickListener.onItemClickListener(position, 2);
                            break;
                        case 3:
                            clickListener.onItemClickListener(position, 3);
                            break;
                        default:
                            result = false;
                            break;
                    }
                    return result;
                });
                popupMenu.show();
            }));

            // Each bind starts the row collapsed; the toggle follows this row's current visibility
            // and still writes the single persisted preference shared by all rows.
            holder.detailsRootLayout.setVisibility(View.GONE);
            holder.moreExpandableIV.setVisibility(View.VISIBLE);
            holder.lessExpandableIV.setVisibility(View.GONE);
            holder.expandableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.detailsRootLayout.getVisibility() == View.VISIBLE) {
                        holder.detailsRootLayout.setVisibility(View.GONE);
                        holder.moreExpandableIV.setVisibility(View.VISIBLE);
                        holder.lessExpandableIV.setVisibility(View.GONE);
                        preferences.setExpandableLayoutHideShowView(false);
                    } else {
                        holder.detailsRootLayout.setVisibility(View.VISIBLE);
                        holder.lessExpandableIV.setVisibility(View.VISIBLE);
                        holder.moreExpandableIV.setVisibility(View.GONE);
                        preferences.setExpandableLayoutHideShowView(true);
                    }
                }
            });

            /**
             * setting up the background color
             */
            if ("true".equalsIgnoreCase(accountDetail.getPrimary())) {
                // Primary is checked before loan, so a primary loan account gets colorPrimaryDark
                // and only non-primary loans get loanAccountColor.
                holder.expandableLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else if ("loan".equalsIgnoreCase(accountDetail.getAccountType())) {
                holder.expandableLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.loanAccountColor));
            } else {
                holder.expandableLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds the text from the item at position: the bank name from preferences or
     * R.string.bank_name_new, getMainCode as the account number, the holder name or an empty
     * string, the type and the branch name. The dialog's Share button passes this text to
     * Utility.shareDetails, and Cancel dismisses it.
     */
    private void shareData(final int position) {
        try {
            String shareAccountDetails = "Bank Name: "
                    + (preferences.getBankName() != null ? preferences.getBankName() : context.getResources().getString(R.string.bank_name_new))
                    + "\n Account Number: " + accountDetailArrayList.get(position).getMainCode()
                    + "\nAccount Holder's Name: " + (accountDetailArrayList.get(position).getAccountHolderName() != null ? accountDetailArrayList.get(position).getAccountHolderName() : "")
                    + "\nAccount Type: " + accountDetailArrayList.get(position).getAccountType()
                    + "\nBranch: " + Utility.getBranchByCode(daoSession, accountDetailArrayList.get(position).getBranchCode());

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(shareAccountDetails)
                    .setCancelable(true)
                    .setPositiveButton(context.getString(R.string.share), (dialogInterface, i) -> {
                        Utility.shareDetails(context, shareAccountDetails);

                    })
                    .setNegativeButton(context.getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
            AlertDialog dialog1 = builder.create();
            // Button colors are set in the show listener because getButton only returns the dialog
            // buttons once the dialog has built its views on show.
            dialog1.setOnShowListener(dialogInterface -> {
                dialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorRed));
            });

            dialog1.setTitle(context.getString(R.string.account_info));
            dialog1.show();
        } catch (Resources.NotFoundException exe) {
            exe.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return accountDetailArrayList.size();
    }

    /**
     * Looks up every row view once per inflated item, so onBindViewHolder only sets values on
     * cached references.
     */
    public class AccountListViewHolder extends RecyclerView.ViewHolder {
        TextView accountTypeTV, clientCodeTV, accruedInterestTV, accountTypeDetailsTV,
                interestRateTV, actualBalanceTV, availableBalanceTV, accountNumberTV;
        TextView branchNameTV;
        LinearLayout expandableLayout, detailsRootLayout;
        ImageView moreExpandableIV, lessExpandableIV;
        ImageView moreOption;
        AppCompatButton share;
        AppCompatButton statements;
        AppCompatButton deposit;
        LinearLayout interestRateView, viewStatementView;

        public AccountListViewHolder(View itemView) {
            super(itemView);
            accountTypeTV = itemView.findViewById(R.id.accountTypeTV);
            clientCodeTV = itemView.findViewById(R.id.clientCodeTV);
            accruedInterestTV = itemView.findViewById(R.id.accruedInterestTV);
            accountTypeDetailsTV = itemView.findViewById(R.id.accountTypeDetailsTV);
            interestRateTV = itemView.findViewById(R.id.interestRateTV);
            actualBalanceTV = itemView.findViewById(R.id.actualBalanceTV);
            availableBalanceTV = itemView.findViewById(R.id.availableBalanceTV);
            accountNumberTV = itemView.findViewById(R.id.accountNumberTV);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            detailsRootLayout = itemView.findViewById(R.id.detailsRootLayout);
            moreExpandableIV = itemView.findViewById(R.id.moreExpandableIV);
            lessExpandableIV = itemView.findViewById(R.id.lessExpandableIV);
            branchNameTV = itemView.findViewById(R.id.branchNameTV);
            moreOption = itemView.findViewById(R.id.moreOption);
            interestRateView = itemView.findViewById(R.id.interestRateView);
            viewStatementView = itemView.findViewById(R.id.viewStatementView);
            share = itemView.findViewById(R.id.shareBtn);
            statements = itemView.findViewById(R.id.statements);
            deposit = itemView.findViewById(R.id.deposit);

        }

    }

    /*
     * passing the filtered list*/
    public void updateList(ArrayList<AccountDetail> filterList) {
        // The adapter keeps the passed reference itself, and notifyDataSetChanged rebinds every
        // visible row against it.
        accountDetailArrayList = filterList;
        notifyDataSetChanged();
    }
}
