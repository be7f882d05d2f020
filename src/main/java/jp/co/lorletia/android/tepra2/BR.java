/*
 * Integer ids for the bindable variables, with 0 standing for all of them.
 */
package jp.co.lorletia.android.tepra2;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int viewModel = 2;
}
