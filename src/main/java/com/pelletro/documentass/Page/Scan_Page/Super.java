/*
 * Fragment for a scan mode that takes decoded codes from two sources: live camera scans posted on
 * EventBus as a map keyed by integers, and an image picked from the gallery and decoded with the
 * HMS scan kit. Both sources feed handledata, which sends http(s) links to a browser or, for one
 * URL prefix, asks for confirmation, draws the link as a QR bitmap, saves it to history and
 * launches an external app. Strings containing both "P:" and "T:" only show a toast, and anything
 * else opens Result01. Live scans are throttled by a countdown shared with a Timer thread under
 * the fragment's lock. onActivityCreated must run before any scan arrives, because it creates the
 * Timer and registers for events.
 */
package com.pelletro.documentass.Page.Scan_Page;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelletro.documentass.AD.ADSDK;
import com.pelletro.documentass.DocumentAssApplication;
import com.pelletro.documentass.Enity.HisData;
import com.pelletro.documentass.Handle.HandleUtils;
import com.pelletro.documentass.Page.SuperScan;
import com.pelletro.documentass.Utils.IdGenerate;
import com.pelletro.documentass.Utils.TimeUtils;
import com.pelletro.mylibrary.R;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Super extends Fragment {

    public static final int REQUEST_CODE_PHOTO = 4371;

    //请求选择图片成功
    private static final int RESULT_OK = Activity.RESULT_OK;
    private ImageView mSuperFlushBtn;
    private ImageView mSuperImgBtn;
    /**
     * Replaced with a new Timer whenever a throttle cycle ends, because a cancelled
     * java.util.Timer throws IllegalStateException on any later schedule call.
     */
    private Timer time;
    /**
     * 3 means a live scan may be handled; 2, 1 and 0 mean one was handled less than about three
     * seconds ago.
     */
    private int countdown=3;
    private RemoteView remoteView;
    /**
     * Index 0 is shown after the light is switched on and index 1 after it is switched off.
     */
    private int[] img = {R.drawable.flashlight_on,R.drawable.flashlight_off};
    private FrameLayout mSuperRim;
    private static int ko = 0;
    /**
     * Set by generateCodeBtnClick and written into every later history record by save_his, so a
     * browser-link record carries the last generated image path, or null if none was made yet.
     */
    private String filePath=null;
    /**
     * Uses the given camera view, so init does not need to fetch it from the parent fragment.
     */
    public Super(RemoteView remoteView){
        this.remoteView=remoteView;

    }

    // The system restores the page through this one, and init() then takes SuperScan's camera view.
    public Super(){
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.pelletro.documentass.R.layout.scan_super, null, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before registering, so remoteView and the buttons exist before the first scan event
        // can be delivered.
        init();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        countdown=3;
        time = new Timer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration and the new timer in onActivityCreated, so no scan events
        // reach a fragment whose view is gone and no countdown outlives it.
        EventBus.getDefault().unregister(this);
        time.cancel();
    }

    private void init() {
        // Null only after the no-argument constructor; the cast needs the parent fragment to be a
        // SuperScan, otherwise it throws ClassCastException.
        if (remoteView == null) {
            remoteView = ((SuperScan) getParentFragment()).remoteView;
        }
        // Looked up through the activity, so the buttons belong to the host's layout, not to the
        // view inflated in onCreateView.
        mSuperFlushBtn = getActivity().findViewById(com.pelletro.documentass.R.id.super_flush_btn);
        setPictureScanOperation();
        setFlashOperation();

    }

    /**
     * MAIN_ORDERED queues delivery onto the main thread, so setcalback and any dialogs it opens
     * run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetMessage(Map<Integer, HmsScan> message) {
        Log.d("测试","测试在1122此"+message.keySet().toString());
        Log.d("测试", "测试在1122此");
        // Checks the key set's text, so a map keyed by 1 prints "[1]" and passes; only the scan
        // stored under key 1 is handled.
        if (message.keySet().toString().contains("1")) {
            setcalback(message.get(1));


        }
    }
    /**
     * Holds the same lock as the timer task below, so a scan and a tick cannot change countdown at
     * the same moment.
     */
    private synchronized void setcalback(HmsScan hmsScan) {


        // A countdown of 3 means ready; any scan that arrives while it is 2 or lower is dropped.
        // The timer ticks after 1 s, 2 s and 3 s, taking countdown from 2 to 1, 0 and -1, so the
        // next scan is taken about 3 seconds after this one.
        if(countdown==3){
            countdown=2;
            handledata(hmsScan);
            // First tick after 1000 ms, then one every 1000 ms, until the tick that makes
            // countdown negative cancels this Timer.
            time.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread and the main thread both use countdown and time.
                    synchronized (Super.this) {
                        countdown--;
                        Log.d("测试","测试3在此"+countdown);
                        if (countdown < 0){
                            time.cancel();
                            countdown=3;
                            time=new Timer();
                        }
                    }
                }
            }, 1000, 1000);
        }

    }

    private void handledata(HmsScan hmsScan) {
        String result=hmsScan.originalValue;
        String regex="^(http|https):\\/\\/[^\\s/$.?#].[^\\s]*$";
        Matcher matcher = Pattern.compile(regex).matcher(result);
        if (matcher.matches()){
            ToastUtil.info("是网址");
            // Only links with this prefix take the confirm-and-launch path; every other matching
            // link is logged and opened in a browser.
            if (result.startsWith("https://u.wechat.com/")){
            YYSDK.getInstance().showSure(getContext(), "扫描信息", "是个人微信二维码，需要跳转么？", "取消","确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The external app is launched only if the QR image was generated and
                    // recorded; on failure an error toast asks the user to scan again.
                    generateCodeBtnClick(result, new onCallResultListner() {
                        @Override
                        public void isResult(boolean isresult) {
                            if (isresult){
                                ToastUtil.info("已经保存扫描二维码了");

                                toWeChatScan(getContext());
                            }else {
                                ToastUtil.err("系统出错请重新识别");
                            }
                        }
                    });
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    ToastUtil.info("好吧，请重新扫描");
                }
            });}else{
                save_his(result,"跳转浏览器", com.pelletro.documentass.R.drawable.chu_http);
            ToastUtil.info("打开浏览器跳转");
            openUrlInBrowser(result);
            }
        }else if(result.contains("P:")&&result.contains("T:")){
            ToastUtil.info("wifi");
        }else{
            // Any text that is neither a link nor a Wi-Fi-style string is handed to Result01 as
            // the "scanresult" extra, with the mode name as "mode".
            Intent intent = new Intent(getActivity(), Result01.class);
            intent.putExtra("scanresult", result);
            intent.putExtra("mode","超级模式");
            startActivity(intent);
            Log.d("测试","测试在此"+result);
        }
        Log.d("测试","0测试在此"+hmsScan.originalValue);

    }




    /**
     * 保存历史记录
     * @param string data
     * @param title 前缀
     * @param img 图标
     */
    private void save_his(String string,String title,int img) {
        // Stores the icon as its resource id in text form and makes the title unique by appending
        // a generated id to the prefix.
        HisData hisData = new HisData();
        hisData.setData01(string);
        hisData.setData02(""+img);
        hisData.setPath(filePath);
        hisData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        hisData.setTitle(title + IdGenerate.generateUniqueID());
        hisData.setMode("超级模式");

        DocumentAssApplication.getInstance().insertData(hisData);
    }
    private interface onCallResultListner{
        void isResult(boolean isresult);
    }
    private void openUrlInBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // 验证是否有应用能处理这个Intent，没有时不跳转
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
    /**
     * Static so it needs only a Context; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * it, and the explicit component makes a missing app raise ActivityNotFoundException, which
     * turns into a warning toast.
     */
    public static void toWeChatScan(Context context) {

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.warning("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }


    /**
     * 生成二维码
     */
    public void generateCodeBtnClick(String mString_in,onCallResultListner listner) {
        // An empty string returns here without calling the listener, so the caller gets neither
        // result.
        if (mString_in .length()<= 0) {
            ToastUtil.warning("没有数据");
            return;
        }

        // 1. 创建HmsBuildBitmapOption对象，用于设定Bitmap生成的参数，例如颜色、白边大小等信息
        // 2. 调用ScanUtil.buildBitmap生成二维码
        // 参数1：需要生成二维码的字符串
        // 参数2：码制
        // 参数3：生成二维码的宽度，单位（像素）
        // 参数4：生成二维码的高度，单位（像素）
        // 参数5：HmsBuildBitmapOption对象
        try {
            // Draws a 700 by 700 pixel QR code, black on white with a one-unit margin.
            Bitmap bitmap = ScanUtil.buildBitmap(mString_in, HmsScan.QRCODE_SCAN_TYPE, 700, 700,
                    new HmsBuildBitmapOption.Creator().setBitmapMargin(1).setBitmapColor(Color.BLACK).setBitmapBackgroundColor(Color.WHITE).create());
            // filePath must be set before save_his so that the new history record points at the
            // saved image.
            filePath = DocumentAssApplication.getInstance().saveBitmpToAPPFile(bitmap, IdGenerate.generateUniqueID());
            HandleUtils.noticSystem(filePath);
            save_his(mString_in,"跳转微信",com.pelletro.documentass.R.drawable.chu_chat);//保存历史
            listner.isResult(true);
        } catch (WriterException e) {
            ToastUtil.err("生成不了");
            listner.isResult(false);
        }
    }


    private void setPictureScanOperation() {
        mSuperImgBtn = getActivity().findViewById(com.pelletro.documentass.R.id.super_img_btn);
        mSuperImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opengralley();
            }
        });
    }

    private void opengralley() {
        // Builds whose version tag starts with "HW" check the storage-read permission; other
        // builds use YYPerUtils.hasSD instead.
        if (ADSDK.nowCheckVersion.startsWith("HW")) {
            if (YYPerUtils.hasCamera() && YYPerUtils.checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                photo();
            } else {
                dialog();
            }
        } else {
            if (YYPerUtils.hasCamera() && YYPerUtils.hasSD()) {
                photo();
            } else {
                dialog();
            }
        }
    }

    private void photo() {
        YYImgSDK.getInstance(getContext()).chosePic("",false,1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean succes, String msg, List<ImageBean> list) {
                if (succes){
                    // Only the first chosen image is decoded; photo mode tells the HMS decoder to
                    // analyse a still picture instead of camera frames.
                    Bitmap image = BitmapFactory.decodeFile(list.get(0).getImagePath());
                    //处理图片识别

                    HmsScan[] result = ScanUtil.decodeWithBitmap(Super.this.getActivity(),
                            image, new HmsScanAnalyzerOptions.Creator()
                                    .setPhotoMode(true)
                                    .create());
                    // Rejects a null or empty result array, a null first entry and an empty
                    // decoded value before anything is handled.
                    if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                        //处理识别结果
                        handledata(result[0]);
                    } else {
                        ToastUtil.err("图片识别不了！");
                    }
                }
            }
        });
    }

    private void dialog() {

        // Confirming opens the picker through photo(); cancelling does nothing.
        YYSDK.getInstance().showSure(getActivity(), "是否打开存储访问权限？", "为了正常使用图库扫描功能，我们需要获取存储访问权限", "取消","确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                photo();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
    }

    private void setFlashOperation() {
        mSuperFlushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开或关闭闪光灯
                Log.d("测试","测试在此有点即？");
                // When the light is on, switchLight turns it off and the button shows img[1];
                // otherwise it turns it on and the button shows img[0].
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    mSuperFlushBtn.setImageResource(img[1]);
                } else {
                    remoteView.switchLight();
                    mSuperFlushBtn.setImageResource(img[0]);
                }
            }
        });
    }
}
