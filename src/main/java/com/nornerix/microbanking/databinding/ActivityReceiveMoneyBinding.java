/*
 * View binding of the receive-by-reference screen (layout activity_receive_money): typed references to the views the screen uses, found by id
 * in the inflated layout.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerix.microbanking.R;

/**
 * Typed references to the views of the receive-money layout. Unlike a checked binding, the
 * constructor itself runs the findViewById lookups on the root, and bind only casts, so nothing
 * here tests any lookup result for null. Callers obtain an instance through inflate or bind, and
 * every field is final and set once. getRoot returns the LinearLayout that was bound.
 */
public final class ActivityReceiveMoneyBinding implements ViewBinding {
  /**
   * The bound root itself, kept private and returned by getRoot; the public fields below are its
   * descendants found by id.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final LinearLayout parentLayoutColor;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView titleName;

  /**
   * Each TextInputLayout and EditText is looked up by its own id, so a wrapper and the field
   * inside it are reached separately.
   */
  @NonNull
  public final TextInputLayout tilReceiverName;

  @NonNull
  public final EditText etReferenceNumber;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final EditText etSenderName;

  @NonNull
  public final Button asProceedBtn;

  /**
   * Looks up every id in the subtree of root. A layout without one of these ids leaves that field
   * null, so callers rely on the layout defining all of them.
   */
  private ActivityReceiveMoneyBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.mainView = root.findViewById(R.id.mainView);
    this.parentLayoutColor = root.findViewById(R.id.parentLayoutColor);
    this.backBtn = root.findViewById(R.id.backBtn);
    this.titleName = root.findViewById(R.id.titleName);
    this.tilReceiverName = root.findViewById(R.id.tilReceiverName);
    this.etReferenceNumber = root.findViewById(R.id.etReferenceNumber);
    this.tilAmount = root.findViewById(R.id.tilAmount);
    this.etSenderName = root.findViewById(R.id.etSenderName);
    this.asProceedBtn = root.findViewById(R.id.asProceedBtn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityReceiveMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent only supplies LayoutParams and the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_receive_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveMoneyBinding bind(@NonNull View rootView) {
    // All lookups happen in the constructor; the only check here is the cast, which throws
    // ClassCastException for a root that is not a LinearLayout.
    return new ActivityReceiveMoneyBinding((LinearLayout) rootView);
  }
}
