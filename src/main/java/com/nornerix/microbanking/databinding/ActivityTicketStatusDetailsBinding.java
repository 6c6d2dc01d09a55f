/*
 * Data binding for R.layout.activity_ticket_status_details (a ticket's details: toolbar and the list of the ticket and its comments), in the generated
 * form: typed fields for the views with ids, and inflate/bind entry points through DataBindingUtil
 * (the mapper builds ActivityTicketStatusDetailsBindingImpl). No variables are bound.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.nornerix.microbanking.R;

/**
 * Declares the three views that every ticket-status-details binding exposes and sends all creation
 * through the data binding library. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin passes
 * R.layout.activity_ticket_status_details to inflateInternal or to the library's bind, and the
 * library picks the concrete subclass for that layout.
 */
public abstract class ActivityTicketStatusDetailsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView detailRecyclerView;

  @NonNull
  public final android.widget.LinearLayout main;

  @NonNull
  public final android.view.View toolbarId;

  /**
   * Only subclasses call this, passing views already found in the tree. _localFieldCount is the
   * number of observed fields the subclass tracks; ActivityTicketStatusDetailsBindingImpl passes
   * 0.
   */
  protected ActivityTicketStatusDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView detailRecyclerView,
      android.widget.LinearLayout main,
      android.view.View toolbarId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailRecyclerView = detailRecyclerView;
    this.main = main;
    this.toolbarId = toolbarId;
  }

  @NonNull
  public static ActivityTicketStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so a component set later through DataBindingUtil
    // is picked up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTicketStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot passes through unchanged: when it is true the new tree is added to root, so
    // root must then be non-null.
    return ViewDataBinding.<ActivityTicketStatusDetailsBinding>inflateInternal(inflater, R.layout.activity_ticket_status_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTicketStatusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTicketStatusDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any parent.
    return ViewDataBinding.<ActivityTicketStatusDetailsBinding>inflateInternal(inflater, R.layout.activity_ticket_status_details, null, false, component);
  }

  public static ActivityTicketStatusDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTicketStatusDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding it builds for this layout id.
    return (ActivityTicketStatusDetailsBinding) bind(component, view, R.layout.activity_ticket_status_details);
  }
}
