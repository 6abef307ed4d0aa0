/*
 * Records audio while the view is held, writing an AMR file in the cache directory. ACTION_DOWN
 * starts a MediaRecorder, and ACTION_UP stops it and passes the file on. ACTION_CANCEL or cancel()
 * stops it and deletes the file. The fields recorder, out, file and startTime describe one
 * recording at a time, and a non-null recorder marks one under way. The listener hears onStart
 * once recording runs and onFinish once it ends, with the length in whole seconds.
 */
package com.alrilia.ylx.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hold to record: pressing starts recording to a file, releasing hands the file on, cancel drops it.
 */
public class MyLYButton extends AppCompatTextView {

    /**
     * Must be set before the first press, since start and finish call it without a null check.
     */
    private OnRecordListener listener;
    private MediaRecorder recorder;
    private FileOutputStream out;
    private File file;
    private long startTime;

    public MyLYButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_UP:
                finish(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                break;
        }
        // Claims every event, so the UP or CANCEL that follows a DOWN also reaches this view.
        return true;
    }

    private void start() {
        // Without microphone permission a press only asks for it, and getContext() must be an
        // Activity for the cast. The later UP finds recorder null and returns.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return;
        }
        try {
            file = File.createTempFile("voice", ".amr", getContext().getCacheDir());
            out = new FileOutputStream(file);
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(out.getFD());
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            finish(false);
            return;
        }
        // Set only once recording has started, so the length counts from the real start.
        startTime = SystemClock.elapsedRealtime();
        listener.onStart();
    }

    /**
     * Drops the recording under way, if any.
     */
    public void cancel() {
        finish(false);
    }

    private void finish(boolean send) {
        if (recorder == null) {
            return;
        }
        // Rounds the held time up to whole seconds: 2500 ms gives (2500 + 999) / 1000 = 3, and 1
        // ms gives 1.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime + 999) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet
            send = false;
        }
        recorder.release();
        // Cleared before the listener runs, so a second finish, say from cancel after UP, returns
        // at once.
        recorder = null;
        try {
            out.close();
        } catch (IOException ignored) {
        }
        if (!send) {
            file.delete();
        }
        listener.onFinish(send ? file : null, seconds);
    }

    public interface OnRecordListener {
        void onStart();

        /**
         * file is null when the recording was dropped.
         */
        void onFinish(File file, int seconds);
    }
}
