// Stand-in for the RTC SDK's H.264 decoder registry: keeps which devices have a decoder open,
// decodes nothing.
package com.bribetix.videocore;

import java.util.HashSet;
import java.util.Set;

class VideoDecoderManager {

    private static final VideoDecoderManager mInstance = new VideoDecoderManager();

    private final Set<String> mDecoders = new HashSet<>();

    static VideoDecoderManager getInstance() {
        return mInstance;
    }

    synchronized void openVideoDecoder(String devID) {
        mDecoders.add(devID);
    }

    synchronized void closeVideoDecoder(String devID) {
        if ("all".equals(devID)) {
            mDecoders.clear();
        } else {
            mDecoders.remove(devID);
        }
    }
}
