/*
 * Robolectric tests that build PeerConnectionFactoryUtils from a QNRTCSetting and an RTCSdkConfig,
 * then read back what it gave the WebRTC factory: the handle, the encoder and decoder factories,
 * the audio module's AEC flag and the field-trial string. Every helper rebuilds the utils, so each
 * assertion sees the settings as they were changed just before it. JUnit gives each test fresh
 * setting and config objects.
 */
package com.qiniu.droid.rtc.utils;

import static org.junit.Assert.*;

import android.media.MediaFormat;

import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.utils.RTCSdkConfig.AudioAECMode;
import com.qiniu.droid.rtc.utils.RTCSdkConfig.VideoEncoderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.MediaCodecVideoEncoder;
import org.webrtc.PeerConnectionFactory;

@RunWith(RobolectricTestRunner.class)
public class PeerConnectionFactoryUtilsTest {
    private final QNRTCSetting setting = new QNRTCSetting();
    private final RTCSdkConfig config = new RTCSdkConfig();
    private PeerConnectionFactoryUtils utils;

    /**
     * Builds fresh utils from the current setting and config and reads the private
     * peerConnectionFactory field by reflection, because the assertions need its encoder, decoder
     * and audio module; that field name must match the one in PeerConnectionFactoryUtils.
     */
    private PeerConnectionFactory create() {
        utils = new PeerConnectionFactoryUtils.Builder().setContext(RuntimeEnvironment.getApplication())
                .setSetting(setting).setConfig(config).create();
        return ReflectionHelpers.getField(utils, "peerConnectionFactory");
    }

    /**
     * Field trials are kept in a static at initialize, so they are read right after create() and
     * reflect only the latest build.
     */
    private String trials() {
        create();
        return PeerConnectionFactory.fieldTrials;
    }

    /**
     * A null encoder factory, as with SoftwareH264, passes the cast and then throws
     * NullPointerException on the field read, so call this only where a default factory is
     * expected.
     */
    private boolean softwareH264() {
        return ((DefaultVideoEncoderFactory) create().encoderFactory).softwareH264;
    }

    // The README's example.
    @Test
    public void createsHandsOverAndDisposesFactory() {
        PeerConnectionFactory factory = create();
        long handle = utils.getPeerConnectionFactory();
        System.out.println("handle: " + handle + "\nfield trials: " + PeerConnectionFactory.fieldTrials);
        assertNotEquals(0, handle);
        // The second dispose must not throw, and afterwards both the utils and the factory report
        // a zero handle.
        utils.dispose();
        utils.dispose();
        handle = utils.getPeerConnectionFactory();
        System.out.println("handle after dispose: " + handle);
        assertEquals(0, handle);
        assertEquals(0, factory.getNativeOwnedFactoryAndThreads());
    }

    @Test
    public void picksEncoderAndDecoderFactoryByType() {
        // With encoderType Invalid the setting decides: hardware codecs enabled gives no forced
        // software H264, and disabled forces it.
        assertFalse(softwareH264());
        setting.setHWCodecEnabled(false);
        assertTrue(softwareH264());
        // Spelled as in the trial the last test expects; no hardware avc encoder is registered in
        // this test, so the alignment trial is absent.
        assertFalse(PeerConnectionFactory.fieldTrials.contains("ALignment"));
        // An explicit type overrides the disabled setting: HardwareH264 clears the software flag,
        // and SoftwareH264WithFallback sets it.
        config.encoderType = VideoEncoderType.HardwareH264;
        assertFalse(softwareH264());
        config.encoderType = VideoEncoderType.SoftwareH264WithFallback;
        assertTrue(softwareH264());
        config.decoderType = RTCSdkConfig.VideoDecoderType.HardwareH264;
        assertNotNull(create().decoderFactory);
        // Pure software types leave both factories null on the builder.
        config.encoderType = VideoEncoderType.SoftwareH264;
        config.decoderType = RTCSdkConfig.VideoDecoderType.SoftwareH264;
        PeerConnectionFactory factory = create();
        assertNull(factory.encoderFactory);
        assertNull(factory.decoderFactory);
    }

    @Test
    public void composesFieldTrials() {
        // Every flag is turned on so that each expected piece appears; reverbCoef 0.5f is expected
        // to be written as 0.5.
        setting.setMaintainResolution(true).setEncoderQualityMode(true).setFieldTrials("App/On/");
        config.setAudioAECMode(AudioAECMode.Soft);
        RTCSdkConfig.AudioSoftAECConfig aec = config.getAudioSoftAECConfig();
        aec.enableQiniu = aec.enablePaoPao = aec.enableDenoise = aec.enableHowl = true;
        aec.nlpTarget = 2;
        aec.reverbCoef = 0.5f;
        String trials = trials();
        // Only containment is checked, but the pieces also pin order and separators: the app
        // trials come directly before the Qiniu AEC trial, and the nlp and reverb values end with
        // a slash.
        for (String trial : new String[] {"Maintain", "QUALITY", "Aec3", "App/On/WebRTC-Aec-Qiniu/",
                "PaoPao", "Denoise", "Howl", "nlp:2/", "reverb:0.5/"}) {
            assertTrue(trial, trials.contains(trial));
        }
        // Quality mode is also pushed to the encoder as a static switch, which the shown encoder
        // code can only set, never clear.
        assertTrue(MediaCodecVideoEncoder.encodeQualityMode);
        // Soft AEC mode turns hardware AEC off in the audio module the factory receives.
        assertFalse(create().audioDeviceModule.hardwareAEC);
    }

    @Test
    public void takesAec3FromSettingOnlyWithoutAecMode() {
        // With AEC mode Invalid, setAEC3Enabled adds the Aec3 trial; once a mode is set the
        // setting is ignored, and Hardware mode keeps hardware AEC on.
        setting.setAEC3Enabled(true);
        assertTrue(trials().contains("Aec3"));
        config.setAudioAECMode(AudioAECMode.Hardware);
        assertFalse(trials().contains("Aec3"));
        assertTrue(create().audioDeviceModule.hardwareAEC);
    }

    @Test
    public void addsAlignment32TrialForHardwareEncoderNeedingIt() {
        // Registers one hardware avc encoder whose format declares 32x32 alignment, which
        // HardwareCodecSupport treats as above 16; the expected string also pins the trial right
        // after one ending in Keyframe/Enabled/.
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "video/avc");
        format.setString("alignment", "32x32");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc").setIsEncoder(true)
                .setIsHardwareAccelerated(true).setCapabilities(CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setColorFormats(new int[1]).build()).build());
        assertTrue(trials().contains("Keyframe/Enabled/QNRTC-ForceSimulcastALignment32/"));
    }
}
