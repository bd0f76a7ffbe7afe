/*
 * Opens a file chosen by the "other_mode" and "other_path" extras and lets the user edit its text:
 * pdf goes to the YYPDFView, txt and word are read as text on a background thread into
 * mResult02Input, and any other mode only shows a toast. The field text mirrors the text view;
 * every edit action reads the view into text, transforms it and writes it back, and the search
 * listener uses it to restore unhighlighted text. Buttons run find-and-replace, strip digits,
 * Chinese ideographs or English letters, and share the file at path. Back shows a save prompt;
 * confirming rewrites the file only in txt mode, and a second back within two seconds closes
 * without asking.
 */
package com.pelletro.documentass.Page.Scan_Page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletro.documentass.DocumentAssApplication;
import com.pelletro.documentass.R;
import com.pelletro.documentass.Utils.BaseActivity;
import com.pelletro.documentass.Utils.ReadWriteFile;
import com.pelletro.mylibrary.tools.Chu_Loading;
import com.youyi.yypdflibrary.View.YYPDFView;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.searchview.YYTitleSearchView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class Result02 extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {
    private TitleBarView mResult02TitleBar;
    private YYPDFView mPdfView;
    private TextView mResult02Input;
    private Button mResult02B1;
    private Button mResult02B2;
    private Button mResult02B3;
    private YYTitleSearchView mResult02SearchView;
    private EditText mResult01E1;
    private EditText mResult01E2;
    private LinearLayout mResult02Lin1;
    private LinearLayout mResult02Lin2;
    private Button mResult02B4;
    private ImageView mResult02Share;
    private ImageView mResult02Replace;
    /**
     * Working copy of the shown text, set by the readers, each edit action and the search
     * listener; the background readers assign it off the UI thread before posting it to the view.
     */
    private String text;
    private String path;
    /**
     * Selects the viewer in init: "pdf", "txt" and "word" each have a reader, and any other value
     * falls to show_excle.
     */
    private String other_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_result02);
        init();
    }

    public void init() {
        mPdfView = findViewById(R.id.pdfView);
        mResult02Input = findViewById(R.id.result02_input);
        mResult02B1 = findViewById(R.id.result02_b1);
        mResult02B2 = findViewById(R.id.result02_b2);
        mResult02B3 = findViewById(R.id.result02_b3);
        mResult02TitleBar = findViewById(R.id.result02_title_bar);
        mResult02SearchView = findViewById(R.id.result02_search_view);
        mResult01E1 = findViewById(R.id.result01_e1);
        mResult01E2 = findViewById(R.id.result01_e2);
        mResult02Lin1 = findViewById(R.id.result02_lin1);
        mResult02Lin2 = findViewById(R.id.result02_lin2);
        mResult02B4 = findViewById(R.id.result02_b4);
        mResult02Share = findViewById(R.id.result02_share);
        mResult02Replace = findViewById(R.id.result02_replace);
        try {
            other_mode = getIntent().getStringExtra("other_mode");
            path = getIntent().getStringExtra("other_path");
            // A missing mode extra makes equals throw; the catch prints the trace and no content
            // is loaded.
            if (other_mode.equals("pdf")) {
                show_pdf(path);
            } else if (other_mode.equals("txt")) {
                show_txt(path);
            } else if (other_mode.equals("word")) {
                show_word(path);
            } else {
                show_excle(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mResult02TitleBar.setOnItemClickListener(this);
        mResult02SearchView.setOnQueryTextListener(new YYTitleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // text keeps the plain text last read from the view, so clearing the query can
                // restore it.
                if (TextUtils.isEmpty(newText)) {
                    text = mResult02Input.getText().toString();
                    mResult02Input.setText(text);
                } else {
                    text = mResult02Input.getText().toString();
                    // Every literal occurrence is coloured red by a span, so the text itself,
                    // line breaks and markup characters included, stays as it is.
                    SpannableString marked = new SpannableString(text);
                    // Each search resumes just past the previous match, so matches never overlap:
                    // in "abab" with "ab" the spans cover 0-2 and 2-4, while "aaa" with "aa" gets
                    // only 0-2. An empty query cannot reach here, where indexOf would keep
                    // returning the same index.
                    for (int i = text.indexOf(newText); i >= 0; i = text.indexOf(newText, i + newText.length())) {
                        marked.setSpan(new ForegroundColorSpan(Color.RED), i, i + newText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mResult02Input.setText(marked);
                }
                return false;
            }

            @Override
            public boolean onQueryTextCleared() {
                // Restores the text saved on the last change, which drops the red spans.
                mResult02Input.setText(text);
                return false;
            }
        });
        mResult02B1.setOnClickListener(this);
        mResult02B2.setOnClickListener(this);
        mResult02B3.setOnClickListener(this);
        mResult02B4.setOnClickListener(this);
        mResult02Replace.setOnClickListener(this);
        mResult02Share.setOnClickListener(this);
    }

    private void show_word(String path) {
        // Same path as show_txt: the file is read with readTxt on a background thread, then set on
        // the UI thread, where the loading dialog is dismissed.
        Chu_Loading.getInstance(this).show();
        mResult02Lin1.setVisibility(View.VISIBLE);
        mPdfView.setVisibility(View.GONE);
        Log.d("测试", "测试在此wskwk");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                text = ReadWriteFile.readTxt(Result02.this, path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("测试", "测试在此wsakwk");
                        mResult02Input.setText(text);
                        Chu_Loading.getInstance(Result02.this).dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.result02_b1:
                // The first tap opens the replace panel; the next tap applies the replacement,
                // hides the panel and clears both fields.
                if (mResult02Lin2.getVisibility() == View.VISIBLE) {
                    mResult02Lin2.setVisibility(View.GONE);
                    //隐藏之后，对文件文字进行匹配替换处理
                    text = mResult02Input.getText().toString();
                    // String.replace swaps every literal occurrence, not a regex; an empty find
                    // field inserts the replacement before each character and at the end, so "ab"
                    // with "-" becomes "-a-b-".
                    text = text.replace(mResult01E1.getText().toString(), mResult01E2.getText().toString());
                    mResult02Input.setText(text);
                    mResult01E1.setText("");
                    mResult01E2.setText("");
                } else {
                    mResult02Lin2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.result02_b2:
                text = mResult02Input.getText().toString();
                // Without UNICODE_CHARACTER_CLASS, \d matches only ASCII 0-9, so "a1b22" becomes
                // "ab".
                text = text.replaceAll("\\d", "");
                mResult02Input.setText(text);
                break;
            case R.id.result02_b3:
                text = mResult02Input.getText().toString();
                // 去除中文
                text = text.replaceAll("[\\p{InCJKUnifiedIdeographs}&&\\P{InCJKCompatibilityIdeographs}]+", "");
                mResult02Input.setText(text);
                break;
            case R.id.result02_b4:
                text = mResult02Input.getText().toString();
                // 去除英文
                text = text.replaceAll("[a-zA-Z]+", "");
                mResult02Input.setText(text);
                break;
            case R.id.result02_replace:
                // Same replacement as the panel's second tap, but the panel stays as it is and the
                // fields keep their values.
                ToastUtil.info("替换");
                text = mResult02Input.getText().toString();
                text = text.replace(mResult01E1.getText().toString(), mResult01E2.getText().toString());
                mResult02Input.setText(text);
                break;
            case R.id.result02_share:
                // Sharing is skipped when the path extra was missing.
                if (path != null) {
                    DocumentAssApplication.getInstance().shareFile(this, path);
                }
                break;
        }
    }

    private void show_excle(String pathfile) {
        // Any mode other than pdf, txt or word ends here; it only shows the path in a toast and
        // loads no content.
        ToastUtil.info("pdf：" + pathfile);
    }

    private void show_txt(String path) {
        Chu_Loading.getInstance(this).show();
        mResult02Lin1.setVisibility(View.VISIBLE);
        mPdfView.setVisibility(View.GONE);
        //利用线程池执行
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor's thread; the view is touched only inside runOnUiThread.
                text = ReadWriteFile.readTxt(Result02.this, path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mResult02Input.setText(text);
                        Chu_Loading.getInstance(Result02.this).dismiss();
                    }
                });
            }
        });
    }

    private void show_pdf(String path) {
        // This path changes no visibility, unlike the text readers; both callbacks only log the
        // page change and the load result.
        mPdfView.intiPdf(path, true, new YYPDFView.OnPdfListenreer() {
            @Override
            public void onPageChagne(int curPage, int totalPage) {
                Log.d("YYPDFKTest00", curPage + ":" + totalPage);
            }

            @Override
            public void result(boolean isSuccess, String path, int totalpage) {
                Log.d("YYPDFKTest00", isSuccess + ":" + path + ":" + totalpage);
            }
        });
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {
        //搜索
        mResult02SearchView.showSearch();
    }

    private long backPressedTime;
    /**
     * Window in milliseconds within which a second back press closes the screen without the save
     * prompt.
     */
    private static final int EXIT_TIMEOUT = 2000;

    @Override
    public void onBackPressed() {
        // backPressedTime starts at 0, so the first press always prompts; after a prompt at time
        // t, a press at t+1500 ms falls to the else branch and closes, while one at t+2500 ms
        // prompts again.
        if ((System.currentTimeMillis() - backPressedTime) > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            //弹出保存
            YYSDK.getInstance().showSure(this, "保存", "是否保存？", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Only a text file is written back. A pdf shows no text and a word file is not
                    // plain text, so writing the shown text would destroy either.
                    if (!"txt".equals(other_mode)) {
                        finish();
                        return;
                    }
                    text = mResult02Input.getText().toString();
                    LoadingDialog.show(Result02.this, LoadingDialog.DialogType.CENTER, false, "处理中……");
                    // The current text replaces the file content at path; the loading dialog is
                    // hidden either way, and the screen closed only when the write succeeds.
                    ReadWriteFile.write(path, text, isSuccess -> {
                        LoadingDialog.hidden();
                        if (isSuccess) {
                            //写入成功
                            finish();
                        } else {
                            ToastUtil.err("保存失败");
                        }
                    });
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    // Cancel closes without writing anything.
                    finish();
                }
            });
        } else {
            // A second press within the window runs the default handling and also calls finish.
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onTitleClick(View view) {

    }
}
