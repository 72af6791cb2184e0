package com.tencent.cos.xml;

/**
 * Stand-in for Tencent COS's CosXmlServiceConfig (the COS SDK is not served): the region of the
 * storage.
 */
public class CosXmlServiceConfig {

    final String region;

    private CosXmlServiceConfig(String region) {
        this.region = region;
    }

    public static class Builder {
        private String region;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(region);
        }
    }
}
