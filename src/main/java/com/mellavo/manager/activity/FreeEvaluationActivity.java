/*
 * Shows a shop's evaluations in two tabs, unreplied (isReply 0) and replied (isReply 1), and loads
 * them ten per page as the list is scrolled to its end. A tab click resets paging and advances
 * tabSwitchCount. Each request remembers that count, so responses for a tab no longer shown are
 * dropped. A NO_DATA error stops paging until the next tab switch. reply opens a text popup, and a
 * successful reply removes that evaluation from the loaded list.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.FreeEvaluationAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.FreeGoodsEvaluate;
import com.mellavo.manager.http.entry.api.FindEvaluationListApi;
import com.mellavo.manager.http.entry.api.ReplyEvalutionApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.EditTextPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 评价管理
 */
public class FreeEvaluationActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.not_reply_linear)
    LinearLayout notReplyLinear;
    @Bind(R.id.is_reply_linear)
    LinearLayout isReplyLinear;
    @Bind(R.id.evaluation_list)
    ListView evaluationList;

    /**
     * Created before the scroll listener and the first load, because both call into it.
     */
    private FreeEvaluationAdapter adapter;

    /**
     * All pages loaded for the current tab, appended in arrival order and cleared on each tab
     * switch.
     */
    private List<FreeGoodsEvaluate> freeGoodsEvaluates = new ArrayList<>();

    /**
     * Page number of the latest request. The scroll listener advances it, a failed load rolls it
     * back, and a tab switch resets it to 1.
     */
    private int pagerNo = 1;
    private int isReply = 0;//0未回复 1已回复
    //用于标记是否能继续请求
    private boolean canUpdate = true;
    //每次切换标签时递增，用于识别当前标签发出的请求
    private int tabSwitchCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_evaluation);
        ButterKnife.bind(this);
        title.setText("零元购");

        adapter = new FreeEvaluationAdapter(this);
        evaluationList.setAdapter(adapter);
        evaluationList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Index one past the last visible row, refreshed on each onScroll.
            private int lastItem;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A new page is requested only when scrolling stops with the last row visible.
                // With 10 rows, first visible 4 and 6 visible, lastItem is 10, so page 2 is
                // requested.
                if (lastItem == adapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
                    pagerNo++;
                    findEvaluationList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        // Acts like a tap on the unreplied tab, which selects it and loads page 1.
        onViewClicked(notReplyLinear);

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


    /***
     * 获取评论列表
     */
    private void findEvaluationList() {

        if (!canUpdate) return;
        // The tab count and the page are captured now, because both fields can change before the
        // response arrives.
        final int requestTab = tabSwitchCount;
        final int requestPage = pagerNo;
        FindEvaluationListApi api = new FindEvaluationListApi(new HttpOnNextListener<List<FreeGoodsEvaluate>>() {
            @Override
            public void onNext(List<FreeGoodsEvaluate> evaluations) {
                // A page for a tab the user has since left is discarded, so the list only ever
                // shows one tab.
                if (requestTab != tabSwitchCount) return;
                freeGoodsEvaluates.addAll(evaluations);
                adapter.setListData(freeGoodsEvaluates);
            }

            @Override
            public void onError(Throwable e) {
                if (requestTab != tabSwitchCount) return;
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    // NO_DATA ends paging for this tab. Only a tab click sets canUpdate back to
                    // true.
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                        return;
                    }
                }
                // Any other error undoes the page increment, so the next scroll to the end asks
                // for the same page again. This happens only if no later request has moved pagerNo
                // and the page is above 1: pagerNo 3 failing returns to 2.
                if (pagerNo == requestPage && requestPage > 1) {
                    pagerNo--;
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setIsReply(isReply);
        api.setPagerNo(pagerNo);
        api.setPagerSize(10);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /***
     * 打开回复
     */
    public void reply(final long id) {
        // Only customerPhone reacts, passing the entered text and the evaluation id on to
        // replyEvalution. numBack and back do nothing.
        new EditTextPW(this, title, "回复评论", "", null, new EditTextPW.CallBackEdit() {

            @Override
            public void numBack(int num) {

            }

            @Override
            public void customerPhone(String content) {
                replyEvalution(id,content);
            }

            @Override
            public void back() {

            }
        });
    }

    /***
     * 回复评论
     */
    private void replyEvalution(final long id, String content) {
        ReplyEvalutionApi api = new ReplyEvalutionApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "已回复");
                // Removes the first evaluation with the replied id and stops. The list is redrawn
                // even when no id matched.
                for (Iterator<FreeGoodsEvaluate> iterator = freeGoodsEvaluates.iterator(); iterator.hasNext(); ) {
                    FreeGoodsEvaluate freeGoodsEvaluate = iterator.next();
                    if (freeGoodsEvaluate.getId() == id) {
                        iterator.remove();
                        break;
                    }
                }
                adapter.setListData(freeGoodsEvaluates);
            }
        }, this);
        api.setId(id);
        api.setSessionId(sessionId);
        api.setReply(content);
        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.header_back, R.id.not_reply_linear, R.id.is_reply_linear})
    public void onViewClicked(View view) {
        // Both tabs are deselected first, so only the clicked one ends up selected.
        if (view.getId() == R.id.not_reply_linear || view.getId() == R.id.is_reply_linear) {
            notReplyLinear.setSelected(false);
            isReplyLinear.setSelected(false);
        }

        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.not_reply_linear:
                notReplyLinear.setSelected(true);
                isReply = 0;
                break;
            case R.id.is_reply_linear:
                isReplyLinear.setSelected(true);
                isReply = 1;
                break;
        }
        // Switching tabs clears the list and the page number, re-enables paging and advances
        // tabSwitchCount before reloading, so pages from the two tabs never mix.
        if (view.getId() == R.id.not_reply_linear || view.getId() == R.id.is_reply_linear) {
            pagerNo = 1;
            tabSwitchCount++;
            freeGoodsEvaluates.clear();
            adapter.setListData(freeGoodsEvaluates);
            canUpdate = true;
            findEvaluationList();
        }
    }
}
