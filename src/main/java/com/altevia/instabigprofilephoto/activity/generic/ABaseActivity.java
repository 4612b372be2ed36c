/*
 * Base screen that inflates the layout given by the subclass's getLayoutId and binds its views
 * with Butter Knife. It then makes the bound Toolbar the support action bar; the binding lasts
 * from onCreate until onDestroy.
 */
package com.altevia.instabigprofilephoto.activity.generic;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/** A screen bound with Butter Knife, its Toolbar the action bar. */
public abstract class ABaseActivity extends AppCompatActivity {
    Toolbar mToolbar;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the context so that views inflated through it get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since it looks views up in the inflated layout, and
        // must precede setSupportActionBar, which needs mToolbar set.
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
