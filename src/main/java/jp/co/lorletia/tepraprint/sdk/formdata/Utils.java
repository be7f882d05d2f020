/*
 * Static helpers that are never instantiated; the enum lookup turns a null or unknown name into
 * null instead of an exception.
 */
package jp.co.lorletia.tepraprint.sdk.formdata;

public class Utils
{
    private Utils()
    {
    }

    /**
     * The constant of enumClass named name, or null when name is null or names no constant.
     */
    public static <T extends Enum<T>> T getEnumValue(Class<T> enumClass, String name)
    {
        if (name == null)
        {
            return null;
        }
        try
        {
            // Enum.valueOf matches the exact constant name, case included, and throws
            // IllegalArgumentException for any other name; that exception is caught below.
            return Enum.valueOf(enumClass, name);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }
}
