/*
 * The receipt shown after a payment: the service icon, the server's message, the transaction id and
 * the detail rows the paying screen collected, in its order. Done closes it; the paying screen stays,
 * and its account header shows the new balance once the customer details are fetched again. A ticket
 * service's receipt also offers View ticket (DashainSuccessDialogFragment).
 */
package com.nornerix.microbanking.response;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.MoboScanApplication;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.dashain.DashainSuccessDialogFragment;
import com.nornerix.microbanking.main.mvp.MainModel;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.profile.model.Details;
import com.nornerix.microbanking.response.pojo.CommonResponseDetails;
import com.nornerix.microbanking.transactiondetails.mvp.primaryAccount.PrimaryAccountPresenter;
import com.nornerix.microbanking.utility.Utility;

import org.parceler.Parcels;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * getInstance stores the details in the arguments that onViewCreated reads. A ResponsesFragment
 * created any other way has no arguments, and requireArguments throws.
 */
public class ResponsesFragment extends DialogFragment {

    /**
     * Bundle key under which getInstance stores the wrapped details and onViewCreated reads them.
     */
    private static final String ARG_DETAILS = "responseDetails";

    /**
     * Parcels.wrap makes the plain object Parcelable. The arguments are kept with the fragment's
     * state, so the receipt can be rebuilt after the system recreates the dialog.
     */
    public static ResponsesFragment getInstance(CommonResponseDetails details) {
        ResponsesFragment fragment = new ResponsesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DETAILS, Parcels.wrap(details));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        return inflater.inflate(R.layout.fragment_responses, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unwraps the same CommonResponseDetails type that getInstance wrapped.
        CommonResponseDetails details = Parcels.unwrap(requireArguments().getParcelable(ARG_DETAILS));
        ImageView iconIV = view.findViewById(R.id.serviceIconIV);
        TextView messageTV = view.findViewById(R.id.messageTV);
        TextView transactionIdTV = view.findViewById(R.id.transactionIdTV);
        LinearLayout detailsLayout = view.findViewById(R.id.detailsLayout);

        // With no service icon, a bundled success drawable is shown instead of an empty image.
        if (details.getServiceIcon() != null) {
            Glide.with(this).load(details.getServiceIcon()).into(iconIV);
        } else {
            iconIV.setImageResource(R.drawable.ic_receipt_success);
        }
        messageTV.setText(details.getMessage());
        // A null or empty id hides the line completely, not just its text. For the id "TX1" the
        // line reads as the transaction_id string, then ": TX1".
        if (details.getTransactionIdentifier() != null && !details.getTransactionIdentifier().isEmpty()) {
            transactionIdTV.setText(getString(R.string.transaction_id) + ": " + details.getTransactionIdentifier());
        } else {
            transactionIdTV.setVisibility(View.GONE);
        }
        if (details.getDetailMap() != null) {
            // Adds one row per entry, each appended below the last, so the rows appear in the
            // map's iteration order. A null map adds no rows.
            for (Map.Entry<String, String> row : details.getDetailMap().entrySet()) {
                View rowView = getLayoutInflater().inflate(R.layout.row_detail_item, detailsLayout, false);
                ((TextView) rowView.findViewById(R.id.titleTV)).setText(row.getKey());
                ((TextView) rowView.findViewById(R.id.valueTV)).setText(row.getValue());
                detailsLayout.addView(rowView);
            }
        }
        // dismiss also fires onDismiss, which starts the balance refresh.
        view.findViewById(R.id.doneBtn).setOnClickListener(v -> dismiss());
        // A service that issues tickets (ServiceDetail.ticketStatus) offers its ticket: the success screen with
        // the ticket PDF to view or share.
        if (Boolean.TRUE.equals(details.getTicketStatus())) {
            // The ticket needs the service name and amount. They are looked up in the detail rows
            // by the same localized labels, so the paying screen must have used those strings as
            // keys. A missing row passes null.
            View ticketBtn = view.findViewById(R.id.viewTicketBtn);
            ticketBtn.setVisibility(View.VISIBLE);
            ticketBtn.setOnClickListener(v -> {
                Map<String, String> rows = details.getDetailMap();
                // The date is today's, formatted in Locale.US so the digits stay ASCII whatever
                // the device locale. The ticket is shown through the parent manager, which
                // outlives this dialog. This dialog is dismissed afterwards, which runs the
                // refresh too.
                DashainSuccessDialogFragment.Companion.getInstance(rows == null ? null : rows.get(getString(R.string.service_name)), null,
                        new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                        rows == null ? null : rows.get(getString(R.string.amount)), details.getTransactionIdentifier())
                        .show(getParentFragmentManager(), "TICKET");
                dismiss();
            });
        }
    }

    /**
     * Runs on every way the dialog closes: Done, View ticket, back or a touch outside. Each one
     * starts the refresh.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The payment moved money: fetch the primary account, then the customer details, whose
        // CUSTOMER_DETAILS_FETCHED broadcast re-renders the account header (AccountDetailView).
        DaoSession daoSession = ((MoboScanApplication) Utility.getApplicationContext()).getDaoSession();
        // Both fetches get the application context, not this dialog's, because the dialog is
        // already going away. The customer-details call starts only inside the primary-account
        // callback, so it runs second.
        new PrimaryAccountPresenter(primary -> new MainModel(daoSession, new TmkSharedPreferences(Utility.getApplicationContext()))
                .getCustomerDetails(new MainModel.CustomerDetailsCallback() {
                    // The three callbacks are empty. Nothing here waits on the result, and a
                    // failure or an expired session is not shown from this dialog.
                    @Override
                    public void onCustomerDetailsFetched(Details details) {
                    }

                    @Override
                    public void onCustomerDetailsFailed(String message) {
                    }

                    @Override
                    public void onAccessTokenExpired(boolean expired) {
                    }
                }), daoSession, Utility.getApplicationContext()).getPrimaryAccountDetails();
    }

    /**
     * The dialog window wraps its content by default. This widens it to the screen while keeping
     * the height to the content. It is set in onStart because the window exists by then.
     */
    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. The window check guards
        // the same way.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
