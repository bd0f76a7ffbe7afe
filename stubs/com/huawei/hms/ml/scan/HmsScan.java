// Stand-in for Huawei's scan kit (com.huawei.hms), which no registry serves: one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan {
    /** The code format of a QR code, as its callers pass it to ScanUtil.buildBitmap. */
    public static final int QRCODE_SCAN_TYPE = 1;

    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
