package org.webrtc;

public final class BuildConfig {
  public static final String WEBRTC_COMMIT_HASH = "f6d786ae747c";
  // Format: "yyyy-MM-dd HH:mm:ss Z"
  public static final String WEBRTC_COMMIT_DATE = "2022-11-07 14:20:26 +0800";
}
