// Stand-in for WebRTC's LibH264Encoder.
package org.webrtc;

public class LibH264Encoder implements VideoEncoder {
    public static boolean supported = true;

    public LibH264Encoder(VideoCodecInfo info) {
    }

    static boolean nativeIsSupported() {
        return supported;
    }
}
