/*
 * Mutable holder for one APK download record: local file name, source URL, expected size, bytes
 * written so far, expected MD5 and version code. The downloader fills it from update info, stores
 * it, and advances the finished length as chunks arrive so an interrupted download can resume.
 */
package com.melberix.box.module.update.bean;

public class ApkInfo {

    /** apk文件名 */
    private String fileName;

    private String downloadUrl;  //下载url

    private long totalLength;

    /**
     * Grows during a download; equal to totalLength marks the file complete and ready for the MD5
     * check.
     */
    private long finishedLength;

    private String md5;

    /** app版本号 */
    private int    versionCode;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String apkName) {
        this.fileName = apkName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getFinishedLength() {
        return finishedLength;
    }

    public void setFinishedLength(long finishedLength) {
        this.finishedLength = finishedLength;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String apkMd5) {
        this.md5 = apkMd5;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int apkVersion) {
        this.versionCode = apkVersion;
    }
}
