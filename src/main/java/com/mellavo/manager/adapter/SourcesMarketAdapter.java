/*
 * Binds each source-market row, choosing one of two layouts by SourcesVo item type. Type 1 rows
 * show a large logo, a due date or past-due notice and a button. Type 2 rows show a smaller logo,
 * a grid of products, the city name and a possible new badge. The grid first shows products cached
 * in MarketProductVoDbManager, then, while the row's update flag is set, fetches them over HTTP,
 * rewrites the cache and refreshes the grid.
 */
package com.mellavo.manager.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.ProductDetailsActivity;
import com.mellavo.manager.db.CityDbManager;
import com.mellavo.manager.db.MarketProductVoDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.MarketProductVo;
import com.mellavo.manager.http.entry.SourcesVo;
import com.mellavo.manager.http.entry.api.ProductListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.DateUtil;
import com.mellavo.manager.views.MyGridView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class SourcesMarketAdapter extends BaseQuickAdapter<SourcesVo> {

    public SourcesMarketAdapter(List<SourcesVo> list) {
        super(R.layout.item_sources_market, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SourcesVo sourcesVo) {
        final ImageView imgLogo = helper.getView(R.id.sources_logo);
        final ImageView imgBg = helper.getView(R.id.sources_logo_bg);
        final MyGridView gridview = helper.getView(R.id.sources_product_list);
        final ImageView mBtnView = helper.getView(R.id.sources_btn);
        final ImageView mNewView = helper.getView(R.id.sources_new);
        // The holder may come from another row, so the badge is hidden first and turned back on
        // below only for recent type 2 rows.
        mNewView.setVisibility(View.GONE);
        ViewGroup.LayoutParams btnLayoutParams = mBtnView.getLayoutParams();
        // Button and badge sizes scale with BaseActivity.W: with W = 1080 the button is 105 high
        // by 75 wide and the badge 120 square.
        btnLayoutParams.height = (int) (BaseActivity.W * (3.5f / 36f));
        btnLayoutParams.width = (int) (BaseActivity.W * (2.5f / 36f));
        mBtnView.setLayoutParams(btnLayoutParams);
        ViewGroup.LayoutParams collectSizeP = mNewView.getLayoutParams();
        collectSizeP.height = (int) (BaseActivity.W * (4 / 36f));
        collectSizeP.width = (int) (BaseActivity.W * (4 / 36f));
        mNewView.setLayoutParams(collectSizeP);
        // 判断是否到期
        boolean isPast = false;
        // Type 1 rows use the larger logo (10/54 of W, 200 at W = 1080) and hide the grid; the
        // background image gets the same LayoutParams object, so both stay the same size.
        if (sourcesVo.getItemType() == 1) {
            ViewGroup.LayoutParams layoutParams = imgLogo.getLayoutParams();
            layoutParams.height = (int) (BaseActivity.W * (10 / 54f));
            layoutParams.width = (int) (BaseActivity.W * (10 / 54f));
            imgLogo.setLayoutParams(layoutParams);
            imgBg.setLayoutParams(layoutParams);
            gridview.setVisibility(View.GONE);
            String now = DateUtil.getNow("yyyy-MM-dd HH:mm:ss");
            // A positive comparison result swaps the due-date text for the renewal notice set at
            // the bottom.
            if (DateUtil.compareTime(now, sourcesVo.getDueDate(), "yyyy-MM-dd HH:mm:ss") > 0) {
                isPast = true;   //已经过期
            }
        } else if (sourcesVo.getItemType() == 2) {
            // Type 2 rows use a smaller logo (7/54 of W, 140 at W = 1080) and show the product
            // grid.
            ViewGroup.LayoutParams layoutParams = imgLogo.getLayoutParams();
            layoutParams.height = (int) (BaseActivity.W * (7 / 54f));
            layoutParams.width = (int) (BaseActivity.W * (7 / 54f));
            imgLogo.setLayoutParams(layoutParams);
            imgBg.setLayoutParams(layoutParams);
            gridview.setVisibility(View.VISIBLE);
            // Tapping a product opens ProductDetailsActivity with the grid adapter's item id as
            // productId and entryType 1.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra("productId", adapterView.getAdapter().getItemId(position));
                    intent.putExtra("entryType", 1);
                    mContext.startActivity(intent);
                }
            });
            final MarketProAdapter adapter = new MarketProAdapter(mContext);
            gridview.setAdapter(adapter);
            // Cached products for this shop, stored under tag 1, are shown at once, so the grid is
            // filled while the request runs.
            List<MarketProductVo> list = MarketProductVoDbManager.getInstance(mContext).getMarketProductVoList(sourcesVo.getShopId(), 1);
            adapter.setListData(list);
            if (sourcesVo.isCanUpdate()) {
                // Clearing the flag before the request means rebinding the same SourcesVo while
                // scrolling starts no second fetch.
                sourcesVo.setCanUpdate(false);
                // mContext must be an RxAppCompatActivity, or the cast passed to the listener
                // throws ClassCastException.
                ProductListApi productListApi = new ProductListApi(new HttpOnNextListener<List<MarketProductVo>>() {
                    @Override
                    public void onNext(List<MarketProductVo> o) {
                        // On success the shop's cached rows are deleted and replaced one by one
                        // from the response, then the grid shows the response list itself.
                        MarketProductVoDbManager.getInstance(mContext).deleteMarketProductVo(sourcesVo.getShopId(), 1);
                        for (MarketProductVo item : o) {
                            MarketProductVoDbManager.getInstance(mContext).saveAgencyProduct(item, sourcesVo.getShopId(), 1);
                        }
                        adapter.setListData(o);
                    }
                }, (RxAppCompatActivity) mContext);
                productListApi.setShopId(sourcesVo.getShopId());
                // Requests the shop's products in ascending orderNum order, three rows at most.
                productListApi.setOrderType("orderNum_asc");
                productListApi.setRow(3);
                HttpManager.getInstance().doHttpDeal(productListApi);
            }
            //判断创建时间是否超过3天
            String now = DateUtil.getNow("yyyy-MM-dd HH:mm:ss");
            int dateCount = DateUtil.getDateCount(now, sourcesVo.getCreateDate(),
                    "yyyy-MM-dd HH:mm:ss", DateUtil.DAY);
            // A day count of 2 shows the new badge; 3 or more leaves it hidden.
            if (dateCount < 3) {
                mNewView.setVisibility(View.VISIBLE);
                mNewView.setBackgroundResource(R.drawable.state_new);
            }
        }
        // YM0000 in the URL is replaced by 430X430 before loading; getShopImage must not be null.
        Glide.with(mContext).load(sourcesVo.getShopImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(imgLogo);
        // Due date and button show only for type 1, city name and bottom bar only for type 2, and
        // the sincerity mark only for type 2 with grade 2.
        helper.setText(R.id.sources_shop_name, sourcesVo.getShopName())
                .setText(R.id.sources_shop_intro, sourcesVo.getMark())
                .setVisible(R.id.sources_due_date, sourcesVo.getItemType() == 1)
                .setText(R.id.sources_due_date, isPast ? "您入驻货源市场的业务已过期，请续费！" : "到期：" + sourcesVo.getDueDate())
                .setVisible(R.id.sources_btn, sourcesVo.getItemType() == 1)
                .setVisible(R.id.sources_city_name, sourcesVo.getItemType() == 2)
                .setText(R.id.sources_city_name, CityDbManager.getInstance(mContext).getCityName("" + sourcesVo.getCityId()))
                .setVisible(R.id.bottom_lenear, sourcesVo.getItemType() == 2)
                .setVisible(R.id.sincerity_shop, sourcesVo.getItemType() == 2 && sourcesVo.getGrade() == 2)
                .addOnClickListener(R.id.sources_btn)
                .addOnClickListener(R.id.purchase_product)
                .addOnClickListener(R.id.purchase)
                .addOnClickListener(R.id.collect_shop);
    }


}
