// Stand-in for the youyi image picker (com.youyi.imgsdklibrary), which no registry serves:
// picks a png or jpg image under external storage through the file picker's list.
package com.youyi.imgsdklibrary.PhotoSDK;

import android.content.Context;

import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;

import java.util.ArrayList;
import java.util.List;

public class YYImgSDK {
    private final Context context;

    private YYImgSDK(Context context) {
        this.context = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    public void chosePic(String title, boolean showCamera, int max, OnPicListener listener) {
        YYPickSDK.getInstance(context).choseFileList(max, false, (symbol, message, list) -> {
            List<ImageBean> images = new ArrayList<>();
            for (String path : list) {
                images.add(new ImageBean(path));
            }
            listener.result(symbol, message, images);
        }, "png", "jpg");
    }

    public interface OnPicListener {
        void result(boolean isok, String msg, List<ImageBean> data);
    }
}
