// Stand-in for WebRTC's LibH265Encoder.
package org.webrtc;

public class LibH265Encoder implements VideoEncoder {
    public static boolean supported = true;

    static boolean nativeIsSupported() {
        return supported;
    }
}
