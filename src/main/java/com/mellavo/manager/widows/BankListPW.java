package com.mellavo.manager.widows;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.adapter.SystemBankAdapter;
import com.mellavo.manager.db.BankDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.SystemBank;
import com.mellavo.manager.http.entry.api.SystemBankListApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.ViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen list of the banks a card can be opened at. The banks come from the local copy that
 * the wallet screen stores; when it is empty they are fetched from the server and stored the same
 * way. A tap writes the bank's name into the given text view, which also anchors the popup, and
 * closes it.
 */
public class BankListPW extends PopupWindow {

    private List<SystemBank> banks = new ArrayList<>();

    public BankListPW(final RxAppCompatActivity context, final TextView bankName) {
        View view = View.inflate(context, R.layout.pws_list, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(bankName, Gravity.CENTER, 0, 0);
        update();

        TextView title = ViewHolder.get(view, R.id.pws_list_title);
        title.setText("选择开户银行");

        ListView listView = ViewHolder.get(view, R.id.pws_list_view);
        final SystemBankAdapter adapter = new SystemBankAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                bankName.setText(adapter.getItem(position).getBankName());
                dismiss();
            }
        });

        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only bank-card banks (type 1) are stored rows that getBanks returns.
        banks = BankDbManager.getInstance(context).getBanks(BaseActivity.userId);
        adapter.setListData(banks);
        adapter.notifyDataSetChanged();
        if (banks.size() == 0) {
            SystemBankListApi api = new SystemBankListApi(new HttpOnNextListener<List<SystemBank>>() {
                @Override
                public void onNext(List<SystemBank> systemBanks) {
                    // Stored as the wallet screen stores them: the old rows of this user are
                    // replaced by the full server list, and only type 1 banks are listed here.
                    BankDbManager.getInstance(context).deleteBank(BaseActivity.userId);
                    banks = new ArrayList<>();
                    for (SystemBank bank : systemBanks) {
                        BankDbManager.getInstance(context).saveBank(bank, BaseActivity.userId);
                        if (bank.getBankType() == 1) {
                            banks.add(bank);
                        }
                    }
                    adapter.setListData(banks);
                    adapter.notifyDataSetChanged();
                }
            }, context);
            HttpManager.getInstance().doHttpDeal(api);
        }
    }
}
