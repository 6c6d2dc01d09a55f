/*
 * Data binding for R.layout.fragment_addticket (the add-ticket form: nature of problem, title, description, transactional yes/no, screenshots and submit), in the generated
 * form: typed fields for the views with ids, and inflate/bind entry points through DataBindingUtil
 * (the mapper builds FragmentAddticketBindingImpl). No variables are bound.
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
 * Declares twelve views of the add-ticket form and the entry points that create them. The
 * overloads without a component fetch DataBindingUtil's default and forward to deprecated
 * overloads. Those pass R.layout.fragment_addticket to inflateInternal or to the library's bind,
 * and the library decides which concrete subclass fills the fields.
 */
public abstract class FragmentAddticketBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout descriptionTIL;

  @NonNull
  public final android.widget.EditText descriptionTV;

  @NonNull
  public final android.widget.LinearLayout imageViewId;

  @NonNull
  public final android.widget.Spinner problemsSpinner;

  @NonNull
  public final android.widget.RadioGroup radioGroup;

  @NonNull
  public final android.widget.RadioButton radioYesBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView screensImgRV;

  @NonNull
  public final android.widget.Button submitBtn;

  @NonNull
  public final android.widget.EditText titleET;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout titleTIL;

  @NonNull
  public final android.widget.Button uploadImgBtn;

  @NonNull
  public final android.widget.LinearLayout uploadView;

  /**
   * The view parameters are in alphabetical order by name, not in the order the form uses.
   * Subclasses must pass views in exactly this order, because each argument is stored into the
   * field of the same name.
   */
  protected FragmentAddticketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputLayout descriptionTIL,
      android.widget.EditText descriptionTV,
      android.widget.LinearLayout imageViewId,
      android.widget.Spinner problemsSpinner,
      android.widget.RadioGroup radioGroup,
      android.widget.RadioButton radioYesBtn,
      androidx.recyclerview.widget.RecyclerView screensImgRV,
      android.widget.Button submitBtn,
      android.widget.EditText titleET,
      com.google.android.material.textfield.TextInputLayout titleTIL,
      android.widget.Button uploadImgBtn,
      android.widget.LinearLayout uploadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTIL = descriptionTIL;
    this.descriptionTV = descriptionTV;
    this.imageViewId = imageViewId;
    this.problemsSpinner = problemsSpinner;
    this.radioGroup = radioGroup;
    this.radioYesBtn = radioYesBtn;
    this.screensImgRV = screensImgRV;
    this.submitBtn = submitBtn;
    this.titleET = titleET;
    this.titleTIL = titleTIL;
    this.uploadImgBtn = uploadImgBtn;
    this.uploadView = uploadView;
  }

  @NonNull
  public static FragmentAddticketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is resolved at call time, so a component set later through
    // DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddticketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root, so root must then be non-null.
    return ViewDataBinding.<FragmentAddticketBinding>inflateInternal(inflater, R.layout.fragment_addticket, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddticketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddticketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentAddticketBinding>inflateInternal(inflater, R.layout.fragment_addticket, null, false, component);
  }

  public static FragmentAddticketBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_addticket instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddticketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding it builds for this layout id.
    return (FragmentAddticketBinding) bind(component, view, R.layout.fragment_addticket);
  }
}
