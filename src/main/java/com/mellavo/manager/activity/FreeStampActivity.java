/*
 * Lists a shop's stamp batches, fetched a page at a time into freeStamps and pushed to a
 * StampAdapter after each change. Publishing opens FreeAddStampActivity for a result, and a
 * returned result of 1 clears the list and reloads page one. delete removes a batch on the server,
 * then drops the first matching entry locally.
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
import com.mellavo.manager.adapter.StampAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.FreeStamp;
import com.mellavo.manager.http.entry.api.DeleteStampApi;
import com.mellavo.manager.http.entry.api.FindStampListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FreeStampActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.stamp_list)
    ListView stampList;

    private StampAdapter adapter;
    /**
     * Page number sent with each query; it is reset to 1 before a reload.
     */
    private int pagerNo = 1;
    private List<FreeStamp> freeStamps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_stamp);
        ButterKnife.bind(this);

        title.setText("零元购");
        right.setText("发布");

        adapter = new StampAdapter(this);
        stampList.setAdapter(adapter);

        findStampList();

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
     * 批次查询
     */
    private void findStampList(){
        FindStampListApi api = new FindStampListApi(new HttpOnNextListener<List<FreeStamp>>() {
            @Override
            public void onNext(List<FreeStamp> list) {
                // Results are appended, so a caller that wants a fresh list must clear freeStamps
                // first, as onActivityResult does.
                freeStamps.addAll(list);
                adapter.setListData(freeStamps);
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // Requests page pagerNo with 10 entries per page.
        api.setPagerNo(pagerNo);
        api.setPagerSize(10);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5 && resultCode == 1) {
            pagerNo = 1;
            // Handing the cleared list to the adapter empties the screen until the reload arrives.
            freeStamps.clear();
            adapter.setListData(freeStamps);
            findStampList();
        }
    }
    /**
     * 删除章
     */
    public void delete(final long id){
        DeleteStampApi api = new DeleteStampApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The local entry is removed only after the server accepts the delete. Only the
                // first entry with this id is removed, and an id not in the list leaves the list
                // unchanged.
                for(Iterator<FreeStamp> iter = freeStamps.iterator(); iter.hasNext(); ){
                    if (iter.next().getId() == id) {
                        iter.remove();
                        break;
                    }
                }
                adapter.setListData(freeStamps);
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setBatchId(id);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Request code 5 matches the check in onActivityResult.
                startActivityForResult(new Intent(this, FreeAddStampActivity.class), 5);
                break;
        }
    }

}
