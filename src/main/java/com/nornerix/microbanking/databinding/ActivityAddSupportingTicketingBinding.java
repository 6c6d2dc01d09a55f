/*
 * View binding for R.layout.activity_add_supporting_ticketing (the add-ticket host: toolbar above the fragment container), in the generated
 * ViewBinding form: inflate/bind find each view by its id and getRoot returns the layout root.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornerix.microbanking.R;

/**
 * Only the toolbar is looked up by id; the other public field is the root itself.
 */
public final class ActivityAddSupportingTicketingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root_;

  /**
   * supportMainLayout is the root view, passed twice by bind, so it needs no lookup.
   */
  @NonNull
  public final LinearLayout supportMainLayout;

  /**
   * Typed as a plain View, so any view carrying R.id.toolbarId satisfies bind.
   */
  @NonNull
  public final View toolbarId;

  private ActivityAddSupportingTicketingBinding(@NonNull LinearLayout root_, @NonNull LinearLayout supportMainLayout, @NonNull View toolbarId) {
    this.root_ = root_;
    this.supportMainLayout = supportMainLayout;
    this.toolbarId = toolbarId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static ActivityAddSupportingTicketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSupportingTicketingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so bind receives the layout root rather than
    // the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_supporting_ticketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSupportingTicketingBinding bind(@NonNull View rootView) {
    // If the toolbar is absent, the message carries the full name from getResourceName, in the
    // form package:id/toolbarId, not just the short id.
    View toolbarId = rootView.findViewById(R.id.toolbarId);
    if (toolbarId == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbarId));
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ActivityAddSupportingTicketingBinding((LinearLayout) rootView, (LinearLayout) rootView, toolbarId);
  }
}
