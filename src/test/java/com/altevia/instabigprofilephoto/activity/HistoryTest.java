/*
 * Tests the history screen over a default Realm filled before the screen starts. Tapping a cell
 * must open that image full screen, the clear item must empty both the list and the database, and
 * an empty database while offline must show No Data.
 */
package com.altevia.instabigprofilephoto.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.altevia.instabigprofilephoto.R;
import com.altevia.instabigprofilephoto.model.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private History activity;

    /**
     * Rows are committed before History is created, since HistoryRecyclerAdapter queries once in
     * its constructor; idling the main looper lets the RecyclerView lay out children for
     * getChildAt.
     */
    private RecyclerView open(String... names) {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (String name : names) {
            // copyToRealm returns the managed copy, so setName inside the open transaction is what
            // gets stored.
            realm.copyToRealm(new Image()).setName(name);
        }
        realm.commitTransaction();
        activity = Robolectric.setupActivity(History.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void tapOpensThatImageFullScreen() {
        RecyclerView grid = open("a.png", "b.png");
        View second = grid.getChildAt(1);
        // A down event then an up event one pixel inside the second cell form a single tap for
        // MainRecyclerItemClickListener.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, second.getLeft() + 1, second.getTop() + 1, 0));
        }
        // Expects position 1 to be b.png, the second row written.
        assertEquals("b.png", shadowOf(activity).getNextStartedActivity().getStringExtra("IMAGE"));
    }

    @Test
    public void clearDeletesEveryImage() {
        RecyclerView grid = open("a.png");
        shadowOf(activity).clickMenuItem(R.id.clear);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(0, Realm.getDefaultInstance().where(Image.class).findAll().size());
    }

    @Test
    public void offlineWithNothingStoredSaysNoData() {
        // No active network plus no stored rows is the case expected to show No Data.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open();
        TextView message = activity.findViewById(R.id.textView);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No Data", message.getText().toString());
    }
}
