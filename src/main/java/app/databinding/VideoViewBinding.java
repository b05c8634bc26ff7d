/*
 * Exposes the views of the activity_full_screen_video layout: a video view, a toolbar, a progress
 * bar, an image view and a frame layout. Both inflate forms create the hierarchy without a parent,
 * so the caller must place getRoot() into a window or container itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.mimelin.android.widget.CustomToolbar;
import ir.mimelin.android.R;

public abstract class VideoViewBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final CustomToolbar toolbar;

  public final ProgressBar progressBar;

  public final FrameLayout frameLayout;

  public final VideoView videoView;

  public VideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CustomToolbar toolbar, ProgressBar progressBar,
      FrameLayout frameLayout, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout;
    this.videoView = videoView;
  }

  /**
   * Uses whatever default component DataBindingUtil currently holds.
   */
  public static VideoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater LayoutInflater used to inflate view
   * @param component DataBindingComponent used by DataBinding adapters
   */
  @Deprecated
  public static VideoViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false means the root view gets no layout parameters from a
    // parent at inflation time.
    return (VideoViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_full_screen_video, null, false, component);
  }
}
