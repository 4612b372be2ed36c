/*
 * Binds MainActivity's views and click handlers with ButterKnife helpers. The constructor looks up
 * each view by id in the source view, stores it in the activity's fields, and attaches debouncing
 * click listeners that forward to the activity's handler methods. The one-argument constructor
 * uses the activity window's decor view as the source. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. unbind clears the activity's fields and
 * listeners and works only once: a second call throws IllegalStateException. The superclass binds
 * first in the constructor and unbinds last in unbind.
 */
package com.altevia.instabigprofilephoto.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altevia.instabigprofilephoto.R;
import com.altevia.instabigprofilephoto.activity.generic.ABaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends ABaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, and the null check in unbind relies on this.
   */
  private MainActivity target;

  /**
   * These references exist only so unbind can remove the listeners set in the constructor.
   */
  private View imageToDownloadClickable;
  private View iconProfileClickable;
  private View textUserNameClickable;
  private View videoToDownloadClickable;
  private View imageActionPlayClickable;
  private View fullScreenClickable;
  private View shareImageClickable;
  private View imageActionCloseClickable;
  private View imageActionDownloadClickable;
  private View openInstaClickable;
  private View loadItClickable;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so every id below must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The superclass binds its own fields before this class binds MainActivity's.
    super(target, source);

    this.target = target;

    View view;

    // A required lookup fails when the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCoordinatorLayout = Utils.findRequiredView(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'");
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mCardView = Utils.findRequiredView(source, R.id.card_view, "field 'mCardView'");
    // The description names both the field and the method, so a lookup failure says what needed
    // this view.
    view = Utils.findRequiredView(source, R.id.image_to_download, "field 'mImageToDownload' and method 'onClickImage'");
    target.mImageToDownload = Utils.castView(view, R.id.image_to_download, "field 'mImageToDownload'", ImageView.class);
    imageToDownloadClickable = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickImage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    // The profile icon and the user-name text both call onClickUserName, so either one triggers
    // the same action.
    view = Utils.findRequiredView(source, R.id.icon_profile, "field 'mIconProfil' and method 'onClickUserName'");
    target.mIconProfil = Utils.castView(view, R.id.icon_profile, "field 'mIconProfil'", ImageView.class);
    iconProfileClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_user_name, "field 'mTextUserName' and method 'onClickUserName'");
    target.mTextUserName = Utils.castView(view, R.id.text_user_name, "field 'mTextUserName'", TextView.class);
    textUserNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserName();
      }
    });
    // The video view and the play icon share onClickPlayVideo.
    view = Utils.findRequiredView(source, R.id.video_to_download, "field 'mVideoToDownload' and method 'onClickPlayVideo'");
    target.mVideoToDownload = Utils.castView(view, R.id.video_to_download, "field 'mVideoToDownload'", VideoView.class);
    videoToDownloadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayVideo();
      }
    });
    // mImageActionPlay is stored as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.image_action_play, "field 'mImageActionPlay' and method 'onClickPlayVideo'");
    target.mImageActionPlay = view;
    imageActionPlayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screen, "field 'mFull_screen' and method 'onClickFullscreen'");
    target.mFull_screen = view;
    fullScreenClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFullscreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_image, "field 'mShare_image' and method 'onClickShare_image'");
    target.mShare_image = view;
    shareImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare_image();
      }
    });
    // These three views are bound as fields only and get no click listener.
    target.mLayoutInput = Utils.findRequiredView(source, R.id.layout_input, "field 'mLayoutInput'");
    target.editInstaUrl = Utils.findRequiredViewAsType(source, R.id.edit_insta_url, "field 'editInstaUrl'", EditText.class);
    target.clickHere = Utils.findRequiredViewAsType(source, R.id.click_here, "field 'clickHere'", TextView.class);
    // These four views are bound only for their click handlers; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.image_action_close, "method 'onClickClose'");
    imageActionCloseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_action_download, "method 'onClickDownload'");
    imageActionDownloadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_insta, "method 'onClickOpenInstagram'");
    openInstaClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_load_it, "method 'onClickLoadIt'");
    loadItClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoadIt();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the activity's fields can still be cleared after this.target
    // is set to null.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the field to null first makes any later unbind call reach the exception above.
    this.target = null;



    // Clearing the activity's fields drops its references to the bound views.
    target.mToolbarTitle = null;
    target.mCoordinatorLayout = null;
    target.mProgressBar = null;
    target.mCardView = null;
    target.mImageToDownload = null;
    target.mIconProfil = null;
    target.mTextUserName = null;
    target.mVideoToDownload = null;
    target.mImageActionPlay = null;
    target.mFull_screen = null;
    target.mShare_image = null;
    target.mLayoutInput = null;
    target.editInstaUrl = null;
    target.clickHere = null;

    // Each listener is removed before the saved reference is dropped; the listeners capture
    // target, so leaving them in place would keep the activity reachable through the views.
    imageToDownloadClickable.setOnClickListener(null);
    imageToDownloadClickable = null;
    iconProfileClickable.setOnClickListener(null);
    iconProfileClickable = null;
    textUserNameClickable.setOnClickListener(null);
    textUserNameClickable = null;
    videoToDownloadClickable.setOnClickListener(null);
    videoToDownloadClickable = null;
    imageActionPlayClickable.setOnClickListener(null);
    imageActionPlayClickable = null;
    fullScreenClickable.setOnClickListener(null);
    fullScreenClickable = null;
    shareImageClickable.setOnClickListener(null);
    shareImageClickable = null;
    imageActionCloseClickable.setOnClickListener(null);
    imageActionCloseClickable = null;
    imageActionDownloadClickable.setOnClickListener(null);
    imageActionDownloadClickable = null;
    openInstaClickable.setOnClickListener(null);
    openInstaClickable = null;
    loadItClickable.setOnClickListener(null);
    loadItClickable = null;

    // The superclass unbinds last, reversing the constructor's order.
    super.unbind();
  }
}
