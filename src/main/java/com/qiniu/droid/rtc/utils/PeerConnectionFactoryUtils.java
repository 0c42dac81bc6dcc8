/*
 * Builds a WebRTC PeerConnectionFactory from an app setting and an SDK config, and hands its
 * native handle to native code. A Builder collects the context, setting and config, and create()
 * runs the constructor. The constructor first initializes WebRTC with a field-trial string built
 * from both inputs. It then picks encoder and decoder factories, applies the config to RTCCore and
 * creates the factory. dispose() tears the factory down, after which getPeerConnectionFactory
 * returns 0.
 */
package com.qiniu.droid.rtc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.core.RTCCore;

import org.webrtc.CalledByNative;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.MediaCodecVideoEncoder;
import org.webrtc.PeerConnectionFactory;

public class PeerConnectionFactoryUtils {
    private PeerConnectionFactory peerConnectionFactory;

    /**
     * Collects the three inputs through chained setters; create() passes along whatever was set,
     * so setting and config must be set before it is called.
     */
    public static class Builder {
        private Context context;
        private QNRTCSetting setting;
        private RTCSdkConfig config;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSetting(QNRTCSetting setting) {
            this.setting = setting;
            return this;
        }

        @CalledByNative("Builder")
        public Builder setConfig(RTCSdkConfig config) {
            this.config = config;
            return this;
        }

        @CalledByNative("Builder")
        PeerConnectionFactoryUtils create() {
            return new PeerConnectionFactoryUtils(context, setting, config);
        }
    }

    /**
     * Setting and config must be non-null, since both are read without checks. Field trials come
     * first because PeerConnectionFactory.initialize has to run before any factory is built.
     */
    PeerConnectionFactoryUtils(Context context, QNRTCSetting setting, RTCSdkConfig config) {
        Logger.log("PeerConnectionFactoryUtils", "config: " + config.toString());
        initializeFieldTrials(context, setting, config);
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder();
        Logger.log("PeerConnectionFactoryUtils"
                , "config encoder: " + config.encoderType
                        + ", decoder: " + config.decoderType
                        + ", settingHwEnabled:" + setting.isHWCodecEnabled());
        // For encoder, chosen by the configured encoder type
        if (config.encoderType == RTCSdkConfig.VideoEncoderType.Invalid) {
            // With no encoder type configured, the last argument follows the setting: true when
            // hardware codecs are disabled, false when they are enabled.
            builder.setVideoEncoderFactory(new DefaultVideoEncoderFactory(RTCCore.getEglContext(),
                    false, true, !setting.isHWCodecEnabled()));
        } else if (config.encoderType == RTCSdkConfig.VideoEncoderType.HardwareH264 ||
                config.encoderType == RTCSdkConfig.VideoEncoderType.SoftwareH264WithFallback) {
            // The last argument is true only for SoftwareH264WithFallback; any other encoder type
            // sets no encoder factory at all.
            builder.setVideoEncoderFactory(new DefaultVideoEncoderFactory(RTCCore.getEglContext(),
                    false, true, config.encoderType == RTCSdkConfig.VideoEncoderType.SoftwareH264WithFallback));
        }

        // For decoder
        if (config.decoderType == RTCSdkConfig.VideoDecoderType.Invalid
                || config.decoderType == RTCSdkConfig.VideoDecoderType.HardwareH264) {
            // Any other decoder type sets no decoder factory here.
            builder.setVideoDecoderFactory(new DefaultVideoDecoderFactory(RTCCore.getEglContext()));
        }

        // The config is applied to RTCCore before the audio device module is built from RTCCore's
        // holder.
        RTCCore.applyConfig(config);
        builder.setOptions(null);
        builder.setAudioDeviceModule(RTCCore.getAudioDeviceHolder().build());

        peerConnectionFactory = builder.createPeerConnectionFactory();
        Logger.log("PeerConnectionFactoryUtils", "Peer connection factory created.");
    }

    @CalledByNative
    long getPeerConnectionFactory() {
        // Returns 0 when no factory exists, for example after dispose(), so native callers must
        // handle 0.
        long ret = 0;
        if (peerConnectionFactory != null) {
            ret = peerConnectionFactory.getNativeOwnedFactoryAndThreads();
        }
        return ret;
    }

    private void initializeFieldTrials(Context context, QNRTCSetting setting, RTCSdkConfig config) {
        // Each entry ends in a slash, so the next Name/Value/ pair can be appended directly.
        String fieldTrials = "";
        fieldTrials += "VideoFrameEmit/Enabled/";
        fieldTrials += "WebRTC-SpsPpsIdrIsH264Keyframe/Enabled/";
        if (setting.isMaintainResolution()) {
            fieldTrials += "WebRTC-Video-MaintainResolutionDegradation/Enabled/";
        }
        if (setting.isEncoderQualityMode()) {
            Logger.log("PeerConnectionFactoryUtils", "Encoder Quality mode");
            fieldTrials += "QNRTC-Encoder-RC-QUALITY-MODE/Enabled/";
            // Besides adding the field trial, this switches the hardware encoder to quality mode
            // through a static call.
            MediaCodecVideoEncoder.setEncodeQualityMode();
        }

        // AEC3 is enabled when the setting asks for it and the config leaves the AEC mode Invalid,
        // or whenever the config selects soft AEC, whatever the setting says.
        if ((setting.isAEC3Enabled() && config.getAudioAECMode() == RTCSdkConfig.AudioAECMode.Invalid) ||
                config.isAudioAECSoft()) {
            fieldTrials += "WebRTC-Aec3Enable/Enabled/";
        }

        // With hardware codecs enabled, exactly one of the 16 and 32 alignment trials is added,
        // depending on isAlignmentRequired; with them disabled, neither is added.
        if (setting.isHWCodecEnabled() && !HardwareCodecSupport.isAlignmentRequired()) {
            fieldTrials += "QNRTC-ForceSimulcastALignment16/Enabled/";
        }

        if (setting.isHWCodecEnabled() && HardwareCodecSupport.isAlignmentRequired()) {
            fieldTrials += "QNRTC-ForceSimulcastALignment32/Enabled/";
        }
        fieldTrials += "WebRTC-AudioRedEnabled/Enabled/";
        fieldTrials += "WebRTC-RSFEC-01-Advertised/Enabled/WebRTC-RSFEC-01/Enabled/";
        // Field trials from the setting are appended verbatim after the built-in ones; a null or
        // empty value adds nothing.
        if (!TextUtils.isEmpty(setting.getFieldTrials())) {
            fieldTrials += setting.getFieldTrials();
        }
        if (config.getAudioSoftAECConfig().enableQiniu) {
            fieldTrials += "WebRTC-Aec-Qiniu/Enabled/";
        }
        if (config.getAudioSoftAECConfig().enablePaoPao) {
            fieldTrials += "WebRTC-Aec-Qiniu-PaoPao/Enabled/";
        }
        if (config.getAudioSoftAECConfig().enableDenoise) {
            fieldTrials += "WebRTC-Aec-Qiniu-Denoise/Enabled/";
        }
        if (config.getAudioSoftAECConfig().enableHowl) {
            fieldTrials += "WebRTC-Aec-Qiniu-Howl/Enabled/";
        }

        // The NLP and reverb entries are always added and carry the config's numeric values; for
        // example, a reverbCoef of 0.5 yields the value reverb:0.5.
        fieldTrials += "WebRTC-Aec-Qiniu-NLP/nlp:" + config.getAudioSoftAECConfig().nlpTarget + "/";

        fieldTrials += "WebRTC-Aec-Qiniu-Reverb/reverb:" + config.getAudioSoftAECConfig().reverbCoef + "/";

        // The internal tracer is disabled here, yet dispose() still stops it and shuts it down.
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context).
                        setEnableInternalTracer(false).
                        setFieldTrials(fieldTrials).createInitializationOptions());
    }

    @CalledByNative
    void dispose() {
        // Tracer shutdown runs on every call, but the factory is disposed and cleared only once,
        // so a second dispose() skips it.
        PeerConnectionFactory.stopInternalTracingCapture();
        PeerConnectionFactory.shutdownInternalTracer();

        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
    }
}
