/*
 * Declares an empty public class with no fields or methods.
 */
package jp.co.lorletia.android.tepra2;

public class DataBindingTriggerClass {
}
