/*
 * Wraps two lists of VideoData, common and recommend, in a nested object.
 */
package com.melberix.box.pojo;

import java.util.List;

//课程实体类
public class LessonData extends BaseData {
	public Data data;
	
    public class Data {
		public List<VideoData> common;
		public List<VideoData> recommend;
	}
}
