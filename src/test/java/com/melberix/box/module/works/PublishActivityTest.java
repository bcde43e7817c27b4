/*
 * Publishes seed draft 6 through the draft screen and then the publish screen. It then reads the
 * work back as JSON from the local server, to check that the new name, one chosen label, a publish
 * time and the uploaded cover were all stored. The cover comes from a picked content URI whose
 * bytes the test registers itself, so the stored file can be compared byte for byte.
 */
package com.melberix.box.module.works;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melberix.box.R;
import com.melberix.box.view.TagCloudView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import server.LocalServer;

import static com.melberix.box.module.works.DetailActivityTest.login;
import static com.melberix.box.module.works.DetailActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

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

    /**
     * Reads the whole body at url; used here for the stored cover file.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Fetches the server's JSON record for a work, decoded as UTF-8 so that names compare as
     * written.
     */
    private static JsonObject work(String id) throws Exception {
        return JsonParser.parseReader(new InputStreamReader(
                new URL(server.url() + "tiger/box/work/" + id).openStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void publishDraft_withLabelAndUploadedCover() throws Exception {
        login("13800000001");
        Intent draft = new Intent(RuntimeEnvironment.getApplication(), UnpublishActivity.class);
        draft.putExtra("box_id", "6");
        UnpublishActivity unpublish = Robolectric.buildActivity(UnpublishActivity.class, draft).setup().get();
        unpublish.findViewById(R.id.btn_publish).performClick();
        // The publish button on the draft screen starts the publish screen, and this intent
        // carries the draft it loads.
        Intent open = shadowOf(unpublish).getNextStartedActivity();

        ActivityController<PublishActivity> controller = Robolectric.buildActivity(PublishActivity.class, open).setup();
        final PublishActivity publish = controller.get();
        final EditText name = (EditText) publish.findViewById(R.id.worksName);
        // Waits until both the draft's name and its tag list have arrived, since the label click
        // below needs the tags in place.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "我的草稿".equals(name.getText().toString())
                        && ((TagCloudView) publish.findViewById(R.id.work_tag)).getChildCount() > 0;
            }
        });
        name.setText("会飞的猫");
        TagCloudView tags = (TagCloudView) publish.findViewById(R.id.work_tag);
        // Clicking the second tag selects one label, which is why exactly one label is expected on
        // the stored work.
        tags.getChildAt(1).performClick();

        byte[] picture = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/1");
        // Registering the five bytes under this URI makes the content resolver hand them to the
        // screen when it opens the picked image.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        publish.findViewById(R.id.iv_edit_cover).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Feeds the pick result back as if the user had chosen the image, which starts the upload.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // The uploaded cover is what the screen shows.
        final SimpleDraweeView cover = (SimpleDraweeView) publish.findViewById(R.id.bgIV);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cover's controller names its image source. A path under /files/works/ shows
                // that the screen now displays the server's copy rather than the local URI.
                return String.valueOf(cover.getController()).contains("/files/works/");
            }
        });
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return publish.isFinishing();
            }
        });
        // Reading the work back from the server checks what was stored, not what the screen shows.
        JsonObject work = work("6");
        assertEquals("会飞的猫", work.get("name").getAsString());
        assertTrue(work.get("publish_time").getAsLong() > 0);
        assertEquals(1, work.getAsJsonArray("labels").size());
        // The stored preview URL must serve exactly the five picked bytes.
        assertArrayEquals(picture, get(work.get("preview_url").getAsString()));
    }
}
