/*
 * Builds the works screen and the collection screen for seed user 1 on a fresh MineServer. Each
 * test then waits until the lists hold the expected number of items. Expected work counts come
 * from the seed file through MineServer.seedWorks, which splits works on publish_time > 0. The
 * collection count comes from one collect call made before the screen opens.
 */
package com.melberix.box.module.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melberix.box.BaseApplication;
import com.melberix.box.R;
import com.melberix.box.fragments.PublishFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My works (published and drafts of seed user 1) and my collection.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    private MineServer server;

    @Before
    public void setUp() throws Exception {
        server = new MineServer();
        server.login("13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myWorks_publishedAndDrafts() throws Exception {
        // The box_title extra is passed as the launching code does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mine_worksActivity.class)
                .putExtra("box_title", "我的作品");
        final Mine_worksActivity activity = Robolectric.buildActivity(Mine_worksActivity.class, intent).setup().get();
        // Published means publish_time greater than 0; drafts are the rest of user 1's seed works.
        final int published = MineServer.seedWorks(1, true).size();
        final int drafts = MineServer.seedWorks(1, false).size();
        // Array so the lambda can write to it; slot 0 takes the first PublishFragment found and
        // slot 1 the second, so the fragment order must be published, then drafts.
        final int[] counts = new int[2];
        // Recounted on every poll because the lists fill after their network responses arrive.
        MineServer.await(() -> {
            int page = 0;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PublishFragment) {
                    RecyclerView list = f.getView().findViewById(R.id.swipe_target);
                    counts[page++] = list.getAdapter().getItemCount();
                }
            }
            return counts[0] == published && counts[1] == drafts;
        });
    }

    @Test
    public void myCollection_showsWhatICollected() throws Exception {
        // blockingFirst waits for the collect response, so the screen opens with exactly this one
        // collected work.
        BaseApplication.getInstance().getAppComponent().getWorkService().collect("5").blockingFirst();
        final Mine_collectActivity activity = Robolectric.buildActivity(Mine_collectActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.swipe_target);
        MineServer.await(() -> list.getAdapter().getItemCount() == 1);
        // The title is checked without any extra passed in, so the screen sets it on its own.
        assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.toolbar_title_tv)).getText().toString());
    }
}
