/*
 * Update check result: two update flags plus a nested Version that describes the file to fetch.
 */
package com.melberix.box.pojo;

public class UpdateInfo {
	public boolean need_update;
	public boolean force_update;
	public Version version;
	
	public class Version {
		public String title;
		public String description;
		public long filesize;
		public String filename;
		public String filehash;
		public String fileurl;
		public int version_code;
		public String version_name;
		public long updated_at;
	}
}
