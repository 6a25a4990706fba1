/*
 * Lists the cards of one CashDoll, fetched page by page, under two tabs that filter by used state,
 * and shows how many cards are not yet obtained. The CashDoll comes in as the "cashDoll" intent
 * extra, and its id keys both requests. A tab click resets paging and reloads page 1. Scrolling to
 * the end and stopping asks for the next page and appends it to cards. canUpdate stops paging
 * after a NO_DATA error, and any other error rolls pageNo back so the same page is asked for
 * again.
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
import com.mellavo.manager.adapter.CashCardAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.CashCardCount;
import com.mellavo.manager.http.entry.CashDoll;
import com.mellavo.manager.http.entry.CashDollCard;
import com.mellavo.manager.http.entry.api.CashCardCountApi;
import com.mellavo.manager.http.entry.api.CashCardListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CashCardActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.cash_not_got)
    TextView cashNotGot;
    @Bind(R.id.has_got_linear)
    LinearLayout hasGotLinear;
    @Bind(R.id.has_used_linear)
    LinearLayout hasUsedLinear;
    @Bind(R.id.cash_card_list)
    ListView cardList;

    /**
     * Required: onCreate calls getTitle and getId on it, so starting without the "cashDoll" extra
     * fails.
     */
    private CashDoll cashDoll;

    private CashCardAdapter adapter;

    /**
     * Sent with every list request and never changed here. Only isUsed varies: 0 for the has_got
     * tab, 1 for has_used.
     */
    private int isActived = 1;
    private int isUsed = 0;

    /**
     * 1-based page for the next list request. The scroll listener raises it before asking, and
     * onError lowers it on a non-NO_DATA failure.
     */
    private int pageNo = 1;

    private List<CashDollCard> cards = new ArrayList<>();

    /**
     * Becomes false once the server answers NO_DATA for the current tab; any tab click sets it
     * back to true.
     */
    private boolean canUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rubber_card);
        ButterKnife.bind(this);

        cashDoll = (CashDoll) getIntent().getSerializableExtra("cashDoll");
        title.setText(cashDoll.getTitle());

        cashCardCount();

        adapter = new CashCardAdapter(this);
        cardList.setAdapter(adapter);
        // Simulates a click on the has_got tab to select it and issue the first list request. It
        // must come after the adapter is created, because onViewClicked calls adapter.setListData.
        onViewClicked(hasGotLinear);

        cardList.setOnScrollListener(new AbsListView.OnScrollListener() {
            int lastItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loads more only when the view settles with the last row visible. Example: 10
                // rows, first visible 6 and 4 visible gives lastItem 10, which equals getCount.
                if (lastItem == adapter.getCount() && i == SCROLL_STATE_IDLE) {
                    pageNo++;
                    cashDollCard();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Index just past the last visible row, kept for the idle check in
                // onScrollStateChanged.
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });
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

    private void cashDollCard() {
        // Once the end has been reached, no further requests go out for this tab.
        if (!canUpdate) {
            return;
        }
        CashCardListApi cashCardListApi = new CashCardListApi(new HttpOnNextListener<List<CashDollCard>>() {
            @Override
            public void onNext(List<CashDollCard> cashDollCards) {
                // Appends the new page and hands over the whole list, so earlier pages stay shown.
                cards.addAll(cashDollCards);
                adapter.setListData(cards);
            }

            @Override
            public void onError(Throwable e) {
                // NO_DATA marks the end of the list and keeps pageNo. Any other failure undoes the
                // increment so the next scroll retries the same page.
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    canUpdate = false;
                } else {
                    pageNo--;
                }
            }
        }, this);
        cashCardListApi.setShopId(shopId);
        cashCardListApi.setSessionId(sessionId);
        cashCardListApi.setCashDollId(cashDoll.getId());
        cashCardListApi.setPageNo(pageNo);
        cashCardListApi.setIsActived(isActived);
        cashCardListApi.setIsUsed(isUsed);
        HttpManager.getInstance().doHttpDeal(cashCardListApi);
    }

    private void cashCardCount() {
        CashCardCountApi cashCardCountApi = new CashCardCountApi(new HttpOnNextListener<CashCardCount>() {
            @Override
            public void onNext(CashCardCount cashCardCount) {
                // Only the unactivated count is shown, as "剩余N张".
                cashNotGot.setText("剩余" + cashCardCount.getUnActivedVulue() + "张");
            }
        }, this);
        cashCardCountApi.setShopId(shopId);
        cashCardCountApi.setSessionId(sessionId);
        cashCardCountApi.setCashDollId(cashDoll.getId());
        HttpManager.getInstance().doHttpDeal(cashCardCountApi);
    }

    @OnClick({R.id.header_back, R.id.has_got_linear, R.id.has_used_linear})
    public void onViewClicked(View view) {
        // Both tabs are cleared first so that only the clicked one ends up selected.
        if (view.getId() == R.id.has_got_linear || view.getId() == R.id.has_used_linear) {
            hasGotLinear.setSelected(false);
            hasUsedLinear.setSelected(false);
        }
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.has_got_linear:
                hasGotLinear.setSelected(true);
                isUsed = 0;
                break;
            case R.id.has_used_linear:
                hasUsedLinear.setSelected(true);
                isUsed = 1;
                break;
        }
        // On a tab click only: drop the old pages, clear the adapter, allow paging again and
        // request page 1 with the new isUsed. Without resetting canUpdate, a tab switch after
        // NO_DATA could never load.
        if (view.getId() == R.id.has_got_linear || view.getId() == R.id.has_used_linear) {
            pageNo = 1;
            cards.clear();
            canUpdate = true;
            adapter.setListData(null);
            cashDollCard();
        }

    }
}
