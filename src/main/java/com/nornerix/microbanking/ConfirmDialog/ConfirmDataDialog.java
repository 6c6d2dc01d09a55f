/*
 * Asks the user to confirm a payment before it is authorised: the service icon (a path under
 * BASE_URL, or "" for none) and the given rows in their order. The row under the "message" title is
 * coloured by the special "colorCode" entry ("green" for a good name match, "red" otherwise), which
 * is not itself shown. Proceed closes the dialog and calls the ProceedListener; Cancel only closes.
 * A dialog that the system rebuilds (rotation, restored process) has lost its rows and listener, so
 * it closes and the user taps pay again.
 */
package com.nornerix.microbanking.ConfirmDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.network.NetworkUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfirmDataDialog extends DialogFragment {

    public interface ProceedListener {
        void onProceedClicked();
    }

    private final LinkedHashMap<String, String> rows;
    private final String iconPath;
    private ProceedListener proceedListener;

    public ConfirmDataDialog() {
        this(new LinkedHashMap<>(), "");
    }

    public ConfirmDataDialog(LinkedHashMap<String, String> rows, String iconPath) {
        this.rows = rows;
        this.iconPath = iconPath;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismiss();
    }

    public void setOnProceedListener(ProceedListener proceedListener) {
        this.proceedListener = proceedListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm_data, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iconIV = view.findViewById(R.id.serviceIconIV);
        LinearLayout detailsLayout = view.findViewById(R.id.detailsLayout);

        if (iconPath != null && !iconPath.isEmpty()) {
            Glide.with(this).load(NetworkUtil.BASE_URL + iconPath).into(iconIV);
        } else {
            iconIV.setVisibility(View.GONE);
        }
        String colorCode = rows.get("colorCode");
        for (Map.Entry<String, String> row : rows.entrySet()) {
            if (row.getKey().equals("colorCode")) continue;
            View rowView = getLayoutInflater().inflate(R.layout.row_detail_item, detailsLayout, false);
            TextView valueTV = rowView.findViewById(R.id.valueTV);
            ((TextView) rowView.findViewById(R.id.titleTV)).setText(row.getKey());
            valueTV.setText(row.getValue());
            if (colorCode != null && row.getKey().equals(getString(R.string.message))) {
                valueTV.setTextColor(ContextCompat.getColor(requireContext(),
                        colorCode.equalsIgnoreCase("green") ? R.color.matchGreen : R.color.colorRed));
            }
            detailsLayout.addView(rowView);
        }
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.proceedBtn).setOnClickListener(v -> {
            dismiss();
            if (proceedListener != null) proceedListener.onProceedClicked();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
