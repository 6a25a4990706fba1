/*
 * Adapter for saved payout accounts. Each row shows a logo picked from the bank name, the bank
 * name and the account number. Its delete label passes the row's BankItem to
 * BankListActivity.deleteButtonClicked. Rows are reused and refreshed by updateData.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BankListActivity;
import com.mellavo.manager.model.BankItem;

import java.util.List;

public class BankListAdapter extends BaseAdapter {
	protected BankListActivity context;
	protected AQuery aquery;
	private List<BankItem> listData;

	public BankListAdapter(BankListActivity context, AQuery aquery) {
		super();
		this.context = context;
		this.aquery = aquery;
	}

	public void setListData(List<BankItem> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public BankItem getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled view is offered; otherwise the old row is reused and
			// only its contents change.
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_item_cell, null, true);
		}

		updateData(convertView, position);
		return convertView;
	}

	private TextView tvDelete;
	
	public void updateData(View view, final int position) {
		final BankItem item = getItem(position);
		// Logos are picked by exact match against five names. The literal is the receiver of
		// equals, so a null bank name matches none of them and the logo is cleared.
		AQuery aq = aquery.recycle(view);
		
		// 银行logo
		if("中国银行".equals(item.bank)) {
			aq.id(R.id.bank_item_logo).background(R.drawable.bank_bc);
		} else if("中国工商银行".equals(item.bank)) {
			aq.id(R.id.bank_item_logo).background(R.drawable.bank_icbc);
		} else if("中国农业银行".equals(item.bank)) {
			aq.id(R.id.bank_item_logo).background(R.drawable.bank_abc);
		} else if("中国建设银行".equals(item.bank)) {
			aq.id(R.id.bank_item_logo).background(R.drawable.bank_ccb);
		} else if("支付宝".equals(item.bank)) {
			aq.id(R.id.bank_item_logo).background(R.drawable.zhi_fu_bao);
		} else {
			aq.id(R.id.bank_item_logo).background(0);
		}
		// 银行名称
		aq.id(R.id.bank_item_name).text(item.bank);
		// 银行账号
		aq.id(R.id.bank_item_number).text(item.acount);
		// 删除银行账号
		tvDelete = aq.id(R.id.bank_item_delete).getTextView();
		// Each bind sets a new listener, so a reused row deletes the account it now shows, not an
		// earlier one.
		tvDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.deleteButtonClicked(item);
			}
		});
	}

}
