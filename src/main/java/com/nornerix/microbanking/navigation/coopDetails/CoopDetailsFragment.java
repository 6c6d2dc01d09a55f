/*
 * Shows coop detail entries passed in through fragment arguments and routes each tap by file type.
 * newInstance stores the list as a Serializable argument, and onViewCreated reads it back; if it
 * is non-empty, it builds the RecyclerView and its click listener. A tapped URL not ending in
 * ".pdf" opens CoopDetailsViewActivity with the URL as an extra. A PDF URL first requests
 * permissions, then downloads the file and opens it in PdfViewerActivity. The binding set in
 * onCreateView must exist before onViewCreated configures the list.
 */
package com.nornerix.microbanking.navigation.coopDetails;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.databinding.FragmentCoopDetailsBinding;
import com.nornerix.microbanking.download.PdfViewerActivity;
import com.nornerix.microbanking.navigation.coopDetails.adapter.CoopDetailItemAdapter;
import com.nornerix.microbanking.navigation.coopDetails.pojo.CoopDetails;
import com.nornerix.microbanking.utility.Constant;
import com.nornerix.microbanking.utility.RequestPermissionHandler;
import com.nornerix.microbanking.utility.Utility;
import com.nornerix.microbanking.utility.ext.FileDownloaderWithName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CoopDetailsFragment extends Fragment {

    /**
     * Bundle key shared by newInstance and onViewCreated, so both must use this same constant.
     */
    private static final String ARG_PARAM1 = "coopDetailList";

    FragmentCoopDetailsBinding binding;
    private List<CoopDetails> coopDetailsList = new ArrayList<>();
    private static final String TAG = "CoopDetailsFragment";

    public CoopDetailsFragment() {
    }

    /**
     * The cast requires the caller's List implementation to be Serializable (an ArrayList
     * qualifies), or the cast throws ClassCastException.
     */
    public static CoopDetailsFragment newInstance(List<CoopDetails> coopDetailsList) {
        CoopDetailsFragment fragment = new CoopDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) coopDetailsList);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coop_details, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, or a null or empty list, the RecyclerView is left without an adapter
        // or layout manager.
        if (getArguments() != null) {
            coopDetailsList = (List<CoopDetails>) getArguments().getSerializable(ARG_PARAM1);
            // Serializes the whole received list to JSON on every view creation, so its cost grows
            // with the list size.
            Log.e(TAG, "detail list: " + new Gson().toJson(coopDetailsList));

            if (coopDetailsList != null && coopDetailsList.size() > 0) {
                configureItemRecyclerView(coopDetailsList);
            }
        }
    }


    /**
     * The layout manager and adapter are attached first, then the click listener is registered on
     * that same adapter instance.
     */
    private void configureItemRecyclerView(List<CoopDetails> coopDetailsList) {
        CoopDetailItemAdapter coopDetailItemAdapter = new CoopDetailItemAdapter(coopDetailsList, requireContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(coopDetailItemAdapter);

        coopDetailItemAdapter.setOnClickItemListener(new CoopDetailItemAdapter.itemClickListener() {
            @Override
            public void onClickItems(String loadImageUrl) {
                // Only the URL suffix decides the route, and endsWith is case-sensitive. For
                // example, a URL ending in ".PDF" goes to the image viewer, not the download path.
                if (!loadImageUrl.endsWith(".pdf")) {
                    Intent intent = new Intent(getContext(), CoopDetailsViewActivity.class);
                    intent.putExtra("coopDetailsImageUrl", loadImageUrl);
                    startActivity(intent);
                } else {
                    // Requested with code 200; the download starts only from onSuccess, and
                    // onFailed takes no action.
                    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    new RequestPermissionHandler().requestPermission(getActivity(), permission, 200, new RequestPermissionHandler.RequestPermissionListener() {
                        @Override
                        public void onSuccess() {
                            FileDownloaderWithName fileDownloaderWithName = new FileDownloaderWithName();
                            fileDownloaderWithName.setOnDownloadPdfListener(new FileDownloaderWithName.OnDownloadPdfListener() {
                                @Override
                                public void onDownloadSuccess(String pdfPath) {
                                    // The user may have left before the download ended.
                                    if (!isAdded()) return;
                                    try {
                                        Intent intent = new Intent(getContext(), PdfViewerActivity.class).putExtra(PdfViewerActivity.filePath, pdfPath);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(getContext(), "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onDownloadFail(String message) {
                                    // The downloader's failure message is shown in an info dialog
                                    // titled "Download Failed!!", unless the user has left.
                                    if (!isAdded()) return;
                                    Utility.showInfoDialog(getContext(), "Download Failed!!", message);
                                }
                            });
                            // Saves the download under a name built from CLIENT_ID followed by
                            // ".pdf", so each PDF tap writes to the same file name.
                            fileDownloaderWithName.downloadAndOpenPDF(getContext(), loadImageUrl, Constant.CLIENT_ID + ".pdf".trim());

                        }

                        @Override
                        public void onFailed() {

                        }
                    });

                }
            }
        });
    }
}
