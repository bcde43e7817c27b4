/*
 * Turns bridge JSON into a ResponseEvent and fans it out on EventBus by event name. The publish
 * and editdialog events post their parsed beans. The download event saves the file to WebCache and
 * posts Message texts for start, then completion or failure. Any exception during dispatch is
 * logged and replaced by one generic error Message.
 */
package com.melberix.box.module.webview.helper;

import com.melberix.android.common.utils.DevUtil;
import com.melberix.box.module.webview.bean.DownloadBean;
import com.melberix.box.module.webview.bean.EditBean;
import com.melberix.box.module.webview.bean.Message;
import com.melberix.box.module.webview.bean.PublishBean;
import com.melberix.box.module.webview.event.EventKey;
import com.melberix.box.module.webview.event.ResponseEvent;
import com.melberix.box.utils.WebCache;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;

public class JsonHelper {
    public static ResponseEvent parseResponseEvent(String json) {
        ResponseEvent event = null;
        try {
            // Returns null only when the text is not valid JSON. A missing or wrongly typed event
            // or data field still returns a ResponseEvent, with that field and any later ones
            // unset.
            JSONObject jsonObject = new JSONObject(json);
            event = new ResponseEvent();
            event.setEvent(jsonObject.getString("event"));
            event.setData(jsonObject.getJSONObject("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * 按 event 字段把 data 解析成对应的 bean 并通过 EventBus 发出
     */
    public static void dispatchEvent(ResponseEvent message) {
        try {
            // A null event name throws here and lands in the catch. A name outside the three keys,
            // such as music, matches no case and posts nothing.
            switch (message.getEvent()) {
                case EventKey.PUBLISH:
                    PublishBean msg =
                            new Gson().fromJson(message.getData().toString(), PublishBean.class);
                    EventBus.getDefault().post(msg);
                    break;
                case EventKey.EDITDIALOG:
                    EditBean editBean = new Gson().fromJson(message.getData().toString(), EditBean.class);
                    EventBus.getDefault().post(editBean);
                    break;
                case EventKey.DOWNLOAD:
                    DownloadBean downloadBean = new Gson().fromJson(message.getData().toString(), DownloadBean.class);
                    // The start Message is posted before saving, so listeners see it even when the
                    // save then fails.
                    EventBus.getDefault().post(new Message(downloadBean.getFilename() + " 开始下载"));
                    // The check short-circuits: a name rejected by isPlainFileName never reaches
                    // saveToCache and is reported as failed.
                    boolean success = isPlainFileName(downloadBean.getFilename())
                            && WebCache.saveToCache(downloadBean.getFilename(), downloadBean.getFile());
                    if (success) {
                        EventBus.getDefault().post(new Message(downloadBean.getFilename() + " 下载完毕"));
                    } else {
                        EventBus.getDefault().post(new Message(downloadBean.getFilename() + " 下载失败"));
                    }
                    break;
            }
        } catch (Exception e) {
            DevUtil.e("@@@@@", "Exception:" + e.toString());
            EventBus.getDefault().post(new Message("系统异常，请稍后重试！"));
        }
    }

    /**
     * Accepts only a bare name. For example, report.pdf passes, while a/b.txt fails because
     * File.getName gives b.txt. Null, empty, "." and ".." are rejected before the File check.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && new File(name).getName().equals(name);
    }
}
