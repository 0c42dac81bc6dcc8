// Stand-in for WebRTC's AudioDeviceModule.
package org.webrtc.audio;

/**
 * A class holding one flag here, whereas WebRTC's is an interface over a native module.
 */
public class AudioDeviceModule {
    public final boolean hardwareAEC;

    public AudioDeviceModule(boolean hardwareAEC) {
        this.hardwareAEC = hardwareAEC;
    }
}
