/*
 * Lists the user's saved withdrawal cards from the server, excluding Alipay entries. The user can
 * pick one to withdraw to, delete entries in edit mode, or add a bank or Alipay method. onResume
 * clears bankItems and fetches again, so entries added on another screen appear on return.
 * deleteBank also clears and fetches again once the server confirms. Picking a card opens
 * WithdrawActivity for a result; a result code of 1 is passed on with setResult(1), and this
 * screen closes.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.BankAdapter;
import com.mellavo.manager.db.BankDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.BankItem;
import com.mellavo.manager.http.entry.SystemBank;
import com.mellavo.manager.http.entry.api.BankListApi;
import com.mellavo.manager.http.entry.api.DeleteBankApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChangeWithdrawWayActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.withdraw_way_list)
    ListView wayList;

    /**
     * Filled only by getBankList's callback. Each caller clears it before fetching, since the
     * callback appends.
     */
    private List<BankItem> bankItems = new ArrayList<>();

    private BankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_change_withdraw_way);
        ButterKnife.bind(this);
        title.setText("选择银行卡");
        right.setText("编辑");

        adapter = new BankAdapter(this);
        wayList.setAdapter(adapter);

        wayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BankItem item = adapter.getItem(i);
                Intent intent = new Intent(context, WithdrawActivity.class);
                intent.putExtra("bankItem", item);
                // Request code 10 is the one onActivityResult checks.
                startActivityForResult(intent, 10);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this clear, each resume would append the fetched cards a second time.
        bankItems.clear();
        getBankList();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getBankList() {

        BankListApi bankListApi = new BankListApi(new HttpOnNextListener<List<BankItem>>() {
            @Override
            public void onNext(List<BankItem> bankItems1) {
                for (BankItem item : bankItems1) {
                    // Entries whose bank is "支付宝" are skipped. Every other entry gets its logo and
                    // type from the local bank table, looked up by bank name and user. getBank is
                    // dereferenced here, so it must not be null.
                    if (!item.getBank().equals("支付宝")) {
                        SystemBank systemBank = BankDbManager.getInstance(context).getBankLogo(item.getBank(), userId);
                        item.setBankLogo(systemBank.getBankLogo());
                        item.setBankType(systemBank.getBankType());
                        bankItems.add(item);
                    }
                }
                // Every load, including the reload after a delete, sets the button label back to
                // "编辑".
                right.setText("编辑");
                adapter.setListData(bankItems);
            }
        }, this);
        bankListApi.setUserId(userId);
        bankListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(bankListApi);
    }

    public void deleteBank(BankItem item) {
        // Only the success path is handled here: it shows "已删除" and reloads the list from the
        // server.
        DeleteBankApi deleteBankApi = new DeleteBankApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "已删除");
                bankItems.clear();
                getBankList();
            }
        }, this);
        deleteBankApi.setId(item.getId());
        deleteBankApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(deleteBankApi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 for request 10 closes this screen; anything else leaves it open.
        if (requestCode == 10 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.add_way_bank, R.id.add_way_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // deleteTag 0 means normal mode and 1 means delete mode. Each click swaps the mode
                // and sets the label to match.
                if (adapter.getDeleteTag() == 0) {
                    adapter.setDeleteTag(1);
                    right.setText("取消");
                } else {
                    right.setText("编辑");
                    adapter.setDeleteTag(0);
                }

                break;
            case R.id.add_way_bank:
                // Both add buttons open AddWithdrawWayActivity and differ only in the
                // "withdrawWay" extra, "bank" or "alipay".
                Intent intent = new Intent(context, AddWithdrawWayActivity.class);
                intent.putExtra("withdrawWay", "bank");
                startActivity(intent);
                break;
            case R.id.add_way_alipay:
                Intent alipayIntent = new Intent(context, AddWithdrawWayActivity.class);
                alipayIntent.putExtra("withdrawWay", "alipay");
                startActivity(alipayIntent);
                break;
        }
    }
}
