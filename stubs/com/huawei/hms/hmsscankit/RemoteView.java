// Stand-in for Huawei's scan kit camera view (com.huawei.hms), a device that can't be had here.
// Its camera is the image file that the system property "remoteview.camera.image" names: while the
// view is created (and not destroyed) and resumed, it decodes that image once a second, as
// ScanUtil.decodeWithBitmap does, and hands the codes to the OnResultCallback. With no such file it
// hands nothing.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.File;

public class RemoteView extends FrameLayout {
    public static final String CAMERA_IMAGE = "remoteview.camera.image";
    private static final long FRAME_MILLIS = 1000;
    private OnResultCallback callback;
    private boolean created;
    private boolean resumed;
    private boolean light;

    private RemoteView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    public void onStart() {
    }

    public void onResume() {
        if (created && !resumed) {
            resumed = true;
            post(frame);
        }
    }

    public void onPause() {
        resumed = false;
        removeCallbacks(frame);
    }

    public void onStop() {
        onPause();
    }

    public void onDestroy() {
        onPause();
        created = false;
    }

    public boolean getLightStatus() {
        return light;
    }

    public void switchLight() {
        light = !light;
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!resumed) {
                return;
            }
            String image = System.getProperty(CAMERA_IMAGE);
            if (image != null && new File(image).isFile() && callback != null) {
                callback.onResult(ScanUtil.decodeWithBitmap(getContext(), BitmapFactory.decodeFile(image),
                        new HmsScanAnalyzerOptions.Creator().create()));
            }
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
