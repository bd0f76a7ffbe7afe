/*
 * Handles the plain scan tab: it turns camera results from SuperScan into Result01 screens,
 * decodes an image picked from the gallery, and toggles the flashlight of the shared RemoteView.
 * Camera results arrive over EventBus as a map, and only the entry keyed 0 is passed to
 * setcalback. setcalback opens a result screen and then holds off further ones with countdown and
 * a Timer. Gallery picks go straight to handledata. onActivityCreated registers the subscriber,
 * wires the buttons and arms the counter; onDestroyView undoes the registration and the timer.
 */
package com.pelletro.documentass.Page.Scan_Page;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelletro.documentass.AD.ADSDK;
import com.pelletro.documentass.Page.SuperScan;
import com.pelletro.mylibrary.R;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Normal extends Fragment {

    public static final int REQUEST_CODE_PHOTO = 0X1113;
    private ImageView flushBtn;
    private ImageView imgBtn;
    public static final int RESULT_OK = Activity.RESULT_OK;
    private FrameLayout frameLayout;
    /**
     * Index 0 is the icon shown after the light is turned on, index 1 the one shown after it is
     * turned off.
     */
    private int[] img = {R.drawable.flashlight_on, R.drawable.flashlight_off};
    private RemoteView remoteView;
    private Timer time;
    private int countdown;

    /**
     * SuperScan calls this constructor when building its pages. The system restores a page through
     * the one below, and init() then takes the camera view from SuperScan.
     */
    public Normal(RemoteView remoteView) {
        this.remoteView = remoteView;
    }

    public Normal() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.pelletro.documentass.R.layout.scan_normal, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if an object registers twice; the check keeps a repeat call from
        // failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        // countdown is a cooldown counter; 3 means no result is being held off.
        countdown = 3;
        // The timer must exist before the first result reaches setcalback, which schedules on it.
        time = new Timer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onActivityCreated, which registers again and makes a new timer.
        EventBus.getDefault().unregister(this);
        time.cancel();
    }

    private void init() {
        if (remoteView == null) {
            // This cast requires the page to be a child fragment of SuperScan.
            remoteView = ((SuperScan) getParentFragment()).remoteView;
        }
        // Both buttons are looked up through the activity's view tree rather than this fragment's
        // own view.
        flushBtn = getActivity().findViewById(com.pelletro.documentass.R.id.flush_btn);
        setPictureScanOperation();
        setFlashOperation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetMessage(Map<Integer, HmsScan> eventBean) {
        // The test is on the printed key set. SuperScan posts a one-entry map keyed by its tab, so
        // tab 0 gives "[0]" and passes, while tab 1 gives "[1]" and is ignored here.
        if (eventBean.keySet().toString().contains("0")) {
            setcalback(eventBean.get(0));
        }
    }

    private synchronized void setcalback(HmsScan hmsScan) {//这里可以做一个计时器，如果以及开启了扫描目录就关闭掉
        // Only the first result is handled while the counter sits at 3; it drops to 2 at once and
        // the timer then ticks once a second from 1 s: 1, 0, -1. At -1 (about 3 s) it resets, so
        // frames arriving in that window open no further result pages.
        if (countdown == 3) {
            countdown = 2;
            handledata(hmsScan);
            time.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread and the main thread both use countdown and time.
                    synchronized (Normal.this) {
                        countdown--;
                        Log.d("测试", "测试2在此" + countdown);
                        if (countdown < 0) {
                            // A cancelled Timer accepts no new tasks, so a fresh one is made for
                            // the next result; cancelling from inside its own task is allowed.
                            time.cancel();
                            countdown = 3;
                            time = new Timer();
                        }
                    }

                }
            }, 1000, 1000);
        }
    }

    private void handledata(HmsScan result) {
        Intent intent = new Intent(getActivity(), Result01.class);
        // Result01 gets the raw decoded text and the mode label for this page.
        intent.putExtra("scanresult", result.originalValue);
        intent.putExtra("mode", "普通模式");
        startActivity(intent);
    }

    private void setPictureScanOperation() {
        imgBtn = getActivity().findViewById(com.pelletro.documentass.R.id.img_btn);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opengralley();
            }
        });
    }

    private void opengralley() {
        // Storage access is tested with READ_EXTERNAL_STORAGE when nowCheckVersion starts with
        // "HW", and with hasSD() otherwise; both branches also need hasCamera().
        if (ADSDK.nowCheckVersion.startsWith("HW")) {
            if (YYPerUtils.hasCamera() && YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                photo();
            } else {
                dialog();
            }
        } else {
            if (YYPerUtils.hasCamera() && YYPerUtils.hasSD()) {
                photo();
            } else dialog();
        }
    }

    private void photo() {
        YYImgSDK.getInstance(getContext()).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean isok, String msg, List<ImageBean> data) {
                //这里调用成功了
                if (isok) {
                    // Only the first picked image is decoded, in photo mode; a pick reported with
                    // isok false does nothing.
                    Bitmap bitmap = BitmapFactory.decodeFile(data.get(0).getImagePath());
                    HmsScan[] result = ScanUtil.decodeWithBitmap(getActivity(), bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                    if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                        // Gallery results skip setcalback, so the cooldown does not apply to them.
                        handledata(result[0]);
                    } else {
                        ToastUtil.err("图片识别不了！");
                    }
                }
            }
        });
    }

    private void dialog() {
        YYSDK.getInstance().showSure(getActivity(), "是否打开存储访问权限？", "为了正常使用图库扫描功能，我们需要获取存储访问权限", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming calls photo() directly, and cancelling does nothing.
                photo();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }

    private void setFlashOperation() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("测试", "测试在此有点即？");
                // getLightStatus() is read before switching, so a lit flash is turned off and gets
                // the off icon, and the reverse.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[1]);
                } else {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[0]);
                }
            }
        });
    }
}
