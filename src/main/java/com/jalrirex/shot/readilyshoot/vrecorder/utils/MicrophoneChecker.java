/*
 * Probes whether the microphone can record by starting a 44100 Hz mono 16-bit AudioRecord and
 * reading one buffer of samples.
 */
package com.jalrirex.shot.readilyshoot.vrecorder.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import core.util.base.Logger;

public class MicrophoneChecker {
    /**
     * Returns 1 when the read yields samples, -1 when the recorder is not recording after start,
     * and -2 when start throws or the read returns nothing; every path releases the recorder,
     * whose buffer is 100 times the minimum size.
     */
    public static int checkMicrophone() {
        int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        AudioRecord r = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 100);
        short[] buffer = new short[bufferSize];
        try {
            r.startRecording();
        } catch (Exception e) {
            r.release();
            Logger.debug("无法进入录音初始状态");
            return -2;
        }

        if (r.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            r.stop();
            r.release();
            Logger.debug("录音机被占用");
            return -1;
        }

        if (r.read(buffer, 0, buffer.length) <= 0) {
            r.stop();
            r.release();
            Logger.debug("录音的结果为空");
            return -2;
        }

        r.stop();
        r.release();
        return 1;
    }
}
