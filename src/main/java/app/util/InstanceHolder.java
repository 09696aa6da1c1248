/*
 * Declares only a public static InstanceHolder field, which starts as null.
 */
package app.util;

public final class InstanceHolder {
  public static InstanceHolder instance;
}
