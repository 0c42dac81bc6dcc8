// Stand-in for WebRTC's LibvpxVp8Encoder.
package org.webrtc;

/**
 * Empty here, unlike WebRTC, whose class wraps a native VP8 encoder.
 */
public class LibvpxVp8Encoder implements VideoEncoder {
}
