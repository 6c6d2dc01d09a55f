/*
 * View binding for R.layout.fragment_ticket_status (one ticket list page: the list and its no-data view), in the generated
 * ViewBinding form: inflate/bind find each view by its id and getRoot returns the layout root.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornerix.microbanking.R;

/**
 * Wraps the ticket list page's FrameLayout root together with its list and its no-data layout.
 * inflate builds the tree and passes it to bind, which finds both views by id, throws
 * NullPointerException naming any missing one, and constructs the binding only once both exist.
 */
public final class FragmentTicketStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root_;

  @NonNull
  public final RecyclerView listOfTicketRV;

  @NonNull
  public final LinearLayout noDataLayout;

  private FragmentTicketStatusBinding(@NonNull FrameLayout root_, @NonNull RecyclerView listOfTicketRV, @NonNull LinearLayout noDataLayout) {
    this.root_ = root_;
    this.listOfTicketRV = listOfTicketRV;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root_;
  }

  @NonNull
  public static FragmentTicketStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; attachment follows
    // explicitly.
    View root = inflater.inflate(R.layout.fragment_ticket_status, parent, false);
    // A true attachToParent needs a non-null parent, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketStatusBinding bind(@NonNull View rootView) {
    RecyclerView listOfTicketRV = rootView.findViewById(R.id.listOfTicketRV);
    if (listOfTicketRV == null) {
      // getResourceName gives the full resource name of the id, in package:type/entry form, so the
      // message shows which view is absent.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listOfTicketRV));
    }
    LinearLayout noDataLayout = rootView.findViewById(R.id.noDataLayout);
    if (noDataLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.noDataLayout));
    }
    // The cast throws ClassCastException unless rootView is a FrameLayout.
    return new FragmentTicketStatusBinding((FrameLayout) rootView, listOfTicketRV, noDataLayout);
  }
}
