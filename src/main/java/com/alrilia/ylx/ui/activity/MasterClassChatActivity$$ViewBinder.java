/*
 * Binds MasterClassChatActivity's views and click handlers through ButterKnife. The InnerUnbinder
 * constructor looks up each required view in source and assigns twenty of them to activity fields.
 * It also gives nine views a debounced click listener that calls a no-argument handler on the
 * activity. Three of those nine (shang, chat_share, close) are looked up only for their listener
 * and get no field. unbind nulls the twenty fields, then detaches the nine listeners through the
 * references the unbinder kept, and finally clears target so a second call throws.
 */
package com.alrilia.ylx.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CommonRefreshView;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.MyLYButton;

public class MasterClassChatActivity$$ViewBinder<T extends MasterClassChatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run in the constructor, so any required id absent from source makes binding fail
    // immediately rather than on first use.
    return new MasterClassChatActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MasterClassChatActivity> implements Unbinder {
    protected T target;

    /**
     * These nine view references exist only so unbind can remove click listeners. They include the
     * three views that have no activity field to reach them through.
     */
    private View recordingLayoutView;

    private View userChatButtonView;

    private View sendMessageLayoutView;

    private View userHeaderLayoutView;

    private View masterHeaderView;

    private View masterExtraView;

    private View shangView;

    private View chatShareView;

    private View closeView;

    /**
     * Lookup order decides only which missing view is reported first; each assignment is
     * independent of the others.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.recording_layout, "field 'recordingLayout' and method 'onRecordingLayoutClick'");
      // The field receives the view as found, without castView, unlike the other listened views.
      target.recordingLayout = view;
      recordingLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The handler takes no view, so the clicked view p0 is ignored; each view has its own
          // listener instead of sharing a switch.
          target.onRecordingLayoutClick();
        }
      });
      target.myLYButton = finder.findRequiredViewAsType(source, R.id.my_ly_button, "field 'myLYButton'", MyLYButton.class);
      target.mUserList = finder.findRequiredViewAsType(source, R.id.user_list, "field 'mUserList'", RecyclerView.class);
      target.oneScrollView = finder.findRequiredViewAsType(source, R.id.one_scroll, "field 'oneScrollView'", CommonRefreshView.class);
      target.twoScrollView = finder.findRequiredViewAsType(source, R.id.two_scroll, "field 'twoScrollView'", CommonRefreshView.class);
      target.imageView = finder.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
      target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
      target.masterClassChatEditText = finder.findRequiredViewAsType(source, R.id.master_class_chat_edittext, "field 'masterClassChatEditText'", CustomTypefaceEditText.class);
      target.userBottomMenuLayout = finder.findRequiredViewAsType(source, R.id.user_bottom_menu_layout, "field 'userBottomMenuLayout'", LinearLayout.class);
      // Same pattern as the recording layout: one lookup feeds the typed field, the kept reference
      // and the listener.
      view = finder.findRequiredView(source, R.id.user_chat_button, "field 'userChatButton' and method 'onUserChatButtonClick'");
      target.userChatButton = finder.castView(view, R.id.user_chat_button, "field 'userChatButton'");
      userChatButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onUserChatButtonClick();
        }
      });
      target.userChat_tv = finder.findRequiredViewAsType(source, R.id.zb_user_chat_tv, "field 'userChat_tv'", TextView.class);
      view = finder.findRequiredView(source, R.id.send_message_layout, "field 'sendMessageLayout' and method 'onSendMessageClick'");
      target.sendMessageLayout = finder.castView(view, R.id.send_message_layout, "field 'sendMessageLayout'");
      sendMessageLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSendMessageClick();
        }
      });
      target.userHeader = finder.findRequiredViewAsType(source, R.id.user_header, "field 'userHeader'", ImageView.class);
      view = finder.findRequiredView(source, R.id.user_header_layout, "field 'userHeaderLayout' and method 'onUserHeaderLayout'");
      // Assigned uncast, like recordingLayout.
      target.userHeaderLayout = view;
      userHeaderLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onUserHeaderLayout();
        }
      });
      target.userHeaderName = finder.findRequiredViewAsType(source, R.id.userHeaderName, "field 'userHeaderName'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.master_header, "field 'masterHeader' and method 'onMasterHeaderClick'");
      target.masterHeader = finder.castView(view, R.id.master_header, "field 'masterHeader'");
      masterHeaderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterHeaderClick();
        }
      });
      target.masterName = finder.findRequiredViewAsType(source, R.id.master_name, "field 'masterName'", CustomTypefaceTextView.class);
      target.lookNum = finder.findRequiredViewAsType(source, R.id.look_num, "field 'lookNum'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.master_extra, "field 'masterExtra' and method 'onMasterExtra'");
      target.masterExtra = finder.castView(view, R.id.master_extra, "field 'masterExtra'");
      masterExtraView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMasterExtra();
        }
      });
      // Found only for its click, so the description names just the method and no activity field
      // is set.
      view = finder.findRequiredView(source, R.id.shang, "method 'onShangClick'");
      shangView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onShangClick();
        }
      });
      view = finder.findRequiredView(source, R.id.chat_share, "method 'onChatShare'");
      chatShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChatShare();
        }
      });
      view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Last binding: after this the activity has every field set and all nine handlers wired.
          target.onClose();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; repeating it is rejected rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are nulled first; the listener removal below does not depend on them because it
      // uses the unbinder's own references.
      target.bottomLayout = null;
      target.recordingLayout = null;
      target.myLYButton = null;
      target.mUserList = null;
      target.oneScrollView = null;
      target.twoScrollView = null;
      target.imageView = null;
      target.rootView = null;
      target.masterClassChatEditText = null;
      target.userBottomMenuLayout = null;
      target.userChatButton = null;
      target.userChat_tv = null;
      target.sendMessageLayout = null;
      target.userHeader = null;
      target.userHeaderLayout = null;
      target.userHeaderName = null;
      target.masterHeader = null;
      target.masterName = null;
      target.lookNum = null;
      target.masterExtra = null;

      // Setting the listener to null drops each anonymous listener and, with it, its captured
      // reference to the activity.
      recordingLayoutView.setOnClickListener(null);
      recordingLayoutView = null;
      userChatButtonView.setOnClickListener(null);
      userChatButtonView = null;
      sendMessageLayoutView.setOnClickListener(null);
      sendMessageLayoutView = null;
      userHeaderLayoutView.setOnClickListener(null);
      userHeaderLayoutView = null;
      masterHeaderView.setOnClickListener(null);
      masterHeaderView = null;
      masterExtraView.setOnClickListener(null);
      masterExtraView = null;
      shangView.setOnClickListener(null);
      shangView = null;
      chatShareView.setOnClickListener(null);
      chatShareView = null;
      closeView.setOnClickListener(null);
      closeView = null;

      // Cleared last so the guard above catches any later unbind.
      this.target = null;
    }
  }
}
