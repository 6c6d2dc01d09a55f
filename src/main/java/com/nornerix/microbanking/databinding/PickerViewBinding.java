/*
 * View binding of the IME lookup pickers (layout picker_view): typed references to the views the screen uses, found by id
 * in the inflated layout.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerix.microbanking.R;

/**
 * Unlike the other bindings here, this one looks its views up in the constructor and makes no null
 * check, so a field holds null when its id is absent from the inflated tree.
 */
public final class PickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by R.id.rootView; findViewById also tests the view it is called on, so this is the root
   * itself when the layout root carries that id.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any type with the toolbarLayout id is accepted without a
   * cast.
   */
  @NonNull
  public final View toolbarLayout;

  @NonNull
  public final EditText searchET;

  @NonNull
  public final RecyclerView identityTypeRecyclerView;

  private PickerViewBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.rootView = root.findViewById(R.id.rootView);
    this.toolbarLayout = root.findViewById(R.id.toolbarLayout);
    this.searchET = root.findViewById(R.id.searchET);
    this.identityTypeRecyclerView = root.findViewById(R.id.identityTypeRecyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only check here is the LinearLayout cast, which throws ClassCastException for any other
   * root type.
   */
  @NonNull
  public static PickerViewBinding bind(@NonNull View rootView) {
    return new PickerViewBinding((LinearLayout) rootView);
  }
}
