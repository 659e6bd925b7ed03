package com.zenvira.satconnect;

/**
 * Ids of the data-binding variables declared in the layouts. setVariable and notifyPropertyChanged
 * use these numbers; 0 (_all) stands for every property of an observable.
 */
public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int item = 2;

  public static final int position = 3;

  public static final int viewModel = 4;
}
