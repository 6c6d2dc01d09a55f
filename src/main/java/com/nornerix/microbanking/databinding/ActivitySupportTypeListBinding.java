/*
 * Data binding for R.layout.activity_support_type_list (the support-type picker: its toolbar and the list of types), in the generated
 * form: typed fields for the views with ids, and inflate/bind entry points through DataBindingUtil
 * (the mapper builds ActivitySupportTypeListBindingImpl). No variables are bound.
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
 * Abstract data-binding base with typed fields for the layout's three id'd views. Its static
 * methods route every inflate and bind through ViewDataBinding, which returns the concrete
 * subclass for this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so there is one
 * path per operation.
 */
public abstract class ActivitySupportTypeListBinding extends ViewDataBinding {
  /**
   * findViewById-style lookup is not done here; the concrete subclass passes these views to the
   * constructor already resolved.
   */
  @NonNull
  public final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView supportyTypeRV;

  @NonNull
  public final android.view.View toolbarLayout;

  /**
   * _root and _localFieldCount go unchanged to ViewDataBinding; this class only stores the three
   * view references it receives.
   */
  protected ActivitySupportTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout rootView,
      androidx.recyclerview.widget.RecyclerView supportyTypeRV,
      android.view.View toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.supportyTypeRV = supportyTypeRV;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * The parent and attach flag are passed through to inflateInternal, together with the default
   * binding component.
   */
  @NonNull
  public static ActivitySupportTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate ends here or in the two-argument deprecated overload; both pass this class's
   * layout id, so the result is for activity_support_type_list.
   */
  @Deprecated
  @NonNull
  public static ActivitySupportTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySupportTypeListBinding>inflateInternal(inflater, R.layout.activity_support_type_list, root, attachToRoot, component);
  }

  /**
   * Delegates through the two-argument overload with the default component, so the layout is
   * inflated without a parent and without attaching.
   */
  @NonNull
  public static ActivitySupportTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false attach flag are fixed here, so the resulting root has no
   * parent-supplied LayoutParams.
   */
  @Deprecated
  @NonNull
  public static ActivitySupportTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySupportTypeListBinding>inflateInternal(inflater, R.layout.activity_support_type_list, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component; unlike inflate, this overload
   * carries no NonNull annotation on its result.
   */
  public static ActivitySupportTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupportTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout id along with the view, and its result is cast, so
    // a binding for another layout would fail the cast.
    return (ActivitySupportTypeListBinding) bind(component, view, R.layout.activity_support_type_list);
  }
}
