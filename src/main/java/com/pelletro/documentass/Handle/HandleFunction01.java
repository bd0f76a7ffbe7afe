/*
 * Static helpers for the screens: a feedback dialog that leads to a prefilled mail intent,
 * navigation to web pages, the app market or any activity class, off-screen rendering of a view
 * into a bitmap, and formatting a millisecond count as clock text. No fields are kept, so calls
 * share no state. Jump_Common adds FLAG_ACTIVITY_NEW_TASK only for a non-activity context, while
 * sendMail and go_new always add it.
 */
package com.pelletro.documentass.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.pelletro.documentass.DocumentAssApplication;
import com.pelletro.documentass.R;
import com.pelletro.documentass.Utils.PhoneUtil;
import com.pelletro.documentass.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * 处理一些常用方法
 */
public class HandleFunction01 {
    /**
     * 问题反馈功能
     */
    public static void feedback(Context context){
        // Confirming runs sendMail; cancelling does nothing, so the dialog itself is the only
        // result.
        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：support@docs-vendor.example", "取消", "现在去发邮件"
                , true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 复制邮箱至剪切板并发送邮件
                        sendMail(context);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 发送邮件给笔者，反馈给反馈邮箱
     * @param context
     */
    private static void sendMail(Context context) {
        try {
            // The address is copied before the intent is built, so the user still has it when no
            // mail app takes the intent and the catch below only shows a warning.
            DocumentAssApplication.getInstance().CopyToClipboard("support@docs-vendor.example");
            ToastUtil.success("邮箱地址复制成功！");
            Intent email = new Intent(Intent.ACTION_SENDTO);
            // The body holds the device model, the Android version and the R.string.qsn text, each
            // on its own line.
            String aboutPhone = "【手机品牌】" + PhoneUtil.getModel() + "\n" + "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n" + DocumentAssApplication.getContext().getString(R.string.qsn);
            // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps; the subject is the
            // bracketed app name from getString followed by the brand.
            email.setData(Uri.parse("mailto:" + "support@docs-vendor.example"));
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+ PhoneUtil.getBrand());
            email.putExtra(Intent.EXTRA_TEXT, aboutPhone);
            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(email);
        } catch (Exception e) {
            ToastUtil.warning( "出错了");
            e.printStackTrace();
        }

    }

    /**
     * Wraps a resource string in 《》, so an app name X becomes 《X》.
     */
    private static String getString(int resId){
        return "《"+DocumentAssApplication.getContext().getString(resId)+"》";
    }

    /**
     * 跳转到web页面
     * @param context
     * @param title
     * @param url
     */
    public static void Jump_web(Context context,String title,String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * 跳转应用市场更新
     */
    public static void go_new(Context context){
        // When YYPerUtils.isXiaoMi() is true, the market is searched by the app's display name;
        // otherwise it opens the details page for this package name. Either way, a missing market
        // app lands in the catch and shows an error toast.
        if(YYPerUtils.isXiaoMi()){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=" + context.getString(R.string.app_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }else{
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }

    }

    /**
     * 公共跳转抽离
     * @param context
     * @param <T>
     */
    public static <T> void Jump_Common(Context context, Class<T> cls){
        Intent intent = new Intent(context,cls);
        // Starting an activity from a non-activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 从view转成bitmap
     * @param view
     * @return
     */
    public static Bitmap loadBitmapFromView(View view) {

        /**包括下面的几句代码，让view首先能够根据自定义的宽高信息去渲染自己**/
        layoutView(view);

        /**下面代码主要是重新计算下view的宽高和位置，避免一些错误**/
// 获取控件的宽度
        int width = view.getWidth();
// 获取控件的高度
        int height = view.getHeight();
/**将控件生成Bitmap**/
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Width and height come from layoutView's measurement, so the bitmap covers the full
        // content height; a view that measures zero in either direction makes createBitmap throw.
        Canvas c = new Canvas(b);

// 防止View上下滑动情况截取不full
        c.drawColor(Color.TRANSPARENT);
// 获得View上的影像填入已建立的Bitmap中
        view.layout(0, 0, width, height);
/**将控件内容在Bitmap上绘制**/
        view.draw(c);
/**返回Bitmap**/
        return b;
    }
    /**
     * The first layout gives the view a size before measuring; the last applies the measured size
     * that loadBitmapFromView then reads back. Example: with mWidth 1080 and content 2400 px tall,
     * the final layout is 1080 by 2400.
     */
    private static void layoutView(View view) {
        int width = DocumentAssApplication.mWidth;
        int height = DocumentAssApplication.mHeight;
        view.layout(0, 0, width, height);
// 宽度精确，高度用 MeasureSpec.AT_MOST 以便较长的view也能得到正确的bitmap高度
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 根据路径读取bitmap
     * @param path
     * @return
     */
    public static Bitmap convertBitmapTo(String path) {
        // decodeFile returns null when the path cannot be read or decoded, so callers must check
        // the result.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 通过url地址打开浏览器
     */
    public static void openUrlInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Without a matching app nothing happens, instead of an ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 将毫秒数格式化为时间
     * 每个位置取两位数值
     * 返回一个数组，t[0]时:分:秒，t[1]百分之一秒
     */
    public static StringBuilder[] getTimeFormat(long timeInMills) {
        // Example: 3723456 ms is 3723 whole seconds, giving hour 1, minute 2, second 3, and
        // hundredths 372345 % 100 = 45; the result is "01:02:03" and "45".
        int second = (int) ((timeInMills / 1000) % 60);
        int minute = (int) ((timeInMills / 1000) / 60) % 60;
        // Hours are not wrapped at 24, so 100 hours or more print three digits.
        int hour = (int) ((timeInMills / 1000) / 3600);
        int milliSecond = (int) ((timeInMills / 10) % 100);
        StringBuilder t[] = {
                new StringBuilder(),
                new StringBuilder()
        };
        if (hour < 10) {
            t[0].append('0');
            t[0].append(String.valueOf(hour));
        } else {
            t[0].append(String.valueOf(hour));
        }
        t[0].append(':');
        if (minute < 10) {
            t[0].append('0');
            t[0].append(String.valueOf(minute));
        } else {
            t[0].append(String.valueOf(minute));
        }
        t[0].append(':');
        if (second < 10) {
            t[0].append('0');
            t[0].append(String.valueOf(second));
        } else {
            t[0].append(String.valueOf(second));
        }
        if (milliSecond < 10) {
            t[1].append('0');
            t[1].append(milliSecond);
        } else {
            t[1].append(milliSecond);
        }
        return t;
    }
}
