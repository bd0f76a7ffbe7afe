/*
 * Shows every image saved for one history record in a swipeable pager and shares the one on screen
 * from the title bar menu. init reads all BitmapEnity rows and keeps the data01 path of each row
 * whose hisid equals the "imgpathid" extra. It hands that list to MyPageAdapter, and the page
 * listener then keeps the indicator, the counter text and path in step. path is the state that
 * onMenuClick passes to Share_img. When no row matches, the record id is passed to deleteById and
 * the activity finishes.
 */
package com.pelletro.documentass.Page.Scan_Page;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelletro.documentass.CustomView.YStickIndicator;
import com.pelletro.documentass.DocumentAssApplication;
import com.pelletro.documentass.Enity.BitmapEnity;
import com.pelletro.documentass.R;
import com.pelletro.documentass.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class IMG extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mImgTitlebar;
    private ViewPager viewPager;
    private YStickIndicator indicator;
    private MyPageAdapter pageAdapter;
    private TextView mImgText;
    private String path;
    private List<String> itemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resulr_img);
        init();
    }

    public void init() {
        mImgTitlebar = findViewById(R.id.img_titlebar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("YStickIndicator");
        }
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
        mImgTitlebar.setOnItemClickListener(this);
        mImgText = findViewById(R.id.img_text);
        //从数据库里拿到路径
        List<BitmapEnity> all = DocumentAssApplication.getInstance().queryAll(BitmapEnity.class);
        //获取所要的路径
        Long hisid = getIntent().getLongExtra("imgpathid", 0);
        // Rows keep their query order, and a missing extra gives 0. Example: rows with hisid 7, 9,
        // 7 and extra 7 give a two-path list made of the first and third rows.
        itemList = all.stream().filter(enity -> enity.getHisid().equals(hisid)).map(enity -> enity.getData01()).collect(Collectors.toList());
        // finish() does not return early, so the adapter and indicator below are still set up,
        // with zero pages.
        if (itemList.size() == 0) {
            ToastUtil.warning("没有转换成功！");
            Set<Long> idlist = new HashSet<>();
            idlist.add(hisid);
            DocumentAssApplication.getInstance().deleteById(idlist);
            //退出页面
            finish();
        } else {
            // path starts on the first image so sharing works before any swipe.
            path = itemList.get(0);
            mImgText.setText("共有" + itemList.size() + "张             当前：第1张");
        }
        pageAdapter = new MyPageAdapter(itemList);
        viewPager.setAdapter(pageAdapter);
        indicator.setTotalCount(itemList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurIndex(position);
                // position is zero-based, so the third page sets path to itemList.get(2) and shows
                // 第3张.
                path = itemList.get(position);
                mImgText.setText("共有" + itemList.size() + "张             当前：第" + (position + 1) + "张");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {
        //调用分享
        DocumentAssApplication.getInstance().Share_img(this,path);
    }


    public class MyPageAdapter extends PagerAdapter {

        /**
         * Shadows the activity's itemList; the constructor replaces this empty list with the same
         * list object the activity holds.
         */
        private List<String> itemList = new ArrayList<>();

        public MyPageAdapter(List<String> list) {
            this.itemList = list;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A page's view is built when the pager needs it and removed in destroyItem, so the
            // bitmap is decoded again each time a page comes back.
            View view = generateItem(position, itemList.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Converts dp to pixels, truncating: at density 2.75, dp(5) is 13.75 and becomes 13.
     */
    private int dp(int v) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * v);
    }

    /**
     * 生成View视图
     **/
    private View generateItem(int index, String path) {
        ImageView view = new ImageView(this);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // decodeFile reads the file at full size and returns null when it cannot decode it, which
        // leaves the view empty.
        view.setImageBitmap(BitmapFactory.decodeFile(path));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setPadding(dp(5), dp(5), dp(5), dp(5));
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener((v) -> {
        });
        return view;
    }
}
