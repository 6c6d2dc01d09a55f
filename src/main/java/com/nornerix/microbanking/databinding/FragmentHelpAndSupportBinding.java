/*
 * View binding for R.layout.fragment_help_and_support (the help home page: support-type grid, view-all label, create-ticket, my-tickets and FAQ entries), in the generated
 * ViewBinding form: inflate/bind find each view by its id and getRoot returns the layout root.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornerix.microbanking.R;

/**
 * Gives the help and support fragment typed access to the views on its home page. inflate builds
 * the tree and hands it to bind. bind checks six child ids in turn and, on the first absent one,
 * throws a NullPointerException naming its full resource name. The root is stored twice: as the
 * private root_ that getRoot returns and as the public rootView field, both the same LinearLayout.
 */
public final class FragmentHelpAndSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView faqIV;

  @NonNull
  public final TextView viewAllSupportItemTV;

  @NonNull
  public final LinearLayout createTicketView;

  @NonNull
  public final LinearLayout faqLayout;

  @NonNull
  public final LinearLayout myTicketLayout;

  @NonNull
  public final RecyclerView supportTypeRecyclerView;

  /**
   * Private so that instances are built only by bind, after all six lookups succeed.
   */
  private FragmentHelpAndSupportBinding(@NonNull LinearLayout root_, @NonNull LinearLayout rootView, @NonNull ImageView faqIV, @NonNull TextView viewAllSupportItemTV, @NonNull LinearLayout createTicketView, @NonNull LinearLayout faqLayout, @NonNull LinearLayout myTicketLayout, @NonNull RecyclerView supportTypeRecyclerView) {
    this.root_ = root_;
    this.rootView = rootView;
    this.faqIV = faqIV;
    this.viewAllSupportItemTV = viewAllSupportItemTV;
    this.createTicketView = createTicketView;
    this.faqLayout = faqLayout;
    this.myTicketLayout = myTicketLayout;
    this.supportTypeRecyclerView = supportTypeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static FragmentHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the root get layout params for it, while attach false keeps the
    // return value the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_help_and_support, parent, false);
    // parent must be non-null in this branch, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpAndSupportBinding bind(@NonNull View rootView) {
    ImageView faqIV = rootView.findViewById(R.id.faqIV);
    if (faqIV == null) {
      // getResourceName turns the id into its full name for the message, for example
      // com.nornerix.microbanking:id/faqIV, using the view's own Resources.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.faqIV));
    }
    TextView viewAllSupportItemTV = rootView.findViewById(R.id.viewAllSupportItemTV);
    if (viewAllSupportItemTV == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewAllSupportItemTV));
    }
    LinearLayout createTicketView = rootView.findViewById(R.id.createTicketView);
    if (createTicketView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.createTicketView));
    }
    LinearLayout faqLayout = rootView.findViewById(R.id.faqLayout);
    if (faqLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.faqLayout));
    }
    LinearLayout myTicketLayout = rootView.findViewById(R.id.myTicketLayout);
    if (myTicketLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.myTicketLayout));
    }
    RecyclerView supportTypeRecyclerView = rootView.findViewById(R.id.supportTypeRecyclerView);
    if (supportTypeRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.supportTypeRecyclerView));
    }
    // Both root arguments come from rootView, so it must be a LinearLayout, or the cast throws
    // ClassCastException.
    return new FragmentHelpAndSupportBinding((LinearLayout) rootView, (LinearLayout) rootView, faqIV, viewAllSupportItemTV, createTicketView, faqLayout, myTicketLayout, supportTypeRecyclerView);
  }
}
