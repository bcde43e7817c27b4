/*
 * Gathers message type tags and a canned prompt as public string constants on a subclass of the
 * imported TextMessage. The class adds no fields or methods beyond these constants.
 */
package com.melberix.box.pojo;

import io.rong.message.TextMessage;

/**
 * IM常量
 */
public class MyIMMessage extends TextMessage {
    /**
     * The first two tags are marked as never shown to the user; each tag is a distinct lowercase
     * string.
     */
    public static final String kCM_IM_TYPE_BACKGROUND = "background";  // 用户不可见,用于将textview和imageview数据交换
    public static final String kCM_IM_TYPE_PLATFORM = "platform";   // 用户不可见,用户删除对方会话时把建立会话的内容发送给对方
    public static final String kCM_IM_TYPE_SYSTEM = "system";   // 系统消息
    public static final String kCM_IM_TYPE_ONLINE = "online";   // 在线状态
    public static final String kCM_IM_TYPE_SWITCH = "switch";   // 用户退出
    public static final String kCM_IM_TYPE_END = "end";         // 用来判断是否拉取历史
    public static final String kCM_IM_TYPE_IMAGE = "image";
    public static final String kCM_IM_TYPE_VIDEO = "video";
    public static final String kCM_IM_TYPE_AUDIO_PIC = "audio_pic";     // 截取的视频图片
    public static final String kCM_IM_TYPE_AUDIO = "audio";
    public static final String kCM_IM_TYPE_GAME = "game";
    public static final String kCM_IM_TYPE_DIALOGUE = "dialogue";
    public static final String kCM_IM_TYPE_EMOJI = "emoji";
    public static final String kCM_IM_TYPE_BCM = "bcm";     // 存放bcm文件的下载链接
    public static final String kCM_IM_TYPE_TEXT = "text";

    public static final String kCM_IM_SEND_WORK_BUTTON_IMAGE_MESSAGE = "https://static.app.example/static/doisfghsi.png";
    /**
     * Prompt text paired with the image constant above for the send-work button message.
     */
    public static final String kCM_IM_SEND_WORK_BUTTON_TEXT_MESSAGE = "快去电脑上，点击按钮，把你的作品发给猫老祖看看吧！";
}
