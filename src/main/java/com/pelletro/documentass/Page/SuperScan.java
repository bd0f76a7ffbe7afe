/*
 * Runs the scan screen. It owns one HMS RemoteView camera view and shows it under two child pages,
 * Normal and Super, paged by a ViewPager tied to a TabLayout. Each usable scan is posted over
 * EventBus as a one-entry map from the current tab to the first HmsScan. onActivityCreated hides
 * the action bar and calls init, which builds the camera view, pages and tabs. It then calls
 * initsave, which attaches the result callback and adds the camera view, at once if the camera is
 * available or else after a dialog and an Acp permission request. The fragment's lifecycle methods
 * forward to remoteView, and the mode button opens a popup that only relabels the button.
 */
package com.pelletro.documentass.Page;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelletro.documentass.CustomView.Pop_tools;
import com.pelletro.documentass.Page.Scan_Page.Normal;
import com.pelletro.documentass.Page.Scan_Page.Super;
import com.pelletro.documentass.R;
import com.pelletro.mylibrary.adapter.MyPagerAdpater;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SuperScan extends Fragment implements View.OnClickListener {
    private FrameLayout mRim2;
    private static final int RESULT_OK = Activity.RESULT_OK;
    private Button mSuperscanStyle;
    private ViewPager mSuperscanViewpa;
    private TabLayout mFra1TabLayout;
    private List<Fragment> mFragmentList;
    /**
     * The key of each posted result map. It starts at 0 with each scan screen, so results go to the
     * Normal page until another tab is selected while the camera permission is held.
     */
    private int tab;
    /**
     * Shared by both pages; a page that the system restores takes it from here.
     */
    public RemoteView remoteView;
    /**
     * Kept for the tab listener, which may request the camera later and must pass the same state
     * to remoteView.onCreate.
     */
    private Bundle savedInstanceState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_superscan, null);
        getActivity().setTheme(com.pelletro.mylibrary.R.style.mainStyle);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // init must run first: it creates remoteView, which initsave uses.
        init();
        initsave(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    private void initsave(Bundle savedInstanceState) {
        mRim2 = getActivity().findViewById(R.id.rim2);
        // Results come back on this callback and go out through EventBus rather than to the pages
        // directly; Normal reads them in onGetMessage.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否扫码成功
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    // The map is raw and keyed by the boxed tab value; with tab 1 a scan posts
                    // {1=scan}, and each subscriber picks the key it handles.
                    Map eventBean = new HashMap();
                    eventBean.put(tab, result[0]);
                    EventBus.getDefault().post(eventBean);
                } else {
                    // A callback with no decodable first result shows this error toast.
                    ToastUtil.err("出错啦！");
                }
            }
        });
        //这里要注意，调用了相机
        if (YYPerUtils.hasCamera()) {
            //执行到自定义view的onCreate方法
            remoteView.onCreate(savedInstanceState);
            mRim2.addView(remoteView);
        } else {
            YYSDK.getInstance().showSure(getActivity(), "是否打开相机权限", "为了正常使用扫一扫页面的扫描功能，我们需要获取相机权限", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    open_camera(savedInstanceState);
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    ToastUtil.warning("没有权限无法正常使用此功能");
                }
            });
        }

    }

    private void open_camera(Bundle savedInstanceState) {
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Calling onResume() by hand makes remoteView.onResume run after this late
                        // onCreate, since the fragment's own resume has normally passed by then.
                        remoteView.onCreate(savedInstanceState);
                        mRim2.addView(remoteView);
                        onResume();
                        Log.d("测试", "测试在此jiuui");
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.warning("无法正常使用该功能");
                    }
                });
    }

    private void init() {
        //实例化控件
        mSuperscanStyle = getActivity().findViewById(R.id.superscan_style);
        mSuperscanViewpa = getActivity().findViewById(R.id.superscan_viewpa);
        mFra1TabLayout = getActivity().findViewById(R.id.fra1_tab_layout);
        // A new camera view is built each time the view is created; the pages built next take this
        // same instance.
        remoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(null).setFormat(0).build();
        mSuperscanStyle.setOnClickListener(this);
        //创建标题数据源
        List<String> mTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitle.add("普通模式");
        mTitle.add("超级模式");
        //创建对象
        Normal mFragment1 = new Normal(remoteView);
        Super mFragment2 = new Super(remoteView);
        //填充碎片数据源
        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        //设置TabLayout标签的显示方式
        mFra1TabLayout.setTabMode(TabLayout.MODE_FIXED);
        //创建适配器对象
        MyPagerAdpater mAdapter = new MyPagerAdpater(getChildFragmentManager(), mFragmentList, mTitle);
        //给ViewPager设置适配器
        mSuperscanViewpa.setAdapter(mAdapter);
        //将TabLayout与ViewPager进行关联，让两者联动起来（这里要放在ViewPager适配器设置之后）
        mSuperscanViewpa.setOffscreenPageLimit(mFragmentList.size());
        mFra1TabLayout.setupWithViewPager(mSuperscanViewpa);
        //设置Tab选中与未选中时文字的颜色
        mFra1TabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        //TabLayout标签的选中监听事件
        mFra1TabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取每个tab的位置
                if (YYPerUtils.hasCamera()) {
                    // tab only changes when the camera is available; without it the key keeps its
                    // last value, so moving from tab 0 to tab 1 leaves results keyed 0.
                    SuperScan.this.tab = tab.getPosition();
                } else {
                    YYSDK.getInstance().showSure(getActivity(), "是否打开相机权限", "为了正常使用扫一扫页面的扫描功能，我们需要获取相机权限", "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // savedInstanceState here is the field, read at click time.
                            open_camera(savedInstanceState);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            ToastUtil.warning("没有权限无法正常使用此功能");
                        }
                    });
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the mode button is registered with this listener.
        if (v.getId() == R.id.superscan_style) {
            build_pop();
        }
    }

    private void build_pop() {
        List<String> list = new ArrayList<String>();
        list.add("普通模式");
        list.add("超级模式");
        list.add("文件合成模式");
        list.add("提取文件模式");
        list.add("待定模式");
        // Icons pair with the labels by index, five of each.
        int resIds[] = {R.mipmap.ys, R.drawable.save, R.drawable.set_go, R.drawable.save, R.drawable.save};
        Pop_tools.showPopupMenu(getContext(), mSuperscanStyle, list, resIds, new Pop_tools.Onpoptener() {
            @Override
            public void result(boolean isok, MenuItem item) {
                // Only the button text changes; the chosen mode is not stored.
                if (isok) {
                    ToastUtil.success("成功啦");
                    mSuperscanStyle.setText(item.getTitle());
                } else {
                    ToastUtil.err("你一定有数据没填好！");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Exceptions from remoteView.onStart and onResume are caught and dropped; onPause and
        // onStop forward without a guard.
        try {
            remoteView.onStart();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            remoteView.onResume();
        } catch (Exception e) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // init() builds a new camera view with each view, so this one is released with it.
        remoteView.onDestroy();
    }

    /**
     * A callback shape that carries the tab index together with the scan.
     */
    public interface OnCallResultListner {
        void result(int tab, HmsScan hmsScan);
    }
}
