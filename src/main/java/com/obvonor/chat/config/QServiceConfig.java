/*
 * Holds one process-wide COS client for the ap-guangzhou region, created on the first getInstance
 * call and handed out unchanged after that.
 */
package com.obvonor.chat.config;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;

/**
 * The object storage (Tencent COS) client the photos go through.
 */
public class QServiceConfig {

    private static QServiceConfig instance;
    private final CosXmlService cosXmlService;

    private QServiceConfig(Context context) {
        CosXmlServiceConfig config = new CosXmlServiceConfig.Builder().setRegion("ap-guangzhou").builder();
        cosXmlService = new CosXmlService(context, config);
    }

    public static synchronized QServiceConfig getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no activity alive;
            // later calls ignore their context argument.
            instance = new QServiceConfig(context.getApplicationContext());
        }
        return instance;
    }

    public CosXmlService getCosXmlService() {
        return cosXmlService;
    }
}
