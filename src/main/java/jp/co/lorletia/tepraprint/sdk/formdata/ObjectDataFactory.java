/*
 * Reads the content type from one frame's attribute map and builds a string or barcode object,
 * passing both maps to its constructor. The object then receives the data provider this factory
 * has held since it was constructed.
 */
package jp.co.lorletia.tepraprint.sdk.formdata;

import java.util.Map;

import jp.co.lorletia.tepraprint.sdk.TepraPrintDataProvider;

/**
 * Makes the object of a frame from its attributes and hands it the data provider.
 */
public class ObjectDataFactory
{
    private final TepraPrintDataProvider mDataProvider;

    public ObjectDataFactory(TepraPrintDataProvider dataProvider)
    {
        mDataProvider = dataProvider;
    }

    /**
     * Strings and barcodes are made; any other content type gives null and the frame is left out.
     */
    public ObjectData createObjectData(Map<String, Object> objectInfo, Map<String, Object> contextInfo)
    {
        // The type is looked up by the string stored under ObjectData.Consts.ContentType; the cast
        // throws if that entry holds anything but a String.
        ObjectData.ContentType type = Utils.getEnumValue(ObjectData.ContentType.class,
                (String) objectInfo.get(ObjectData.Consts.ContentType));
        ObjectData object;
        if (type == ObjectData.ContentType.String)
        {
            object = new ObjectDataString(objectInfo, contextInfo);
        }
        else if (type == ObjectData.ContentType.Barcode)
        {
            object = new ObjectDataBarcode(objectInfo, contextInfo);
        }
        else
        {
            // Any other type, or none, gives null, and the caller leaves the frame out.
            return null;
        }
        // Every object made here gets the same provider, and only after its constructor has run.
        object.setDataProvider(mDataProvider);
        return object;
    }
}
