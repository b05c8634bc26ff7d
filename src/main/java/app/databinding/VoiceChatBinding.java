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

/**
 * Holds the views of its layout. Nineteen of the constructor's view arguments are kept as final
 * fields.
 */
public abstract class VoiceChatBinding extends ViewDataBinding {
  public final AppCompatButton sendButton;

  public final AppCompatButton cancelButton;

  public final LinearLayout recordLayout;

  public final AppCompatTextView timeText;

  public final AppCompatTextView nameText;

  public final ImageView avatarImage;

  public final LinearLayout messageLayout;

  public final CustomToolbar toolbar;

  public final CardView contentCard;

  public final ImageView playImage;

  public final LinearLayout voiceLayout;

  public final AppCompatButton retryButton;

  public final TextView durationText;

  public final AppCompatTextView statusText;

  public final TextView dateText;

  public final TextView titleText;

  public final CardView infoCard;

  public final VideoView videoView;

  public final VoicePlayerView voicePlayer;

  /**
   * The frameLayout and progressBar arguments are accepted, but no field stores them. The other
   * arguments are assigned in the order given.
   */
  public VoiceChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton sendButton, AppCompatButton cancelButton, LinearLayout recordLayout,
      AppCompatTextView timeText, AppCompatTextView nameText, ImageView avatarImage,
      LinearLayout messageLayout, CustomToolbar toolbar, CardView contentCard, ImageView playImage,
      LinearLayout voiceLayout, FrameLayout frameLayout, ProgressBar progressBar,
      AppCompatButton retryButton, TextView durationText, AppCompatTextView statusText,
      TextView dateText, TextView titleText, CardView infoCard, VideoView videoView,
      VoicePlayerView voicePlayer) {
    // The superclass receives the component, the root and the local field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.cancelButton = cancelButton;
    this.recordLayout = recordLayout;
    this.timeText = timeText;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.messageLayout = messageLayout;
    this.toolbar = toolbar;
    this.contentCard = contentCard;
    this.playImage = playImage;
    this.voiceLayout = voiceLayout;
    this.retryButton = retryButton;
    this.durationText = durationText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.titleText = titleText;
    this.infoCard = infoCard;
    this.videoView = videoView;
    this.voicePlayer = voicePlayer;
  }

  /**
   * Uses the default binding component. The view is inflated with no parent, so the caller is
   * responsible for attaching it. The cast in the overload holds only if the layout belongs to
   * this class.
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
    // A layout belonging to another binding class makes this cast throw ClassCastException.
    return (VoiceChatBinding) ViewDataBinding.inflateInternal(inflater, 2131558451, null, false, component);
  }
}
