// Stand-in for WebRTC's VideoDecoderFactory.
package org.webrtc;

/**
 * Declares no methods, unlike WebRTC's createDecoder and getSupportedCodecs.
 */
public interface VideoDecoderFactory {
}
