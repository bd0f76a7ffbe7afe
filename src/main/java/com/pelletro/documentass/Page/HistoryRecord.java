/*
 * A fragment that lists saved history records in a three-column grid, filtered by a mode chosen in
 * a side drawer, and lets the user open, add, convert or delete them. switch_mode reads the
 * persisted "Choose_Mode" string, queries records into itemlists2 and maps them in the same order
 * into itemlists, which feeds the grid adapter. Each path that changes records calls it and then
 * hands itemlists back to the adapter. Rows picked for deletion are held in the shared
 * FinalData_Utils.idlist, which check clicks or select-all fill and a delete or cancel clears.
 * Tapping a record branches on its stored Data02 code to choose how it opens, and the arc menu
 * adds a document or converts a PDF to images on a background thread.
 */
package com.pelletro.documentass.Page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.documentass.AD.ADSDK;
import com.pelletro.documentass.CustomView.MyTexttview01;
import com.pelletro.documentass.CustomView.YArcMenuView;
import com.pelletro.documentass.DocumentAssApplication;
import com.pelletro.documentass.Enity.BitmapEnity;
import com.pelletro.documentass.Enity.HisData;
import com.pelletro.documentass.Handle.HandleData;
import com.pelletro.documentass.Handle.HandleUtils;
import com.pelletro.documentass.Page.Scan_Page.IMG;
import com.pelletro.documentass.Page.Scan_Page.Result01;
import com.pelletro.documentass.Page.Scan_Page.Result02;
import com.pelletro.documentass.Page.Scan_Page.Super;
import com.pelletro.documentass.R;
import com.pelletro.documentass.Tools.FileUtils;
import com.pelletro.documentass.Tools.PDFToImage;
import com.pelletro.documentass.Utils.DefaultItemDecoration;
import com.pelletro.documentass.Utils.FinalData_Utils;
import com.pelletro.documentass.Utils.TimeUtils;
import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.adapter.Recyle_Adapter01;
import com.pelletro.mylibrary.adapter.Recyle_Adapter02;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.searchview.YYTitleSearchView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

//历史记录
public class HistoryRecord extends Fragment implements TitleBarView.onItemClickListener, View.OnClickListener {
    private TitleBarView mHisRecordTitlebar;
    private RecyclerView mHisRecordRecyle01;
    private YArcMenuView mHisRecordAdd;
    /**
     * Select-all toggle. Its text, "全选" or "取消全选", is the state that onClick reads to decide which
     * way to toggle.
     */
    public Button mHisRecordAll;
    private Button mHisRecordDelete;
    private YYTitleSearchView mHisRecordSearchView;
private Recyle_Adapter01 mAdapter;
    /**
     * Adapter rows built by switch_mode from itemlists2, one per record in the same order, so an
     * index into one list is valid in the other.
     */
    private List<Recyle01> itemlists;
    /**
     * Records of the current mode as loaded from storage. It starts empty and switch_mode replaces
     * the list object rather than changing it.
     */
    private List<HisData> itemlists2 = new ArrayList<>();
    /**
     * Set by select-all just before the adapter is refreshed. The next checkclick call only resets
     * it and returns, leaving idlist as select-all built it.
     */
    private boolean all = false;
    private RecyclerView mHisRecordMode;
    private List<String> mTitleList;
    private DrawerLayout mHisRecordDrawerLayout;
    private LinearLayout mDrawerView;
    /**
     * Index into mTitleList for the active filter, with 0 meaning all records. switch_mode sets
     * it, and it also becomes the initially highlighted drawer row.
     */
    private int chooseMode;
    private Recyle_Adapter02 mAdapter2;
    /**
     * False until the first onResume, which only flips it. This skips a second reload right after
     * init has already loaded the list.
     */
    private boolean symbol;
    private ImageView mHisReward;
    private MyTexttview01 mHomeTips;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up later through getActivity() in init, so the ids in this layout must
        // be reachable from the activity once the fragment view is attached.
        return inflater.inflate(R.layout.fragment_historyrecord, null);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because init finds its views through the activity,
        // which needs the fragment view already attached.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears the shared selection and builds the drawer titles. It then wires the title bar, arc
     * menu, grid, search, select-all and delete buttons, drawer list, reward icon and tip banner.
     * switch_mode must run before the adapter is created, since the adapter is built from
     * itemlists.
     */
    private void init() {
        FinalData_Utils.idlist.clear();
        // Order matters. Position 0 means all records, and any other position is passed by
        // switch_mode to Query_Mode as a mode string, so "其它" and "pdf转图片" must match what
        // add_op02 and topng01 store with setMode.
        mTitleList = new ArrayList<>();
        mTitleList.add("全部");
        mTitleList.add("普通模式");
        mTitleList.add("超级模式");
        mTitleList.add("其它");
        mTitleList.add("pdf转图片");
        mHisRecordTitlebar = getActivity().findViewById(R.id.his_record_titlebar);
        mHisRecordRecyle01 = getActivity().findViewById(R.id.his_record_recyle01);
        mHisRecordAdd = getActivity().findViewById(R.id.his_record_add);
        mHisRecordAll = getActivity().findViewById(R.id.his_record_all);
        mHisRecordDelete = getActivity().findViewById(R.id.his_record_delete);
        mHisRecordSearchView = getActivity().findViewById(R.id.his_record_search_view);
        mHisRecordMode = getActivity().findViewById(R.id.his_record_mode);
        mHisRecordDrawerLayout = getActivity().findViewById(R.id.his_record_drawer_layout);
        // 设置标题栏点击事件
        mHisRecordTitlebar.setOnItemClickListener(this);
        // Each arc menu item is identified by its drawable id, which clickMenuItem switches on.
        // gray starts the add-document flow and topng the PDF-to-image flow.
        List<Integer> moves = new ArrayList<>();

        moves.add(R.drawable.gray);
        moves.add(R.drawable.topng);
        mHisRecordAdd.setMenuItems(moves);

        mHisRecordAdd.setClickItemListener(new YArcMenuView.ClickMenuListener() {
            @Override
            public void clickMenuItem(int resId) {
                switch (resId) {
                    case R.drawable.topng:
                        topng();
                        break;
                    case R.drawable.gray:
                        add_op01();
                        break;
                }

            }
        });

        // Plain clicks on the arc menu also reach onClick, where its id matches no case and falls
        // to default.
        mHisRecordAdd.setOnClickListener(this);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mHisRecordRecyle01.setLayoutManager(mGridLayoutManager);// 使用网格布局管理器
        DefaultItemDecoration mDefaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transform), 5, 5, 99);
        mHisRecordRecyle01.addItemDecoration(mDefaultItemDecoration);

        //按当前模式加载记录
        switch_mode();

        // Created after switch_mode so that itemlists is already loaded. Later reloads replace
        // itemlists, so each one passes the new list through setData.
        mAdapter = new Recyle_Adapter01(getActivity(), itemlists, true, R.drawable.bianhua01);
        mHisRecordRecyle01.setAdapter(mAdapter);
        mAdapter.setClick(new Recyle_Adapter01.onRecyle01Listner() {
            @Override
            public void click(int row) {
                // row indexes the shown rows, which a search may narrow. position is that record's
                // index in both itemlists2 and itemlists, which switch_mode builds from one query
                // in the same order. Both lists must always be rebuilt together.
                int position = itemlists.indexOf(mAdapter.getItem(row));
                // Data02 holds a numeric code string written with the record. Each branch compares
                // it to a fixed code, and the final else catches every other code, including the
                // three document codes that add_op02 stores.
                String s = itemlists2.get(position).getData02();
                if (s.equals("2131230870")) {
                    // Result01 receives the record id rather than the row, so the screen does not
                    // depend on the current filter or search.
                    Intent mIntent = new Intent(getActivity(), Result01.class);
                    if (!(getActivity() instanceof Activity)) {
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mIntent.putExtra("hisdata_item", itemlists.get(position).getId());
                    getActivity().startActivity(mIntent);
                } else if (s.equals("2131230864")) {
                    // For this code, Data01 is the value handed to the browser helper.
                    HandleUtils.openUrlInBrowser(getActivity(), itemlists2.get(position).getData01());
                } else if (s.equals("2131230859")) {
                    // Passes Data01 and the record path to the helper. Only a true result goes on
                    // to the scan step in Super.
                    HandleUtils.generateCodeBtnClick_(getActivity(), itemlists2.get(position).getData01(), itemlists2.get(position).getPath(), new HandleUtils.onCallResultListner_() {
                        @Override
                        public void isResult(boolean symbol) {
                            if (symbol) {
                                Super.toWeChatScan(getActivity());
                            }
                        }
                    });
                } else if (s.equals("2131231028")) {
                    // topng01 writes records with this code. IMG gets the record id under
                    // imgpathid, the same extra that topng01 sends after converting.
                    Intent mintent = new Intent(getActivity(), IMG.class);
                    if (!(getActivity() instanceof Activity)) {
                        mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mintent.putExtra("imgpathid", itemlists2.get(position).getId());
                    getActivity().startActivity(mintent);
                } else {
                    // The confirm button, labelled to open in this app, starts Result02. The
                    // cancel button, labelled to open with the system, hands the path to
                    // HandleData.openAndroidFile.
                    YYSDK.getInstance().showSure(getActivity(), "打开操作", "选择哪个方式打开文件？", "系统打开", "本应用内打开", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent mIntent = new Intent(getActivity(), Result02.class);
                            if (!(getActivity() instanceof Activity)) {
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // other_mode follows the code. A .txt file added by add_op02 stores
                            // 2131230871 and gets "txt", a .docx stores 2131230873 and gets
                            // "word", and its .pdf code matches none of these tests, so it falls
                            // to "pdf".
                            if (s.equals("2131230871")) {
                                mIntent.putExtra("other_mode", "txt");
                            } else if (s.equals("2131230862")) {
                                mIntent.putExtra("other_mode", "excle");
                            } else if (s.equals("2131230873")) {
                                mIntent.putExtra("other_mode", "word");
                            } else {
                                mIntent.putExtra("other_mode", "pdf");
                            }
                            mIntent.putExtra("other_path", itemlists2.get(position).getPath());
                            getActivity().startActivity(mIntent);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            HandleData.openAndroidFile(itemlists2.get(position).getPath(), getContext());
                        }
                    });
                }
            }

            @Override
            public void checkclick(boolean isCheck, int position) {
                // position is passed straight to mAdapter.getItem, so like row in click it indexes
                // the shown rows, and the record id is what goes into idlist.
                if (all) {
                    all = false;
                    return;
                }
                if (isCheck) {
                    FinalData_Utils.idlist.add(mAdapter.getItem(position).getId());
                } else {
                    FinalData_Utils.idlist.remove(mAdapter.getItem(position).getId());
                }
            }

            @Override
            public void longclick() {
                // A long press enters selection mode by showing both buttons. bacop and a
                // confirmed delete hide them again.
                mHisRecordAll.setVisibility(View.VISIBLE);
                mHisRecordDelete.setVisibility(View.VISIBLE);
            }
        });


        mHisRecordSearchView.setOnQueryTextListener(new YYTitleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("SimpleSearchView", "Text changed:" + newText);
                // Filtering always starts from the full itemlists of the current mode, not from
                // the last result, so removing characters widens the match again. The title test
                // is a case-sensitive substring check.
                List<Recyle01> mData = new ArrayList<>();
                // 在当前列表中模糊查询
                for (Recyle01 e : itemlists) {
                    if (e.getT1().contains(newText) || e.equals(newText)) {
                        mData.add(e);
                    }
                }
                // The adapter gets the narrowed list together with the query. click maps its rows
                // back to records with indexOf.
                mAdapter.setData(mData, newText);
                return false;

            }

            @Override
            public boolean onQueryTextCleared() {
                // Clearing the query restores the whole list of the current mode.
                mAdapter.setData(itemlists, "");
                return false;
            }
        });
        mHisRecordAll.setOnClickListener(this);
        mHisRecordDelete.setOnClickListener(this);

        //标题分类
        GridLayoutManager mGridLayoutManager2 = new GridLayoutManager(getActivity(), 1);
        mHisRecordMode.setLayoutManager(mGridLayoutManager2);// 使用网格布局管理器
        DefaultItemDecoration mDefaultItemDecoration2 = new DefaultItemDecoration(getResources().getColor(R.color.transform), 5, 5, 99);
        mHisRecordMode.addItemDecoration(mDefaultItemDecoration2);

        // chooseMode, already set by switch_mode, picks which title starts highlighted.
        mAdapter2 = new Recyle_Adapter02(getActivity(), mTitleList, Color.RED, R.color.colorPrimary_night, chooseMode);
        mHisRecordMode.setAdapter(mAdapter2);
        mAdapter2.setClick(position -> {
            // Saved as a string so that switch_mode and onBackClick can read it back. The choice
            // lasts until another row is picked.
            DocumentAssApplication.getInstance().setStringData("Choose_Mode", position + "");
            switch_mode();
            mAdapter.setData(itemlists, false, false);
            mHisRecordDrawerLayout.closeDrawers();
        });

        //打赏
        mHisReward = getActivity().findViewById(R.id.his_reward);
        mHisReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thank-you toast is shown whatever the result flag says.
                ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean symbol) {
                        ToastUtil.info("感谢支持！");
                    }
                });
            }
        });
        mHomeTips = getActivity().findViewById(R.id.home_tips);
        // tips01 stays unset until the banner text containing "知道了" is tapped, which hides the
        // banner and stores "1" for later visits.
        String tips01 = DocumentAssApplication.getInstance().getStringData("tips01");
        if (tips01 == "") {
            //事件轮播提示
            mHomeTips.setVisibility(View.VISIBLE);
        }
        mHomeTips.setNewclick(new MyTexttview01.OnclickColorTextListner() {
            @Override
            public void newTextClick(String title) {
                if (title.contains("知道了")) {
                    mHomeTips.setVisibility(View.GONE);
                    DocumentAssApplication.getInstance().setStringData("tips01", "1");
                }
            }

            @Override
            public void newTextClick02(String title) {

            }
        });

    }

    /**
     * Checks storage access first. If it is missing, confirming the dialog still goes on to
     * topng01, and cancelling does nothing.
     */
    private void topng() {
        if (YYPerUtils.hasSD()) {
            topng01();
        } else {
            YYSDK.getInstance().showSure(getActivity(), "是否打开文件读写权限？", "为了正常使用pdf转图片PNG，我们需要获取文件的读写权限", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    topng01();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Picks one PDF and inserts a HisData record for it before converting, so the generated id can
     * tag every page. Each non-null page path becomes a BitmapEnity with that hisid. If any page
     * was saved, IMG opens with the id; otherwise the record is deleted. Both outcomes hide the
     * loading dialog on the UI thread.
     */
    private void topng01() {
        // 跳转文件管理，选取文件
        YYPickSDK.getInstance(getActivity()).choseFileList(1, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean symbol, String message, List<String> list) {
                if (symbol) {
                    LoadingDialog.show(getActivity(), LoadingDialog.DialogType.CENTER,false,"加载中");
                    HisData mData = new HisData();
                    // The title is the file name after the last slash plus "转图片". For example,
                    // /sdcard/a.pdf gives "a.pdf转图片".
                    mData.setTitle(list.get(0).substring(list.get(0).lastIndexOf('/') + 1) + "转图片");
                    mData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                    mData.setMode("pdf转图片");
                    mData.setPath(list.get(0));
                    mData.setData02("2131231028");
                    // This id links the record to its page rows. The delete path in onClick
                    // matches pages on it through hisid.
                    Long id = DocumentAssApplication.getInstance().insertData(mData);//插入记录
                    // Kept here, since getActivity() is null once the page is left during the
                    // conversion.
                    Activity activity = getActivity();
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            //开始转化
                            List<String> mList = PDFToImage.pdfToBitmap(activity, new File(list.get(0)));
                            // Only counts pages that were saved. Its size picks which of the two
                            // branches below runs.
                            List<String> mList02 = new ArrayList<>();
                            Log.d("测试","测试qqq在此"+mList.size());
                            for (String b : mList) {
                                if(b!=null){
                                    BitmapEnity mEnity = new BitmapEnity();
                                    mEnity.setHisid(id);
                                    mEnity.setData01(b);
                                    mEnity.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                                    DocumentAssApplication.getInstance().insertData(mEnity);
                                    mList02.add("1");
                                }


                            }
                            // Zero saved pages, including an empty conversion result, leads to the
                            // else branch.
                            if(mList02.size()!=0){
                                //跳转页面
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialog.hidden();
                                        Intent intent = new Intent(activity, IMG.class);
                                        if (!(activity instanceof Activity)) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        intent.putExtra("imgpathid", id);
                                        activity.startActivity(intent);
                                    }
                                });

                            }else{
                                //删除记录
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialog.hidden();
                                        // Removes the record inserted before converting, so no
                                        // entry without pages stays in the history.
                                        DocumentAssApplication.getInstance().deleteData(mData);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }, "pdf");
    }

    /**
     * Reloads both lists for the persisted mode. Callers must then pass itemlists to the adapter,
     * because the adapter still holds the old list object.
     */
    private void switch_mode() {
        try {
            // A missing or non-numeric Choose_Mode falls back to 0, meaning all records. Any other
            // chooseMode indexes mTitleList, and that title must equal the mode string stored on
            // records, such as "其它" or "pdf转图片".
            chooseMode = Integer.parseInt(DocumentAssApplication.getInstance().getStringData("Choose_Mode"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            chooseMode = 0;
        }
        //按模式查询记录
        if (chooseMode == 0) {
            itemlists2 = DocumentAssApplication.getInstance().queryAll(HisData.class);
        } else {
            itemlists2 = DocumentAssApplication.getInstance().Query_Mode(mTitleList.get(chooseMode));
        }
        // Data02 is parsed to an int for Recyle01, so every stored code must be numeric or the
        // parse throws. The record id is kept so rows map back to records for opening and
        // deletion.
        itemlists = itemlists2.stream().map((e) -> {
            return new Recyle01(e.getTitle(), Integer.parseInt(e.getData02()), e.getId());
        }).collect(Collectors.toList());
    }

    /**
     * The title bar's back button opens the mode drawer instead of leaving. It reads Choose_Mode
     * again with the same 0 fallback as switch_mode, so the highlight matches the active filter.
     */
    @Override
    public void onBackClick(View view) {
        //侧滑栏
        int mode;
        try {
            mode = Integer.parseInt(DocumentAssApplication.getInstance().getStringData("Choose_Mode"));
        } catch (NumberFormatException e) {
            mode = 0;
        }
        mAdapter2.setData(mTitleList, Color.RED, mode);
        mHisRecordDrawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {
        //搜索栏位
        mHisRecordSearchView.showSearch();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.his_record_all:
                //全选
                if (mHisRecordAll.getText().toString().equals("全选")) {
                    all = true;//表示全选
                    FinalData_Utils.idlist = itemlists.stream().map((e) -> {
                        return e.getId();
                    }).collect(Collectors.toSet());
                    mAdapter.setData(itemlists, true);
                    //改变布局
                    mHisRecordAll.setBackgroundResource(R.drawable.bianhua03);
                    mHisRecordAll.setTextColor(Color.BLACK);
                    mHisRecordAll.setText("取消全选");
                } else {
                    // Clearing empties the selection and unchecks every row.
                    FinalData_Utils.idlist.clear();
                    all = false;//表示取消全选
                    mAdapter.setData(itemlists, false);
                    //改变布局
                    mHisRecordAll.setBackgroundResource(R.drawable.bianhua02);
                    mHisRecordAll.setTextColor(Color.WHITE);
                    mHisRecordAll.setText("全选");
                }

                break;
            case R.id.his_record_delete:
                //删除
                YYSDK.getInstance().showSure(getActivity(), "删除这个文件", "是否删除这个文件？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Log.d("测试", "测试在此id" + FinalData_Utils.idlist);
                        // Records go first, by id. Then each BitmapEnity whose hisid is among the
                        // selected ids has its image file removed and its row deleted by its own
                        // id. idlist must stay intact until then, which is why it is cleared last.
                        DocumentAssApplication.getInstance().deleteById(FinalData_Utils.idlist);
                        List<BitmapEnity> mData = DocumentAssApplication.getInstance().queryAll(BitmapEnity.class);
                        //删除图片的相关数据
                        List<String> mPath = mData.stream().filter(e -> {
                            return FinalData_Utils.idlist.contains(e.getHisid());
                        }).map(e -> {
                            return e.getData01();
                        }).collect(Collectors.toList());
                        Set<Long> id = mData.stream().filter(e -> {
                            return FinalData_Utils.idlist.contains(e.getHisid());
                        }).map(e -> {
                            return e.getId();
                        }).collect(Collectors.toSet());
                        for (String p : mPath) {
                            FileUtils.delete_File(p);
                        }
                        DocumentAssApplication.getInstance().deleteById02(id);

                        itemlists2 = DocumentAssApplication.getInstance().queryAll(HisData.class);
                        Log.d("测试", "测试在此数量" + itemlists2.size());
                        // Reloads the active mode and then leaves selection mode, as bacop does.
                        switch_mode();
                        mAdapter.setData(itemlists, false, false);
                        mHisRecordAll.setBackground(null);
                        mHisRecordAll.setTextColor(Color.BLACK);
                        mHisRecordAll.setText("全选");
                        mHisRecordAll.setVisibility(View.GONE);
                        mHisRecordDelete.setVisibility(View.GONE);
                        FinalData_Utils.idlist.clear();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling keeps the selection buttons visible but unchecks all rows and
                        // resets the toggle to its unselected look.
                        mAdapter.setData(itemlists, false);
                        mHisRecordAll.setBackgroundResource(R.drawable.bianhua02);
                        mHisRecordAll.setTextColor(Color.WHITE);
                        mHisRecordAll.setText("全选");
                        FinalData_Utils.idlist.clear();
                    }
                });


                break;
            default:
                break;
        }

    }

    /**
     * Same permission gate as topng, leading to add_op02.
     */
    private void add_op01() {
        if (YYPerUtils.hasSD()) {
            add_op02();
        } else {
            YYSDK.getInstance().showSure(getActivity(), "是否打开文件读写权限？", "为了正常使用添加功能，我们需要获取文件的读写权限", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    add_op02();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Takes one picked file and shows a warning when querytxt reports its path. Otherwise it
     * stores the file under mode "其它" with a code from its extension: .txt gets 2131230871, .pdf
     * gets 2131230867, and anything else, such as .doc or .docx, gets 2131230873.
     */
    private void add_op02() {
        YYPickSDK.getInstance(getActivity()).choseFileList(1, true, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean symbol, String message, List<String> filepaths) {
                if (symbol) {
                    String filepath = filepaths.get(0);
                    Log.d("测试", "测试在此文件选择:" + filepath);
                    if (DocumentAssApplication.getInstance().querytxt(filepath)) {
                        ToastUtil.warning("已经加载过这个文件了");
                    } else {
                        HisData mData = new HisData();
                        mData.setTitle(filepath.substring(filepath.lastIndexOf('/') + 1));
                        mData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                        mData.setMode("其它");
                        mData.setPath(filepath);
                        if (filepath.endsWith(".txt")) {
                            mData.setData02("2131230871");
                        } else if (filepath.endsWith(".pdf")) {
                            mData.setData02("2131230867");
                        } else {
                            mData.setData02("2131230873");
                        }
                        DocumentAssApplication.getInstance().insertData(mData);
                        // Reloads from storage so the grid reflects the insert under the current
                        // mode.
                        switch_mode();
                        mAdapter.setData(itemlists, "");
                    }
                }
            }


        }, "txt", "pdf", "docx", "doc");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reward icon is hidden when ADSDK.mIsGDT is set or the version string starts with
        // "HW", and shown otherwise.
        if (ADSDK.mIsGDT) {
            mHisReward.setVisibility(View.GONE);
        } else {
            Log.d("测试","测试在此"+ADSDK.nowCheckVersion);
            if (ADSDK.nowCheckVersion.startsWith("HW")) {
                mHisReward.setVisibility(View.GONE);
            } else {
                mHisReward.setVisibility(View.VISIBLE);
            }
        }
        if (!symbol) {
            symbol = true;
            return;
        }
        // On later resumes, for example when coming back from Result01 or IMG, the list reloads so
        // it shows any records changed while the fragment was away.
        switch_mode();
        mAdapter.setData(itemlists, "");
    }

    /**
     * Public reset for selection mode. It unchecks the grid, restores the toggle text, hides both
     * buttons and clears idlist, so a caller outside the fragment can leave selection mode.
     */
    public void bacop() {
        mAdapter.setData(itemlists, false, false);
        mHisRecordAll.setBackground(null);
        mHisRecordAll.setTextColor(Color.BLACK);
        mHisRecordAll.setText("全选");
        mHisRecordAll.setVisibility(View.GONE);
        mHisRecordDelete.setVisibility(View.GONE);
        FinalData_Utils.idlist.clear();
    }
}
