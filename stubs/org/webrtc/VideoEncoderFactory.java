// Stand-in for WebRTC's VideoEncoderFactory.
package org.webrtc;

/**
 * Lacks WebRTC's default getImplementations and getEncoderSelector.
 */
public interface VideoEncoderFactory {
    VideoEncoder createEncoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
