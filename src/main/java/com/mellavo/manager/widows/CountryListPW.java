/*
 * Builds a popup from the shared pws_list layout, shows it at once centred on the parent's window,
 * and fills its list through the inner adapter with the given countries. The same list object
 * backs both the adapter and the tap handler, so a row's position indexes the country directly. A
 * tap on a row dismisses the popup first and then passes that country to the callback, if one was
 * given.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.http.entry.Country;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * Full-screen list of the countries a shop can buy from overseas, flag and name per row. A tap
 * closes the popup and hands the country back; cancel or an outside tap closes it without one.
 */
public class CountryListPW extends PopupWindow {

    public interface CallBack {
        void back(Country data);
    }

    public CountryListPW(final Activity context, View parent, final List<Country> countries, final CallBack callBack) {
        View view = View.inflate(context, R.layout.pws_list, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that, together with focusable and outside-touchable, a
        // touch outside the content dismisses the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The parent view only supplies the window to attach to; the popup is shown before its
        // rows are filled.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();

        TextView title = ViewHolder.get(view, R.id.pws_list_title);
        title.setText("选择代购地");

        ListView listView = ViewHolder.get(view, R.id.pws_list_view);
        listView.setAdapter(new CountryAdapter(context, countries));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                dismiss();
                if (callBack != null) {
                    // The position is valid here because the adapter shows exactly this list in
                    // order; a null list gives no rows, so no tap reaches this line.
                    callBack.back(countries.get(position));
                }
            }
        });

        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Flag and name rows, in the logo-and-name cell the bank lists use.
     */
    private static class CountryAdapter extends BaseAdapter {

        private Activity context;
        private List<Country> listData;

        CountryAdapter(Activity context, List<Country> listData) {
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty list instead of failing.
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Country getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the tap handler relies on the position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
            }
            ImageView logo = ViewHolder.get(convertView, R.id.bank_logo);
            TextView name = ViewHolder.get(convertView, R.id.bank_name);
            // Both hidden parts are set to GONE on every bind, so a reused cell never shows them.
            ViewHolder.get(convertView, R.id.bank_acount).setVisibility(View.GONE);
            ViewHolder.get(convertView, R.id.bank_delete).setVisibility(View.GONE);

            // W = 1080 gives a 120 px flag.
            ViewGroup.LayoutParams lp = logo.getLayoutParams();
            // Width and height use the same factor, giving a square flag sized to the screen
            // width.
            lp.height = (int) (BaseActivity.W * 0.11111111f);
            lp.width = (int) (BaseActivity.W * 0.11111111f);
            logo.setLayoutParams(lp);

            Country country = getItem(position);
            // The placeholder shows while the flag loads and stays if loading fails.
            Glide.with(context).load(country.getImage()).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(logo);
            name.setText(country.getName());
            return convertView;
        }
    }
}
