// Stand-in for WebRTC's DefaultVideoEncoderFactory.
package org.webrtc;

public class DefaultVideoEncoderFactory extends SoftwareVideoEncoderFactory {
    public final boolean softwareH264;

    /**
     * Only softwareH264 is recorded here, and the context and flags are ignored; WebRTC's class
     * implements VideoEncoderFactory over hardware and software factories.
     */
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
            boolean enableH264HighProfile, boolean softwareH264) {
        this.softwareH264 = softwareH264;
    }
}
