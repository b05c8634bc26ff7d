package me.jagar.chatvoiceplayerlibrary;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;

/**
 * Stand-in for ChatVoicePlayer's VoicePlayerView (com.github.JagarYousef:ChatVoicePlayer, which no
 * registry here serves): a play/pause button over a MediaPlayer for the audio given to setAudio.
 */
public class VoicePlayerView extends LinearLayout {
    private final Button playButton;
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    public VoicePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playButton = new Button(context);
        playButton.setText("▶");
        playButton.setEnabled(false);
        playButton.setOnClickListener(v -> togglePlay());
        addView(playButton);
    }

    /** Loads the audio at path (a file path or URL); the button plays it once it is ready. */
    public void setAudio(String path) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        prepared = false;
        playButton.setEnabled(false);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            playButton.setEnabled(true);
        });
        mediaPlayer.setOnCompletionListener(mp -> playButton.setText("▶"));
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            playButton.setEnabled(false);
        }
    }

    /** Pauses the audio if it is playing. */
    public void onPause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setText("▶");
        }
    }

    /** Releases the player; the audio must be set again to play. */
    public void onStop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playButton.setEnabled(false);
        playButton.setText("▶");
    }

    private void togglePlay() {
        if (!prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setText("▶");
        } else {
            mediaPlayer.start();
            playButton.setText("❚❚");
        }
    }
}
