/*
 * Shows a full-screen popup where the user edits a list of FreeProduct rows, each with a name and
 * a stock count, and returns the edited list through CallBack. The constructor copies the given
 * items into freeProductTemps, giving each one a fresh id, and binds that list to a
 * GoodsSpecsAdapter. The adapter's text watchers and delete buttons write straight into
 * freeProductTemps. The add button appends blank rows, and the confirm button drops unnamed rows,
 * rejects duplicate names, then passes freeProductTemps to the callback and closes.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.FreeProduct;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FreeProductPW extends PopupWindow {
	
	private List<FreeProduct> freeProductTemps = new ArrayList<>(); //规格
	/**
	 * Source of row ids. It only grows, so every row in freeProductTemps carries a distinct id,
	 * and the row delete button relies on that to find its item.
	 */
	private long addIndex = 1;
	
	public interface CallBack{
		void back(List<FreeProduct> freeProducts);
	}
	
	public FreeProductPW(final Activity context, View parent, final List<FreeProduct> freeProducts, final CallBack callBack){
		 View view = View.inflate(context, R.layout.pws_goods_specs, null);
	     Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
	     view.startAnimation(animation);
	     setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	     setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	     setBackgroundDrawable(new BitmapDrawable());
	     setFocusable(true);
	     setOutsideTouchable(true);
	     setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	     setContentView(view);
	     showAtLocation(parent, Gravity.CENTER, 0, 0);
	     update();
		MyListView specValueList = ViewHolder.get(view, R.id.spec_value_list);
		TextView specValueAdd = ViewHolder.get(view, R.id.spec_value_add);
		TextView sure = ViewHolder.get(view, R.id.sure);
		
		final GoodsSpecsAdapter adapter = new GoodsSpecsAdapter(context);
		specValueList.setAdapter(adapter);
		// The adapter keeps a reference to freeProductTemps, not a copy, so it reads the items
		// added by the loop below and every later edit through the same list.
		adapter.setListData(freeProductTemps);
		
		// The caller's FreeProduct objects go into freeProductTemps as they are, so their ids are
		// overwritten here. With three items they get ids 1, 2 and 3, and addIndex ends at 4.
		for (int i = 0; i < freeProducts.size(); i++) {
			freeProducts.get(i).setId(addIndex);
			freeProductTemps.add(freeProducts.get(i));
			addIndex ++;
		}

		specValueAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refuses a new row once 20 or more rows exist; rows that came in through the
				// constructor count toward that limit.
				if (freeProductTemps.size() >= 20) {
					SCToastUtil.showToast(context, "请不要添加过多的规格");
					return;
				}
				// Incrementing before use means that, after three initial items, the first added
				// row gets id 5; ids stay unique though not consecutive.
				addIndex ++;
				FreeProduct value = new FreeProduct();
				value.setId(addIndex);
				value.setName("");
				// A new row starts with an empty name and a stock of 100.
				value.setStockNum(100);
				freeProductTemps.add(value);
				adapter.setListData(freeProductTemps);
			}
		});
		
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unnamed rows are removed before the duplicate check, so blank names never count
				// as duplicates, and this removal stays even if the check below fails.
				Iterator<FreeProduct> iterator = freeProductTemps.iterator();
				while (iterator.hasNext()) {
					 FreeProduct value = iterator.next();
					if (value.getName().equals("")) {
						iterator.remove();
					}
				}
				adapter.setListData(freeProductTemps);

				List<String> oldNames = new ArrayList<>();

				// Stops at the first repeated name with a toast and leaves the popup open. For
				// names "A", "", "A", the blank row is gone and the second "A" shows the message.
				for (FreeProduct free : freeProductTemps) {
					if (oldNames.contains(free.getName())) {
						SCToastUtil.showToast(context, "规格重复");
						return;
					}

					oldNames.add(free.getName());

				}
				// The callback receives freeProductTemps itself, not a copy, and runs before
				// dismiss.
				callBack.back(freeProductTemps);
				
				dismiss();
			}
		});
		
	}
	
	/**
	 * Row adapter over freeProductTemps; each row's name and stock fields write into the list
	 * element at that row's position.
	 */
	public class GoodsSpecsAdapter extends BaseAdapter{
		
		private Context context;
		private List<FreeProduct> listData;
		
		public GoodsSpecsAdapter(Context context){
			this.context = context;
		}
		
		public void setListData(List<FreeProduct> listData){
			this.listData = listData;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return listData == null ? 0 : listData.size();
		}

		@Override
		public FreeProduct getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_free_product_edit, null);
			TextView line = ViewHolder.get(view, R.id.line);
			ImageView specValueDelete = ViewHolder.get(view, R.id.spec_value_delete);

			final EditText specValueEdit = ViewHolder.get(view, R.id.spec_value_edit);
			final EditText specStockEdit = ViewHolder.get(view, R.id.spec_stock_edit);
			
			final FreeProduct item = getItem(position);
			
			line.setVisibility(View.VISIBLE);
			// The separator line is hidden only for the first row.
			if (position == 0) line.setVisibility(View.GONE);
			specValueEdit.setText(item.getName());
			// The watcher reaches its element through the position stored as this tag. A delete
			// calls notifyDataSetChanged, which rebuilds the rows so the tags match the new
			// positions.
			specValueEdit.setTag(position);
			specValueEdit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					freeProductTemps.get((int)specValueEdit.getTag()).setName(s.toString());
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			specStockEdit.setText(item.getStockNum() + "");
			specStockEdit.setTag(position);
			specStockEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Empty stock text is stored as 0. Text that Integer.valueOf cannot parse,
					// such as a number beyond the int range, falls back to 100.
					if (s.toString().length() == 0) {
						freeProductTemps.get((int)specStockEdit.getTag()).setStockNum(0);
					} else {
						try {
						freeProductTemps.get((int)specStockEdit.getTag()).setStockNum(Integer.valueOf(s.toString()));
						} catch (Exception e) {
							freeProductTemps.get((int)specStockEdit.getTag()).setStockNum(100);
						}
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			
			specValueDelete.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					Iterator<FreeProduct> iterator = freeProductTemps.iterator();
					while (iterator.hasNext()) {
						FreeProduct value = iterator.next();
						// Matches by id rather than by position, so the removal targets the
						// element this row was bound to.
						if (item.getId() == value.getId()) {
							iterator.remove();
						}
					}
					notifyDataSetChanged();
				}
			});
			return view;
		}
		
	}

}
