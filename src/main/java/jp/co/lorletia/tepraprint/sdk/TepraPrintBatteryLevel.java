/*
 * Battery level codes; the private constructor prevents instances.
 */
package jp.co.lorletia.tepraprint.sdk;

public class TepraPrintBatteryLevel {
    public static final int NoLowVoltage    = 0;
    public static final int WarningLowVoltage   = 1;
    public static final int ErrorLowVoltage     = 2;
    private TepraPrintBatteryLevel() {};
}
