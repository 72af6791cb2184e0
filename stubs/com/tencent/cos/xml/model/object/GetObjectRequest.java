package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/**
 * Stand-in for Tencent COS's GetObjectRequest (the COS SDK is not served): downloads an object
 * into a local directory, under the last part of its path.
 */
public class GetObjectRequest extends CosXmlRequest {

    public final String savePath;

    public GetObjectRequest(String bucket, String cosPath, String savePath) {
        super(bucket, cosPath);
        this.savePath = savePath;
    }
}
