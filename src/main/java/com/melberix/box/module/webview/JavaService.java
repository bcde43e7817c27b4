/*
 * Builds strings to send to the web page's JavaScript: a JSON object from a string map, and a
 * boxCallJs call statement that reports the music play state.
 */
package com.melberix.box.module.webview;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

/**
 * Description JavaScript服务调用类
 * 用于生成发送给JS的数据
 */

@NBSInstrumented
public class JavaService {
    /**
     * 将map转换为JSON字符串，出错时返回空字符串
     */
    public static String sendMessageToJS(HashMap<String, String> map) {
        String data = "";
        try {
            // A new Gson is built on each call; with String keys, complex key serialization still
            // yields a plain JSON object.
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            data = NBSGsonInstrumentation.toJson(gson, map);
        } catch (Exception e) {
            
        }
        // On any exception the empty string set above is returned, so callers get "" rather than
        // an error.
        return data;
    }
    
    /**
     * 生成改变js音频播放状态的调用语句
     */
    public static String sendMusicToJS(String isPlay) {
        String MethodName = "javascript:boxCallJs(";
        String methodArgumentSuffix = ")";
        // isPlay is inserted unquoted, so it must already be a JSON literal; "true" gives
        // javascript:boxCallJs('{"event":"music","data":{"isPlay":true}}').
        String desData = MethodName + "'{" + "\"event\":\"music\",\"data\":{\"isPlay\":" + isPlay + "}}'" + methodArgumentSuffix;
        return desData;
    }
}
