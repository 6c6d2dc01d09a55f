/*
 * View binding of the Samsara/eSewa pay-out form (layout activity_samsara_remit_receive_detail): typed references to the views the screen uses, found by id
 * in the inflated layout.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerix.microbanking.R;

/**
 * Typed references to the pay-out form, whose root is a ScrollView. The form has read-only
 * TextViews for the reference, amount, sender and receiver, input fields, pickers shown as
 * TextViews inside TextInputLayouts, a date-of-birth row and the receive button. bind casts the
 * root to ScrollView and passes it to the constructor. The constructor finds all 28 id'd views
 * with findViewById and stores them without null checks. The fields are final and set once, and
 * getRoot returns the ScrollView that was bound.
 */
public final class ActivitySamsaraRemitReceiveDetailBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so bind must be given a ScrollView; any other root type fails the cast in
   * bind.
   */
  @NonNull
  private final ScrollView root;

  /**
   * Typed only as View, so callers use base View methods on it or cast it themselves.
   */
  @NonNull
  public final View toolbar;

  /**
   * The nine TextViews from here to tvReceiverAddress receive text from code; unlike the fields
   * further down, they have no TextInputLayout wrappers here.
   */
  @NonNull
  public final TextView tvRfNo;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView senderContact;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverContact;

  @NonNull
  public final TextView tvReceiverAddress;

  /**
   * The wrapper and the TextView inside it are bound by separate ids, so code can set a wrapper's
   * error or hint independently of the text it holds.
   */
  @NonNull
  public final TextInputLayout beneficiaryIdTypeTIL;

  @NonNull
  public final TextView beneficiaryIdTypeTV;

  @NonNull
  public final TextInputLayout tilBeneficiaryId;

  @NonNull
  public final EditText beneficiaryIdNoEt;

  @NonNull
  public final TextInputLayout tilBeneficiaryMobileNumber;

  @NonNull
  public final EditText beneficiaryMobileNumberEt;

  /**
   * addressTV and wardNoTV are TextInputLayout wrappers despite their names; the editable fields
   * are addressEV and wardNoEV.
   */
  @NonNull
  public final TextInputLayout addressTV;

  @NonNull
  public final EditText addressEV;

  @NonNull
  public final TextInputLayout occupationTIL;

  @NonNull
  public final TextView occupationTV;

  @NonNull
  public final TextInputLayout wardNoTV;

  @NonNull
  public final EditText wardNoEV;

  @NonNull
  public final TextInputLayout districtTLV;

  @NonNull
  public final TextView districtTV;

  /**
   * A LinearLayout rather than a button, so any tap handling is set on this container; the chosen
   * date is shown in dobTV.
   */
  @NonNull
  public final LinearLayout datePicker;

  @NonNull
  public final TextView dobTV;

  @NonNull
  public final TextInputLayout remarksTIL;

  @NonNull
  public final EditText remarksEt;

  @NonNull
  public final Button receivePaymentBtn;

  /**
   * Makes 28 lookups. findViewById searches the whole subtree, so it reaches views nested below
   * the ScrollView's single child. An id the layout lacks leaves its field null, so callers rely
   * on the layout defining all 28.
   */
  private ActivitySamsaraRemitReceiveDetailBinding(@NonNull ScrollView root) {
    this.root = root;
    this.toolbar = root.findViewById(R.id.toolbar);
    this.tvRfNo = root.findViewById(R.id.tvRfNo);
    this.tvAmountValue = root.findViewById(R.id.tvAmountValue);
    this.senderName = root.findViewById(R.id.senderName);
    this.senderContact = root.findViewById(R.id.senderContact);
    this.tvSenderAddress = root.findViewById(R.id.tvSenderAddress);
    this.tvReceiverName = root.findViewById(R.id.tvReceiverName);
    this.tvReceiverContact = root.findViewById(R.id.tvReceiverContact);
    this.tvReceiverAddress = root.findViewById(R.id.tvReceiverAddress);
    this.beneficiaryIdTypeTIL = root.findViewById(R.id.beneficiaryIdTypeTIL);
    this.beneficiaryIdTypeTV = root.findViewById(R.id.beneficiaryIdTypeTV);
    this.tilBeneficiaryId = root.findViewById(R.id.tilBeneficiaryId);
    this.beneficiaryIdNoEt = root.findViewById(R.id.beneficiaryIdNoEt);
    this.tilBeneficiaryMobileNumber = root.findViewById(R.id.tilBeneficiaryMobileNumber);
    this.beneficiaryMobileNumberEt = root.findViewById(R.id.beneficiaryMobileNumberEt);
    this.addressTV = root.findViewById(R.id.addressTV);
    this.addressEV = root.findViewById(R.id.addressEV);
    this.occupationTIL = root.findViewById(R.id.occupationTIL);
    this.occupationTV = root.findViewById(R.id.occupationTV);
    this.wardNoTV = root.findViewById(R.id.wardNoTV);
    this.wardNoEV = root.findViewById(R.id.wardNoEV);
    this.districtTLV = root.findViewById(R.id.districtTLV);
    this.districtTV = root.findViewById(R.id.districtTV);
    this.datePicker = root.findViewById(R.id.datePicker);
    this.dobTV = root.findViewById(R.id.dobTV);
    this.remarksTIL = root.findViewById(R.id.remarksTIL);
    this.remarksEt = root.findViewById(R.id.remarksEt);
    this.receivePaymentBtn = root.findViewById(R.id.receivePaymentBtn);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySamsaraRemitReceiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivitySamsaraRemitReceiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching is handled by the next step, so the
    // returned view is the ScrollView root.
    View root = inflater.inflate(R.layout.activity_samsara_remit_receive_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySamsaraRemitReceiveDetailBinding bind(@NonNull View rootView) {
    // The cast is the only check made before the unchecked lookups run in the constructor.
    return new ActivitySamsaraRemitReceiveDetailBinding((ScrollView) rootView);
  }
}
