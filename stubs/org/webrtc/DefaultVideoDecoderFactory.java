// Stand-in for WebRTC's DefaultVideoDecoderFactory.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    /**
     * The context is ignored here, unlike WebRTC, which builds hardware and software decoder
     * factories from it.
     */
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
