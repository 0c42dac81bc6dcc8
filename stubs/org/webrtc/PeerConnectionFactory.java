// Stand-in for WebRTC's PeerConnectionFactory.
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    public static String fieldTrials;
    private static long lastHandle;

    public VideoEncoderFactory encoderFactory;
    public VideoDecoderFactory decoderFactory;
    public AudioDeviceModule audioDeviceModule;
    private long handle;

    public static class Options {
    }

    public static class InitializationOptions {
        private String fieldTrials;

        public static InitializationOptions builder(Context context) {
            return new InitializationOptions();
        }

        public InitializationOptions setEnableInternalTracer(boolean enableInternalTracer) {
            return this;
        }

        public InitializationOptions setFieldTrials(String fieldTrials) {
            this.fieldTrials = fieldTrials;
            return this;
        }

        public InitializationOptions createInitializationOptions() {
            return this;
        }
    }

    public static class Builder {
        private final PeerConnectionFactory factory = new PeerConnectionFactory();

        public Builder setVideoEncoderFactory(VideoEncoderFactory encoderFactory) {
            factory.encoderFactory = encoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory decoderFactory) {
            factory.decoderFactory = decoderFactory;
            return this;
        }

        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            factory.audioDeviceModule = audioDeviceModule;
            return this;
        }

        /**
         * Hands out a counter as the handle and never checks that initialize ran, unlike WebRTC,
         * which throws in that case.
         */
        public PeerConnectionFactory createPeerConnectionFactory() {
            factory.handle = ++lastHandle;
            return factory;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static void initialize(InitializationOptions options) {
        fieldTrials = options.fieldTrials;
    }

    public static void stopInternalTracingCapture() {
    }

    public static void shutdownInternalTracer() {
    }

    /**
     * Returns 0 after dispose, and dispose may repeat here; WebRTC throws IllegalStateException
     * for either once disposed.
     */
    public long getNativeOwnedFactoryAndThreads() {
        return handle;
    }

    public void dispose() {
        handle = 0;
    }
}
