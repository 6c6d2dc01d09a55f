/*
 * View binding of the Samsara/eSewa lookup picker (layout activity_samsara_remit_picker_view): typed references to the views the screen uses, found by id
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
 * Typed references to the picker layout: a toolbar, a search field and a RecyclerView of choices.
 * bind casts the root to LinearLayout and passes it to the constructor, which finds the four id'd
 * views with findViewById and stores them without checking any result.
 */
public final class ActivitySamsaraRemitPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * findViewById also matches the root itself, so if the outer layout has this id, rootView and
   * root are the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View toolbarLayout;

  @NonNull
  public final EditText searchET;

  @NonNull
  public final RecyclerView identityTypeRecyclerView;

  /**
   * Each lookup searches the whole subtree of root; a missing id leaves that field null.
   */
  private ActivitySamsaraRemitPickerViewBinding(@NonNull LinearLayout root) {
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
  public static ActivitySamsaraRemitPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivitySamsaraRemitPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_samsara_remit_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySamsaraRemitPickerViewBinding bind(@NonNull View rootView) {
    // Only casts; the constructor does the lookups, so a root that is not a LinearLayout fails
    // before any view is found.
    return new ActivitySamsaraRemitPickerViewBinding((LinearLayout) rootView);
  }
}
