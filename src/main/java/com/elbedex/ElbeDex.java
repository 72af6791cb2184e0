/*
 * Java binding to a native effect library loaded as orangefilterjni. It holds integer constant
 * groups, plain data classes that native calls take or fill, and static native methods. Work is
 * keyed by int handles: a context built from a resource directory, effects created from packages
 * inside it, and filters addressed by index within an effect. Frames are processed through
 * applyFrame or applyFrameBatch as OF_Texture arrays, and effect parameters travel as OF_Param
 * objects whose getType tells which concrete class they are.
 */
package com.elbedex;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

public class ElbeDex {

    /**
     * Integer status codes from 0 to 13, with zero meaning success.
     */
    public static final int OF_Result_Success = 0;
    public static final int OF_Result_Failed = 1;
    public static final int OF_Result_NotInit = 2;
    public static final int OF_Result_InvalidInput = 3;
    public static final int OF_Result_InvalidFrameHandler = 4;
    public static final int OF_Result_InvalidFilter = 5;
    public static final int OF_Result_InvalidEffect = 6;
    public static final int OF_Result_AnimationStoped = 7;
    public static final int OF_Result_OpenEffectFileError = 8;
    public static final int OF_Result_InvalidEffectVersion = 9;
    public static final int OF_Result_InvalidFilterType = 10;
    public static final int OF_Result_InvalidSceneType = 11;
    public static final int OF_Result_ParseDataError = 12;
    public static final int OF_Result_ResNotExist = 13;

    /**
     * Format codes stored in the format field of OF_Texture and OF_FrameData.
     */
    public static final int OF_PixelFormat_YUV420F = 0;
    public static final int OF_PixelFormat_YUV420V = 1;
    public static final int OF_PixelFormat_RGB24 = 2;
    public static final int OF_PixelFormat_RGB32 = 3;
    public static final int OF_PixelFormat_BGR24 = 4;
    public static final int OF_PixelFormat_BGR32 = 5;
    public static final int OF_PixelFormat_GRAY = 6;

    /**
     * Zero is reserved as the invalid value for the int handles, such as pContext and effect IDs,
     * that the native calls take.
     */
    public static final int OF_INVALID_HANDLE = 0;

    /**
     * Bit flags combined with | and tested with &, matching what getRequiredFrameData writes into
     * its int array; for example FaceLandmarker | Gesture is 1 | 8 = 9. All is 0xFFFFFFFF, which
     * as an int is -1 with every bit set, including bits above Avatar.
     */
    public static final int OF_RequiredFrameData_All = 0xFFFFFFFF;
    public static final int OF_RequiredFrameData_None = 0;
    public static final int OF_RequiredFrameData_FaceLandmarker = 1 << 0;
    public static final int OF_RequiredFrameData_HeadPoseEstimate = 1 << 1;
    public static final int OF_RequiredFrameData_FaceAction = 1 << 2;
    public static final int OF_RequiredFrameData_Gesture = 1 << 3;
    public static final int OF_RequiredFrameData_Body = 1 << 4;
    public static final int OF_RequiredFrameData_BackgroundSegment = 1 << 5;
    public static final int OF_RequiredFrameData_ArCamera = 1 << 6;
    public static final int OF_RequiredFrameData_AudioBeat = 1 << 7;
    public static final int OF_RequiredFrameData_Avatar = 1 << 8;

    /**
     * Verbose is -1, so unlike the single-bit levels 1, 2, 4 and 8 after it, it has every bit set.
     */
    public static final int OF_LogLevel_Verbose = -1;
    public static final int OF_LogLevel_Info = 1 << 0;
    public static final int OF_LogLevel_Warn = 1 << 1;
    public static final int OF_LogLevel_Error = 1 << 2;
    public static final int OF_LogLevel_Debug = 1 << 3;

    /**
     * Values returned by OF_Param.getType; check this before casting a parameter to its concrete
     * class.
     */
    public static final int OF_ParamType_Float = 0;
    public static final int OF_ParamType_Int = 1;
    public static final int OF_ParamType_Bool = 2;
    public static final int OF_ParamType_Enum = 3;
    public static final int OF_ParamType_Color = 4;
    public static final int OF_ParamType_Res = 5;
    public static final int OF_ParamType_ResArr = 6;
    public static final int OF_ParamType_String = 7;

    /**
     * Resource kind bit flags from 1 << 0 to 1 << 10 (1 to 1024), the kind of value
     * OF_ParamRes.resType holds.
     */
    public static final int OF_ResType_Image = 1 << 0;
    public static final int OF_ResType_3DMesh = 1 << 1;
    public static final int OF_ResType_Particle = 1 << 2;
    public static final int OF_ResType_SVGA = 1 << 3;
    public static final int OF_ResType_TTF = 1 << 4;
    public static final int OF_ResType_LuaScript = 1 << 5;
    public static final int OF_ResType_Music = 1 << 6;
    public static final int OF_ResType_3DLUT = 1 << 7;
    public static final int OF_ResType_VS = 1 << 8;

    public static final int OF_ResType_PS = 1 << 9;
    public static final int OF_ResType_WebM = 1 << 10;

    /**
     * Texture description passed in the input and output arrays of applyFrame and applyFrameBatch;
     * it only holds fields and checks nothing.
     */
    public static class OF_Texture {
        public int textureID;
        public int target;
        public int width;
        public int height;
        public int format;//OF_PixelFormat
    }

    public static class OF_FaceFrameData {
        public float[] facePoints;
        public boolean isHeadPitch;
        public boolean isHeadYaw;
        public float openMouthIntensity;
        public boolean isMouthOpen;
        public boolean isEyeBlink;
        public boolean isBrowJump;
    }

    /**
     * Per-frame input for prepareFrameData; cameraMat (16 floats) and pickPoint (2 floats) are
     * allocated at construction, while imageData and faceFrameDataArr start null.
     */
    public static class OF_FrameData {
        public int width;
        public int height;
        public int widthStep;
        public int format;  //OF_PixelFormat
        public byte[] imageData;
        public int curNode;
        public OF_FaceFrameData[] faceFrameDataArr;
        public float[] cameraMat=new float[16];
        public float timestamp;
        public boolean isUseCustomHarsLib;
        public boolean trackOn;
        public boolean pickOn;
        public boolean pickResult;
        public float[] pickPoint = new float[2];
    }

    /**
     * Filled by getEffectInfo into a caller-made instance; filterList starts with 30 zeroed slots
     * and filterCount is a separate field.
     */
    public static class OF_EffectInfo {
        public int version;
        public int duration;
        public boolean isFadeout;
        public float fadeoutStart;
        public String resPath;
        public String audioName;
        public int filterCount;
        public int[] filterList=new int[30];
    }

    public interface OF_LogListener {
        void logCallBackFunc(String s);
    }

    /**
     * Common view of a parameter returned by getFilterParamData and passed to setFilterParamData;
     * each implementing class returns one fixed OF_ParamType value.
     */
    public interface OF_Param {
        int getType();

        String getName();
    }

    public static class OF_Paramf implements OF_Param {
        @Override
        public int getType() {
            return ElbeDex.OF_ParamType_Float;
        }

        @Override
        public String getName() {
            return name;
        }

        public String name;
        public float maxVal;
        public float minVal;
        public float defVal;
        public float val;
    }

    public static class OF_Parami implements OF_Param {
        @Override
        public int getType() {
            return ElbeDex.OF_ParamType_Int;
        }

        @Override
        public String getName() {
            return name;
        }

        public String name;
        public int minVal;
        public int maxVal;
        public int defVal;
        public int val;
    }

    public static class OF_ParamBool implements OF_Param {
        @Override
        public int getType() {
            return ElbeDex.OF_ParamType_Bool;
        }

        @Override
        public String getName() {
            return name;
        }

        public String name;
        public boolean defVal;
        public boolean val;
    }

    public static class OF_ParamEnum implements OF_Param {
        @Override
        public int getType() {
            return ElbeDex.OF_ParamType_Enum;
        }

        @Override
        public String getName() {
            return name;
        }

        public String name;
        public String[] enumList;
        public int defVal;
        public int val;
    }

    /**
     * Current and default colours are four-float arrays allocated at construction.
     */
    public static class OF_ParamColor implements OF_Param {
        @Override
        public int getType() {
            return ElbeDex.OF_ParamType_Color;
        }

        @Override
        public String getName() {
            return name;
        }

        public String name;
        public float[] val = new float[4];
        public float[] defVal = new float[4];
    }

    public static class OF_ParamRes implements OF_Param {
        @Override
        public int getType() {
            return ElbeDex.OF_ParamType_Res;
        }

        @Override
        public String getName() {
            return name;
        }

        public String name;
        public int resType;
        public String resName;
    }

    /**
     * Replaces the single static listener; passing null stops forwarding.
     */
    private static void setLogListener(OF_LogListener listener) {
        mLogListener = listener;
    }

    /**
     * Forwards a log line to the current listener and drops it silently while none is set.
     */
    private static void logCallbackFunc(String s) {
        if (mLogListener != null)
            mLogListener.logCallBackFunc(s);
    }

    private static OF_LogListener mLogListener;

    /**
     * Calls run in this order: createContext, then createEffectFromPackage per effect, then frame
     * calls, then destroyEffect and destroyContext; each takes the context as the int pContext.
     */
    public static native int createContext(String m_resDir);

    public static native int applyFrameBatch(int pContext, int[] effectID, OF_Texture[] inputTextureArray, OF_Texture[] outputTextureArray, int[] faceFrameEffectDrawList);

    public static native int applyFrame(int pContext, int m_EffectId, OF_Texture[] inputTextureArray, OF_Texture[] outputTextureArray);

    public static native int createEffectFromPackage(int pContext, String effectKey);

    public static native int destroyEffect(int pContext, int effectID);

    public static native int destroyContext(int pContext);

    /**
     * Works on raw byte arrays instead of handles, with separate input and output strides so rows
     * may be padded.
     */
    public static native int nv12DownSample(byte[] input, byte[]output,int width,int height,int inputStride,int outputStride);

    /**
     * Flags come back through the caller's int array rather than the return value; test them
     * against the OF_RequiredFrameData bits.
     */
    public static native int getRequiredFrameData(int m_EffectId, int[] requiredFrameData);

    /**
     * Looks up one parameter by filter index and name; getFilterParamCount and getFilterParamName
     * let a caller list the names first.
     */
    public static native OF_Param getFilterParamData(int m_EffectId, int filterIndex, String name);

    public static native int setLogLevel(int level);

    public static native int setLogCallback(OF_LogListener logListener);

    public static native int getLogLevel();

    /**
     * Per-filter queries keyed by effect ID and filter index, the same pair the parameter calls
     * use.
     */
    public static native boolean isAllowSameInputOutput(int m_EffectId,int filterIndex);

    public static native int getRequiredInputCount(int m_EffectId,int filterIndex);

    public static native int getRequiredOutputCount(int m_EffectId,int filterIndex);

    public static native int getEffectInfo(int m_EffectId,OF_EffectInfo info);
    public static native int prepareFrameData(int pContext,int m_EffectId, int frameIndex, OF_FrameData frameData);

    public static native int extractAssetsDir(AssetManager assetManager, String svgaDir, String effectDir) ;


    public static native int setFilterParamData(int m_EffectId, int filterIndex, String name,OF_Param param);

    public static native int getFilterParamCount(int m_EffectId, int filterIndex) ;

    public static native String getFilterParamName(int m_EffectId, int filterIndex, int paramIndex) ;

    public static native int checkSerialNumber(Context context, String SERIAL, String authFileName);
    /**
     * Returns Build.SERIAL unchanged.
     */
    public static String getSERIAL(){
        return Build.SERIAL;
    }

    static {
        // Runs once when the class is initialised; a load failure is only printed, so the class
        // still loads and each native method then throws UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("orangefilterjni");
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        }
    }
}
