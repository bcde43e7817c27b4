/*
 * Holds the result of an update check: whether an update is needed or forced, and a nested Version
 * describing the release and its file.
 */
package com.melberix.box.gsonJBean;

public class UpdateInfo {

	public boolean need_update;
	public boolean force_update;
	public Version version;

	public class Version {
		public String filename;
		public String filehash;
		public String title;
		public String description;
		public String version_name;
		public int version_code;
		public long updated_at;
		public String fileurl;
		public long filesize;
	}

}
