package com.obvonor.chat.effect.util;

import com.elbedex.ElbeDex;

/**
 * The 16 beauty values (0-100) of the beauty effect, in the order the room saves them in its
 * yy_* preferences, and their transfer to the effect's filter parameters.
 */
public class BeautyUtil {

    private static final String[] NAMES = {"Opacity", "Intensity", "ThinfaceIntensity",
            "SmallfaceIntensity", "SquashedFaceIntensity", "ForeheadLiftingIntensity",
            "WideForeheadIntensity", "BigSmallEyeIntensity", "EyesOffset", "EyesRotationIntensity",
            "ThinNoseIntensity", "LongNoseIntensity", "ThinNoseBridgeIntensity", "ThinmouthIntensity",
            "MovemouthIntensity", "ChinLiftingIntensity"};
    private static final int[] DEFAULTS = {100, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final int[] mValues = DEFAULTS.clone();

    public static int count() {
        return NAMES.length;
    }

    public static String getName(int index) {
        return NAMES[index];
    }

    public int getDefaultBeautyValue(int index) {
        return DEFAULTS[index];
    }

    public int getBeautyValue(int index) {
        return mValues[index];
    }

    public void setBeautyValue(int index, int value) {
        mValues[index] = Math.max(0, Math.min(100, value));
    }

    /** Writes every value into the beauty effect as a float parameter of 0..1. */
    public void applyBeauty(int context, int effect) {
        if (context == 0 || effect == 0) {
            return;
        }
        for (int i = 0; i < NAMES.length; i++) {
            ElbeDex.OF_Paramf param = new ElbeDex.OF_Paramf();
            param.name = NAMES[i];
            param.minVal = 0f;
            param.maxVal = 1f;
            param.defVal = DEFAULTS[i] / 100f;
            param.val = mValues[i] / 100f;
            ElbeDex.setFilterParamData(effect, 0, NAMES[i], param);
        }
    }
}
