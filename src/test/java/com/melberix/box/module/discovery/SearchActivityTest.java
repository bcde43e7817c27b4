/*
 * Checks work search against a local server that is shared by the class and set through the
 * "melberix.server" property. In the first test, each term typed in SearchActivity is either
 * listed or shows an empty tip, and the terms are kept as history that survives into a new screen.
 * In the second, a label chosen on WorkSearchTypesActivity is sent as the "query" extra to
 * SearchWorksActivity, which lists the matching work. search() fills the input and fires the
 * keyboard action, and waitFor from DetailActivityTest polls each expected state.
 */
package com.melberix.box.module.discovery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melberix.box.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.LocalServer;

import static com.melberix.box.module.works.DetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Static because the hooks that start and stop it are static.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("melberix.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("melberix.server");
    }

    private static void search(EditText input, String text) {
        // The text is set first, because the action handler searches for whatever the input holds
        // when it fires.
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void search_keepsHistory_andShowsTheEmptyTip() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.ed_Search);
        final RecyclerView results = (RecyclerView) activity.findViewById(R.id.swipe_target);
        final View tips = activity.findViewById(R.id.tips_view);

        search(input, "迷宫");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first term matches exactly one work.
                return results.getAdapter().getItemCount() == 1;
            }
        });

        search(input, "没有这个作品");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tips.getVisibility() == View.VISIBLE;
            }
        });
        // When nothing matches, the tip is shown and the results list is emptied, not left holding
        // the earlier result.
        assertEquals(0, results.getAdapter().getItemCount());

        // Clearing the input brings back the history list, which holds both terms searched so far.
        activity.findViewById(R.id.iv_ClearInput).performClick();
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.recycleview_history_works);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(2, history.getAdapter().getItemCount());

        // A new screen still offers both searches, the latest first.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView kept = (RecyclerView) again.findViewById(R.id.recycleview_history_works);
        // The rebuilt list has no child views until it is measured and laid out, so getChildAt(1)
        // would be null otherwise.
        kept.measure(0, 0);
        kept.layout(0, 0, 1000, 1000);
        assertEquals(2, kept.getAdapter().getItemCount());
        // Row 1 is the older term, because the latest comes first, and clicking it puts that term
        // back into the input.
        kept.getChildAt(1).performClick();
        assertEquals("迷宫", ((EditText) again.findViewById(R.id.ed_Search)).getText().toString());
    }

    @Test
    public void aLabelFindsTheWorksLabelledWithIt() {
        WorkSearchTypesActivity types = Robolectric.buildActivity(WorkSearchTypesActivity.class).setup().get();
        final RecyclerView labels = (RecyclerView) types.findViewById(R.id.types_rv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The labels load from the server, so the test waits for at least one before
                // laying the list out.
                return labels.getAdapter().getItemCount() > 0;
            }
        });
        labels.measure(0, 0);
        labels.layout(0, 0, 1000, 1000);
        labels.getChildAt(0).findViewById(R.id.history_tv).performClick();
        Intent intent = shadowOf(types).getNextStartedActivity();
        // The intent is only recorded, so its "query" extra can be checked before a real
        // SearchWorksActivity is built from it.
        assertEquals("游戏", intent.getStringExtra("query"));

        SearchWorksActivity search = Robolectric.buildActivity(SearchWorksActivity.class, intent).setup().get();
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.swipe_target);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // That search screen runs the query from its intent on start and lists one work.
                return results.getAdapter().getItemCount() == 1;
            }
        });
    }
}
