package com.tencent.cos.xml.model;

import java.util.Set;

/**
 * Stand-in for Tencent COS's CosXmlRequest (the COS SDK is not served): an object of a bucket.
 */
public abstract class CosXmlRequest {

    public final String bucket;
    public final String cosPath;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    /** The stand-in's storage needs no signature. */
    public void setSign(long duration, Set<String> headerKeys, Set<String> queryParameterKeys) {
    }
}
