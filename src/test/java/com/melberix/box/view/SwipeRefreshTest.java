/*
 * Builds a SwipeToLoadLayout in code, with the app's header and footer layouts around an empty
 * RecyclerView, and drives it with synthetic touch drags under Robolectric. Both listeners append
 * a word to one shared list, so a test can check which callback ran and how often. drag() sends a
 * whole gesture and then idles. The tests then read the header or footer text and the target's top
 * to see the layout's state.
 */
package com.melberix.box.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melberix.box.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A list pulled down refreshes and pulled up loads more, with the header and footer of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeRefreshTest {
    /**
     * Filled by both listeners in call order, so one string comparison checks which callback ran
     * and how many times.
     */
    private final List<String> calls = new ArrayList<>();
    private SwipeToLoadLayout layout;

    @Before
    public void setUp() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SwipeToLoadLayout(activity) {
            {
                LayoutInflater inflater = LayoutInflater.from(activity);
                inflater.inflate(R.layout.layout_swipe_header, this, true);
                RecyclerView target = new RecyclerView(activity);
                target.setId(R.id.swipe_target);
                target.setLayoutManager(new LinearLayoutManager(activity));
                // An empty RecyclerView cannot scroll either way, so both the top and the bottom
                // count as reached for a pull.
                addView(target, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                inflater.inflate(R.layout.layout_swipe_footer, this, true);
                // The layout inflater normally calls onFinishInflate after adding children. Here
                // it is called by hand, once all three children are added, so the layout can find
                // them by id.
                onFinishInflate();
            }
        };
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("loadMore");
            }
        });
        activity.setContentView(layout);
        idle();
    }

    /**
     * Sends a down at fromY, ten evenly spaced moves 10 ms apart, and an up at toY, all at x 100.
     * For example, drag(50, 400) moves through y 85, 120, … 400.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    private void idle() {
        // Advances the main looper's clock by one second and runs what falls due, so scroll
        // animations and delayed posts complete before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) layout.findViewById(id)).getText().toString();
    }

    @Test
    public void pullDownRefreshesAndCompletes() {
        drag(50, 400);
        assertEquals("[refresh]", calls.toString());
        assertEquals("正在刷新", text(R.id.tvRefresh));

        layout.setRefreshing(false);
        // Checked before idling, because the completed text must appear at once, ahead of the
        // delayed scroll back.
        assertEquals("刷新完成", text(R.id.tvRefresh));
        idle();
        // After the idle, the header has scrolled away and the target is back at its top.
        assertEquals(0, layout.findViewById(R.id.swipe_target).getTop());
    }

    @Test
    public void pullUpLoadsMoreAndAShortPullDoesNothing() {
        // A 20-pixel upward pull, meant to fall short of the load-more threshold, so no listener
        // may be called.
        drag(400, 380);
        assertTrue(calls.isEmpty());

        drag(400, 50);
        assertEquals("[loadMore]", calls.toString());
        assertEquals("正在加载", text(R.id.tvLoadMore));
        layout.setLoadingMore(false);
        idle();
        assertEquals(0, layout.findViewById(R.id.swipe_target).getTop());
    }
}
