/*
 * Bottom sheet with a title and a list of texts; a tap hands the chosen text (as BottomDialogData)
 * to the listener and closes the sheet.
 */
package com.nornerix.microbanking.market.bottomDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.nornerix.microbanking.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialogFragment extends BottomSheetDialogFragment {

    public interface onItemSelected {
        void onItemSelect(BottomDialogData data);
    }

    /**
     * The listener is held only on the instance, not in the arguments, so after the fragment is
     * recreated it is null until set again, and a tap then only dismisses the sheet.
     */
    private onItemSelected listener;

    /**
     * items must be non-null; it is copied into an ArrayList because the Bundle stores only that
     * type, so later changes to the caller's list do not reach the sheet.
     */
    public static BottomDialogFragment getStringInstance(String title, List<String> items) {
        BottomDialogFragment fragment = new BottomDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("items", new ArrayList<>(items));
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemSelectedListener(onItemSelected listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_dialog, container, false);
        ArrayList<String> items = requireArguments().getStringArrayList("items");
        ((TextView) view.findViewById(R.id.titleTV)).setText(requireArguments().getString("title"));
        ListView list = view.findViewById(R.id.itemsLV);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, items));
        // Positions index the same list the adapter shows, so the text handed back is the tapped
        // row's; equal texts give equal data, so the listener cannot tell duplicates apart.
        list.setOnItemClickListener((parent, v, position, id) -> {
            if (listener != null) listener.onItemSelect(new BottomDialogData(items.get(position)));
            // The sheet is dismissed after the listener returns, so the listener runs while it is
            // still showing.
            dismiss();
        });
        return view;
    }
}
