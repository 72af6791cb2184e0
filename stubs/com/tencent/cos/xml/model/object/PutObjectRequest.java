package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/**
 * Stand-in for Tencent COS's PutObjectRequest (the COS SDK is not served): uploads a local file.
 */
public class PutObjectRequest extends CosXmlRequest {

    public final String srcPath;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.srcPath = srcPath;
    }
}
