/*
 * Holds one mutable Date; getDate returns null before setDate is called and after clear.
 */
package au.com.norrafen.connect.common;

import java.util.Date;

public class DateHolder
{
  private Date date;
  
  public DateHolder() {}
  
  public void setDate(Date date)
  {
    this.date = date;
  }
  
  public Date getDate()
  {
    return date;
  }
  
  public void clear()
  {
    date = null;
  }
}
