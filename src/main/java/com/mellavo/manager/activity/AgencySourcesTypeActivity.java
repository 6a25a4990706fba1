/*
 * Lets the user change the category of either a proxy shop record or a sources shop record,
 * whichever one the launching intent carries. onCreate picks the record and its current category
 * id, and cateGory then fetches the category list into the spinner, whose selection keeps
 * categoryId current. Pressing modify sends the update for the matching record type. On success it
 * fetches the first record of that type again, returns it with result code 2 and closes. Whether
 * agencyVo is non-null decides the proxy path at each branch.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AgencyVo;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.MarketSourcesItem;
import com.mellavo.manager.http.entry.ProxyItem;
import com.mellavo.manager.http.entry.SourcesVo;
import com.mellavo.manager.http.entry.api.CateGoryListApi;
import com.mellavo.manager.http.entry.api.GetMyProxyMarketApi;
import com.mellavo.manager.http.entry.api.MyMarketSourcesApi;
import com.mellavo.manager.http.entry.api.UpdateMyProductMarketApi;
import com.mellavo.manager.http.entry.api.UpdateMyProxyMarketApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AgencySourcesTypeActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.select_type)
    Spinner selectType;

    /**
     * A non-null value means proxy mode; getMyProxy replaces it with the reloaded record.
     */
    private AgencyVo agencyVo;
    /**
     * Read only when agencyVo is null; getMySources replaces it with the reloaded record.
     */
    private SourcesVo sourcesVo;
    /**
     * The category the update sends: it starts as the record's own category and then follows the
     * spinner selection.
     */
    private long categoryId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_agency_type);

        ButterKnife.bind(this);

        // Whichever extra is present decides the mode, and agencyVo wins if both are present.
        agencyVo = (AgencyVo) getIntent().getSerializableExtra("agencyVo");
        sourcesVo = (SourcesVo) getIntent().getSerializableExtra("sourcesVo");

        if (agencyVo != null) {
            categoryId = agencyVo.getCategoryId();
            title.setText("修改代理店铺分类");
        } else {
            categoryId = sourcesVo.getCategoryId();
            title.setText("修改货源店铺分类");
        }
        cateGory();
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
     * 分类列表查询
     */
    private void cateGory() {

        CateGoryListApi cateGoryListApi = new CateGoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(final List<Category> categories) {

                // Labels are built in list order, so spinner position i maps to categories.get(i),
                // which onItemSelected relies on.
                String[] sf = new String[categories.size()];

                // Holds the position of the record's current category, and stays 0 when that id is
                // not in the list.
                int number = 0;
                for (int i = 0; i < categories.size(); i++) {
                    sf[i] = categories.get(i).getName();

                    if (categoryId == categories.get(i).getId()) {
                        number = i;
                    }
                }
                // A value of 0 covers both a match at position 0 and no match at all, and in
                // either case categoryId becomes the first category's id. For example, ids [7, 9,
                // 12] with a current id of 5 select position 0 and set categoryId to 7.
                if (number == 0) {
                    categoryId = categories.get(0).getId();
                }
                //给Spinner加载数据
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_right_text_14sp, sf);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                selectType.setAdapter(adapter);
                selectType.setSelection(number);

                // The listener is attached after the adapter and the selection are set; each later
                // choice overwrites categoryId with the id at the same index.
                selectType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        categoryId = categories.get(i).getId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        }, this);

        HttpManager.getInstance().doHttpDeal(cateGoryListApi);
    }

    /**
     * 申请代理修改
     */
    private void updateMyProxyMarket() {

        UpdateMyProxyMarketApi updateMyProxyMarketApi = new UpdateMyProxyMarketApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "修改成功");
                // The caller is sent a freshly fetched record rather than the one that was edited.
                getMyProxy();
            }
        }, this);

        // agencyVo is non-null here because onViewClicked calls this method only in proxy mode;
        // the category sent is the spinner's current choice.
        updateMyProxyMarketApi.setProxyMarketId(agencyVo.getId());
        updateMyProxyMarketApi.setSessionId(sessionId);
        updateMyProxyMarketApi.setCategoryId(categoryId);

        HttpManager.getInstance().doHttpDeal(updateMyProxyMarketApi);
    }

    /**
     * 我的代理
     */
    private void getMyProxy() {

        GetMyProxyMarketApi getMyProxyMarketApi = new GetMyProxyMarketApi(new HttpOnNextListener<List<ProxyItem>>() {
            @Override
            public void onNext(List<ProxyItem> o) {
                // Only the first row of page 1 (up to 5 rows) is used. An empty list leaves
                // agencyVo as the record passed in, and that record is still returned.
                if (o.size() > 0) {
                    ProxyItem item = o.get(0);
                    agencyVo = new AgencyVo(item.getId(), item.getShopId(), item.getShop().getName(), item.getShop().getImage(),
                            item.getShop().getCityId(), item.getBrokerageScale(), 1, item.getDueDate(), item.getCategoryId());
                }
                Intent data = new Intent();
                data.putExtra("agencyVo", agencyVo);
                // The modify path returns result code 2, while the back button finishes without
                // setting any result.
                setResult(2, data);
                finish();
            }
        }, this);

        // shopId and sessionId are not declared in this class and are inherited.
        getMyProxyMarketApi.setShopId(shopId);
        getMyProxyMarketApi.setSessionId(sessionId);
        getMyProxyMarketApi.setPageNo(1);
        getMyProxyMarketApi.setRow(5);

        HttpManager.getInstance().doHttpDeal(getMyProxyMarketApi);
    }

    /**
     * 申请货源修改
     */
    private void updateMyProductMarket() {
        UpdateMyProductMarketApi updateMyProductMarketApi = new UpdateMyProductMarketApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "修改成功");
                getMySources();
            }
        }, this);

        // sourcesVo is used here because onViewClicked calls this method only when agencyVo is
        // null.
        updateMyProductMarketApi.setProductMarketId(sourcesVo.getId());
        updateMyProductMarketApi.setSessionId(sessionId);
        updateMyProductMarketApi.setCategoryId(categoryId);

        HttpManager.getInstance().doHttpDeal(updateMyProductMarketApi);
    }

    /**
     * 我的货源
     */
    private void getMySources() {
        MyMarketSourcesApi myMarketSourcesApi = new MyMarketSourcesApi(new HttpOnNextListener<List<MarketSourcesItem>>() {
            @Override
            public void onNext(List<MarketSourcesItem> o) {
                // As in getMyProxy, the first row replaces sourcesVo; this request sets no page or
                // row count.
                if (o.size() > 0) {
                    MarketSourcesItem item = o.get(0);
                    sourcesVo = new SourcesVo(item.getId(), item.getShopId(), item.getShopName(), item.getShopImage(),
                            item.getCityId(), item.getShopIntroduce(), 1,
                            item.getDueDate(), item.getCategoryId());
                }
                Intent data = new Intent();
                data.putExtra("sourcesVo", sourcesVo);
                setResult(2, data);
                finish();
            }
        }, this);
        myMarketSourcesApi.setShopId(shopId);
        myMarketSourcesApi.setSessionid(sessionId);

        HttpManager.getInstance().doHttpDeal(myMarketSourcesApi);
    }

    @OnClick({R.id.header_back, R.id.modify_type})
    public void onViewClicked(View view) {
        // Both ids reach this handler through the generated binder.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.modify_type:
                // The same agencyVo check as in onCreate picks which record type is updated.
                if (agencyVo != null) {
                    updateMyProxyMarket();
                } else {
                    updateMyProductMarket();
                }
                break;
        }
    }

}
