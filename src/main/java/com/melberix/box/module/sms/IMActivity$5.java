/*
 * Send button handler for the text field, which does nothing when the text is empty. When the
 * input layout is visible, the text is POSTed as username to the base-info endpoint with the
 * userId of the first RegisterInfoRecord, and IMActivity$5$1 handles the answer. Otherwise the
 * text becomes a local chat message via handler code 54, the list scrolls to its last item and the
 * field is emptied at once.
 */
package com.melberix.box.module.sms;

import android.os.Message;
import android.view.View;

import com.melberix.box.model.RegisterInfoRecord;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.realm.RealmResults;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class IMActivity$5 implements View.OnClickListener {
    final IMActivity activity;

    /**
     * Only index 0 is read, cast to RegisterInfoRecord, so these results must hold at least one
     * record before the network path runs.
     */
    final RealmResults records;


    IMActivity$5(IMActivity activity, RealmResults records) {
        this.activity = activity;

        this.records = records;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        activity.inputText = activity.etInput.getText().toString();        //从输入框中取得返回值显示到聊天框
        // Only the exact empty string is skipped; a field holding only spaces is still sent.
        if (!activity.inputText.equals("")) {
            if (activity.inputLayout.getVisibility() == View.VISIBLE) {                                  //判断登录界面是否显示
                // The path segments are appended to the base from apiBase(), giving base plus
                // api/maolaozu/baseInfo.
                HttpUrl url = IMActivity.apiBase().newBuilder()
                        .addPathSegments("api/maolaozu/baseInfo")
                        .build();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");  //设置数据类型json
                JSONObject param = new JSONObject();
                try {
                    param.put("userId", ((RegisterInfoRecord) records.get(0)).getUserId());
                    param.put("username", activity.inputText);
                    // A JSONException is swallowed, so the body keeps whichever keys were put
                    // before it.
                    param.put("birthday", " ");
                } catch (JSONException e) {
                }
                String json = !(param instanceof JSONObject) ? param.toString()
                        : NBSJSONObjectInstrumentation.toString(param);
                RequestBody body = RequestBody.create(JSON, json);  //创建表单
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                // enqueue returns at once, and on this path the field is not cleared.
                activity.httpClient.newCall(request).enqueue(new IMActivity$5$1(this));
            } else {
                final Message msg = new Message();
                msg.what = 54;
                msg.obj = activity.inputText;
                msg.arg1 = 0;
                activity.handler.sendMessage(msg);        //客户端操作用handler异步发送消息

                // The target is the last adapter position, e.g. 9 with ten items, or -1 when the
                // adapter is empty.
                activity.scrollToItem(activity.adapter.getItemCount() - 1);
                activity.etInput.setText("");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
