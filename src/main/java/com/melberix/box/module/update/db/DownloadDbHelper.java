/*
 * Stores APK download progress in a single SQLite table named file inside download.db, with rows
 * looked up by download URL. insertInfo adds a row built from an ApkInfo, updateFinishedLength
 * rewrites the finished length of rows matching a URL, clearAll empties the table, and queryInfo
 * rebuilds an ApkInfo from the matching rows. insertInfo, updateFinishedLength and clearAll each
 * open a writable database and close it after their statement. Every statement runs through
 * NBSSQLiteInstrumentation whenever the database reference is non-null.
 */
package com.melberix.box.module.update.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melberix.box.module.update.bean.ApkInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        // Schema version 1; raising this number would call onUpgrade, which leaves the existing
        // table unchanged.
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 数据表: 存储了文件下载情况
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL("create table file(apkName varchar,downloadUrl varchar,totalLength integer,finishedLength integer,apkVersion integer,apkMd5 varchar)");
        } else {
            NBSSQLiteInstrumentation.execSQL(db, "create table file(apkName varchar,downloadUrl varchar,totalLength integer,finishedLength integer,apkVersion integer,apkMd5 varchar)");
        }
    }

    /**
     * No migration runs on a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 插入文件信息
     *
     * @param apkInfo
     */
    public void insertInfo(ApkInfo apkInfo) {
        //得到可写的 数据库连接
        SQLiteDatabase db = getWritableDatabase();
        //数据列名与 待插入数据映射
        ContentValues values = new ContentValues();
        // These column names must match the create statement in onCreate and the reads in
        // queryInfo.
        values.put("apkName", apkInfo.getFileName());
        values.put("downloadUrl", apkInfo.getDownloadUrl());
        values.put("totalLength", apkInfo.getTotalLength());
        values.put("finishedLength", apkInfo.getFinishedLength());
        values.put("apkVersion", apkInfo.getVersionCode());
        values.put("apkMd5", apkInfo.getMd5());
        if (!(db instanceof SQLiteDatabase)) {
            db.insert("file", null, values);
        } else {
            NBSSQLiteInstrumentation.insert(db, "file", null, values);
        }
        db.close();
    }

    /**
     * 更新文件下载进度
     */
    public void updateFinishedLength(ApkInfo apkInfo) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("finishedLength", apkInfo.getFinishedLength());
        // Every row with this URL is updated, since downloadUrl has no uniqueness constraint.
        String whereStr = "downloadUrl = ?";
        String[] whereArgs = new String[]{apkInfo.getDownloadUrl()};
        if (!(db instanceof SQLiteDatabase)) {
            db.update("file", values, whereStr, whereArgs);
        } else {
            NBSSQLiteInstrumentation.update(db, "file", values, whereStr, whereArgs);
        }
        db.close();
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            // A null where clause and null arguments delete every row.
            db.delete("file", null, null);
        } else {
            NBSSQLiteInstrumentation.delete(db, "file", null, null);
        }
        db.close();
    }

    /**
     * 根据urls查询相应的文件信息
     */
    public ApkInfo queryInfo(String urls) {
        SQLiteDatabase db = getWritableDatabase();
        String queryStr = "downloadUrl = ?";
        String[] queryArgs = new String[]{urls};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query("file", null, queryStr, queryArgs, null, null, null, null);
        } else {
            cursor = NBSSQLiteInstrumentation.query(
                    db,
                    "file",
                    null,
                    queryStr,
                    queryArgs,
                    null, null,
                    null,
                    null);
        }

        // When no row matches, this ApkInfo is returned with only its default field values, never
        // null. If several rows share the URL, each pass of the loop overwrites the fields, so the
        // last row read wins.
        ApkInfo apkInfo = new ApkInfo();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String apkName = cursor.getString(cursor.getColumnIndex("apkName"));
                String downloadUrl = cursor.getString(cursor.getColumnIndex("downloadUrl"));
                String apkMd5 = cursor.getString(cursor.getColumnIndex("apkMd5"));
                long totalLength = cursor.getLong(cursor.getColumnIndex("totalLength"));
                long finishedLength = cursor.getLong(cursor.getColumnIndex("finishedLength"));
                int apkVersion = cursor.getInt(cursor.getColumnIndex("apkVersion"));
                apkInfo.setFileName(apkName);
                apkInfo.setDownloadUrl(downloadUrl);
                apkInfo.setMd5(apkMd5);
                apkInfo.setTotalLength(totalLength);
                apkInfo.setFinishedLength(finishedLength);
                apkInfo.setVersionCode(apkVersion);
            }
            cursor.close();
            db.close();
        }
        return apkInfo;
    }

}
