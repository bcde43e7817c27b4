/*
 * Reply to the avatar-upload token request. It holds token, filename and bucket_url as sent, with
 * getters and no setters.
 */
package com.melberix.box.pojo;

//头像上传七牛 返回的token 实体类
public class QiniuData extends BaseData {
    private String token;
    private String filename;
    private String bucket_url;

    public String getToken() {
        return token;
    }

    public String getFilename() {
        return filename;
    }

    public String getBucket_url() {
        return bucket_url;
    }
}
