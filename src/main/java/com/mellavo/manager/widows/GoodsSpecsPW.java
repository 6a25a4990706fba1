/*
 * Shows a full-screen popup for editing a comma-separated specification string as a list of rows,
 * and returns the edited string through CallBack. The constructor splits the string into
 * SpecificationValue rows held in specValues, which the adapter's text watchers and delete buttons
 * change in place. The add button appends blank rows, and the confirm button drops blank rows and
 * joins the rest back with commas.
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
import com.mellavo.manager.http.entry.SpecificationValue;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsSpecsPW extends PopupWindow {
	
	private List<SpecificationValue> specValues; //规格
	/**
	 * Highest id handed out so far. Adds increment it first, so ids stay distinct for the delete
	 * lookup.
	 */
	private long addIndex;
	
	public interface CallBack{
		void back(String specification);
	}
	
	public GoodsSpecsPW(final Activity context, View parent, String specification, final CallBack callBack){
		specValues = new ArrayList<>();
		addIndex = 0;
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
		
		// String.split drops trailing empty pieces but keeps inner ones. "a,,b" gives three rows
		// with a blank middle one, "a,b," gives two rows, and an empty string gives one blank row.
		String[] specArr = specification.split(",");
		
		for (int i = 0; i < specArr.length; i++) {
			SpecificationValue value = new SpecificationValue();
			value.setId(i);
			value.setValue(specArr[i]);
			specValues.add(value);
			// After the loop, ids run from 0 to n-1 and addIndex is n-1, so the next added row
			// gets id n.
			addIndex = i;
		}
		adapter.setListData(specValues);

		specValueAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No more rows are added once 20 or more exist.
				if (specValues.size() >= 20) {
					SCToastUtil.showToast(context, "请不要添加过多的规格");
					return;
				}
				addIndex ++;
				SpecificationValue value = new SpecificationValue();
				value.setId(addIndex);
				value.setValue("");
				specValues.add(value);
				adapter.setListData(specValues);
			}
		});
		
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Iterator<SpecificationValue> iterator = specValues.iterator();
				while (iterator.hasNext()) {
					 SpecificationValue value = iterator.next();
					// Blank rows are removed so they leave no empty slots in the joined string.
					if (value.getValue().equals("")) {
						iterator.remove();
					}
				}
				String spec = "";
				
				// Commas inside a value become spaces, so the result splits back into the same
				// rows: values "S", "", "M,L" yield "S,M L". With no rows left, the callback gets
				// an empty string. Repeated values pass through unchanged.
				if (specValues.size() > 0) {
					spec = specValues.get(0).getValue().replace(",", " ");
					
					for (int i = 1; i < specValues.size(); i++) {
						spec += ("," + specValues.get(i).getValue().replace(",", " "));
					}
				}
				callBack.back(spec);
				
				dismiss();
			}
		});
		
	}
	
	/**
	 * Row adapter over specValues; each row's text field writes into the element at that row's
	 * position.
	 */
	public class GoodsSpecsAdapter extends BaseAdapter{
		
		private Context context;
		private List<SpecificationValue> listData;
		
		public GoodsSpecsAdapter(Context context){
			this.context = context;
		}
		
		public void setListData(List<SpecificationValue> listData){
			this.listData = listData;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return listData == null ? 0 : listData.size();
		}

		@Override
		public SpecificationValue getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_spec_value_edit, null);
			TextView line = ViewHolder.get(view, R.id.line);
			ImageView specValueDelete = ViewHolder.get(view, R.id.spec_value_delete);
			
			final EditText specValueEdit = ViewHolder.get(view, R.id.spec_value_edit);
			
			final SpecificationValue item = getItem(position);
			
			line.setVisibility(View.VISIBLE);
			if (position == 0) line.setVisibility(View.GONE);
			specValueEdit.setText(item.getValue());
			specValueEdit.setTag(position);
			specValueEdit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The tag holds the position the row was bound with. After a delete,
					// notifyDataSetChanged rebinds the rows so the tags match the new positions.
					specValues.get((int)specValueEdit.getTag()).setValue(s.toString());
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
					Iterator<SpecificationValue> iterator = specValues.iterator();
					while (iterator.hasNext()) {
						 SpecificationValue value = iterator.next();
						// Removes by id rather than by position, so the deleted element is the one
						// this row was bound to.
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
