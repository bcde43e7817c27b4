/*
 * Sets the dialog's title, text and confirm listener before show(), then reads the shown views. It
 * replaces the input's text and clicks the yes button; the listener records getContent() into a
 * list.
 */
package com.melberix.box.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.melberix.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The profile's edit dialog shows the title and text it is given and hands back what was typed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MineEditDialgTest {

    @Test
    public void showsTitleAndContentAndConfirmsTheTypedText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MineEditDialg dialog = new MineEditDialg(activity);
        final List<String> confirmed = new ArrayList<>();
        dialog.setTitle("请输入昵称");
        dialog.setContent("老昵称");
        dialog.setConfirmButton("确定", new MineEditDialg.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // getContent() is read when the button is clicked, so it must return the edited
                // text, not the text passed to setContent.
                confirmed.add(dialog.getContent());
            }
        });
        dialog.show();

        assertEquals("请输入昵称", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        EditText input = (EditText) dialog.findViewById(R.id.et_info);
        assertEquals("老昵称", input.getText().toString());
        input.setText("新昵称");
        dialog.findViewById(R.id.tv_yes).performClick();
        // A single entry means the listener ran exactly once, and with the new text.
        assertEquals("[新昵称]", confirmed.toString());
    }
}
