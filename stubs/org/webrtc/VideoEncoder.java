// Stand-in for WebRTC's VideoEncoder.
package org.webrtc;

/**
 * Empty here; WebRTC's interface requires initEncode, encode and release, among others.
 */
public interface VideoEncoder {
}
