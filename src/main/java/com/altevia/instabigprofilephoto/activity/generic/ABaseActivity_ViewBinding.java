/*
 * Butter Knife binding for ABaseActivity: the constructor sets mToolbar from the view with id
 * toolbar, and unbind clears it and the target, so a second unbind throws.
 */
package com.altevia.instabigprofilephoto.activity.generic;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altevia.instabigprofilephoto.R;

/** Binds ABaseActivity's Toolbar; subclasses' bindings call unbind last. */
public class ABaseActivity_ViewBinding implements Unbinder {
  private ABaseActivity target;

  @UiThread
  public ABaseActivity_ViewBinding(ABaseActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with id toolbar, or if that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ABaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
