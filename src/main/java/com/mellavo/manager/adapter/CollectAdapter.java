/*
 * Shows Collect entries through each entry's shop image, name and Weixin field, using the
 * item_bank layout. When deleteTag is 1, each row shows a delete icon that calls deleteCollect on
 * the host CollectListActivity. Any other value hides the icon.
 */
package com.mellavo.manager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.CollectListActivity;
import com.mellavo.manager.http.entry.Collect;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

public class CollectAdapter extends BaseAdapter {
	private CollectListActivity context;
	private List<Collect> listData;
	private int deleteTag=0;

	public CollectAdapter(CollectListActivity context) {
		this.context = context;
	}
	
	public void setListData(List<Collect> listData) {
		this.listData = listData;
        // Loading new data always leaves delete mode, so a fresh list starts without delete icons.
        deleteTag=0;
		notifyDataSetChanged();
	}

	public int getDeleteTag(){
		return deleteTag;
	}

	public void setDeleteTag(int deleteTag) {
		this.deleteTag = deleteTag;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Collect getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
		}
		
		ImageView bankDelete = ViewHolder.get(convertView, R.id.bank_delete);
		ImageView bankLogo = ViewHolder.get(convertView, R.id.bank_logo);
		TextView bankName = ViewHolder.get(convertView, R.id.bank_name);
		TextView bankAccount = ViewHolder.get(convertView, R.id.bank_acount);
		
		final Collect item = getItem(position);
		
		// Only the delete-mode branch attaches a listener. The hidden icon keeps any listener from
		// a recycled row, but it cannot be tapped while it is gone.
		if(deleteTag ==1){
			bankDelete.setVisibility(View.VISIBLE);
			bankDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.deleteCollect(item);
				}
			});
		}else {
			bankDelete.setVisibility(View.GONE);
		}

		ViewGroup.LayoutParams logoParams = bankLogo.getLayoutParams();
		// The logo is kept square and scales with the screen width; the size is set again on each
		// bind.
		logoParams.height = (int) (BaseActivity.W * 0.12962963f);
		logoParams.width = (int) (BaseActivity.W * 0.12962963f);
		bankLogo.setLayoutParams(logoParams);

		// The shop image URL is loaded as given, without the size-token swap used for the cart and
		// commission pictures.
		Glide.with(context).load(item.getShop().getImage()).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(bankLogo);

		bankName.setText(item.getShop().getName());

		bankAccount.setText("微信号："+item.getShop().getWeixin());
		
		return convertView;
	}
}
