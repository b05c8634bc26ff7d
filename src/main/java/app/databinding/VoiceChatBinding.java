/*
 * Exposes nineteen views of the activity_show_message layout as final fields. They are a toolbar,
 * a content card, four text views, a message image, an avatar image, a video card with its
 * VideoView, a VoicePlayerView, a download layout with its downloader and file size texts, an info
 * layout, a pin layout, and send, copy-and-call and retry buttons. The concrete subclass locates
 * these views and passes them in constructor order, and inflate builds the hierarchy with no
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.mimelin.android.widget.CustomToolbar;

import me.jagar.chatvoiceplayerlibrary.VoicePlayerView;
import ir.mimelin.android.R;

public abstract class VoiceChatBinding extends ViewDataBinding {
  public final AppCompatButton sendButton;

  public final AppCompatButton copyAndCall;

  public final LinearLayout downloadLayout;

  public final AppCompatTextView downloader;

  public final AppCompatTextView fileSize;

  public final ImageView avatarImage;

  public final LinearLayout layoutTvInfo;

  public final CustomToolbar toolbar;

  public final CardView contentCard;

  public final ImageView messageImage;

  public final LinearLayout pinLayout;

  public final AppCompatButton retryButton;

  public final TextView tvDescription;

  public final AppCompatTextView tvTitle;

  public final TextView tvInfo;

  public final TextView tvTime;

  public final CardView videoFrame;

  public final VideoView videoView;

  public final VoicePlayerView voicePlayerViewFrame;

  /**
   * Twenty-one views arrive in a fixed order that the subclass must follow. Many neighbouring
   * parameters share a type, for example tvInfo and tvTime are both TextView, so a swapped
   * argument still compiles and lands in the wrong field.
   */
  public VoiceChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton sendButton, AppCompatButton copyAndCall, LinearLayout downloadLayout,
      AppCompatTextView downloader, AppCompatTextView fileSize, ImageView avatarImage,
      LinearLayout layoutTvInfo, CustomToolbar toolbar, CardView contentCard, ImageView messageImage,
      LinearLayout pinLayout, FrameLayout frameLayout, ProgressBar progressBar,
      AppCompatButton retryButton, TextView tvDescription, AppCompatTextView tvTitle,
      TextView tvInfo, TextView tvTime, CardView videoFrame, VideoView videoView,
      VoicePlayerView voicePlayerViewFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.copyAndCall = copyAndCall;
    this.downloadLayout = downloadLayout;
    this.downloader = downloader;
    this.fileSize = fileSize;
    this.avatarImage = avatarImage;
    this.layoutTvInfo = layoutTvInfo;
    this.toolbar = toolbar;
    this.contentCard = contentCard;
    this.messageImage = messageImage;
    this.pinLayout = pinLayout;
    this.retryButton = retryButton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
    this.videoFrame = videoFrame;
    this.videoView = videoView;
    this.voicePlayerViewFrame = voicePlayerViewFrame;
  }

  /**
   * Forwards with the default component from DataBindingUtil.
   */
  public static VoiceChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater LayoutInflater used to inflate view
   * @param component DataBindingComponent used by DataBinding adapters
   */
  @Deprecated
  public static VoiceChatBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the returned binding's root is detached, and the
    // caller adds getRoot() to a window or container.
    return (VoiceChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_show_message, null, false, component);
  }
}
