/*
 * Launches FullScreenVideoActivity with a VIDEO_URL extra and checks, through ShadowVideoView,
 * that the path was set and playback started while the play image stays hidden. It then fires the
 * completion listener by hand and checks that the video and the image swap visibility, and that
 * clicking the image swaps them back. The loopback address is only recorded by the shadow and
 * never fetched.
 */
package ir.mimelin.android.ui.fullscreenvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import ir.mimelin.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The video screen as ShowMessageActivity opens it: plays the address, offers replay (a play image) at the end. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoActivityTest {

    @Test
    public void playsTheVideoAndShowsThePlayButtonWhenItEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity.class)
                .putExtra("VIDEO_URL", "http://127.0.0.1:9/clip.mp4");
        FullScreenVideoActivity activity = Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("http://127.0.0.1:9/clip.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        ImageView play = activity.findViewById(R.id.image_view);
        assertEquals(View.GONE, play.getVisibility());

        // Robolectric never finishes a video by itself, so the test calls the registered listener
        // directly; the null player means the activity's listener must not use its argument.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
        // getCreatedFromResId confirms the image shows the ic_play_video resource, not just any
        // drawable.
        assertEquals(R.drawable.ic_play_video, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Replay restores the video view and hides the image again.
        play.performClick();
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, play.getVisibility());
    }
}
