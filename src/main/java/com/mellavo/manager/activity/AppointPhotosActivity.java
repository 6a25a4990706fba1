/*
 * Shows a list of pictures one per page in a pager and keeps the header title at "current/total".
 * The comma-separated "images" extra is split once in onCreate into the images array, which both
 * the pager's adapter and showIndex read.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.SamplePagerAdapter;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片 (layout ac_appoint_photos): the refund screens and the evaluation list pass a
 * comma-separated string of picture urls (or local paths) as "images"; they are shown one per page
 * in a zoomable pager (SamplePagerAdapter / PhotoView), the header telling which one of how many.
 */
public class AppointPhotosActivity extends BaseActivity {

    private TextView title;
    private SamplePagerAdapter adapter;
    private String[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_appoint_photos);

        title = (TextView) findViewById(R.id.header_title);
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Never null: a missing extra gives an empty array, so later length checks need no null
        // test.
        images = splitImages(getIntent().getStringExtra("images"));
        ViewPager pager = (ViewPager) findViewById(R.id.photos_pager);
        adapter = new SamplePagerAdapter();
        adapter.setData(images);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The page listener reacts only to page changes, so the opening page's title is set
        // directly.
        showIndex(0);
        if (images.length == 0) {
            SCToastUtil.showToast(this, "暂无图片");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void showIndex(int position) {
        // The position is zero-based, so the second of three pictures reads "2/3"; with no
        // pictures the plain title stays.
        title.setText(images.length == 0 ? "查看图片" : (position + 1) + "/" + images.length);
    }

    /** "a.jpg,b.jpg" → [a.jpg, b.jpg], blanks dropped */
    static String[] splitImages(String pics) {
        // Each piece is trimmed and blanks are dropped: " a.jpg , ,b.jpg" gives [a.jpg, b.jpg],
        // and null gives an empty array.
        List<String> list = new ArrayList<>();
        if (pics != null) {
            for (String s : pics.split(",")) {
                if (s.trim().length() > 0) {
                    list.add(s.trim());
                }
            }
        }
        return list.toArray(new String[0]);
    }
}
