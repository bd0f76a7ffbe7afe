/*
 * Shows the settings list and acts on its events. init wires a single-column RecyclerView with
 * Set_Adapter and an exit button, and the fragment subscribes to EventBus for
 * Custom_Enums.Set_Notice values. onGetMessage maps each notice to feedback, the market update, a
 * web page for the privacy policy or service agreement, or the Set_main activity. Registration
 * happens in onActivityCreated and is removed in onDestroyView, so notices are handled only in
 * between.
 */
package com.pelletro.documentass.Page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.documentass.AD.ADSDK;
import com.pelletro.documentass.DocumentAssApplication;
import com.pelletro.documentass.Enity.Custom_Enums;
import com.pelletro.documentass.Handle.HandleFunction01;
import com.pelletro.documentass.Page.Set_Page.Set_main;
import com.pelletro.documentass.R;
import com.pelletro.documentass.Tools.Set_Adapter;
import com.pelletro.documentass.WebViewActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Set extends Fragment implements View.OnClickListener {
    private RecyclerView mSetItems;
    private Button mSetB1;
    private GridLayoutManager mLayoutManager;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 注册Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a second onActivityCreated from making EventBus throw
            // for a subscriber that is already registered.
            EventBus.getDefault().register(this);
        }
        init();
    }
    /**
     * 初始化
     */
    private void init(){
        // Views are found through the host activity, so this relies on the fragment's layout
        // already being in the activity's view tree when onActivityCreated runs.
        mSetItems = getActivity().findViewById(R.id.set_items);
        mSetB1 = getActivity().findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);
        // A grid with one span lays the items out as a single vertical column.
        mLayoutManager = new GridLayoutManager(getContext(),1);
        mSetItems.setLayoutManager(mLayoutManager);
        mSetItems.setAdapter(new Set_Adapter(getContext()));
    }

    /**
     * 接收设置列表项点击的EventBus通知
     * @param event
     */
    @Subscribe(threadMode= ThreadMode.MAIN_ORDERED)
    public void onGetMessage(Custom_Enums.Set_Notice event){
        // MAIN_ORDERED delivers on the main thread and queues the event even when it is posted
        // from there, so the poster returns before the page change starts. Each of the five notice
        // values has a case.
        switch (event){
            case Feedback:
                HandleFunction01.feedback(getActivity());
                break;
            case Version:
                //检测更新(应用市场)
                HandleFunction01.go_new(getActivity());
                break;
            case Pri_Poli_Agreen:
                // A nowCheckVersion starting with OV or OOP selects the _alt page; the path
                // segment comes from ADSDK.appFlag.
                if(ADSDK.nowCheckVersion.startsWith("OV")||ADSDK.nowCheckVersion.startsWith("OOP")){
                    Jump_web(getActivity(),"《隐私政策》","https://www.docs-vendor.example/download/"+ADSDK.appFlag+"/private_alt.html");
                }else{
                    Jump_web(getActivity(),"《隐私政策》","https://www.docs-vendor.example/download/"+ADSDK.appFlag+"/private.html");
                }
                break;
            case Sever:
                // Same rule as above, applied to the service agreement page.
                if(ADSDK.nowCheckVersion.startsWith("OV")||ADSDK.nowCheckVersion.startsWith("OOP")){
                    Jump_web(getActivity(),"《服务协议》","https://www.docs-vendor.example/download/"+ADSDK.appFlag+"/server_alt.html");
                }else{
                    Jump_web(getActivity(),"《服务协议》","https://www.docs-vendor.example/download/"+ADSDK.appFlag+"/server.html");
                }
                break;
            case Set:
                startActivity(new Intent(getActivity(), Set_main.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_b1:
                // The exit button hands off to the application's exit().
                DocumentAssApplication.getInstance().exit();
                break;
        }
    }

    /**
     * 问题反馈功能
     */
    private void feedback(){
        // On confirm this only copies the address, and on cancel it shows an error toast; unlike
        // HandleFunction01.feedback it never starts a mail app.
        YYSDK.getInstance().showSure(getContext(), "联系我们", "我们的邮箱：support@docs-vendor.example", "取消", "复制邮箱"
                , true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 复制内容至剪切板中
                        DocumentAssApplication.getInstance().CopyToClipboard("support@docs-vendor.example");
                        ToastUtil.success("复制成功！");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        YYSDK.toast(YYSDK.YToastEnum.err,"点击取消！");
                    }
                });
    }

    /**
     * 跳转到web页面
     * @param context
     * @param title
     * @param url
     */
    private void Jump_web(Context context,String title,String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        // Started through the fragment, so no FLAG_ACTIVITY_NEW_TASK is needed.
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }




}
