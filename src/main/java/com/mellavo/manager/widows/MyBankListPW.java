/*
 * Shows a full-screen, focusable popup that lists the given payout accounts through MyBankAdapter
 * and reports the tapped one through CallBack. All the work happens in the constructor. It
 * inflates pws_list, shows the window over parent at once, and then wires the title, the list rows
 * and the cancel button on the same view tree. The popup closes itself before any callback runs,
 * so the caller never has to dismiss it.
 */
package com.mellavo.manager.widows;

import android.content.Context;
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
import com.mellavo.manager.adapter.MyBankAdapter;
import com.mellavo.manager.http.entry.BankItem;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

/**
 * Full-screen list of the user's saved payout accounts (bank cards and Alipay). A tap closes the
 * popup and hands the chosen account back; cancel or an outside tap closes it without a callback.
 */
public class MyBankListPW extends PopupWindow {

    /**
     * Receives the account of the tapped row. It is called only on a row tap, after the popup has
     * already closed, and never for cancel or an outside tap.
     */
    public interface CallBack {
        void back(BankItem bankItem);
    }

    public MyBankListPW(Context context, View parent, List<BankItem> bankItems, final CallBack callBack) {
        View view = View.inflate(context, R.layout.pws_list, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow needs a non-null background for an outside tap and the BACK key to close it.
        // Focusable makes the window take those key events.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();

        TextView title = ViewHolder.get(view, R.id.pws_list_title);
        title.setText("选择提现账户");

        ListView listView = ViewHolder.get(view, R.id.pws_list_view);
        final MyBankAdapter adapter = new MyBankAdapter(context);
        listView.setAdapter(adapter);
        // The list is filled after the adapter is attached, so the rows come from bankItems
        // exactly as passed in.
        adapter.setListData(bankItems);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                // The popup closes before the callback, so anything the callback opens is not left
                // underneath this full-screen window.
                dismiss();
                if (callBack != null) {
                    // The position indexes the adapter's data, which is the bankItems list given
                    // to setListData.
                    callBack.back(adapter.getItem(position));
                }
            }
        });

        // Cancel only closes the popup. The callback is not called, so the caller must treat "no
        // callback" as "nothing chosen".
        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
