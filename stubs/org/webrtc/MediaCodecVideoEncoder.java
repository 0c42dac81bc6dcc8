// Stand-in for WebRTC's MediaCodecVideoEncoder.
package org.webrtc;

public class MediaCodecVideoEncoder {
    public static boolean encodeQualityMode;

    public static void setEncodeQualityMode() {
        encodeQualityMode = true;
    }
}
