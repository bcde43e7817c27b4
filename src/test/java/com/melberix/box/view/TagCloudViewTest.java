/*
 * Checks that a TagCloudView in icon mode, given one tag, keeps a fixed set of children however
 * often it is measured, rather than adding views on each pass.
 */
package com.melberix.box.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.melberix.box.R;
import com.melberix.box.pojo.LabelsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TagCloudViewTest {

    @Test
    public void iconModeKeepsOneIconAndOneTextAcrossMeasurePasses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // tagIconMode is switched on through a built attribute set, as if it were declared in XML.
        TagCloudView view = new TagCloudView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tagIconMode, "true").build());
        List<Map.Entry<Integer, LabelsBean>> tags = new ArrayList<>();
        // The label is parsed from JSON with Gson, so only its id and name fields are filled.
        tags.add(new AbstractMap.SimpleEntry<>(1, new Gson().fromJson("{\"id\":1,\"name\":\"科幻\"}", LabelsBean.class)));
        view.setTags(tags, new HashMap<Integer, LabelsBean>(), activity);

        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        // Three identical passes use an exact width of 1080 and an unspecified height. A view that
        // added children while measuring would end up with more than three.
        view.measure(spec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.measure(spec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.measure(spec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // the tag, the icon and the placeholder text
        assertEquals(3, view.getChildCount());
    }
}
