/*
 * Integer ids for bindable property names; DataBinderMapperImpl maps the same three numbers back
 * to these names.
 */
package com.veldera.myapp;

public class BR {
  public static final int _all = 0;

  public static final int homeCategory = 1;

  public static final int viewmodel = 2;
}
