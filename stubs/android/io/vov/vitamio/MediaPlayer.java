// Stand-in for the Vitamio video library (not served by any registry): only what the app calls.
package io.vov.vitamio;

/** Stand-in player handed to the listeners of a VideoView; it decodes nothing. */
public class MediaPlayer {
    public static final int VIDEOQUALITY_HIGH = 16;

    float playbackSpeed = 1.0f;

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }
}
