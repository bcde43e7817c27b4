/*
 * Plays one voice clip at a time from a file path or URL, preparing asynchronously and starting
 * once ready. The static player and playingView hold the clip in progress and the view showing it;
 * play stops any earlier clip first. release clears both fields and resets the view only while
 * they still belong to the player being released, so a late callback from an old player cannot
 * reset a newer clip's view.
 */
package com.melberix.box.audio;

import android.media.MediaPlayer;
import android.util.Log;

import com.melberix.box.view.SpeakingView;

/**
 * 聊天语音的播放：同一时间只播放一段，本地路径和网络地址都可以。
 */
public class AudioPlayer {
    private static MediaPlayer player;
    private static SpeakingView playingView;

    public static void play(String urlOrPath, final MediaPlayer.OnCompletionListener onDone, SpeakingView view) {
        stop();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        playingView = view;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release(mediaPlayer);
                if (onDone != null) {
                    onDone.onCompletion(mp);
                }
                mediaPlayer.release();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("AudioPlayer", "播放失败 " + what + "," + extra);
                stop();
                // Returning true marks the error as handled, so the completion listener is not
                // also called.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(urlOrPath);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("AudioPlayer", "播放失败", e);
            stop();
        }
    }

    public static void stop() {
        if (player != null) {
            MediaPlayer mediaPlayer = player;
            release(mediaPlayer);
            mediaPlayer.release();
        }
    }

    /**
     * True from play until completion, stop or an error, including while the clip is still
     * preparing.
     */
    public static boolean isPlaying() {
        return player != null;
    }

    private static void release(MediaPlayer mediaPlayer) {
        if (player == mediaPlayer) {
            player = null;
            if (playingView != null) {
                playingView.reset();
                playingView = null;
            }
        }
    }
}
