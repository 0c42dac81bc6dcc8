/*
 * Checks the software encoder factory's codec list and its lookup by name. Supported codecs print
 * as the name plus any H.264 profile-level-id, names match regardless of case, and unknown names
 * give null. Turning LibH264Encoder.supported off drops both H264 entries and makes an H264 lookup
 * return null.
 */
package org.webrtc;

import static org.junit.Assert.*;

import org.junit.Test;

public class SoftwareVideoEncoderFactoryTest {
    private final SoftwareVideoEncoderFactory factory = new SoftwareVideoEncoderFactory();

    private String supportedCodecs() {
        String codecs = "";
        for (VideoCodecInfo info : factory.getSupportedCodecs()) {
            codecs += info.name + info.params.getOrDefault("profile-level-id", "") + " ";
        }
        return codecs;
    }

    private VideoEncoder create(String name) {
        return factory.createEncoder(new VideoCodecInfo(name, null));
    }

    @Test
    public void servesSupportedCodecsByName() {
        assertEquals("VP8 VP9 H264640c1f H26442e01f H265 ", supportedCodecs());
        assertTrue(create("h264") instanceof LibH264Encoder);
        assertTrue(create("H265") instanceof LibH265Encoder);
        assertTrue(create("vp8") instanceof LibvpxVp8Encoder);
        assertTrue(create("Vp9") instanceof LibvpxVp9Encoder);
        assertNull(create("AV1"));
        // The flag is static and shared, which is why it is set back to true at the end.
        LibH264Encoder.supported = false;
        assertEquals("VP8 VP9 H265 ", supportedCodecs());
        assertNull(create("H264"));
        LibH264Encoder.supported = true;
    }
}
