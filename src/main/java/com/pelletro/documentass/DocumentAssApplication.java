/*
 * Sets up the app process: it records the screen size, starts three libraries, opens a SQLite
 * database with a history table and a linked image table, and tracks live activities through
 * lifecycle callbacks. Other classes reach it through the static instance, which is set in
 * onCreate, so getInstance and getContext return null before then. The insert, delete and query
 * methods map his_data and bitmap_enity rows onto HisData and BitmapEnity. The remaining methods
 * wrap SharedPreferences, the clipboard, PNG saving, share intents and finishing all activities.
 */
package com.pelletro.documentass;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.pelletro.documentass.Enity.BitmapEnity;
import com.pelletro.documentass.Enity.HisData;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 应用入口：历史记录数据库、简单存储、剪切板、分享与退出
 */
public class DocumentAssApplication extends Application {
    /**
     * Set once in onCreate; all static access to the app goes through it.
     */
    private static DocumentAssApplication instance;
    /**
     * Screen width and height in pixels, read once at startup and never updated after that.
     */
    public static int mWidth;
    public static int mHeight;
    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed; exit finishes the ones
     * in this list.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Opened writable once in onCreate and shared by every insert, delete and query.
     */
    private SQLiteDatabase db;

    public static DocumentAssApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = getResources().getDisplayMetrics().heightPixels;
        YYSDK.init(this);
        YYPerUtils.init(this);
        PDFBoxResourceLoader.init(this);
        // The database is at version 1 and onUpgrade is empty, so the tables created in onCreate
        // exist only on installs that start with no database file.
        db = new SQLiteOpenHelper(this, "documentass.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // This column order fixes the cursor indexes in queryHis, because those queries
                // select all columns: id is 0, title is 1, and so on through data02 at 7.
                db.execSQL("CREATE TABLE his_data (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, time TEXT,"
                        + " mode TEXT, path TEXT, type TEXT, data01 TEXT, data02 TEXT)");
                // hisid holds the id of the his_data row an image belongs to; no constraint links
                // the two tables, so deleting a history row leaves its images in place.
                db.execSQL("CREATE TABLE bitmap_enity (id INTEGER PRIMARY KEY AUTOINCREMENT, hisid INTEGER,"
                        + " data01 TEXT, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 插入记录，id 相同时替换原记录，返回记录的 id
     */
    public Long insertData(HisData data) {
        ContentValues values = new ContentValues();
        // A null id is stored as NULL, which makes SQLite assign the next id. An existing id makes
        // CONFLICT_REPLACE delete the old row and insert this one in its place.
        values.put("id", data.getId());
        values.put("title", data.getTitle());
        values.put("time", data.getTime());
        values.put("mode", data.getMode());
        values.put("path", data.getPath());
        values.put("type", data.getType());
        values.put("data01", data.getData01());
        values.put("data02", data.getData02());
        // The resulting row id, or -1 if the insert failed, is written back into data and
        // returned.
        data.setId(db.insertWithOnConflict("his_data", null, values, SQLiteDatabase.CONFLICT_REPLACE));
        return data.getId();
    }

    /**
     * Performs the same insert-or-replace as the HisData overload, for an image row, and writes
     * the new id back into data.
     */
    public Long insertData(BitmapEnity data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("hisid", data.getHisid());
        values.put("data01", data.getData01());
        values.put("time", data.getTime());
        data.setId(db.insertWithOnConflict("bitmap_enity", null, values, SQLiteDatabase.CONFLICT_REPLACE));
        return data.getId();
    }

    public void deleteData(HisData data) {
        db.delete("his_data", "id = ?", new String[]{String.valueOf(data.getId())});
    }

    /**
     * Runs one DELETE per id; an empty set deletes nothing, and an id with no row is skipped
     * without error.
     */
    public void deleteById(Set<Long> ids) {
        for (Long id : ids) {
            db.delete("his_data", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /**
     * Works like deleteById but on the image table; history rows stay as they are.
     */
    public void deleteById02(Set<Long> ids) {
        for (Long id : ids) {
            db.delete("bitmap_enity", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /**
     * 按插入顺序查询全部 HisData 或 BitmapEnity
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> queryAll(Class<T> cls) {
        // Only BitmapEnity selects the image table; any other class falls through to the history
        // rows, cast unchecked to List<T>.
        if (cls == BitmapEnity.class) {
            List<BitmapEnity> list = new ArrayList<>();
            // Rows come back ordered by id, and the try block closes the cursor.
            try (Cursor cursor = db.query("bitmap_enity", null, null, null, null, null, "id")) {
                while (cursor.moveToNext()) {
                    BitmapEnity enity = new BitmapEnity();
                    enity.setId(cursor.getLong(0));
                    enity.setHisid(cursor.getLong(1));
                    enity.setData01(cursor.getString(2));
                    enity.setTime(cursor.getString(3));
                    list.add(enity);
                }
            }
            return (List<T>) list;
        }
        return (List<T>) queryHis(null, null);
    }

    public List<HisData> Query_Mode(String mode) {
        return queryHis("mode = ?", new String[]{mode});
    }

    /**
     * 是否已有这个路径的记录
     */
    public boolean querytxt(String path) {
        return !queryHis("path = ?", new String[]{path}).isEmpty();
    }

    /**
     * Returns the row with that id, or null when no row matches.
     */
    public HisData queryone(Long id) {
        List<HisData> list = queryHis("id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A null selection and null args return every row; every call maps columns by the same
     * indexes.
     */
    private List<HisData> queryHis(String selection, String[] args) {
        List<HisData> list = new ArrayList<>();
        try (Cursor cursor = db.query("his_data", null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                HisData data = new HisData();
                data.setId(cursor.getLong(0));
                data.setTitle(cursor.getString(1));
                data.setTime(cursor.getString(2));
                data.setMode(cursor.getString(3));
                data.setPath(cursor.getString(4));
                data.setType(cursor.getString(5));
                data.setData01(cursor.getString(6));
                data.setData02(cursor.getString(7));
                list.add(data);
            }
        }
        return list;
    }

    public void setStringData(String key, String value) {
        // apply writes in the background, but getStringData sees the new value at once because
        // both use the same preferences name.
        getSharedPreferences("documentass", MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 没有存过的 key 返回 ""
     */
    public String getStringData(String key) {
        return getSharedPreferences("documentass", MODE_PRIVATE).getString(key, "");
    }

    public void CopyToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 保存为应用目录下的 name.png，返回其路径
     */
    public String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        // A name that is already used overwrites the earlier file in the app's private files
        // directory.
        File file = new File(getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    public void Share_txt(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public void Share_img(Context context, String path) {
        share(context, path, "image/*");
    }

    public void shareFile(Context context, String path) {
        share(context, path, "*/*");
    }

    private void share(Context context, String path, String type) {
        // The authority must match the FileProvider declared for the app, and the file must lie in
        // one of its configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without holding any storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * 关闭应用所有页面
     */
    public void exit() {
        // Iterates over a copy so that removals in onActivityDestroyed cannot change the list
        // during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
