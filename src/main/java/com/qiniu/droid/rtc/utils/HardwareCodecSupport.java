/*
 * Scans the regular codec list for a hardware video/avc encoder and returns true as soon as one
 * needs width or height alignment above 16, for example 32x32. It returns false otherwise,
 * including when no such encoder exists.
 */
package com.qiniu.droid.rtc.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Arrays;

public class HardwareCodecSupport {
    public static boolean isAlignmentRequired() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() && info.isHardwareAccelerated()
                    && Arrays.asList(info.getSupportedTypes()).contains("video/avc")) {
                MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType("video/avc").getVideoCapabilities();
                if (caps.getWidthAlignment() > 16 || caps.getHeightAlignment() > 16) {
                    return true;
                }
            }
        }
        return false;
    }
}
