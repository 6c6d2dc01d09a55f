/*
 * Maps this library's data-binding layouts to their binding classes, as the data binding compiler
 * would generate it. getDataBinder checks the root tag "layout/<name>_0" before it builds the
 * ...BindingImpl; getLayoutId maps such a tag back to the layout, convertBrIdToString a BR id to
 * its name. The app module's mapper lists this one in collectDependencies.
 */
package com.nornerix.microbanking;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.nornerix.microbanking.databinding.ActivityAccountListViewBindingImpl;
import com.nornerix.microbanking.databinding.ActivityCoopDetailsViewBindingImpl;
import com.nornerix.microbanking.databinding.FragmentCoopDetailsBindingImpl;
import com.nornerix.microbanking.databinding.FragmentGraphAndTransactionBindingImpl;
import com.nornerix.microbanking.databinding.FragmentNewNotificationBindingImpl;
import com.nornerix.microbanking.databinding.ActivityBluebookPickAndDropDetailBindingImpl;
import com.nornerix.microbanking.databinding.ActivityBluebookPickAndDropPaymentBindingImpl;
import com.nornerix.microbanking.databinding.ActivityChatMenuViewBindingImpl;
import com.nornerix.microbanking.databinding.ActivityConfirmViewBindingImpl;
import com.nornerix.microbanking.databinding.ActivityFundTransferBindingImpl;
import com.nornerix.microbanking.databinding.ActivityImeRemitReceiveBindingImpl;
import com.nornerix.microbanking.databinding.ActivityImeRemitReceiveDetailBindingImpl;
import com.nornerix.microbanking.databinding.ActivityInstantFundTransferBindingImpl;
import com.nornerix.microbanking.databinding.ActivityLiveChatingBindingImpl;
import com.nornerix.microbanking.databinding.ActivityLoanDuePaymentBindingImpl;
import com.nornerix.microbanking.databinding.ActivityQrScannerBindingImpl;
import com.nornerix.microbanking.databinding.ActivityQueriesViewBindingImpl;
import com.nornerix.microbanking.databinding.ActivityStatementBindingImpl;
import com.nornerix.microbanking.databinding.FragmentAccountDetailViewBindingImpl;
import com.nornerix.microbanking.databinding.FragmentBluebookPickAndPropBindingImpl;
import com.nornerix.microbanking.databinding.FragmentArhantInsuranceBindingImpl;
import com.nornerix.microbanking.databinding.FragmentDigitalDakshinaBindingImpl;
import com.nornerix.microbanking.databinding.FragmentLifeInsuranceBindingImpl;
import com.nornerix.microbanking.databinding.FragmentLoanInfoBindingImpl;
import com.nornerix.microbanking.databinding.FragmentShareLoanNdDepositeContainerBindingImpl;
import com.nornerix.microbanking.databinding.FragmentUserAccountBindingImpl;
import com.nornerix.microbanking.databinding.ActivitySupportTypeListBindingImpl;
import com.nornerix.microbanking.databinding.ActivityTicketStatusDetailsBindingImpl;
import com.nornerix.microbanking.databinding.FragmentAddticketBindingImpl;
import com.nornerix.microbanking.databinding.FragmentImageViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A layout resource id is resolved in two steps. INTERNAL_LAYOUT_ID_LOOKUP turns it into a small
 * private constant, then a switch on that constant checks the root view's tag and builds the
 * matching ...BindingImpl. A layout this mapper does not know gives null, which lets the merging
 * mapper try its other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These constants are the private case labels of the switch in getDataBinder. Their values only
   * need to be positive and distinct: 0 is what the lookup returns for an unknown layout, so a
   * layout given 0 would never be built. The values are not contiguous (40 to 45, 60, 701, 702 and
   * 1101 to 1104 sit among 1 to 17), and their order means nothing to the code.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTLISTVIEW = 1;

  private static final int LAYOUT_ACTIVITYBLUEBOOKPICKANDDROPDETAIL = 2;

  private static final int LAYOUT_ACTIVITYBLUEBOOKPICKANDDROPPAYMENT = 3;

  private static final int LAYOUT_ACTIVITYCHATMENUVIEW = 4;

  private static final int LAYOUT_ACTIVITYCONFIRMVIEW = 5;

  private static final int LAYOUT_ACTIVITYFUNDTRANSFER = 6;

  private static final int LAYOUT_ACTIVITYIMEREMITRECEIVE = 7;

  /**
   * When adding a layout, choose a value no other constant here uses. Two equal constants would
   * become duplicate case labels and the class would not compile.
   */
  private static final int LAYOUT_ACTIVITYIMEREMITRECEIVEDETAIL = 60;

  private static final int LAYOUT_ACTIVITYINSTANTFUNDTRANSFER = 8;

  private static final int LAYOUT_ACTIVITYLIVECHATING = 9;

  private static final int LAYOUT_ACTIVITYLOANDUEPAYMENT = 10;

  private static final int LAYOUT_ACTIVITYQRSCANNER = 11;

  private static final int LAYOUT_ACTIVITYQUERIESVIEW = 12;

  private static final int LAYOUT_ACTIVITYSTATEMENT = 13;

  private static final int LAYOUT_FRAGMENTACCOUNTDETAILVIEW = 40;

  private static final int LAYOUT_FRAGMENTBLUEBOOKPICKANDPROP = 14;

  private static final int LAYOUT_FRAGMENTDIGITALDAKSHINA = 15;

  private static final int LAYOUT_FRAGMENTLOANINFO = 16;

  private static final int LAYOUT_FRAGMENTSHARELOANNDDEPOSITECONTAINER = 17;

  private static final int LAYOUT_ACTIVITYCOOPDETAILSVIEW = 42;

  private static final int LAYOUT_FRAGMENTCOOPDETAILS = 43;

  private static final int LAYOUT_FRAGMENTGRAPHANDTRANSACTION = 44;

  private static final int LAYOUT_FRAGMENTNEWNOTIFICATION = 45;

  private static final int LAYOUT_FRAGMENTUSERACCOUNT = 41;
  private static final int LAYOUT_FRAGMENTARHANTINSURANCE = 701;

  private static final int LAYOUT_FRAGMENTLIFEINSURANCE = 702;

  /**
   * The constants from here down follow the same rules as the rest. Each one needs a put in
   * INTERNAL_LAYOUT_ID_LOOKUP and a case in getDataBinder, and its tag needs an entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYSUPPORTTYPELIST = 1101;

  private static final int LAYOUT_ACTIVITYTICKETSTATUSDETAILS = 1102;

  private static final int LAYOUT_FRAGMENTADDTICKET = 1103;

  private static final int LAYOUT_FRAGMENTIMAGEVIEW = 1104;

  /**
   * The array is keyed by R.layout resource id, with the constants above as values.
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as "not this
   * module's layout". The 17 is only an initial capacity; the array grows as the 30 entries below
   * are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // The static initialiser runs once, when the class is first used and before any getDataBinder
    // call, so the table is complete whenever it is read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_account_list_view, LAYOUT_ACTIVITYACCOUNTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_bluebook_pick_and_drop_detail, LAYOUT_ACTIVITYBLUEBOOKPICKANDDROPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_bluebook_pick_and_drop_payment, LAYOUT_ACTIVITYBLUEBOOKPICKANDDROPPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_chat_menu_view, LAYOUT_ACTIVITYCHATMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_confirm_view, LAYOUT_ACTIVITYCONFIRMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_fund_transfer, LAYOUT_ACTIVITYFUNDTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_ime_remit_receive, LAYOUT_ACTIVITYIMEREMITRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_ime_remit_receive_detail, LAYOUT_ACTIVITYIMEREMITRECEIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_instant_fund_transfer, LAYOUT_ACTIVITYINSTANTFUNDTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_live_chating, LAYOUT_ACTIVITYLIVECHATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_loan_due_payment, LAYOUT_ACTIVITYLOANDUEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_qr_scanner, LAYOUT_ACTIVITYQRSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_queries_view, LAYOUT_ACTIVITYQUERIESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_statement, LAYOUT_ACTIVITYSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_account_detail_view, LAYOUT_FRAGMENTACCOUNTDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_bluebook_pick_and_prop, LAYOUT_FRAGMENTBLUEBOOKPICKANDPROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_digital_dakshina, LAYOUT_FRAGMENTDIGITALDAKSHINA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_loan_info, LAYOUT_FRAGMENTLOANINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_share_loan_nd_deposite_container, LAYOUT_FRAGMENTSHARELOANNDDEPOSITECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_user_account, LAYOUT_FRAGMENTUSERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_coop_details_view, LAYOUT_ACTIVITYCOOPDETAILSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_coop_details, LAYOUT_FRAGMENTCOOPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_graph_and_transaction, LAYOUT_FRAGMENTGRAPHANDTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_new_notification, LAYOUT_FRAGMENTNEWNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_arhant_insurance, LAYOUT_FRAGMENTARHANTINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_life_insurance, LAYOUT_FRAGMENTLIFEINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_support_type_list, LAYOUT_ACTIVITYSUPPORTTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.activity_ticket_status_details, LAYOUT_ACTIVITYTICKETSTATUSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_addticket, LAYOUT_FRAGMENTADDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nornerix.microbanking.R.layout.fragment_image_view, LAYOUT_FRAGMENTIMAGEVIEW);
  }

  /**
   * The method receives the layout's resource id and the inflated root view. The
   * DataBindingComponent is passed unchanged to whichever binding constructor is chosen.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_statement gives 13. A layout from another module gives 0, and
    // the method goes straight to return null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root throws rather than returning null, so the exception
        // reaches the caller instead of the lookup moving on to another mapper.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and otherwise throws IllegalArgumentException,
      // with the received tag in the message. Every branch either returns or throws, so no case
      // falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTLISTVIEW: {
          // For example, activity_account_list_view with the root tag
          // "layout/activity_account_list_view_0" returns a new
          // ActivityAccountListViewBindingImpl. The same layout with the tag
          // "layout/activity_statement_0" throws. Because equals is called on the string literal,
          // a tag of any type can be compared, and a non-String tag never matches.
          if ("layout/activity_account_list_view_0".equals(tag)) {
            return new ActivityAccountListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLUEBOOKPICKANDDROPDETAIL: {
          if ("layout/activity_bluebook_pick_and_drop_detail_0".equals(tag)) {
            return new ActivityBluebookPickAndDropDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bluebook_pick_and_drop_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLUEBOOKPICKANDDROPPAYMENT: {
          if ("layout/activity_bluebook_pick_and_drop_payment_0".equals(tag)) {
            return new ActivityBluebookPickAndDropPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bluebook_pick_and_drop_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATMENUVIEW: {
          if ("layout/activity_chat_menu_view_0".equals(tag)) {
            return new ActivityChatMenuViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_menu_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMVIEW: {
          if ("layout/activity_confirm_view_0".equals(tag)) {
            return new ActivityConfirmViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNDTRANSFER: {
          if ("layout/activity_fund_transfer_0".equals(tag)) {
            return new ActivityFundTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fund_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMEREMITRECEIVE: {
          if ("layout/activity_ime_remit_receive_0".equals(tag)) {
            return new ActivityImeRemitReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ime_remit_receive is invalid. Received: " + tag);
        }
        // The cases follow neither the constant values nor the lookup's order. Switch dispatch
        // does not depend on case order, so a new case can go anywhere in the switch.
        case  LAYOUT_ACTIVITYIMEREMITRECEIVEDETAIL: {
          if ("layout/activity_ime_remit_receive_detail_0".equals(tag)) {
            return new ActivityImeRemitReceiveDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ime_remit_receive_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTANTFUNDTRANSFER: {
          if ("layout/activity_instant_fund_transfer_0".equals(tag)) {
            return new ActivityInstantFundTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instant_fund_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVECHATING: {
          if ("layout/activity_live_chating_0".equals(tag)) {
            return new ActivityLiveChatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_chating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANDUEPAYMENT: {
          if ("layout/activity_loan_due_payment_0".equals(tag)) {
            return new ActivityLoanDuePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_due_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCANNER: {
          if ("layout/activity_qr_scanner_0".equals(tag)) {
            return new ActivityQrScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERIESVIEW: {
          if ("layout/activity_queries_view_0".equals(tag)) {
            return new ActivityQueriesViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_queries_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATEMENT: {
          if ("layout/activity_statement_0".equals(tag)) {
            return new ActivityStatementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTDETAILVIEW: {
          if ("layout/fragment_account_detail_view_0".equals(tag)) {
            return new FragmentAccountDetailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLUEBOOKPICKANDPROP: {
          if ("layout/fragment_bluebook_pick_and_prop_0".equals(tag)) {
            return new FragmentBluebookPickAndPropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluebook_pick_and_prop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIGITALDAKSHINA: {
          if ("layout/fragment_digital_dakshina_0".equals(tag)) {
            return new FragmentDigitalDakshinaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_digital_dakshina is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOANINFO: {
          if ("layout/fragment_loan_info_0".equals(tag)) {
            return new FragmentLoanInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARELOANNDDEPOSITECONTAINER: {
          if ("layout/fragment_share_loan_nd_deposite_container_0".equals(tag)) {
            return new FragmentShareLoanNdDepositeContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_loan_nd_deposite_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERACCOUNT: {
          if ("layout/fragment_user_account_0".equals(tag)) {
            return new FragmentUserAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
        }
        // The tag string in each case must match the layout's file name exactly. A renamed layout
        // file needs its case string, its InnerLayoutIdLookup key and its exception text changed
        // together.
        case  LAYOUT_ACTIVITYCOOPDETAILSVIEW: {
          if ("layout/activity_coop_details_view_0".equals(tag)) {
            return new ActivityCoopDetailsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coop_details_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOOPDETAILS: {
          if ("layout/fragment_coop_details_0".equals(tag)) {
            return new FragmentCoopDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coop_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRAPHANDTRANSACTION: {
          if ("layout/fragment_graph_and_transaction_0".equals(tag)) {
            return new FragmentGraphAndTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_graph_and_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWNOTIFICATION: {
          if ("layout/fragment_new_notification_0".equals(tag)) {
            return new FragmentNewNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARHANTINSURANCE: {
          if ("layout/fragment_arhant_insurance_0".equals(tag)) {
            return new FragmentArhantInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arhant_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIFEINSURANCE: {
          if ("layout/fragment_life_insurance_0".equals(tag)) {
            return new FragmentLifeInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_life_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPORTTYPELIST: {
          if ("layout/activity_support_type_list_0".equals(tag)) {
            return new ActivitySupportTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_support_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETSTATUSDETAILS: {
          if ("layout/activity_ticket_status_details_0".equals(tag)) {
            return new ActivityTicketStatusDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_status_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDTICKET: {
          if ("layout/fragment_addticket_0".equals(tag)) {
            return new FragmentAddticketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_addticket is invalid. Received: " + tag);
        }
        // This is the last case. A layout added to INTERNAL_LAYOUT_ID_LOOKUP without a matching
        // case here passes the tag check, then leaves the switch and returns null.
        case  LAYOUT_FRAGMENTIMAGEVIEW: {
          if ("layout/fragment_image_view_0".equals(tag)) {
            return new FragmentImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_view is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only for a layout missing from INTERNAL_LAYOUT_ID_LOOKUP, or one with a
    // lookup entry but no case. Null tells the caller that this mapper has no binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload takes several root views. A null or empty array returns null before the
    // lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. A known layout whose first root has no tag throws,
      // just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. So for any known layout whose first root is tagged, this overload
      // returns null, the same as for an unknown layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so a result of 0 always means "no
    // layout".
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check in getDataBinder: "layout/fragment_loan_info_0" gives
    // R.layout.fragment_loan_info. The map holds Integer values, so a miss returns null, which is
    // turned into 0 here instead of being unboxed, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, for example 4 or -1. Ids 0 to 3 return
    // the names put in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The method returns a new list holding only the base adapters' mapper. The merged mapper adds
    // the mappers this list returns, so the base adapters' layouts are resolved alongside this
    // module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This is a holder class: its map is built on the first access to sKeys, which happens only when
   * convertBrIdToString is called, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * These ids and names match the constants in this package's BR. A property added to BR also
     * needs a put here, or convertBrIdToString returns null for its id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bankingeservice");
      sKeys.put(2, "paymentdetailModel");
      sKeys.put(3, "topupmodel");
    }
  }

  /**
   * This map is loaded lazily in the same way, so it is built on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 17 is only a starting capacity; the map resizes as the 30 tags below are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each key must be exactly the tag string compared in getDataBinder. Nothing checks the two
      // against each other, so a typo here breaks only getLayoutId, and a typo there breaks only
      // getDataBinder.
      sKeys.put("layout/activity_account_list_view_0", com.nornerix.microbanking.R.layout.activity_account_list_view);
      sKeys.put("layout/activity_bluebook_pick_and_drop_detail_0", com.nornerix.microbanking.R.layout.activity_bluebook_pick_and_drop_detail);
      sKeys.put("layout/activity_bluebook_pick_and_drop_payment_0", com.nornerix.microbanking.R.layout.activity_bluebook_pick_and_drop_payment);
      sKeys.put("layout/activity_chat_menu_view_0", com.nornerix.microbanking.R.layout.activity_chat_menu_view);
      sKeys.put("layout/activity_confirm_view_0", com.nornerix.microbanking.R.layout.activity_confirm_view);
      sKeys.put("layout/activity_fund_transfer_0", com.nornerix.microbanking.R.layout.activity_fund_transfer);
      sKeys.put("layout/activity_ime_remit_receive_0", com.nornerix.microbanking.R.layout.activity_ime_remit_receive);
      sKeys.put("layout/activity_ime_remit_receive_detail_0", com.nornerix.microbanking.R.layout.activity_ime_remit_receive_detail);
      sKeys.put("layout/activity_instant_fund_transfer_0", com.nornerix.microbanking.R.layout.activity_instant_fund_transfer);
      sKeys.put("layout/activity_live_chating_0", com.nornerix.microbanking.R.layout.activity_live_chating);
      sKeys.put("layout/activity_loan_due_payment_0", com.nornerix.microbanking.R.layout.activity_loan_due_payment);
      sKeys.put("layout/activity_qr_scanner_0", com.nornerix.microbanking.R.layout.activity_qr_scanner);
      sKeys.put("layout/activity_queries_view_0", com.nornerix.microbanking.R.layout.activity_queries_view);
      sKeys.put("layout/activity_statement_0", com.nornerix.microbanking.R.layout.activity_statement);
      sKeys.put("layout/fragment_account_detail_view_0", com.nornerix.microbanking.R.layout.fragment_account_detail_view);
      sKeys.put("layout/fragment_bluebook_pick_and_prop_0", com.nornerix.microbanking.R.layout.fragment_bluebook_pick_and_prop);
      sKeys.put("layout/fragment_digital_dakshina_0", com.nornerix.microbanking.R.layout.fragment_digital_dakshina);
      sKeys.put("layout/fragment_loan_info_0", com.nornerix.microbanking.R.layout.fragment_loan_info);
      // These puts are in a different order from INTERNAL_LAYOUT_ID_LOOKUP: the two insurance tags
      // come before share_loan here. Map lookups do not depend on insertion order.
      sKeys.put("layout/fragment_arhant_insurance_0", com.nornerix.microbanking.R.layout.fragment_arhant_insurance);
      sKeys.put("layout/fragment_life_insurance_0", com.nornerix.microbanking.R.layout.fragment_life_insurance);
      sKeys.put("layout/fragment_share_loan_nd_deposite_container_0", com.nornerix.microbanking.R.layout.fragment_share_loan_nd_deposite_container);
      sKeys.put("layout/fragment_user_account_0", com.nornerix.microbanking.R.layout.fragment_user_account);
      sKeys.put("layout/activity_coop_details_view_0", com.nornerix.microbanking.R.layout.activity_coop_details_view);
      sKeys.put("layout/fragment_coop_details_0", com.nornerix.microbanking.R.layout.fragment_coop_details);
      sKeys.put("layout/fragment_graph_and_transaction_0", com.nornerix.microbanking.R.layout.fragment_graph_and_transaction);
      sKeys.put("layout/fragment_new_notification_0", com.nornerix.microbanking.R.layout.fragment_new_notification);
      sKeys.put("layout/activity_support_type_list_0", com.nornerix.microbanking.R.layout.activity_support_type_list);
      sKeys.put("layout/activity_ticket_status_details_0", com.nornerix.microbanking.R.layout.activity_ticket_status_details);
      sKeys.put("layout/fragment_addticket_0", com.nornerix.microbanking.R.layout.fragment_addticket);
      sKeys.put("layout/fragment_image_view_0", com.nornerix.microbanking.R.layout.fragment_image_view);
    }
  }
}
