/*
 * Declares ten integer constants, 0 through 9, whose names convertBrIdToString in
 * DataBinderMapperImpl returns for the same numbers.
 */
package com.obsara.tv;

public class BR {
  public static final int _all = 0;

  public static final int event = 1;

  public static final int forecast = 2;

  public static final int game = 3;

  public static final int players = 4;

  public static final int position = 5;

  public static final int stats = 6;

  public static final int title = 7;

  public static final int type = 8;

  public static final int viewmodel = 9;
}
