/*
 * Integer ids for bindable property names; DataBinderMapperImpl maps ids 0–3 back.
 */
package banking.nextgen.nmc;

public class BR {
  public static final int _all = 0;

  public static final int bankingeservice = 1;

  public static final int paymentdetailModel = 2;

  public static final int topupmodel = 3;
}
