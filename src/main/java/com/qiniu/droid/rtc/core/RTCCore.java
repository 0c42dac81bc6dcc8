/*
 * Keeps process-wide state: one EGL base made at class load and one audio holder. applyConfig
 * turns hardware AEC off only for Soft mode, while Invalid and Hardware keep it on; build() reads
 * the flag when called, so call applyConfig first.
 */
package com.qiniu.droid.rtc.core;

import com.qiniu.droid.rtc.utils.RTCSdkConfig;

import org.webrtc.EglBase;
import org.webrtc.audio.AudioDeviceModule;

public class RTCCore {
    private static final EglBase eglBase = EglBase.create();
    private static final AudioDeviceHolder audioDeviceHolder = new AudioDeviceHolder();

    public static class AudioDeviceHolder {
        private boolean hardwareAEC = true;

        public AudioDeviceModule build() {
            return new AudioDeviceModule(hardwareAEC);
        }
    }

    public static EglBase.Context getEglContext() {
        return eglBase.getEglBaseContext();
    }

    public static void applyConfig(RTCSdkConfig config) {
        audioDeviceHolder.hardwareAEC = !config.isAudioAECSoft();
    }

    public static AudioDeviceHolder getAudioDeviceHolder() {
        return audioDeviceHolder;
    }
}
