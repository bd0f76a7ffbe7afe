/*
 * Shows one scan result as text, either a fresh scan passed in the intent or a history record
 * loaded by id, and offers copying, sharing and a generated code image of that text. init reads
 * the extras, builds or loads the HisData record, shows its text and time, wires the buttons and
 * passes the record to the application's insertData. The text view mResult01T2 feeds every action:
 * copy, share as text, share as image and the inline image all read its current content. Image
 * generation is asynchronous through HandleUtils, whose callbacks show the bitmap or a warning.
 */
package com.pelletro.documentass.Page.Scan_Page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletro.documentass.CustomView.Pop_tools;
import com.pelletro.documentass.DocumentAssApplication;
import com.pelletro.documentass.Enity.HisData;
import com.pelletro.documentass.Handle.HandleUtils;
import com.pelletro.documentass.R;
import com.pelletro.documentass.Utils.BaseActivity;
import com.pelletro.documentass.Utils.IdGenerate;
import com.pelletro.documentass.Utils.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Result01 extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {
  private TitleBarView mResult01TitleBar;
  private Button mResult01T1;
  private TextView mResult01T2;
  private TextView mResult01T3;
  private Button mResult01Share;
  private TextView mResult01Copy;
  private ImageView mResult01Img1;
  /**
   * Record for this screen; built in init from the intent extras or loaded from history, and left
   * null when neither applies.
   */
  private HisData hisData;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scan_result01);
    init();
  }

  public void init() {
    mResult01TitleBar = findViewById(R.id.result01_title_bar);
    mResult01T1 = findViewById(R.id.result01_t1);
    mResult01T2 = findViewById(R.id.result01_t2);
    mResult01T3 = findViewById(R.id.result01_t3);
    mResult01Share = findViewById(R.id.result01_share);
    mResult01Copy = findViewById(R.id.result01_copy);
    mResult01Img1 = findViewById(R.id.result01_img1);
    String scanresult = getIntent().getStringExtra("scanresult");
    String mode = getIntent().getStringExtra("mode");
    try {
      // A missing extra makes isEmpty throw a NullPointerException, which the empty catch
      // swallows; hisData then stays null and the history branch below runs.
      if (!scanresult.isEmpty()) {
        hisData = new HisData();
        mResult01T2.setText(scanresult);
        hisData.setData01(scanresult);
        hisData.setData02("2131230870");
      }
      // Mode, type and title are set only on a record just created above; the title joins "扫描结果"
      // with an ID from IdGenerate.
      if (!mode.isEmpty()) {
        hisData.setMode(mode);
        hisData.setType("文字");
        hisData.setTitle("扫描结果" + IdGenerate.generateUniqueID());
      }
    } catch (Exception e) {
    }
    if (hisData == null) {
      //无信息，知道是从历史记录过来的
      Long hisDataId = getIntent().getLongExtra("hisdata_item", 0);
      if (hisDataId != 0) {
        //说明是从历史记录过来的！
        hisData = DocumentAssApplication.getInstance().queryone(hisDataId);
        mResult01T2.setText(hisData.getData01());
        mResult01T3.setText(hisData.getTime());
      }
      Log.d("测试", "测试在此ssss");
    } else {
      // A fresh scan takes the current time, shown and stored in the same format.
      mResult01T3.setText(TimeUtils.getCurrentTimeByDate(new Date()));
      hisData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
      Log.d("测试", "测试在此sssq");
    }

    mResult01Copy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DocumentAssApplication.getInstance().CopyToClipboard(mResult01T2.getText().toString());
      }
    });
    mResult01TitleBar.setOnItemClickListener(this);
    mResult01Share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //1、选择分享内容还是分享二维码
        choose_mode();
      }
    });
    // Runs after the time is set, so a fresh record is handed over with its time.
    DocumentAssApplication.getInstance().insertData(hisData);
    mResult01T1.setOnClickListener(this);
  }

  private void choose_mode() {
    List<String> list_tools = new ArrayList<>();
    list_tools.add("分享扫描内容");
    list_tools.add("分享二维码");
    // The callback matches the chosen title against the first label; any other item is taken as
    // the code-image option, and b false shows an error toast.
    Pop_tools.showPopupMenu(this, mResult01Share, list_tools, new Pop_tools.Onpoptener() {
      @Override
      public void result(boolean b, MenuItem item) {
        if (b) {
          if (item.getTitle().equals("分享扫描内容")) {
            DocumentAssApplication.getInstance().Share_txt(Result01.this, mResult01T2.getText().toString());
          } else {
            HandleUtils.generateCodeBtnClick02_(Result01.this, mResult01T2.getText().toString(), 150, new HandleUtils.onCallResultListner02_() {
              @Override
              public void isResult(boolean b, Bitmap bitmap) {
                if (b) {
                  // The bitmap is written to an app file named "new", and the returned string is
                  // passed to Share_img as what to share.
                  String s = DocumentAssApplication.getInstance().saveBitmpToAPPFile(bitmap, "new");
                  DocumentAssApplication.getInstance().Share_img(Result01.this, s);
                } else {
                  ToastUtil.warning("生成失败，再点击一次");
                }
              }
            });
          }
        } else {
          ToastUtil.err("可能没构建成功，再试一遍！");
        }
      }
    });
  }

  @Override
  public void onBackClick(View view) {
    finish();
  }

  @Override
  public void onMenuClick(View view) {

  }

  @Override
  public void onTitleClick(View view) {

  }

  @Override
  public void onClick(View view) {
    // Generates a code bitmap of the current text with size argument 150; on success the image is
    // shown and the button hidden, and on failure a warning asks for another try.
    if (view.getId() == R.id.result01_t1) {
      //生成二维码
      HandleUtils.generateCodeBtnClick02_(this, mResult01T2.getText().toString(), 150, new HandleUtils.onCallResultListner02_() {
        @Override
        public void isResult(boolean b, Bitmap bitmap) {
          if (b) {
            mResult01Img1.setImageBitmap(bitmap);
            mResult01Img1.setVisibility(View.VISIBLE);
            mResult01T1.setVisibility(View.GONE);
          } else {
            ToastUtil.warning("生成失败，再点击一次");
          }
        }
      });
    }
  }
}
