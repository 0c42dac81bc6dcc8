/*
 * Carries SDK-level choices: encoder and decoder types, AEC mode and soft-AEC tuning, each
 * starting at Invalid, false or zero. With Invalid, the tests show QNRTCSetting's flags deciding
 * instead, and only Soft makes isAudioAECSoft true. The soft-AEC config is one final instance that
 * callers change in place through its getter.
 */
package com.qiniu.droid.rtc.utils;

public class RTCSdkConfig {
    public enum VideoEncoderType { Invalid, HardwareH264, SoftwareH264, SoftwareH264WithFallback }

    public enum VideoDecoderType { Invalid, HardwareH264, SoftwareH264 }

    public enum AudioAECMode { Invalid, Hardware, Soft }

    public static class AudioSoftAECConfig {
        public boolean enableQiniu;
        public boolean enablePaoPao;
        public boolean enableDenoise;
        public boolean enableHowl;
        public int nlpTarget;
        public float reverbCoef;
    }

    public VideoEncoderType encoderType = VideoEncoderType.Invalid;
    public VideoDecoderType decoderType = VideoDecoderType.Invalid;
    private AudioAECMode audioAECMode = AudioAECMode.Invalid;
    private final AudioSoftAECConfig audioSoftAECConfig = new AudioSoftAECConfig();

    public AudioAECMode getAudioAECMode() {
        return audioAECMode;
    }

    public void setAudioAECMode(AudioAECMode audioAECMode) {
        this.audioAECMode = audioAECMode;
    }

    public boolean isAudioAECSoft() {
        return audioAECMode == AudioAECMode.Soft;
    }

    public AudioSoftAECConfig getAudioSoftAECConfig() {
        return audioSoftAECConfig;
    }
}
