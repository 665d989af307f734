/*
 * Dagger factory kept as a single enum constant; create hands out that constant, while each get
 * builds a new, empty DateHolder.
 */
package au.com.norrafen.connect.common;

import dagger.internal.Factory;

public enum DateHolderFactory
  implements Factory<DateHolder>
{
  INSTANCE;
  
  private DateHolderFactory() {}
  
  @Override
  public DateHolder get()
  {
    return newDateHolder();
  }
  
  public DateHolder newDateHolder()
  {
    return new DateHolder();
  }
  
  public static Factory<DateHolder> create()
  {
    return INSTANCE;
  }
}
