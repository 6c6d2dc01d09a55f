/*
 * View binding of the remittance provider list (layout activity_remittance_service_provider_view): typed references to the views the screen uses, found by id
 * in the inflated layout.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerix.microbanking.R;

/**
 * Typed references to the remittance provider layout: a PIN field with its details button, a data
 * area holding the provider RecyclerView, and an empty-state text. The constructor runs each
 * findViewById against the bound root, and bind only casts the root and calls the constructor, so
 * no lookup result is checked. The fields are final, and getRoot returns the LinearLayout given to
 * bind.
 */
public final class ActivityRemittanceServiceProviderViewBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; it is separate from the public rootView field below, which is
   * found by id.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * findViewById also matches the root view itself, so if the outer LinearLayout carries this id,
   * this field and root are the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View toolbar;

  @NonNull
  public final LinearLayout unifiedRemitLayout;

  @NonNull
  public final EditText pinNumberET;

  @NonNull
  public final Button getDetailsBtn;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final RecyclerView serviceProviderRV;

  @NonNull
  public final TextView noDataFoundLayout;

  /**
   * Runs eight id lookups in the subtree of root. Any id the layout lacks leaves its field null,
   * so callers depend on the layout defining all eight.
   */
  private ActivityRemittanceServiceProviderViewBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.rootView = root.findViewById(R.id.rootView);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.unifiedRemitLayout = root.findViewById(R.id.unifiedRemitLayout);
    this.pinNumberET = root.findViewById(R.id.pinNumberET);
    this.getDetailsBtn = root.findViewById(R.id.getDetailsBtn);
    this.dataLayout = root.findViewById(R.id.dataLayout);
    this.serviceProviderRV = root.findViewById(R.id.serviceProviderRV);
    this.noDataFoundLayout = root.findViewById(R.id.noDataFoundLayout);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRemittanceServiceProviderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityRemittanceServiceProviderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view parent-based LayoutParams while
    // keeping the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_remittance_service_provider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemittanceServiceProviderViewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout; all view lookups
    // happen inside the constructor.
    return new ActivityRemittanceServiceProviderViewBinding((LinearLayout) rootView);
  }
}
