/*
 * Sets the filter's Intensity parameter to 1 on a 0..1 range, with default 1; it does nothing
 * while the context or the effect handle is still 0.
 */
package com.obvonor.chat.effect.util;

import com.elbedex.ElbeDex;

/**
 * Applies the colour filter effect at full strength.
 */
public class FilterUtil {

    public void applyFilter(int context, int effect) {
        if (context == 0 || effect == 0) {
            return;
        }
        ElbeDex.OF_Paramf param = new ElbeDex.OF_Paramf();
        param.name = "Intensity";
        param.minVal = 0f;
        param.maxVal = 1f;
        param.defVal = 1f;
        param.val = 1f;
        ElbeDex.setFilterParamData(effect, 0, "Intensity", param);
    }
}
