/*
 * Plays a video given as the "VIDEO_URL" intent extra in a full-screen activity with a black
 * status bar and a toolbar whose close icon goes back. The URL is served through an
 * HttpProxyCacheServer so the stream is cached on disk, and the proxy lives in a field until
 * onDestroy shuts it down. Three listener classes move the views between states: PreparedListener
 * attaches the controller and hides the progress bar, CompletionListener swaps the video for the
 * image view and hides the controls, and PlayClickListener brings the video back and starts it
 * again.
 */
package ir.mimelin.android.ui.fullscreenvideo

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.databinding.VideoViewBinding
import app.util.HtmlTextUtils
import com.danikula.videocache.HttpProxyCacheServer
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomToolbar

class FullScreenVideoActivity : AppCompatActivity() {

    lateinit var binding: VideoViewBinding

    private var proxyServer: HttpProxyCacheServer? = null

    /**
     * The cache limit is 1024L * 1024 * 1024 = 1073741824 bytes; the L on the first factor keeps
     * the whole product in Long arithmetic.
     */
    fun createProxyServer(): HttpProxyCacheServer {
        return HttpProxyCacheServer.Builder(this).maxCacheSize(1024L * 1024 * 1024).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Setting the status bar color needs API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.BLACK
        }

        binding = VideoViewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.frameLayout)
        binding.toolbar.setIcon(R.drawable.ic_close)
        binding.toolbar.title = getString(R.string.video)
        binding.toolbar.setTitleColor(R.color.color_toolbar_text)
        binding.toolbar.setOnActionIconClickListener(object : CustomToolbar.OnActionIconClickListener {
            override fun onActionIconClick() {
                onBackPressed()
            }
        })

        // With no URL extra nothing is set up and proxyServer stays null, so onDestroy skips the
        // proxy shutdown.
        intent?.getStringExtra("VIDEO_URL")?.let { url ->
            binding.videoView.setVideoPath(url)

            //proxy
            val proxy = createProxyServer()
            // Kept so onDestroy can shut the proxy down.
            proxyServer = proxy
            val proxyUrl: String = proxy.getProxyUrl(url)
            // The proxied URL replaces the direct path set above, so playback reads through the
            // cache.
            binding.videoView.setVideoPath(proxyUrl)


            // The activity is passed so the controller's back-key handling can finish it.
            val controller = VideoMediaController(this, url, this)
            controller.setAnchorView(binding.videoView)
            binding.videoView.start()
            binding.videoView.setOnCompletionListener(CompletionListener(binding, controller))
            binding.imageView.setOnClickListener(PlayClickListener(binding))
            // The controller is attached only once the media is prepared, so its controls appear
            // when there is something to control.
            binding.videoView.setOnPreparedListener(PreparedListener(binding, controller))
        }

    }

    override fun onDestroy() {
        // Playback is stopped before the proxy shuts down, so the player is no longer reading from
        // it.
        binding.videoView.stopPlayback()
        proxyServer?.shutdown()
        proxyServer = null
        super.onDestroy()
    }

    /**
     * The controller's hide() does nothing, so hideControls(true) is the only way the controls
     * leave the screen at the end of the video.
     */
    class CompletionListener(private val binding: VideoViewBinding, private val controller: VideoMediaController) : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
            // Animates the visibility changes made just after this call.
            TransitionManager.beginDelayedTransition(binding.frameLayout)
            HtmlTextUtils.hide(binding.videoView)
            HtmlTextUtils.show(binding.imageView)
            controller.hideControls(true)
        }
    }

    class PreparedListener(private val binding: VideoViewBinding, private val controller: VideoMediaController) : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer?) {
            binding.videoView.setMediaController(controller)
            // A timeout of 0 keeps the controls shown until they are explicitly hidden.
            controller.show(0)
            HtmlTextUtils.hide(binding.progressBar)
        }
    }

    /**
     * Used to replay after completion: shows the progress bar and the video view again and
     * restarts playback.
     */
    class PlayClickListener(private val binding: VideoViewBinding) : View.OnClickListener {
        override fun onClick(v: View?) {
            HtmlTextUtils.hide(binding.imageView)
            HtmlTextUtils.show(binding.progressBar)
            HtmlTextUtils.show(binding.videoView)
            binding.videoView.start()
        }
    }
}
