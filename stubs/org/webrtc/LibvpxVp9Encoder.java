// Stand-in for WebRTC's LibvpxVp9Encoder.
package org.webrtc;

public class LibvpxVp9Encoder implements VideoEncoder {
    public static boolean supported = true;

    /**
     * Returns a settable flag, where WebRTC asks its native library.
     */
    static boolean nativeIsSupported() {
        return supported;
    }
}
