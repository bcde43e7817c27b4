/*
 * Records microphone audio as AMR narrowband into a new time-stamped file under the cache's voice
 * folder on each start; stop finishes the recording and getFilePath names the file of the latest
 * start.
 */
package com.melberix.box.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * 聊天语音的录制：每次 start 录到缓存目录里的一个新文件。
 */
public class AudioRecorder {
    private final File directory;
    private MediaRecorder recorder;
    private String filePath;

    public AudioRecorder(Context context) {
        directory = new File(context.getCacheDir(), "voice");
    }

    public void start() {
        // An earlier recording still running is finished first.
        stop();
        // Creates the folder on first use and does nothing once it exists.
        directory.mkdirs();
        filePath = new File(directory, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e("AudioRecorder", "录音失败", e);
            recorder.release();
            recorder = null;
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // 录音太短时 stop 会失败，文件作废
                new File(filePath).delete();
            }
            recorder.release();
            recorder = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }
}
