/*
 * Holds a bucket address and a list of token and filename pairs.
 */
package com.melberix.box.pojo;

import java.util.List;

//图片上传七牛 返回的token 实体类
public class Img_Qiniu_Data extends BaseData {
	public String bucket_url;
    public List<ImgData> data;
    
    public class ImgData {
		public String token;
		public String filename;
	}
}
