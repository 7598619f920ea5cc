/*
 * Search screen with two tag groups: recent searches read from a private file, and hot terms
 * passed in by the caller's intent. Recent searches are kept as one space-separated string in the
 * file "soudata". saveHistory appends new words, clearHistory empties the file and readHistory
 * loads all of it. The recent group is rebuilt from the file on create and on every resume, newest
 * first, while the hot group is built once in onCreate. Tag and search clicks go to listener
 * classes that get this activity.
 */
package com.mivazo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.SouTopTitle;
import com.mivazo.customviews.FlowLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 搜索
 */
public class SouActivity extends BaseActivity {

    //顶部标题栏
    SouTopTitle topBar;

    // 以前历史搜素
    FlowLayout oldHistoryGroup;

    // 热门搜索
    private FlowLayout newHistoryGroup;

    // 清除搜索历史标示
    private TextView clearHistoryButton;

    // 热门搜索标题
    private LinearLayout hotTitleLayout;

    /**
     * Name of the app-private file that holds the space-separated history.
     */
    public String historyFileName = "soudata";

    //用于显示搜索内容的 字符串链表
    private ArrayList<String> historyList = new ArrayList<String>();

    /**
     * Hot tags cycle through these five colors by position: tag 0 and tag 5 both get the first,
     * and tag 6 the second.
     */
    private  String[] tagColors ={"#88bbcb","#87a0c9","#f21e4b","#9aca87","#cac187"};

    // 点击item跳转到指定页面
    int scene = 0;
    //点击的搜索内容
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sou_activity);

        initSearchBar();

        // The extra key is "scane"; a caller must use that exact spelling or scene stays 0.
        scene = getIntent().getIntExtra("scane", 0);

        // Replaces the empty list set at the field, and the hot tag loop below reads this one.
        historyList = getIntent().getStringArrayListExtra("data");

        oldHistoryGroup = (FlowLayout) findViewById(R.id.sou_hot_old);


        clearHistoryButton = (TextView) findViewById(R.id.sou_hot_old_qx);
        clearHistoryButton.setOnClickListener(new SouClearClickListener(this));
        // Must come after oldHistoryGroup is looked up, since showSearchHistory clears and refills it.
        showSearchHistory();
        hotTitleLayout = (LinearLayout) findViewById(R.id.hot_sou_title);
        newHistoryGroup = (FlowLayout) findViewById(R.id.sou_hot_new);

        for (int i = 0; i < historyList.size(); i++) {
            View  layoutItem = LayoutInflater.from(this).inflate(R.layout.sou_textview, null,
                    false);
            TextView view = (TextView) layoutItem.findViewById(R.id.sou_text);
            // screenWidth is inherited from BaseActivity; capping the width keeps a long tag
            // within the screen.
            view.setMaxWidth(screenWidth);
            view.setText(historyList.get(i));

            // The tag carries the term itself, so the click listener can read it back.
            view.setTag(historyList.get(i));
            view.setTextColor(Color.parseColor(tagColors[i%tagColors.length]));
            view.setOnClickListener(new SouHotTagClickListener(this));
            newHistoryGroup.addView(layoutItem);
        }

        // 没有热门搜索时隐藏标题
        if (historyList.size() == 0) hotTitleLayout.setVisibility(View.GONE);
    }

    // 最近历史搜索
    private void showSearchHistory() {
        // showSearchHistory runs from onCreate and again from every onResume, so the old tags are
        // removed first to avoid duplicates.
        oldHistoryGroup.removeAllViews();
        oldHistoryGroup.setVisibility(View.VISIBLE);
        String history = readHistory();

        // With the file holding "a b c ", split gives [a, b, c] because trailing empty strings are
        // dropped, and the reverse loop shows c, b, a, newest first.
        String[] words = history.split(" ");
        for (int i = words.length - 1; i >= 0; i--) {
            // Skips empty pieces, which appear when two spaces are adjacent or when the file is
            // empty.
            if (!words[i].equals("")) {
                View layoutItem = LayoutInflater.from(this).inflate(R.layout.sou_textview, null,
                        false);
                TextView view = (TextView) layoutItem.findViewById(R.id.sou_text);
                view.setMaxWidth(screenWidth);
                view.setText(words[i]);
                view.setTag(words[i]);
                view.setTextColor(Color.parseColor("#999999"));
                view.setOnClickListener(new SouTagClickListener(this));
                oldHistoryGroup.addView(layoutItem);
            }
        }
    }

    /**
     * 保存搜索
     */
    void saveHistory(String str) {
        String longHistory = readHistory();

        if (longHistory != null) {
            String[] tmpHistory = longHistory.split(" ");
            ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));

            // Appends only when the last entry is reached without a match. With the file holding
            // "a b ", saving "b" stops at the match and saving "c" appends "c ". An empty file
            // splits to [""], so the first save appends. A keyword with spaces ("a b") matches
            // where the file already holds it whole.
            for (int i = 0; i < history.size(); i++) {
                if (str.equals(history.get(i)) || (" " + longHistory).contains(" " + str + " ")) {
                    break;
                }

                if (i == history.size() - 1) {
                    try {
                        str = str + " ";
                        FileOutputStream fos = openFileOutput(historyFileName, Context.MODE_APPEND);
                        fos.write(str.getBytes());
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                str = str + " ";
                FileOutputStream fos = openFileOutput(historyFileName, Context.MODE_APPEND);
                fos.write(str.getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清空搜索
     */
    final void clearHistory() {
        try {
            // MODE_PRIVATE replaces the file's contents, unlike the MODE_APPEND used in
            // saveHistory, so the file ends up empty.
            FileOutputStream fos = openFileOutput(historyFileName, Context.MODE_PRIVATE);
            fos.write("".getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取搜索
     */
    private String readHistory() {
        String longHistory = "";
        try {
            FileInputStream fis = openFileInput(historyFileName);
            // Sizes the buffer from available() and reads once, so the whole file is taken as one
            // string.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            longHistory = (new String(buffer));
        } catch (Exception e) {
        }
        // Any failure, such as the file not existing yet, leaves this as the empty string.
        return longHistory;
    }

    /**
     * 初始化搜索栏
     */
    private void initSearchBar() {

        topBar = (SouTopTitle) findViewById(R.id.star_raise_list_toolbar);
        topBar.setSouClear();
        topBar.setSouEdtHint("请输入关键字");

        topBar.setSouBreakClickListener(new SouBackClickListener(this));

        topBar.setSouEdtClickListener(new SouSearchClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the recent tags so that words saved while the screen was away show on return.
        showSearchHistory();
    }
}
