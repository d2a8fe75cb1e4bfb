/*
 * Wraps a MediaPlayer with a SeekBar. playUrl resets the player and prepares a source
 * asynchronously; onPrepared sets the bar range to the duration and starts playback; mProgressTask
 * keeps the bar in step every 500 ms while playing. mPrepared and mStopped gate which MediaPlayer
 * calls are made, since start, pause and seekTo need a prepared player and a stopped one must be
 * prepared again.
 */
package com.evtatra.mobilestudent.home.resource;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

/**
 * 音频播放：playUrl 加载并在准备好后开始播放（可在子线程调用），SeekBar 显示进度并可拖动定位
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Created on the first playUrl, so it stays null until then.
     */
    public MediaPlayer mediaPlayer;
    private final SeekBar mSeekBar;
    /**
     * Bound to the main looper, so progress updates and the stop reset touch the SeekBar on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** 已准备好（可 start / pause / seekTo） */
    private boolean mPrepared;
    /** stop() 之后需重新准备才能播放 */
    private boolean mStopped;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            // Removing pending copies first keeps a single update chain when play posts the task
            // while one is already scheduled.
            mHandler.removeCallbacks(this);
            // The chain ends on its own once playback pauses, stops or completes; play or
            // onPrepared starts it again.
            if (mediaPlayer != null && mPrepared && mediaPlayer.isPlaying()) {
                // Positions are in milliseconds, matching the max set in onPrepared: in a 180000
                // ms track, 90 seconds in gives progress 90000, half the bar.
                mSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public Player(SeekBar seekBar) {
        mSeekBar = seekBar;
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; setProgress calls from the task report fromUser false, so
                // they don't loop back into seekTo.
                if (fromUser && mPrepared) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void playUrl(String url) {
        try {
            if (mediaPlayer == null) {
                // 在没有 Looper 的子线程创建时，回调在主线程执行
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
            }
            // The flags are cleared first, so play, pause and drags do nothing until the new
            // source is prepared.
            mPrepared = false;
            mStopped = false;
            // reset returns the player to idle, which setDataSource requires, so one instance can
            // load one URL after another.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad URL or I/O failure is only printed; mPrepared stays false, so later play and
            // pause calls do nothing.
            e.printStackTrace();
        }
    }

    public void play() {
        if (mediaPlayer == null) {
            return;
        }
        // After stop, a MediaPlayer must be prepared again; onPrepared then starts playback
        // itself.
        if (mStopped) {
            mStopped = false;
            mediaPlayer.prepareAsync();
        } else if (mPrepared) {
            mediaPlayer.start();
            mHandler.post(mProgressTask);
        }
    }

    public void pause() {
        // When mPrepared is false, the check short-circuits before mediaPlayer is touched, so this
        // is a no-op before the first playUrl.
        if (mPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        // The mStopped check makes repeated stop calls no-ops.
        if (mediaPlayer != null && !mStopped) {
            // 准备中被停止时，由 onPrepared 完成停止
            if (mPrepared) {
                mediaPlayer.stop();
            }
            mPrepared = false;
            mStopped = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mSeekBar.setProgress(0);
                }
            });
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A stop requested during preparation lands here; the player ends stopped, and play will
        // prepare it again.
        if (mStopped) {
            mp.stop();
            return;
        }
        mPrepared = true;
        // getDuration is in milliseconds, the same unit as getCurrentPosition used by the progress
        // task.
        mSeekBar.setMax(mp.getDuration());
        mp.start();
        mProgressTask.run();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // mPrepared stays true, so the next play calls start, which plays again from the
        // beginning.
        mSeekBar.setProgress(0);
    }
}
