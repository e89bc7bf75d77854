// Stand-in for the Vitamio video library (not served by any registry): only what the app calls.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * Stand-in video view: it keeps the path it is given and decodes nothing. After setVideoPath it
 * posts, on the main thread, one buffering update and then "prepared" to the listeners set.
 */
public class VideoView extends View {
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private boolean playing;
    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnBufferingUpdateListener onBuffering;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        playing = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onBuffering != null) onBuffering.onBufferingUpdate(mediaPlayer, 100);
                if (onPrepared != null) onPrepared.onPrepared(mediaPlayer);
            }
        });
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVideoLayout(int layout, float aspectRatio) {
    }

    public void setBufferSize(int bufSize) {
    }

    public void setVideoQuality(int quality) {
    }

    public void setMediaController(MediaController controller) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    /** Nothing is decoded, so no stream ever completes or fails. */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
    }
}
