/*
 * Settings record for an encryption product: its type, location and config file, tagged with the
 * ENCRYPTION_PRODUCT_SETTINGS object type through TypedName. The copy constructor gives an
 * independent copy of the fields, and toString renders them one per line.
 */
package diplomat.model;

import java.io.Serializable;

public class EncryptionProductSettings extends TypedName implements Serializable {
    CryptoTool productType = CryptoTool.NONE;
    String productLocation = "";
    String configFile = "";

    public EncryptionProductSettings() {
        super(ObjectType.ENCRYPTION_PRODUCT_SETTINGS);
        productType = CryptoTool.NONE;
        productLocation = "";
        configFile = "";
    }

    /**
     * The location and config file of s must be non-null, since new String throws on null.
     */
    public EncryptionProductSettings(EncryptionProductSettings s) {
        super(s);
        productType = s.productType;
        productLocation = new String(s.productLocation);
        configFile = new String(s.configFile);
    }

    public void setProductType(CryptoTool productType) {
        this.productType = productType;
    }

    public void setProductLocation(String productLocation) {
        this.productLocation = productLocation;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    public CryptoTool getProductType() {
        return productType;
    }

    public String getProductLocation() {
        return productLocation;
    }

    public String getConfigFile() {
        return configFile;
    }

    /**
     * This always throws, so compareTo fails too and these settings cannot be sorted or compared
     * by name.
     */
    public int compareByName(TypedName o) {
        throw new UnsupportedOperationException("EncryptionProductSettings does not support the compareTo method");
    }

    public String toString() {
        StringBuffer bfr = new StringBuffer();

        bfr.append("Product Type: "+productType.toString()+"\n");
        bfr.append("Product Location: "+productLocation+"\n");
        bfr.append("Config File: "+configFile);

        return bfr.toString();
    }
    /**
     * The cast runs first, so a non-TypedName argument raises ClassCastException instead.
     */
    public int compareTo(Object o) {
        return compareByName((TypedName)o);
    }
}
