/*
 * OkHttp callback for the base-info POST sent by IMActivity$5. On a successful response it reads
 * the JSON body and parses it into Register_Info. It then posts handler message 200 with the edit
 * field's current text, followed by UI handler message 7.
 */
package com.melberix.box.module.sms;

import android.os.Message;
import android.util.Log;

import com.melberix.box.gsonJBean.Register_Info;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@NBSInstrumented
class IMActivity$5$1 implements Callback {
    final IMActivity$5 clickListener;

    IMActivity$5$1(IMActivity$5 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(Call call, IOException throwable) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-success response is passed to onFailure, so neither handler message is posted.
        if (!response.isSuccessful()) {                     //对返回信息进行判断，确保解析正常
            response.close();
            onFailure(call, new IOException("Unexpected code " + response));
            return;
        }
        // string() reads and closes the body, and a response body can be consumed this way only
        // once.
        String htmlStr = response.body().string();//返回的json字符串
        Log.e("json", htmlStr);
        Gson gson = new Gson();
        Message msg = new Message();
        Register_Info register = (Register_Info) (!(gson instanceof Gson) ? gson.fromJson(htmlStr, Register_Info.class)
                : NBSGsonInstrumentation.fromJson(gson, htmlStr, Register_Info.class));
        msg.what = 200;
        // The text is read when the response arrives, on OkHttp's callback thread, so it is
        // whatever the field holds then, not necessarily the text that was sent.
        msg.obj = clickListener.activity.etInput.getText().toString();
        clickListener.activity.handler.sendMessage(msg);
        clickListener.activity.uiHandler.sendEmptyMessage(7);
    }
}
