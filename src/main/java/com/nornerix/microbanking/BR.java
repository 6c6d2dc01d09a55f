/*
 * Integer ids for the bindable property names of this library's layouts. The app module's
 * banking.nextgen.nmc.BR merges the same names with the same ids.
 */
package com.nornerix.microbanking;

public class BR {
  public static final int _all = 0;

  public static final int bankingeservice = 1;

  public static final int paymentdetailModel = 2;

  public static final int topupmodel = 3;
}
