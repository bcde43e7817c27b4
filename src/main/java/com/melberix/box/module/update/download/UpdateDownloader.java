/*
 * Drives a resumable APK download for an app update. checkUpdate compares the offered version with
 * the stored download record, then either posts an install event, re-arms a fresh record, or parks
 * the partial record in pendingInfos under its file URL. startDownload runs a DownloadThread that
 * picks that record up, appends bytes with an HTTP Range request, persists progress, and verifies
 * the MD5 on completion. init must run before checkUpdate, which uses the store and map unguarded.
 */
package com.melberix.box.module.update.download;

import android.content.Context;
import android.text.TextUtils;

import com.melberix.box.module.update.UpdatedService;
import com.melberix.box.module.update.db.DownloadDbHelper;
import com.melberix.box.module.update.bean.ApkInfo;
import com.melberix.box.module.update.utils.FileUtils;
import com.melberix.box.module.update.events.DialogEvent;
import com.melberix.box.module.update.events.DownloadProgress;
import com.melberix.box.module.update.events.StatusMessage;
import com.melberix.box.pojo.UpdateInfo;
import com.melberix.box.utils.CommonUtils;
import com.melberix.box.utils.FileMd5;
import com.melberix.box.utils.ThreadPool;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdateDownloader {

    private Context context;
    /**
     * Records waiting for a download, keyed by file URL; DownloadThread's constructor reads from
     * here, so checkUpdate must have stored an entry for the same URL first.
     */
    private Map<String, ApkInfo> pendingInfos;
    private DownloadDbHelper apkStore;
    /**
     * Time of the last progress event; the read loop compares against it to post at most about
     * once per second.
     */
    private long lastProgressTime = 0;
    private DownloadThread downloadThread;
    private boolean downloading = false;

    private UpdateDownloader() {
    }

    public static UpdateDownloader getInstance() {
        return UpdateDownloaderHolder.instance.getDownloader();
    }

    public void init(Context c) {
        context = c.getApplicationContext();
        apkStore = new DownloadDbHelper(context);
        pendingInfos = new HashMap<>();
    }

    public void startDownload(UpdateInfo updateInfo) {
        downloading = true;
        downloadThread = new DownloadThread(apkStore, updateInfo);
        ThreadPool.execute2(downloadThread);
    }

    public void checkUpdate(UpdateInfo updateInfo) {
        try {
            // Called only to reject a file name resolving outside the download directory; the
            // IOException lands in the catch below and no dialog event is posted.
            resolveApkFile(updateInfo.version.filename);
            ApkInfo dbApkInfo = apkStore.queryInfo(updateInfo.version.fileurl);
            boolean correctUrl = !TextUtils.isEmpty(dbApkInfo.getDownloadUrl());

            File file;
            //如果缓存文件的版本码比当前apk的版本码要小,或者缓存文件没有正确的url,则需要重新下载,并且删除缓存文件
            if (dbApkInfo.getVersionCode() < updateInfo.version.version_code || !correctUrl) {
                prepareDownload(dbApkInfo, updateInfo);
            } else if (dbApkInfo.getVersionCode() == updateInfo.version.version_code) {
                if (dbApkInfo.getFinishedLength() == dbApkInfo.getTotalLength()) {
                    file = resolveApkFile(dbApkInfo.getFileName());
                    if (verifyMd5(file, dbApkInfo.getMd5())) {
                        EventBus.getDefault().post(new DialogEvent(DialogEvent.ActionType.INSTALL, updateInfo));
                    } else {
                        prepareDownload(dbApkInfo, updateInfo);
                    }
                } else {
                    pendingInfos.put(updateInfo.version.fileurl, dbApkInfo);
                    EventBus.getDefault().post(new DialogEvent(DialogEvent.ActionType.DOWNLOAD, updateInfo));
                }
            } else {
                // Stored record is newer than the offered version: its file and the store are
                // wiped and no dialog is posted.
                FileUtils.deleteFile(dbApkInfo.getFileName());
                apkStore.clearAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Discards the old file and every stored record, then stores a fresh record at zero bytes
     * built from the offered version, so the thread starts from the beginning.
     */
    private void prepareDownload(ApkInfo dbApkInfo, UpdateInfo updateInfo) {
        FileUtils.deleteFile(dbApkInfo.getFileName());  //删除已存在的apk
        apkStore.clearAll();

        ApkInfo apkInfo = new ApkInfo();  //保存下载中断记录以便断点续传
        apkInfo.setFileName(updateInfo.version.filename);
        apkInfo.setVersionCode(updateInfo.version.version_code);
        apkInfo.setTotalLength(updateInfo.version.filesize);
        apkInfo.setFinishedLength(0);
        apkInfo.setMd5(updateInfo.version.filehash);
        apkInfo.setDownloadUrl(updateInfo.version.fileurl);
        apkStore.insertInfo(apkInfo);
        pendingInfos.put(updateInfo.version.fileurl, apkInfo);
        EventBus.getDefault().post(new DialogEvent(DialogEvent.ActionType.DOWNLOAD, updateInfo));
    }

    /**
     * Canonicalises both the directory and the candidate so '..' segments are resolved, then
     * requires the candidate to sit strictly under the directory; for example a name of '../a.apk'
     * resolves beside the directory and throws.
     */
    private static File resolveApkFile(String fileName) throws IOException {
        File dir = new File(FileUtils.getDownloadDir(), ".").getCanonicalFile();
        File file = new File(FileUtils.getDownloadDir(), fileName);
        if (!file.getCanonicalPath().startsWith(dir.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return file;
    }

    /**
     * A null or empty computed digest always fails; otherwise the comparison is exact and
     * case-sensitive.
     */
    public boolean verifyMd5(File file, String md5) {
        String md5sum = FileMd5.computeMd5(file);
        return !TextUtils.isEmpty(md5sum) && md5sum.equals(md5);
    }

    /**
     * Null checks let this run before init; wipes the stored records, deletes each pending
     * record's file and empties the map.
     */
    public void clear() {
        if (apkStore != null) {
            apkStore.clearAll();
        }
        if (pendingInfos != null) {
            for (ApkInfo apkInfo : pendingInfos.values()) {
                if (apkInfo != null) {
                    FileUtils.deleteFile(apkInfo.getFileName());
                }
            }
            pendingInfos.clear();
        }
    }

    /**
     * Only signals the running thread; the thread's finally block still persists progress and may
     * post events after this returns.
     */
    public void cancel() {
        downloading = false;
        if (downloadThread != null) {
            downloadThread.interrupt();
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    private enum UpdateDownloaderHolder {
        instance;

        private UpdateDownloader mHelper;

        UpdateDownloaderHolder() {
            mHelper = new UpdateDownloader();
        }

        private UpdateDownloader getDownloader() {
            return mHelper;
        }
    }

    @NBSInstrumented
    class DownloadThread extends Thread {

        private ApkInfo apkInfo;
        private UpdateInfo updateInfo;
        private DownloadDbHelper apkStore;
        private volatile boolean cancelled;

        public DownloadThread(DownloadDbHelper apkStore, UpdateInfo updateInfo) {
            apkInfo = pendingInfos.get(updateInfo.version.fileurl);
            this.apkStore = apkStore;
            this.updateInfo = updateInfo;
        }

        @Override
        public void interrupt() {
            // The flag is checked before each read, so the loop ends after the current read
            // returns even if the interrupt itself does not unblock it.
            cancelled = true;
            super.interrupt();
        }

        @Override
        public void run() {
            long finishedLength = 0, totalLength = 0;
            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            try {
                File file = resolveApkFile(apkInfo.getFileName());
                URL url = new URL(apkInfo.getDownloadUrl());
                conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);

                finishedLength = apkInfo.getFinishedLength();   //已下载完成的文件长度
                totalLength = apkInfo.getTotalLength();         //文件总长度
                // For example 1000 finished of 5000 total requests bytes=1000-4999, the remaining
                // tail.
                conn.setRequestProperty("Range", "bytes=" + finishedLength + "-" + (totalLength - 1));   //指定下载范围
                // Mode 'rwd' writes each chunk's content to storage synchronously before the
                // finished length is persisted.
                raf = new RandomAccessFile(file, "rwd");
                raf.seek(finishedLength);

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK || conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                    // A 200 reply ignores the range and sends the whole file, so any partial
                    // content is truncated and counting restarts at zero.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK && finishedLength > 0) {
                        finishedLength = 0;
                        raf.setLength(0);
                        raf.seek(0);
                    }
                    DownloadProgress progressEvent = new DownloadProgress();
                    InputStream is = conn.getInputStream();
                    byte[] buf = new byte[4096];
                    int len;

                    while (!cancelled && (len = is.read(buf)) != -1) {
                        raf.write(buf, 0, len);
                        finishedLength += len;
                        apkInfo.setFinishedLength(finishedLength);
                        // Skips the event and DB write within a second of the last one, except on
                        // the chunk that reaches totalLength, so the final complete state is
                        // always posted.
                        if (Math.abs(System.currentTimeMillis() - lastProgressTime) <= 1000 && finishedLength != totalLength) {
                            continue;
                        }
                        lastProgressTime = System.currentTimeMillis();
                        progressEvent.setFinishedLength(finishedLength);
                        progressEvent.setTotalLength(totalLength);
                        EventBus.getDefault().post(progressEvent);
                        apkStore.updateFinishedLength(apkInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Runs on success, failure and cancellation alike, so the stored finished length
                // matches what was written and a later checkUpdate can offer a resume.
                apkStore.updateFinishedLength(apkInfo);
                // Only a full, non-empty download is verified; a corrupt one is deleted and its
                // record cleared so the next check starts over.
                if (finishedLength == totalLength && totalLength > 0) {
                    File file = new File(FileUtils.getDownloadDir(), apkInfo.getFileName());
                    if (verifyMd5(file, apkInfo.getMd5())) {
                        EventBus.getDefault().post(new DialogEvent(DialogEvent.ActionType.INSTALL, updateInfo));
                    } else {
                        FileUtils.deleteFile(apkInfo.getFileName());
                        UpdateDownloader.this.apkStore.clearAll();
                        EventBus.getDefault().post(new StatusMessage(CommonUtils.getClassIdKey(UpdatedService.class), "网络异常，文件已损坏!"));
                    }
                }
                downloading = false;
            }
        }
    }
}
