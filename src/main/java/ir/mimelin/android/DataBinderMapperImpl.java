/*
 * Maps layout resources to their generated binding classes for the data-binding framework, using
 * one shared table. The static block fills INTERNAL_LAYOUT_ID_LOOKUP from each R.layout id to a
 * local constant from 1 to 14. getDataBinder uses that constant to pick a switch case, checks the
 * root view's tag string, then builds the binding. getLayoutId goes the other way, from the same
 * tag string back to the R.layout id. Layouts it does not know give null or 0, and
 * collectDependencies names the one extra mapper it depends on.
 */
package ir.mimelin.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ButtonsBindingImpl;
import app.databinding.FragmentMoneyTransferFinalizeBinding;
import app.databinding.FragmentMoneyTransferInitiateBinding;
import app.databinding.FragmentReasonOfRefundBinding;
import app.databinding.ItemBankCoverBinding;
import app.databinding.ListFragmentViewBinding;
import app.databinding.ListItemBindingImpl;
import app.databinding.MainToolbarBinding;
import app.databinding.MotionLayoutBindingImpl;
import app.databinding.ScrollTextBindingImpl;
import app.databinding.SliderItemContainerBinding;
import app.databinding.SpannableBindingImpl;
import app.databinding.VideoViewBindingImpl;
import app.databinding.VoiceChatBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The lookups must stay in step: each layout needs a constant, a put in the static block, a case
 * in getDataBinder and a tag case in getLayoutId. If one is left out, that layout falls through to
 * null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean an unknown layout. The constants must also stay distinct, since each one selects
   * exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYFULLSCREENVIDEO = 1;

  private static final int LAYOUT_ACTIVITYSETPASS = 2;

  private static final int LAYOUT_ACTIVITYSHOWMESSAGE = 3;

  private static final int LAYOUT_DIALOGCHANGEUSERROLE = 4;

  private static final int LAYOUT_DIALOGNOINTERNETCONNECTION = 5;

  private static final int LAYOUT_DIALOGPOSTUPDATEMESSAGE = 6;

  private static final int LAYOUT_FRAGMENTMONEYTRANSFERFINALIZE = 7;

  private static final int LAYOUT_FRAGMENTMONEYTRANSFERINITIATE = 8;

  private static final int LAYOUT_FRAGMENTREASONOFREFUND = 9;

  private static final int LAYOUT_ITEMBANKCOVER = 10;

  private static final int LAYOUT_LISTFRAGMENTVIEW = 11;

  private static final int LAYOUT_MAINTOOLBAR = 12;

  private static final int LAYOUT_SLIDERITEMCONTAINER = 13;

  private static final int LAYOUT_VIEWTABEDACTIVITY = 14;

  /**
   * Keyed by R.layout id, with the local constant as the value; the capacity of 14 matches the
   * fourteen puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Filled once when the class loads, before any getDataBinder call can read it. A layout
    // missing here makes getDataBinder return null for it, even though getLayoutId still
    // recognises its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_video, LAYOUT_ACTIVITYFULLSCREENVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pass, LAYOUT_ACTIVITYSETPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_message, LAYOUT_ACTIVITYSHOWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_user_role, LAYOUT_DIALOGCHANGEUSERROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_internet_connection, LAYOUT_DIALOGNOINTERNETCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_post_update_message, LAYOUT_DIALOGPOSTUPDATEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_money_transfer_finalize, LAYOUT_FRAGMENTMONEYTRANSFERFINALIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_money_transfer_initiate, LAYOUT_FRAGMENTMONEYTRANSFERINITIATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reason_of_refund, LAYOUT_FRAGMENTREASONOFREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bank_cover, LAYOUT_ITEMBANKCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_fragment_view, LAYOUT_LISTFRAGMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_toolbar, LAYOUT_MAINTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_item_container, LAYOUT_SLIDERITEMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tabed_activity, LAYOUT_VIEWTABEDACTIVITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single library mapper added next; each call builds and returns a new
    // list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.main_toolbar yields 12 and the MAINTOOLBAR case runs. A layout from
    // another module yields 0, so the if is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root view of a known layout is treated as an error rather than a miss, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFULLSCREENVIDEO: {
          // The expected tag is "layout/", then the layout name, then "_0". Any other tag on this
          // layout throws IllegalArgumentException naming the tag received, and every case below
          // follows the same rule.
          if ("layout/activity_full_screen_video_0".equals(tag)) {
            return new VideoViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASS: {
          if ("layout/activity_set_pass_0".equals(tag)) {
            return new ListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWMESSAGE: {
          if ("layout/activity_show_message_0".equals(tag)) {
            return new VoiceChatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEUSERROLE: {
          if ("layout/dialog_change_user_role_0".equals(tag)) {
            return new SpannableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_user_role is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOINTERNETCONNECTION: {
          if ("layout/dialog_no_internet_connection_0".equals(tag)) {
            return new ButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_internet_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOSTUPDATEMESSAGE: {
          if ("layout/dialog_post_update_message_0".equals(tag)) {
            return new ScrollTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_post_update_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONEYTRANSFERFINALIZE: {
          if ("layout/fragment_money_transfer_finalize_0".equals(tag)) {
            return new FragmentMoneyTransferFinalizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_money_transfer_finalize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONEYTRANSFERINITIATE: {
          if ("layout/fragment_money_transfer_initiate_0".equals(tag)) {
            return new FragmentMoneyTransferInitiateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_money_transfer_initiate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREASONOFREFUND: {
          if ("layout/fragment_reason_of_refund_0".equals(tag)) {
            return new FragmentReasonOfRefundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reason_of_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANKCOVER: {
          if ("layout/item_bank_cover_0".equals(tag)) {
            return new ItemBankCoverBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bank_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTFRAGMENTVIEW: {
          if ("layout/list_fragment_view_0".equals(tag)) {
            return new ListFragmentViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_fragment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTOOLBAR: {
          if ("layout/main_toolbar_0".equals(tag)) {
            return new MainToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SLIDERITEMCONTAINER: {
          if ("layout/slider_item_container_0".equals(tag)) {
            return new SliderItemContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slider_item_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTABEDACTIVITY: {
          if ("layout/view_tabed_activity_0".equals(tag)) {
            return new MotionLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_tabed_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout absent from the lookup, because every constant from 1 to 14 has a
    // case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. An untagged first view of a known layout throws, and
      // every path that does not throw ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown or missing tags give 0, which leaves them to the other mappers.
    if (tag == null) {
      return 0;
    }
    // A String switch compares with equals, so the match must be exact. Example:
    // "layout/main_toolbar_0" gives R.layout.main_toolbar, while "layout/main_toolbar_1" falls
    // through to 0.
    switch (tag) {
      case "layout/activity_full_screen_video_0": return R.layout.activity_full_screen_video;
      case "layout/activity_set_pass_0": return R.layout.activity_set_pass;
      case "layout/activity_show_message_0": return R.layout.activity_show_message;
      case "layout/dialog_change_user_role_0": return R.layout.dialog_change_user_role;
      case "layout/dialog_no_internet_connection_0": return R.layout.dialog_no_internet_connection;
      case "layout/dialog_post_update_message_0": return R.layout.dialog_post_update_message;
      case "layout/fragment_money_transfer_finalize_0": return R.layout.fragment_money_transfer_finalize;
      case "layout/fragment_money_transfer_initiate_0": return R.layout.fragment_money_transfer_initiate;
      case "layout/fragment_reason_of_refund_0": return R.layout.fragment_reason_of_refund;
      case "layout/item_bank_cover_0": return R.layout.item_bank_cover;
      case "layout/list_fragment_view_0": return R.layout.list_fragment_view;
      case "layout/main_toolbar_0": return R.layout.main_toolbar;
      case "layout/slider_item_container_0": return R.layout.slider_item_container;
      case "layout/view_tabed_activity_0": return R.layout.view_tabed_activity;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding ids are named here; null leaves the lookup to the dependency mappers.
    return null;
  }
}
