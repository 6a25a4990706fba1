/*
 * Lets the user reorder or remove a list of detail pictures and hands the edited list back to the
 * caller. onCreate copies the "images" extra into the images field. The adapter renders that field
 * directly, and each row's up and delete buttons change it in place and then refresh the list. 完成
 * returns the field with result code 5, while back finishes without setting a result.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.utils.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 详细图排序 (layout ac_pro_images_sequence, rows item_pro_image_sequence): GoGoodsCreateActivity
 * passes its detail pictures as the string list "images" under request code 5. Each row can move
 * its picture up one place or remove it; 完成 returns the new list as "images" with result 5, which
 * the caller takes as its picture list. Back leaves the caller's list as it was.
 */
public class ProImagesSequenceActivity extends BaseActivity {

    /**
     * The screen's own copy of the pictures; edits change only this list until 完成 sends it back.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private SequenceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pro_images_sequence);

        // A missing extra leaves the list empty.
        ArrayList<String> given = getIntent().getStringArrayListExtra("images");
        if (given != null) {
            images.addAll(given);
        }

        ((TextView) findViewById(R.id.header_title)).setText("图片排序");
        TextView right = (TextView) findViewById(R.id.header_right);
        right.setText("完成");
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.header_back:
                        finish();
                        break;
                    case R.id.header_right:
                        Intent data = new Intent();
                        data.putStringArrayListExtra("images", images);
                        // Result code 5 is used instead of RESULT_OK. Back sets no result, so the
                        // caller gets RESULT_CANCELED.
                        setResult(5, data);
                        finish();
                        break;
                }
            }
        };
        findViewById(R.id.header_back).setOnClickListener(clicks);
        right.setOnClickListener(clicks);

        adapter = new SequenceAdapter();
        ((ListView) findViewById(R.id.images_list)).setAdapter(adapter);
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

    /**
     * Reads images directly; every change to the list is followed by notifyDataSetChanged, which
     * rebinds the rows.
     */
    private class SequenceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ProImagesSequenceActivity.this)
                        .inflate(R.layout.item_pro_image_sequence, parent, false);
            }
            ImageView image = ViewHolder.get(convertView, R.id.sequence_image);
            TextView up = ViewHolder.get(convertView, R.id.sequence_up);
            TextView delete = ViewHolder.get(convertView, R.id.sequence_delete);

            ViewGroup.LayoutParams lp = image.getLayoutParams();
            // A square thumbnail 2/9 of the screen width: a 1080 px screen gives 240 px.
            lp.width = lp.height = (int) (W * 0.22222222f);
            image.setLayoutParams(lp);
            String item = getItem(position);
            // Items containing "http" load as urls; all others load as local files.
            if (item.contains("http")) {
                Glide.with(ProImagesSequenceActivity.this).load(item.replace("YM0000", "240X240"))
                        .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(image);
            } else {
                Glide.with(ProImagesSequenceActivity.this).load(new File(item))
                        .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(image);
            }

            // 第一张不能再上移
            up.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // Listeners are set again on every bind and capture the row's current position, so a
            // recycled row acts on the picture it now shows.
            up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check ignores taps on a row whose position is no longer valid
                    // after the list shrank. Example: [a, b, c] with up pressed on position 2
                    // becomes [a, c, b].
                    if (position > 0 && position < images.size()) {
                        Collections.swap(images, position, position - 1);
                        notifyDataSetChanged();
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing shifts the later pictures up one place; the rebind gives their rows
                    // the new positions.
                    if (position < images.size()) {
                        images.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }
}
