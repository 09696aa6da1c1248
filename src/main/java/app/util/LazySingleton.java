/*
 * Creates its single instance on the first getInstance call, checking the field both before and
 * inside a lock on the class.
 */
package app.util;

/**
 * Implementación del singleton utilizando la técnica Lazy-Loaded
 */

public final class LazySingleton {
  public static LazySingleton instance;

  public static LazySingleton getInstance() {
    if (instance == null) {
      synchronized (LazySingleton.class) {
        if (instance == null) {
          instance = new LazySingleton();
        }
      }
    }
    return instance;
  }
}
