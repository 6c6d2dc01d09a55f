/*
 * Holds typed references to every view with an id in the activity_ime_remit_receive_detail layout,
 * and offers the static entry points that produce an instance. Callers reach views as fields
 * rather than through findViewById. The fields are final and set once in the protected
 * constructor, which a concrete subclass calls with the views in parameter order. Each inflate
 * overload ends in inflateInternal with this layout id, and each bind overload looks up the
 * binding for an already inflated view of that layout.
 */
package com.nornerix.microbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;

public abstract class ActivityImeRemitReceiveDetailBinding extends ViewDataBinding {
  /**
   * Field names are the layout's view ids in camel case, so renaming an id in the layout renames
   * the field and breaks every caller.
   */
  @NonNull
  public final FrameLayout accountDetailLayout;

  @NonNull
  public final AppCompatEditText beneficiaryIdIssuedPlaceEt;

  @NonNull
  public final AppCompatEditText beneficiaryIdNoEt;

  /**
   * Fields ending in TIL are TextInputLayout wrappers; validation messages go on them with
   * setError, and setError(null) clears them.
   */
  @NonNull
  public final TextInputLayout beneficiaryIdTypeTIL;

  /**
   * AppCompatTextView fields carry text set through setText; getText returns empty text rather
   * than null when nothing was set.
   */
  @NonNull
  public final AppCompatTextView beneficiaryIdTypeTV;

  @NonNull
  public final TextInputLayout beneficiaryIssueIF;

  @NonNull
  public final AppCompatEditText beneficiaryMobileNumberEt;

  @NonNull
  public final TextInputLayout birthPlaceTIL;

  @NonNull
  public final AppCompatTextView birthPlaceTV;

  @NonNull
  public final TextInputLayout districtTIL;

  @NonNull
  public final AppCompatTextView districtTV;

  @NonNull
  public final TextInputLayout dobTIL;

  @NonNull
  public final AppCompatTextView dobTV;

  /**
   * AppCompatEditText fields return an Editable from getText; convert it with toString and trim it
   * before testing for an empty entry.
   */
  @NonNull
  public final AppCompatEditText emailET;

  @NonNull
  public final TextInputLayout emailTIL;

  /**
   * One of three RadioButton fields, with maleRbtn and othersRbtn; read each one's state with
   * isChecked.
   */
  @NonNull
  public final RadioButton femaleRbtn;

  @NonNull
  public final AppCompatTextView idIssueDateTV;

  /**
   * The lv-prefixed fields are LinearLayout groups: View.GONE hides a group with all its children
   * and frees its space, while INVISIBLE keeps the space.
   */
  @NonNull
  public final LinearLayout lvAgent;

  @NonNull
  public final LinearLayout lvBankName;

  @NonNull
  public final LinearLayout lvBranch;

  @NonNull
  public final LinearLayout lvCharge;

  @NonNull
  public final LinearLayout lvControlNumber;

  @NonNull
  public final LinearLayout lvReceiverAddress;

  @NonNull
  public final LinearLayout lvReceiverBranch;

  @NonNull
  public final LinearLayout lvReceiverCity;

  @NonNull
  public final LinearLayout lvReceiverContact;

  @NonNull
  public final LinearLayout lvReceiverName;

  @NonNull
  public final LinearLayout lvSenderAddress;

  @NonNull
  public final LinearLayout lvSenderCity;

  @NonNull
  public final LinearLayout lvSenderContact;

  @NonNull
  public final LinearLayout lvSenderIdNumber;

  @NonNull
  public final LinearLayout lvSenderIdType;

  @NonNull
  public final LinearLayout lvSenderName;

  @NonNull
  public final RadioButton maleRbtn;

  @NonNull
  public final TextInputLayout municipalityTIL;

  @NonNull
  public final AppCompatTextView municipalityTV;

  @NonNull
  public final TextInputLayout occupationTIL;

  @NonNull
  public final AppCompatTextView occupationTV;

  @NonNull
  public final RadioButton othersRbtn;

  @NonNull
  public final TextInputLayout purposeOfRemittanceTIL;

  @NonNull
  public final AppCompatTextView purposeOfRemittanceTV;

  /**
   * getCheckedRadioButtonId returns -1 when nothing in the group is checked, so test for that
   * before comparing it with a button's id.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The only button field; nothing here attaches a click listener, so whoever holds the binding
   * must attach one.
   */
  @NonNull
  public final AppCompatButton receivePaymentBtn;

  @NonNull
  public final TextInputLayout relationshipTypeTIL;

  @NonNull
  public final AppCompatTextView relationshipTypeTV;

  @NonNull
  public final AppCompatEditText remarksEt;

  @NonNull
  public final TextInputLayout remarksTIL;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * These four sender TextViews lack the tv prefix used by tvSenderAddress and tvSenderIdNumber
   * because field names follow the view ids as written.
   */
  @NonNull
  public final TextView senderCity;

  @NonNull
  public final TextView senderContact;

  @NonNull
  public final TextView senderIdType;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextInputLayout tilBeneficiaryId;

  @NonNull
  public final TextInputLayout tilBeneficiaryIdIssuedPlace;

  @NonNull
  public final TextInputLayout tilBeneficiaryMobileNumber;

  /**
   * Held as plain View, so toolbar-specific methods need a cast to whatever type is inflated at
   * that id.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvAgent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBranchName;

  @NonNull
  public final TextView tvControlNo;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverBranch;

  @NonNull
  public final TextView tvReceiverCity;

  @NonNull
  public final TextView tvReceiverContact;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderIdNumber;

  @NonNull
  public final AppCompatEditText wardNumberEt;

  @NonNull
  public final TextInputLayout wardNumberTIL;

  /**
   * Parameters run in alphabetical field order, not layout order. A subclass that swaps two views
   * of the same type, such as tvAmount and tvAmountValue, still compiles but wires the wrong view.
   */
  protected ActivityImeRemitReceiveDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout accountDetailLayout,
      AppCompatEditText beneficiaryIdIssuedPlaceEt, AppCompatEditText beneficiaryIdNoEt,
      TextInputLayout beneficiaryIdTypeTIL, AppCompatTextView beneficiaryIdTypeTV,
      TextInputLayout beneficiaryIssueIF, AppCompatEditText beneficiaryMobileNumberEt,
      TextInputLayout birthPlaceTIL, AppCompatTextView birthPlaceTV, TextInputLayout districtTIL,
      AppCompatTextView districtTV, TextInputLayout dobTIL, AppCompatTextView dobTV,
      AppCompatEditText emailET, TextInputLayout emailTIL, RadioButton femaleRbtn,
      AppCompatTextView idIssueDateTV, LinearLayout lvAgent, LinearLayout lvBankName,
      LinearLayout lvBranch, LinearLayout lvCharge, LinearLayout lvControlNumber,
      LinearLayout lvReceiverAddress, LinearLayout lvReceiverBranch, LinearLayout lvReceiverCity,
      LinearLayout lvReceiverContact, LinearLayout lvReceiverName, LinearLayout lvSenderAddress,
      LinearLayout lvSenderCity, LinearLayout lvSenderContact, LinearLayout lvSenderIdNumber,
      LinearLayout lvSenderIdType, LinearLayout lvSenderName, RadioButton maleRbtn,
      TextInputLayout municipalityTIL, AppCompatTextView municipalityTV,
      TextInputLayout occupationTIL, AppCompatTextView occupationTV, RadioButton othersRbtn,
      TextInputLayout purposeOfRemittanceTIL, AppCompatTextView purposeOfRemittanceTV,
      RadioGroup radioGroup, AppCompatButton receivePaymentBtn,
      TextInputLayout relationshipTypeTIL, AppCompatTextView relationshipTypeTV,
      AppCompatEditText remarksEt, TextInputLayout remarksTIL, LinearLayout rootLayout,
      TextView senderCity, TextView senderContact, TextView senderIdType, TextView senderName,
      TextInputLayout tilBeneficiaryId, TextInputLayout tilBeneficiaryIdIssuedPlace,
      TextInputLayout tilBeneficiaryMobileNumber, View toolbar, TextView tvAgent, TextView tvAmount,
      TextView tvAmountValue, TextView tvBankName, TextView tvBranchName, TextView tvControlNo,
      TextView tvReceiverAddress, TextView tvReceiverBranch, TextView tvReceiverCity,
      TextView tvReceiverContact, TextView tvReceiverName, TextView tvSenderAddress,
      TextView tvSenderIdNumber, AppCompatEditText wardNumberEt, TextInputLayout wardNumberTIL) {
    // ViewDataBinding sizes its table of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetailLayout = accountDetailLayout;
    this.beneficiaryIdIssuedPlaceEt = beneficiaryIdIssuedPlaceEt;
    this.beneficiaryIdNoEt = beneficiaryIdNoEt;
    this.beneficiaryIdTypeTIL = beneficiaryIdTypeTIL;
    this.beneficiaryIdTypeTV = beneficiaryIdTypeTV;
    this.beneficiaryIssueIF = beneficiaryIssueIF;
    this.beneficiaryMobileNumberEt = beneficiaryMobileNumberEt;
    this.birthPlaceTIL = birthPlaceTIL;
    this.birthPlaceTV = birthPlaceTV;
    this.districtTIL = districtTIL;
    this.districtTV = districtTV;
    this.dobTIL = dobTIL;
    this.dobTV = dobTV;
    this.emailET = emailET;
    this.emailTIL = emailTIL;
    this.femaleRbtn = femaleRbtn;
    this.idIssueDateTV = idIssueDateTV;
    this.lvAgent = lvAgent;
    this.lvBankName = lvBankName;
    this.lvBranch = lvBranch;
    this.lvCharge = lvCharge;
    this.lvControlNumber = lvControlNumber;
    this.lvReceiverAddress = lvReceiverAddress;
    this.lvReceiverBranch = lvReceiverBranch;
    this.lvReceiverCity = lvReceiverCity;
    this.lvReceiverContact = lvReceiverContact;
    this.lvReceiverName = lvReceiverName;
    this.lvSenderAddress = lvSenderAddress;
    this.lvSenderCity = lvSenderCity;
    this.lvSenderContact = lvSenderContact;
    this.lvSenderIdNumber = lvSenderIdNumber;
    this.lvSenderIdType = lvSenderIdType;
    this.lvSenderName = lvSenderName;
    this.maleRbtn = maleRbtn;
    this.municipalityTIL = municipalityTIL;
    this.municipalityTV = municipalityTV;
    this.occupationTIL = occupationTIL;
    this.occupationTV = occupationTV;
    this.othersRbtn = othersRbtn;
    this.purposeOfRemittanceTIL = purposeOfRemittanceTIL;
    this.purposeOfRemittanceTV = purposeOfRemittanceTV;
    this.radioGroup = radioGroup;
    this.receivePaymentBtn = receivePaymentBtn;
    this.relationshipTypeTIL = relationshipTypeTIL;
    this.relationshipTypeTV = relationshipTypeTV;
    this.remarksEt = remarksEt;
    this.remarksTIL = remarksTIL;
    this.rootLayout = rootLayout;
    this.senderCity = senderCity;
    this.senderContact = senderContact;
    this.senderIdType = senderIdType;
    this.senderName = senderName;
    this.tilBeneficiaryId = tilBeneficiaryId;
    this.tilBeneficiaryIdIssuedPlace = tilBeneficiaryIdIssuedPlace;
    this.tilBeneficiaryMobileNumber = tilBeneficiaryMobileNumber;
    this.toolbar = toolbar;
    this.tvAgent = tvAgent;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvBankName = tvBankName;
    this.tvBranchName = tvBranchName;
    this.tvControlNo = tvControlNo;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverBranch = tvReceiverBranch;
    this.tvReceiverCity = tvReceiverCity;
    this.tvReceiverContact = tvReceiverContact;
    this.tvReceiverName = tvReceiverName;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderIdNumber = tvSenderIdNumber;
    this.wardNumberEt = wardNumberEt;
    this.wardNumberTIL = wardNumberTIL;
  }

  @NonNull
  public static ActivityImeRemitReceiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the root is inflated with no parent and left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImeRemitReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root has no layout params until a
    // parent adds it.
    return ViewDataBinding.<ActivityImeRemitReceiveDetailBinding>inflateInternal(inflater, R.layout.activity_ime_remit_receive_detail, null, false, component);
  }

  @NonNull
  public static ActivityImeRemitReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater apply that parent's layout params; with attachToRoot true
    // the inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImeRemitReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form that takes the component directly; the other forms pass getDefaultComponent.
    return ViewDataBinding.<ActivityImeRemitReceiveDetailBinding>inflateInternal(inflater, R.layout.activity_ime_remit_receive_detail, root, attachToRoot, component);
  }

  public static ActivityImeRemitReceiveDetailBinding bind(@NonNull View view) {
    // For a view already inflated from activity_ime_remit_receive_detail by other means.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImeRemitReceiveDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup uses this class's own layout id; a view from another
    // layout does not yield this type.
    return (ActivityImeRemitReceiveDetailBinding)bind(component, view, R.layout.activity_ime_remit_receive_detail);
  }
}
