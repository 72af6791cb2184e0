package com.tencent.cos.xml.exception;

/**
 * Stand-in for Tencent COS's CosXmlClientException (the COS SDK is not served).
 */
public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message) {
        super(message);
    }
}
