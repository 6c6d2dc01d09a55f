/*
 * Lists an account's transaction limits (per payment, per day, used and left today) in a dialog;
 * opened from the "more" icon of the transfer screens. Close dismisses it.
 */
package com.nornerix.microbanking.balanceLimit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;

import org.parceler.Parcels;

public class ShowLimitFragment extends DialogFragment {

    private static final String ARG_LIMIT = "limitDetails";

    public static ShowLimitFragment newInstance(LimitDetails limitDetails) {
        ShowLimitFragment fragment = new ShowLimitFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LIMIT, Parcels.wrap(limitDetails));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_limit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The value is read back from the arguments on every view creation, including after
        // recreation.
        LimitDetails limit = Parcels.unwrap(requireArguments().getParcelable(ARG_LIMIT));
        // If no limits come back, the four text views keep their layout text, and only the close
        // button is wired.
        if (limit != null) {
            // Each amount is shown as the currency text, a space, then the string exactly as the
            // server sent it, with no number formatting.
            String currency = getString(R.string.currencyTypes) + " ";
            ((TextView) view.findViewById(R.id.perTransactionLimitTV)).setText(currency + limit.getPerTransactionLimit());
            ((TextView) view.findViewById(R.id.dailyLimitTV)).setText(currency + limit.getDailyLimit());
            ((TextView) view.findViewById(R.id.usedTodayTV)).setText(currency + limit.getUsedToday());
            ((TextView) view.findViewById(R.id.remainingTodayTV)).setText(currency + limit.getRemainingToday());
        }
        // Close is wired whether or not limits were present, so the dialog can always be
        // dismissed.
        view.findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
    }
}
