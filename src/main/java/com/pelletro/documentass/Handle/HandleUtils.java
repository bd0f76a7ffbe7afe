/*
 * Builds QR code bitmaps and makes saved images visible to the system gallery, reporting results
 * through small callback interfaces. generateCodeBtnClick_ renders a 700-pixel code, writes it as
 * PNG to the given path and then calls noticSystem on that path. generateCodeBtnClick02_ renders
 * at a size the caller picks and hands the bitmap back without saving it. noticSystem inserts the
 * file into MediaStore and broadcasts a media-scan intent for it.
 */
package com.pelletro.documentass.Handle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.pelletro.documentass.DocumentAssApplication;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

public class HandleUtils {
    /**
     * 通过url地址打开浏览器
     */
    public static void openUrlInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // A URL that no app can handle is dropped silently rather than throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 生成二维码，广播插入媒体库，然后回调结果
     * @param context
     * @param content
     * @param path
     * @param listner
     */
    public static void generateCodeBtnClick_(Context context, String content, String path, onCallResultListner_ listner) {
        // Content must be non-null, since length() is called before the try; empty content shows a
        // toast and returns without calling the listener.
        if(content.length()<=0){
            ToastUtil.warning("没有数据");
            return;
        }
        try {
            // Margin 1, black modules on a white background; generateCodeBtnClick02_ uses the same
            // options.
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(1).setBitmapColor(Color.BLACK)
                    .setBitmapBackgroundColor(Color.WHITE).create();
            //参数依次为"要生成二维码的字符串"、"条形码的编码类型"、"条形码的宽"、"条形码的高"、"条形码参数的设置"
            Bitmap qrCoder = ScanUtil.buildBitmap(content,
                    HmsScan.QRCODE_SCAN_TYPE, 700, 700, options);
            // The code is written to path as a PNG before the gallery is told of it. The listener
            // gets true even if noticSystem fails, since noticSystem catches its own exceptions.
            try (FileOutputStream out = new FileOutputStream(path)) {
                qrCoder.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            noticSystem(path);
            //回调数据
            listner.isResult(true);
        } catch (Exception e) {
            // Any failure, whether in rendering or in opening or writing the file, ends here and
            // reports false.
            ToastUtil.err("生成不了");
            //回调数据
            listner.isResult(false);
        }
    }

    /**
     * 生成二维码，返回二维码图片
     * @param context
     * @param str
     * @param mSize
     * @param listner02
     */
    public static void generateCodeBtnClick02_(Context context, String str,int mSize, onCallResultListner02_ listner02) {
        // Unlike generateCodeBtnClick_, empty input still calls the listener, with false and a
        // null bitmap.
        if(str.length()<=0){
            ToastUtil.warning("没有数据");
            listner02.isResult(false,null);
            return;
        }
        try {
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(1).setBitmapColor(Color.BLACK)
                    .setBitmapBackgroundColor(Color.WHITE).create();
            //参数依次为"要生成二维码的字符串"、"条形码的编码类型"、"条形码的宽"、"条形码的高"、"条形码参数的设置"
            Bitmap qrCoder = ScanUtil.buildBitmap(str,
                    HmsScan.QRCODE_SCAN_TYPE, mSize, mSize, options);
            listner02.isResult(true,qrCoder);
        }catch (WriterException e){
            ToastUtil.err("生成不了");
            listner02.isResult(false,null);
        }
    }

    /**
     *  广播通知相册有新保存的图片，需要传入文件路径
     * @param srcPath
     */
    public static void noticSystem(String srcPath) {
        try {
            /*
            把文件插入到系统图库，不使用文件显示相册不显示
             */
            //加載保存图片路径
            File file = new File(srcPath);
            // The inner try lets a failed gallery insert still fall through to the scan broadcast.
            try {
                //添加到图库
                MediaStore.Images.Media.insertImage(DocumentAssApplication.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri uri = Uri.fromFile(file);

            // From Android N a content URI is made through the FileProvider whose authority is the
            // package name plus .fileprovider. If the path lies outside that provider's configured
            // roots, getUriForFile throws, the outer catch swallows it, and no broadcast is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//通过FileProvider创建一个content类型的Uri
                uri = FileProvider.getUriForFile(DocumentAssApplication.getContext(),
                        DocumentAssApplication.getContext().getPackageName() + ".fileprovider", file);
            }
            //通知图库更新
            DocumentAssApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback for generateCodeBtnClick_: true once the PNG has been written.
     */
    public interface onCallResultListner_ {
        public void isResult(boolean isR);
    }

    /**
     * Callback for generateCodeBtnClick02_; the bitmap is null whenever the flag is false.
     */
    public interface onCallResultListner02_ {
        public void isResult(boolean isR, Bitmap bp);
    }

    public interface onCallResultListner03_ {
        public void isResult(boolean isR, File fp);
    }
}
