/*
 * Shows a centered dialog for editing the stock of a free goods item, either as one number or per
 * spec. The constructor picks a mode from getHasSpec. A value of 0 shows a single stock field; any
 * other value lists every FreeProduct in GoodsSpecsAdapter, whose rows write edited stock into
 * freeProductTemps. Pressing sure validates the input, reports through CallBack and dismisses. A
 * failed check shows a toast and keeps the window open.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.FreeGoods;
import com.mellavo.manager.http.entry.FreeProduct;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费定制商品规格
 */
public class ModifyFreeSpecPW extends PopupWindow {
    /**
     * After construction this is the list from freeGoods.getFreeProducts(), which is the same list
     * the adapter displays and the rows write into, so sure reads the edited stock values.
     */
    private List<FreeProduct> freeProductTemps = new ArrayList<>();

    public ModifyFreeSpecPW(final Activity context, View parent, final FreeGoods freeGoods, final CallBack callBack) {
        View view = View.inflate(context, R.layout.pws_free_spec, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view.startAnimation(animation);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // ADJUST_RESIZE lets the window shrink when the keyboard opens, so the stock fields can
        // stay in view.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();

        freeProductTemps = freeGoods.getFreeProducts();

        MyListView specValueList = ViewHolder.get(view, R.id.spec_value_list);
        LinearLayout stockNumLinear = ViewHolder.get(view, R.id.stock_num_linear);
        final EditText stockNumEdit = ViewHolder.get(view, R.id.spec_stock);

        final GoodsSpecsAdapter adapter = new GoodsSpecsAdapter(context);
        specValueList.setAdapter(adapter);

        TextView sure = ViewHolder.get(view, R.id.sure);

        // In the no-spec mode the adapter is given no data, so its list shows zero rows even
        // though it is attached.
        if (freeGoods.getHasSpec() == 0) {//无规格
            specValueList.setVisibility(View.GONE);
            stockNumLinear.setVisibility(View.VISIBLE);

            stockNumEdit.setText(freeGoods.getStockNum() + "");

        } else {//有规格
            specValueList.setVisibility(View.VISIBLE);
            stockNumLinear.setVisibility(View.GONE);

            adapter.setListData(freeProductTemps);
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (freeGoods.getHasSpec() == 0) {
                    if (stockNumEdit.getText().toString().length() == 0) {
                        SCToastUtil.showToast(context, "请填写库存");
                        return;
                    }
                    // Text that Integer.valueOf cannot parse, such as a value beyond int range,
                    // falls back to a stock of 100 rather than blocking.
                    try {
                        callBack.back(0, Integer.valueOf(stockNumEdit.getText().toString()), null);
                    } catch (Exception e) {
                        callBack.back(0, 100, null);
                    }
                } else {
                    // Every spec must have non-zero stock. With stocks 3 and 5 the callback gets
                    // type 1 and total 8, while a spec at 0 stops here with a toast.
                    int totalStockNum = 0;
                    for (FreeProduct freeProduct : freeProductTemps) {
                        if (freeProduct.getStockNum() == 0) {
                            SCToastUtil.showToast(context, "请填写库存");
                            return;
                        }
                        totalStockNum += freeProduct.getStockNum();
                    }
                    callBack.back(1, totalStockNum, freeProductTemps);
                }
                // Reached only after a callback has been made, so the window stays open on every
                // validation failure.
                ModifyFreeSpecPW.this.dismiss();
            }
        });

        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyFreeSpecPW.this.dismiss();
            }
        });

    }


    public interface CallBack {
        /**
         * @param type :0,无规格 1,有规格
         * @param stock 当前库存或总库存
         * @param freeProducts 有规格时各规格的库存
         */
        void back(int type,int stock, List<FreeProduct> freeProducts);
    }

    /**
     * Non-static, so its text watchers can write into the outer freeProductTemps by row position.
     */
    public class GoodsSpecsAdapter extends BaseAdapter {

        private Context context;

        private List<FreeProduct> listData;

        public GoodsSpecsAdapter(Context context) {
            super();
            this.context = context;
        }

        /**
         * Keeps the caller's list reference and refreshes the rows; a null list counts as empty.
         */
        public void setListData(List<FreeProduct> listData) {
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
            // A new row is inflated on every call and convertView is never reused, so each
            // EditText gets exactly one watcher and its position tag never goes stale.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_free_spec_edit, null);

            TextView line = ViewHolder.get(convertView, R.id.line);
            final TextView specValue = ViewHolder.get(convertView, R.id.spec_value);
            final EditText stockEdit = ViewHolder.get(convertView, R.id.spec_stock);

            FreeProduct freeProduct = getItem(position);

            line.setVisibility(View.VISIBLE);
            if (position == 0) {
                line.setVisibility(View.GONE);
            }
            specValue.setText(freeProduct.getName());
            // The text is set before the watcher is added, so filling the row does not write back
            // into the list.
            stockEdit.setText(freeProduct.getStockNum() + "");

            //对库存编辑框加上监听
            stockEdit.setTag(position);
            stockEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field stores 0, which the sure check then rejects. Unparseable text
                    // stores 100, matching the no-spec fallback.
                    if (s.toString().length() == 0) {
                        freeProductTemps.get((int) stockEdit.getTag()).setStockNum(0);
                    } else {
                        try {
                            freeProductTemps.get((int) stockEdit.getTag()).setStockNum(Integer.valueOf(s.toString()));
                        } catch (Exception e) {
                            freeProductTemps.get((int) stockEdit.getTag()).setStockNum(100);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            return convertView;
        }
    }
}
