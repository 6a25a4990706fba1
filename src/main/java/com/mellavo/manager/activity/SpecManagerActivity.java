/*
 * Shows the shop's product specs and is the entry point for adding, editing and deleting them.
 * getSpecList loads the list from the server, shows it and rewrites the local store of spec values
 * for the current user. Add and edit open SpecAddEditActivity with request code 1, and a result
 * code of 3 from that screen triggers a reload. A delete confirmed twice also reloads the list.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.SpecManagerAdapter;
import com.mellavo.manager.db.SpecValueDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.entry.SpecificationValue;
import com.mellavo.manager.http.entry.api.DeleteSpecificationApi;
import com.mellavo.manager.http.entry.api.ShopSpecListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SpecManagerActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.spec_manager_list)
    ListView specList;

    private SpecManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_spec_manager);
        ButterKnife.bind(this);
        title.setText("规格管理");
        right.setText("添加");

        adapter = new SpecManagerAdapter(this);
        specList.setAdapter(adapter);

        getSpecList();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 获取规格列表
     */
    private void getSpecList() {
        ShopSpecListApi shopSpecListApi = new ShopSpecListApi(new HttpOnNextListener<List<Specification>>() {
            @Override
            public void onNext(List<Specification> specifications) {
                adapter.setListData(specifications);
                // Local rows for this user are deleted first, then one row is saved per value with
                // the spec's id and name and the value's id and text. A spec with three values
                // writes three rows; a spec with no values writes none.
                SpecValueDbManager.getInstance(context).deleteSpecValue(userId);
                if (specifications.size() > 0) {
                    for (Specification specification : specifications) {
                        for (SpecificationValue value : specification.getSpecValueList()) {
                            SpecValueDbManager.getInstance(context).saveSpecValue(specification.getId(), specification.getName(), value.getId(), value.getValue(), userId);
                        }
                    }
                }
            }
        }, this);
        shopSpecListApi.setShopId(shopId);
        shopSpecListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(shopSpecListApi);
    }

    /**
     * Deletion needs two confirmations. The second popup opens only from the first one's confirm
     * callback, and delete runs only from the second's; cancelling either popup does nothing.
     */
    public void specDelete(Specification item) {
        new TextViewPW(this, title, "删除规格第一次提示", "请紧慎删除规格设置，如果您添加商品时使用过该规格会造成商品无法购买。需重新编辑！", new TextViewPW.CallBack() {
            @Override
            public void back() {
                new TextViewPW(SpecManagerActivity.this, title, "删除规格第二次提示", "警告！您确认删除，并重新编辑使用过该规格的商品。", new TextViewPW.CallBack() {
                    @Override
                    public void back() {
                        delete(item);
                    }

                    @Override
                    public void cancelBack() {
                    }
                });
            }

            @Override
            public void cancelBack() {
            }
        });
    }

    private void delete(Specification item) {
        DeleteSpecificationApi deleteSpecificationApi = new DeleteSpecificationApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "删除成功");
                getSpecList();
            }
        }, this);
        // Only the spec id and session are sent; unlike the list request, no shop id is set.
        deleteSpecificationApi.setId(item.getId());
        deleteSpecificationApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(deleteSpecificationApi);
    }

    /**
     * Passing the id puts the edit screen in edit mode.
     */
    public void specEdit(Specification item) {
        Intent intent = new Intent(context, SpecAddEditActivity.class);
        intent.putExtra("specId", item.getId());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3 is the code SpecAddEditActivity sets after a successful add or update. Any other
        // result leaves the list as it is.
        if (resultCode == 3) {
            getSpecList();
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                Intent intent = new Intent(context, SpecAddEditActivity.class);
                // No specId extra is passed, so the edit screen reads 0 and opens in add mode.
                startActivityForResult(intent, 1);
                break;
        }
    }
}
