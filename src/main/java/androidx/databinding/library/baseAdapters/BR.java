/*
 * A constant table with a single binding id, whose value is zero.
 */
package androidx.databinding.library.baseAdapters;

/**
 * The binding resource ids of the base adapters library, which the data binding compiler
 * generates into each app; the bindings read only _all, the id of a whole-value change.
 */
public class BR {
  public static final int _all = 0;
}
