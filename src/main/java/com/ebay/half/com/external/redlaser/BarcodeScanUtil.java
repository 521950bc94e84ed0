/*
 * Detects search queries that carry a scanned product code, marked by an EAN: or UPC: prefix.
 */
package com.ebay.half.com.external.redlaser;

public class BarcodeScanUtil {
    private static final String EAN = "EAN:";
    private static final String UPC = "UPC:";
    
    public static boolean isProductQuery(String query) {
        // Both prefixes are four characters long, so a query needs at least one character after
        // its prefix: "UPC:" alone gives false, while "UPC:1" gives true.
        if(query == null || query.length() <= 4) {
            return false;
        }
        return (query.startsWith(EAN) || query.startsWith(UPC));
    }
}
