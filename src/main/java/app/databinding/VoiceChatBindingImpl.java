/*
 * Locates 21 views by id into a 22-slot array and passes them to VoiceChatBinding. The
 * LinearLayout root from slot 0 is kept in its own field, because the base constructor takes no
 * root view. The dirty flag only tracks whether a rebind is pending, since executeBindings writes
 * no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ir.mimelin.android.R;

public class VoiceChatBindingImpl extends VoiceChatBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * -1 sets every bit; markDirty replaces it with 1 and executeBindings with 0.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  static {
    // Each id gets a distinct slot from 1 to 21, and the slot decides which constructor argument a
    // view becomes. R.id.title_text in slot 3 is passed as tvTime, R.id.image_view in slot 8 as
    // avatarImage, and R.id.message_text in slot 10 becomes tvDescription.
    viewsWithIds.put(R.id.main_toolbar, 1);
    viewsWithIds.put(R.id.content_card, 2);
    viewsWithIds.put(R.id.title_text, 3);
    viewsWithIds.put(R.id.video_frame, 4);
    viewsWithIds.put(R.id.video_view, 5);
    viewsWithIds.put(R.id.video_layout, 6);
    viewsWithIds.put(R.id.progress_bar, 7);
    viewsWithIds.put(R.id.image_view, 8);
    viewsWithIds.put(R.id.message_image, 9);
    viewsWithIds.put(R.id.message_text, 10);
    viewsWithIds.put(R.id.voice_player, 11);
    viewsWithIds.put(R.id.download_layout, 12);
    viewsWithIds.put(R.id.downloader, 13);
    viewsWithIds.put(R.id.file_size, 14);
    viewsWithIds.put(R.id.layout_tv_info, 15);
    viewsWithIds.put(R.id.tv_title, 16);
    viewsWithIds.put(R.id.pin_layout, 17);
    viewsWithIds.put(R.id.retry_button, 18);
    viewsWithIds.put(R.id.send_button, 19);
    viewsWithIds.put(R.id.copy_and_call, 20);
    viewsWithIds.put(R.id.tv_info, 21);
  }

  public VoiceChatBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 22 is the 21 mapped ids plus the root, so adding an id to the map requires raising this
    // count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
  }
  public VoiceChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices must match the casts and the superclass parameter order. For example,
    // sendButton comes from slot 19 and voicePlayerViewFrame from slot 11. Slots 6 and 7 feed the arguments
    // that the superclass does not store.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[19]
        , (androidx.appcompat.widget.AppCompatButton) bindings[20]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[15]
        , (ir.mimelin.android.widget.CustomToolbar) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (androidx.appcompat.widget.AppCompatButton) bindings[18]
        , (android.widget.TextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.VideoView) bindings[5]
        , (me.jagar.chatvoiceplayerlibrary.VoicePlayerView) bindings[11]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's mapping tag is dropped so that setRootTag can store this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock makes a flag set on one thread visible to another thread calling this method.
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void markDirty() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // requestRebind asks the base class to schedule executeBindings rather than running it at
    // once.
    requestRebind();
  }

}
