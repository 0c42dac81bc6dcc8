// Stand-in for WebRTC's H264Utils.
package org.webrtc;

import java.util.HashMap;
import java.util.Map;

public class H264Utils {
    public static Map<String, String> getDefaultH264Params(boolean isHighProfile) {
        Map<String, String> params = new HashMap<>();
        params.put("level-asymmetry-allowed", "1");
        params.put("packetization-mode", "1");
        params.put("profile-level-id", isHighProfile ? "640c1f" : "42e01f");
        return params;
    }
}
