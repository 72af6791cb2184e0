/*
 * Looks up named values in the service config list held by AppManager, with fixed keys for the QQ
 * number and the point rate.
 */
package com.obvonor.chat.shop_addsite;

import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shopdetails.SPServiceConfig;

import java.util.List;

public class ServiceConfigLookup
{
    public static String getQqNumber()
    {
        return getServiceValue("qq");
    }

    public static String getPointRate()
    {
        return getServiceValue("point_rate");
    }

    /**
     * The argument is both the key to match and the fallback: if the list is null or empty, or has
     * no entry with that name, the key itself comes back, so getPointRate() then returns
     * "point_rate".
     */
    public static String getServiceValue(String defaultVal)
    {
        String result = defaultVal;

        List<SPServiceConfig> serviceConfigs = AppManager.getInstance().getServiceConfigs();
        if (serviceConfigs != null && serviceConfigs.size() > 0)
        {
            for (SPServiceConfig config : serviceConfigs) {
                if (defaultVal.equals(config.getName())) {
                    result = config.getValue();
                    break;
                }
            }
        }

        return result;
    }
}
