/*
 * Builds an auto-advancing image carousel on a given ViewPager, either from AdItem objects that
 * open AdsWebActivity when tapped or from image strings. Each builder inflates one page view per
 * item into the shared lists, installs a MyFramePagerAdapter and starts a runnable on a static
 * Handler that moves to the next page every TIME milliseconds and wraps to the first. An attach
 * listener stops the timer while the pager is detached and restarts it on reattach. showCircle,
 * called after a builder has set size, adds dot indicators that the page listener keeps in step
 * with the current page.
 */
package com.mellavo.manager.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.AdsWebActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.adapter.MyFramePagerAdapter;
import com.mellavo.manager.http.entry.AdItem;

import java.util.ArrayList;
import java.util.List;

public class AutoAd {
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private final int TIME = 8000;
    private Runnable viewpagerRunnable;
    private View.OnAttachStateChangeListener attachListener;
    /**
     * Page views handed to the adapter; the builders only ever append to it.
     */
    private List<View> lists = new ArrayList<View>();
    private ViewPager viewpager;
    /**
     * Static, so all instances share one handler, bound to the looper of the thread that first
     * loads this class.
     */
    private static Handler handler = new Handler();
    private Context context;
    private LinearLayout layout;
    /**
     * Page count set by the last builder; showCircle draws this many dots.
     */
    private int size;
    /**
     * Never changed here, so the first dot always starts highlighted.
     */
    private int circleIndex = 0;

    public AutoAd(Context context, ViewPager v) {
        this.context = context;
        viewpager = v;
    }

    public void adForClass(final List<AdItem> adItems) {
        initListener(viewpager);
        size = adItems.size();
        for (int i = 0; i < adItems.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.ac_ad_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = BaseActivity.W;
            // Height keeps a 245:1080 ratio to the screen width BaseActivity.W; e.g. W=1080 gives
            // 245 px and W=720 gives 163 px.
            lp.height = (int) (BaseActivity.W * 245 / 1080F);
            imageView.setLayoutParams(lp);
            Glide.with(context).load(adItems.get(i).getSmallImage()).into(imageView);
            // The index tag lets the click handler look up the matching AdItem.
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentWeb = new Intent(context, AdsWebActivity.class);
                    intentWeb.putExtra("webTitle", adItems.get((int) v.getTag()).getShopName());
                    intentWeb.putExtra("adItem", adItems.get((int) v.getTag()));
                    context.startActivity(intentWeb);
                }
            });
            lists.add(view);
        }
        MyFramePagerAdapter pagerAdapter1 = new MyFramePagerAdapter(lists);
        viewpager.setAdapter(pagerAdapter1);
        // A single ad is shown without auto-rotation.
        if (adItems.size() > 1) {
            initRunnable(viewpager);
        }
    }

    public void adForStrs(String[] strs) {
        initListener(viewpager);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            // Entries equal to "0" are dropped; entries without "http" get a fixed image-host
            // prefix joined by a dash, which turns a bare key into a full URL.
            if (!strs[i].equals("0")) {
                if (!strs[i].contains("http")) {
                    strs[i] = "http://img02.weidiancdn.com/img/i/YM0000" + "-" + strs[i];
                }
                list.add(strs[i]);
            }
        }

        // With no usable image, one placeholder marker is added, and the page loop below shows it
        // as the local banner drawable.
        if (list.size() == 0) {
            list.add("R.drawable.shop_banner_ico");
        }
        size = list.size();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.ac_ad_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = BaseActivity.W;
            // 0.59375 is 285/480, matching the 480X285 size put into each URL below; e.g. W=1080
            // gives 641 px.
            lp.height = (int) (BaseActivity.W * 0.59375F);
            imageView.setLayoutParams(lp);

            if (list.get(0).equals("R.drawable.shop_banner_ico")) {
                imageView.setBackgroundResource(R.drawable.shop_banner_ico);
            } else {
                // Replacing YM0000 with 480X285 changes only URLs that contain that token, such as
                // the prefixed ones above.
                Glide.with(context).load(list.get(i).replace("YM0000", "480X285")).into(imageView);
            }
            lists.add(view);
        }
        MyFramePagerAdapter pagerAdapter1 = new MyFramePagerAdapter(lists);
        viewpager.setAdapter(pagerAdapter1);

        // Always true after the placeholder step, so even a single image starts the timer, unlike
        // adForClass.
        if (lists.size() > 0) {
            initRunnable(viewpager);
        }
    }

    /**
     * Call after a builder; dots are added without clearing existing children, and the dot at
     * circleIndex is marked pressed.
     */
    public void showCircle(final LinearLayout layout) {
        this.layout = layout;
        for (int i = 0; i < size; i++) {
            ImageView img = new ImageView(context);
            img.setBackgroundResource(R.drawable.shop_banner_circle_unpressed);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            img.setLayoutParams(params);
            layout.addView(img);
        }
        if (layout.getChildCount() > 0) {
            layout.getChildAt(circleIndex).setBackgroundResource(R.drawable.shop_banner_circle_pressed);
        }
    }

    protected void initRunnable(final ViewPager viewpager) {
        // Removing the previous runnable first keeps repeated calls from running two timers at
        // once.
        if (viewpagerRunnable != null) {
            handler.removeCallbacks(viewpagerRunnable);
        }
        viewpagerRunnable = new Runnable() {
            @Override
            public void run() {
                int itemIndex = viewpager.getCurrentItem();
                // Steps forward by one and wraps; with 3 pages, index 2 goes back to 0.
                int itemCount = viewpager.getAdapter().getCount();
                itemIndex++;
                if (itemIndex >= itemCount) {
                    viewpager.setCurrentItem(0);
                } else {
                    viewpager.setCurrentItem(itemIndex);
                }
                // Reschedules itself, so the loop runs until the runnable is removed from the
                // handler.
                handler.postDelayed(viewpagerRunnable, TIME);
            }
        };

        // Added only once; it reads the viewpagerRunnable field, so it always acts on the newest
        // runnable.
        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    handler.removeCallbacks(viewpagerRunnable);
                    handler.postDelayed(viewpagerRunnable, TIME);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(viewpagerRunnable);
                }
            };
            viewpager.addOnAttachStateChangeListener(attachListener);
        }
        // Schedules the first tick; later ticks come from the runnable itself.
        handler.postDelayed(viewpagerRunnable, TIME);
    }


    private void initListener(final ViewPager viewpager) {
        // setOnPageChangeListener replaces any earlier listener, so only this one drives the dots.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean isScrolled = false;

            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // States 0, 1 and 2 are idle, dragging and settling. Idle with no settle after
                    // a drag means the user pushed past an edge, so the last page jumps to the
                    // first and the first jumps to the last, and the matching dot is highlighted.
                    case 0:
                        if ((viewpager.getCurrentItem() == viewpager
                                .getAdapter().getCount() - 1) && !isScrolled) {
                            viewpager.setCurrentItem(0);
                            if(layout!=null && layout.getChildCount()>0) {
                                for (int i = 0; i < layout.getChildCount(); i++) {
                                    layout.getChildAt(i).setBackgroundResource(R.drawable.shop_banner_circle_unpressed);
                                }
                                layout.getChildAt(0).setBackgroundResource(R.drawable.shop_banner_circle_pressed);
                            }
                        } else if (viewpager.getCurrentItem() == 0
                                && !isScrolled) {
                            viewpager.setCurrentItem(viewpager.getAdapter()
                                    .getCount() - 1);
                            if(layout!=null && layout.getChildCount()>0) {
                                for (int i = 0; i < layout.getChildCount(); i++) {
                                    layout.getChildAt(i).setBackgroundResource(R.drawable.shop_banner_circle_unpressed);
                                }
                                // The dot index comes from the adapter count, which relies on
                                // there being one dot per page.
                                layout.getChildAt(viewpager.getAdapter().getCount()-1).setBackgroundResource(R.drawable.shop_banner_circle_pressed);
                            }
                        }
                        break;
                    case 1:// 手势滑动中
                        isScrolled = false;
                        break;
                    case 2:// 界面切换中
                        isScrolled = true;
                        break;
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Clears every dot, then highlights the one at the new position.
            public void onPageSelected(int position) {
                if(layout!=null && layout.getChildCount()>0) {
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        layout.getChildAt(i).setBackgroundResource(R.drawable.shop_banner_circle_unpressed);
                    }
                    layout.getChildAt(position).setBackgroundResource(R.drawable.shop_banner_circle_pressed);
                }

            }
        });
    }
}
