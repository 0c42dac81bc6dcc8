/*
 * Creates software video encoders by codec name and reports which codecs it can encode. VP9, H264
 * and H265 are gated on native support checks, while VP8 is always available. The supported list
 * and createEncoder use the same checks, so each listed codec yields an encoder.
 */
package org.webrtc;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {

    @Override
    @Nullable
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        // Names are compared case-insensitively. An unknown name, or a known one whose native
        // support check fails, returns null. Only the H264 encoder receives the codec info.
        if (info.name.equalsIgnoreCase("H264")) {
            if (LibH264Encoder.nativeIsSupported()) {
                return new LibH264Encoder(info);
            }
        } else if (info.name.equalsIgnoreCase("H265")) {
            if (LibH265Encoder.nativeIsSupported()) {
                return new LibH265Encoder();
            }
        } else if (info.name.equalsIgnoreCase("VP8")) {
            return new LibvpxVp8Encoder();
        } else if (info.name.equalsIgnoreCase("VP9")) {
            if (LibvpxVp9Encoder.nativeIsSupported()) {
                return new LibvpxVp9Encoder();
            }
        }
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return supportedCodecs();
    }

    static VideoCodecInfo[] supportedCodecs() {
        List<VideoCodecInfo> codecs = new ArrayList<>();
        codecs.add(new VideoCodecInfo("VP8", new HashMap<>()));

        if (LibvpxVp9Encoder.nativeIsSupported()) {
            codecs.add(new VideoCodecInfo("VP9", new HashMap<>()));
        }

        if (LibH264Encoder.nativeIsSupported()) {
            // H264 is listed twice, with the parameter sets from getDefaultH264Params(true) and
            // getDefaultH264Params(false); both entries map to the same encoder.
            codecs.add(new VideoCodecInfo("H264", H264Utils.getDefaultH264Params(true)));
            codecs.add(new VideoCodecInfo("H264", H264Utils.getDefaultH264Params(false)));
        }
        if (LibH265Encoder.nativeIsSupported()) {
            codecs.add(new VideoCodecInfo("H265", new HashMap<>()));
        }
        // The order is VP8, VP9, H264, H265, with unsupported codecs skipped; for example, with
        // only H264 supported the array holds VP8 followed by two H264 entries.
        return codecs.toArray(new VideoCodecInfo[codecs.size()]);
    }
}
