package com.tencent.cos.xml.model;

/**
 * Stand-in for Tencent COS's CosXmlResult (the COS SDK is not served): the object's address,
 * without the scheme.
 */
public class CosXmlResult {

    public String accessUrl;
}
