/*
 * Renders AgencyVo entries whose getItemType picks the row style. Type 1 shows a due date that
 * turns into an expiry warning, and type 2 shows a cancel button. Type 3 shows a new badge, a
 * grade mark and a product grid. For type 3 the grid is first filled from the
 * MarketProductVoDbManager cache, then refreshed over HttpManager while canUpdate is true, and the
 * answer replaces both the cache and the grid. Clicks on the shop, join, collect and action views
 * are only registered here and reach the owner through the quick adapter's child-click listener.
 */
package com.mellavo.manager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.db.MarketProductVoDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AgencyVo;
import com.mellavo.manager.http.entry.MarketProductVo;
import com.mellavo.manager.http.entry.api.ProductListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.DateUtil;
import com.mellavo.manager.views.MyGridView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class AgencyMarketAdapter extends BaseQuickAdapter<AgencyVo> {

    public AgencyMarketAdapter(List<AgencyVo> data) {
        super(R.layout.item_agency_market, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AgencyVo item) {


        ImageView agencyLogo = helper.getView(R.id.agency_logo);
        ImageView agencyLogoBg = helper.getView(R.id.agency_logo_bg);
        ImageView agencyNew = helper.getView(R.id.agency_new);
        final MyGridView productList = helper.getView(R.id.agency_product_list);

        TextView shopName = helper.getView(R.id.agency_shop_name);

        // Type 3 rows get a smaller square logo, 129 px against 185 px for other types when
        // BaseActivity.W is 1000 (values truncated); logo and background share one LayoutParams
        // object.
        if (item.getItemType() != 3) {
            ViewGroup.LayoutParams lp = agencyLogo.getLayoutParams();
            lp.height = (int) (0.18518518f * BaseActivity.W);
            lp.width = (int) (0.18518518f * BaseActivity.W);
            agencyLogo.setLayoutParams(lp);
            agencyLogoBg.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = agencyLogo.getLayoutParams();
            lp.height = (int) (0.12962963F * BaseActivity.W);
            lp.width = (int) (0.12962963f * BaseActivity.W);
            agencyLogo.setLayoutParams(lp);
            agencyLogoBg.setLayoutParams(lp);
        }

        // The new badge is square at 0.11111111 of BaseActivity.W, 111 px at 1000.
        ViewGroup.LayoutParams lpNew = agencyNew.getLayoutParams();
        lpNew.height = (int) (0.11111111f * BaseActivity.W);
        lpNew.width = (int) (0.11111111f * BaseActivity.W);
        agencyNew.setLayoutParams(lpNew);


        // The shop name width is set to 0.6 of BaseActivity.W, 600 px at 1000.
        ViewGroup.LayoutParams lpShopName = shopName.getLayoutParams();
        lpShopName.width = (int) (0.6 * BaseActivity.W);
        shopName.setLayoutParams(lpShopName);


        Glide.with(mContext)
                .load(item.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty)
                .error(R.drawable.ic_empty)
                .centerCrop()
                .into(agencyLogo);

        // Badge and grid are hidden first because row views are recycled across item types; only
        // the type 3 branch shows them again.
        boolean showExpiredTips = false;

        agencyNew.setVisibility(View.GONE);
        productList.setVisibility(View.GONE);

        if (item.getItemType() == 1) { //会员
            //是否是到期的vip
            long nowDay = DateUtil.compareTime(DateUtil.getNow("yyyy-MM-dd HH:mm:ss"), item.getDueDate(), "yyyy-MM-dd HH:mm:ss");
            if (nowDay > 0) {
                showExpiredTips = true;
            }
        } else if (item.getItemType() == 3) { //入驻代理
            // The new badge appears while DateUtil.getDateCount in days between now and
            // getCreateDate is below 3, that is for counts 0, 1 and 2.
            long newShopCount = DateUtil.getDateCount(DateUtil.getNow("yyyy-MM-dd HH:mm:ss"), item.getCreateDate(), "yyyy-MM-dd HH:mm:ss", DateUtil.DAY);
            if (newShopCount < 3) {
                agencyNew.setVisibility(View.VISIBLE);
                agencyNew.setBackgroundResource(R.drawable.state_new);
            }
            productList.setVisibility(View.VISIBLE);
            // A fresh MarketProAdapter is made on every bind and first fed the cached products for
            // this shop id with key 0, so the grid has content before any network answer.
            final MarketProAdapter adapter = new MarketProAdapter(mContext);
            productList.setAdapter(adapter);
            //展示数据
            adapter.setListData(MarketProductVoDbManager.getInstance(mContext).getMarketProductVoList(item.getShopId(), 0));
            //更新数据
            if (item.isCanUpdate()) {
                // canUpdate is cleared before the request goes out, so binding the same item again
                // while scrolling shows the cache and starts no second request.
                item.setCanUpdate(false);
                // The cast of mContext requires the adapter to be created with an
                // RxAppCompatActivity; any other context throws ClassCastException here.
                ProductListApi api = new ProductListApi(new HttpOnNextListener<List<MarketProductVo>>() {
                    @Override
                    public void onNext(List<MarketProductVo> marketProductVo) {
                        // Cached rows for this shop and key 0 are deleted before the new ones are
                        // saved, so the cache holds only the latest list; an empty answer leaves
                        // it empty.
                        MarketProductVoDbManager.getInstance(mContext).deleteMarketProductVo(item.getShopId(), 0);
                        for (MarketProductVo productVo : marketProductVo) {
                            MarketProductVoDbManager.getInstance(mContext).saveAgencyProduct(productVo, item.getShopId(), 0);
                        }
                        adapter.setListData(marketProductVo);
                    }
                }, (RxAppCompatActivity) mContext);
                // Asks for at most 3 products of the shop, ordered by orderNum_asc.
                api.setShopId(item.getShopId());
                api.setOrderType("orderNum_asc");
                api.setRow(3);
                HttpManager.getInstance().doHttpDeal(api);
            }
        }

        // The due date line shows only for type 1 and the action button for types below 3, with
        // state_update for 1, cancle_agency_ico for 2 and resource 0 otherwise; bottom_lenear
        // shows for type 3, and sincerity_shop only for type 3 with grade 2.
        helper.setText(R.id.agency_shop_name, item.getName())
                .setText(R.id.agency_brokerage_scale, "按成交额" + item.getBrokerageScale() + "%返给下级")
                .setVisible(R.id.agency_due_date, item.getItemType() == 1)
                .setText(R.id.agency_due_date, showExpiredTips ? "您入驻代理市场的业务已过期，请续费！" : "到期：" + item.getDueDate())
                .setVisible(R.id.agency_btn, item.getItemType() < 3)
                .setBackgroundRes(R.id.agency_btn, item.getItemType() == 1 ? R.drawable.state_update :
                        (item.getItemType() == 2 ? R.drawable.cancle_agency_ico : 0))
                .setVisible(R.id.bottom_lenear, item.getItemType() == 3)
                .setVisible(R.id.sincerity_shop, item.getItemType() == 3 && item.getGrade() == 2)
                .addOnClickListener(R.id.entry_shop)
                .addOnClickListener(R.id.join_agency)
                .addOnClickListener(R.id.collect_shop)
                .addOnClickListener(R.id.agency_btn);
    }
}
