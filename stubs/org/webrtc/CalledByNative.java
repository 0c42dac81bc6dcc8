// Stand-in for WebRTC's CalledByNative.
package org.webrtc;

public @interface CalledByNative {
    String value() default "";
}
