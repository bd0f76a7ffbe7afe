// Stand-in for Huawei's scan kit (com.huawei.hms), which no registry serves: decoding options,
// which the ScanUtil stand-in does not read.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public static class Creator {
        public Creator setPhotoMode(boolean photoMode) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
