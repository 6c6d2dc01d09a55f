/*
 * One onboarding page: shows the logo, picture, title and description of the WalkThroughModel it
 * was created with (kept in its arguments).
 */
package com.nornerix.microbanking.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.walkthrough.models.WalkThroughModel;

/**
 * Fragment for one walkthrough page. Its content travels only through the arguments bundle, so a
 * page the fragment manager recreates from those arguments shows the same model again.
 */
public class WalkThroughInstance extends Fragment {
    /**
     * Bundle key that newInstance writes the model under and onCreateView reads it back from, so
     * both must use this same key.
     */
    private static final String MODEL = "walkThroughModel";

    /**
     * Use this factory instead of the bare constructor: it stores the model as a Serializable
     * argument, which is why WalkThroughModel implements Serializable.
     */
    public static WalkThroughInstance newInstance(WalkThroughModel model) {
        WalkThroughInstance fragment = new WalkThroughInstance();
        Bundle args = new Bundle();
        args.putSerializable(MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_walk_through, container, false);
        // requireArguments throws if the fragment was created without arguments.
        WalkThroughModel model = (WalkThroughModel) requireArguments().getSerializable(MODEL);
        ((ImageView) view.findViewById(R.id.logoIV)).setImageResource(model.getLogoImage());
        ((ImageView) view.findViewById(R.id.imageIV)).setImageResource(model.getImage());
        ((TextView) view.findViewById(R.id.titleTV)).setText(model.getTitle());
        ((TextView) view.findViewById(R.id.descriptionTV)).setText(model.getDescription());
        return view;
    }
}
