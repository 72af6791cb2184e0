package com.tencent.cos.xml.exception;

/**
 * Stand-in for Tencent COS's CosXmlServiceException (the COS SDK is not served).
 */
public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
