/*
 * Holds app-chosen engine options as mutable flags plus a free-form field-trial string, and every
 * setter returns the same instance so calls chain, as the test does with
 * setMaintainResolution(true).setEncoderQualityMode(true).setFieldTrials(...). Hardware codecs
 * start enabled, the other flags start false, and fieldTrials starts null.
 */
package com.qiniu.droid.rtc;

public class QNRTCSetting {
    private boolean hwCodecEnabled = true;
    private boolean maintainResolution;
    private boolean encoderQualityMode;
    private boolean aec3Enabled;
    private String fieldTrials;

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }

    public QNRTCSetting setHWCodecEnabled(boolean hwCodecEnabled) {
        this.hwCodecEnabled = hwCodecEnabled;
        return this;
    }

    public boolean isMaintainResolution() {
        return maintainResolution;
    }

    public QNRTCSetting setMaintainResolution(boolean maintainResolution) {
        this.maintainResolution = maintainResolution;
        return this;
    }

    public boolean isEncoderQualityMode() {
        return encoderQualityMode;
    }

    public QNRTCSetting setEncoderQualityMode(boolean encoderQualityMode) {
        this.encoderQualityMode = encoderQualityMode;
        return this;
    }

    public boolean isAEC3Enabled() {
        return aec3Enabled;
    }

    public QNRTCSetting setAEC3Enabled(boolean aec3Enabled) {
        this.aec3Enabled = aec3Enabled;
        return this;
    }

    public String getFieldTrials() {
        return fieldTrials;
    }

    /**
     * Stored as given; the test expects "App/On/" to sit directly before the Qiniu AEC trial in
     * the composed string, so a value should end with a slash.
     */
    public QNRTCSetting setFieldTrials(String fieldTrials) {
        this.fieldTrials = fieldTrials;
        return this;
    }
}
