/*
 * Declares one configure method whose result is itself a Configurable.
 */
package au.com.norrafen.connect.common;

public abstract interface Configurable
{
  public abstract Configurable configure();
}
