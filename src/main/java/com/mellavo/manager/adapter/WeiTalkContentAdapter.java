/*
 * Renders the blocks of a WeiTalk post for editing, one row per WeiTalkInfo, and the item's type
 * decides the block: text, a full-width image, a product card or a personal or merchant card. The
 * same adapter serves three activities. The constructor's type argument picks which one is stored,
 * and every inflate, image load and click callback then branches on it. Each row's add and delete
 * buttons carry a tag, either the row position or the item id. Two shared listeners read that tag
 * and call addTalkType or deleteTalkType on the stored activity.
 */
package com.mellavo.manager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.AgencyMsgActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.SourcesShopSettingActivity;
import com.mellavo.manager.activity.WeiTalkEditActivity;
import com.mellavo.manager.http.entry.WeiTalkInfo;
import com.mellavo.manager.utils.ViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiTalkContentAdapter extends BaseAdapter {

    /**
     * Only the field matching type is set and the other two stay null, so each use goes through
     * the same type branch.
     */
    private WeiTalkEditActivity weiTalkEditActivity;
    private AgencyMsgActivity agencyMsgActivity;
    private SourcesShopSettingActivity sourcesShopSettingActivity;

    private List<WeiTalkInfo> listData;
    private int type; //1：WeiTalkEditActivity；2：AgencyMsgActivity；3：SourcesShopSettingActivity

    /**
     * The cast throws ClassCastException if activity does not match type. A type other than 1, 2
     * or 3 stores no activity at all.
     */
    public WeiTalkContentAdapter(Activity activity, int type) {
        this.type = type;
        if (type == 1)
            this.weiTalkEditActivity = (WeiTalkEditActivity) activity;
        else if (type == 2)
            this.agencyMsgActivity = (AgencyMsgActivity) activity;
        else if (type == 3)
            this.sourcesShopSettingActivity = (SourcesShopSettingActivity) activity;
    }

    public void setListData(List<WeiTalkInfo> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public WeiTalkInfo getItem(int position) {
        // Unlike getCount, this does not check for a null list.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates with whichever activity was stored for this type; a recycled row is reused as
        // is.
        if (convertView == null) {
            if (type == 1)
                convertView = LayoutInflater.from(weiTalkEditActivity).inflate(R.layout.item_wei_talk_content, null);
            else if (type == 2)
                convertView = LayoutInflater.from(agencyMsgActivity).inflate(R.layout.item_wei_talk_content, null);
            else if (type == 3)
                convertView = LayoutInflater.from(sourcesShopSettingActivity).inflate(R.layout.item_wei_talk_content, null);
        }
        LinearLayout contentTextRelative = ViewHolder.get(convertView, R.id.content_text_relative);
        TextView contentText = ViewHolder.get(convertView, R.id.content_text);
        RelativeLayout contentImageRelative = ViewHolder.get(convertView, R.id.content_image_relative);
        ImageView contentImage = ViewHolder.get(convertView, R.id.content_image);
        TextView addTalkType1 = ViewHolder.get(convertView, R.id.add_talk_type1);
        TextView deleteTalkType1 = ViewHolder.get(convertView, R.id.delete_talk_type1);
        TextView addTalkType2 = ViewHolder.get(convertView, R.id.add_talk_type2);
        TextView deleteTalkType2 = ViewHolder.get(convertView, R.id.delete_talk_type2);
        RelativeLayout productRelative = ViewHolder.get(convertView, R.id.product_relative);
        ImageView productImage = ViewHolder.get(convertView, R.id.product_image);
        TextView productName = ViewHolder.get(convertView, R.id.product_name);
        TextView productPrice = ViewHolder.get(convertView, R.id.product_price);
        RelativeLayout shopRelative = ViewHolder.get(convertView, R.id.shop_relative);
        ImageView shopImage = ViewHolder.get(convertView, R.id.shop_image);
        ImageView shopTypeIco = ViewHolder.get(convertView, R.id.shop_type_ico);
        TextView shopName = ViewHolder.get(convertView, R.id.shop_name);
        TextView shopWx = ViewHolder.get(convertView, R.id.shop_wx);

        final WeiTalkInfo item = getItem(position);

        // The product and shop images share one LayoutParams object, so both become squares of
        // W/6, which is 180 with W at 1080.
        ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();
        layoutParams.height = (int) (BaseActivity.W * 0.1666666667f);
        layoutParams.width = (int) (BaseActivity.W * 0.1666666667f);
        productImage.setLayoutParams(layoutParams);
        shopImage.setLayoutParams(layoutParams);

        // The shop-type icon is a wide strip: with W at 1080 it is 156 wide and 60 tall.
        ViewGroup.LayoutParams layoutParamsShopType = shopTypeIco.getLayoutParams();
        layoutParamsShopType.height = (int) (BaseActivity.W * 0.0555555556f);
        layoutParamsShopType.width = (int) (BaseActivity.W * 0.1444444500f);
        shopTypeIco.setLayoutParams(layoutParamsShopType);

        // Every section is hidden first because a recycled row may still show another item type,
        // and each branch then reveals only its own parts. An item type outside 1 to 5 leaves the
        // row blank.
        contentTextRelative.setVisibility(View.GONE);
        contentImageRelative.setVisibility(View.GONE);
        contentImage.setVisibility(View.GONE);
        productRelative.setVisibility(View.GONE);
        shopRelative.setVisibility(View.GONE);

        if (item.getType() == 1) {  //文字
            contentTextRelative.setVisibility(View.VISIBLE);
            contentText.setText(item.getValue());
            // Add gets the row position and delete gets the item id. The shared listeners read
            // these tags back, and deleteClickListener casts to Long, so the id must box to Long.
            addTalkType1.setTag(position);
            addTalkType1.setOnClickListener(addClickListener);
            deleteTalkType1.setTag(item.getId());
            deleteTalkType1.setOnClickListener(deleteClickListener);
        } else if (item.getType() == 2) {  //图片
            contentImage.setVisibility(View.VISIBLE);
            contentImageRelative.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParamsContentImage = contentImage.getLayoutParams();
            // In the edit activity (type 1) the image is a square W-20 wide; elsewhere the height
            // is 0.59375 of that width. With W at 1080 that gives 1060 by 1060, or 1060 wide by
            // 629 tall, since 629.375 is truncated.
            layoutParamsContentImage.height = type == 1 ? (int) (BaseActivity.W - 20) : (int) ((BaseActivity.W - 20) * 0.59375f);
            layoutParamsContentImage.width = (int) (BaseActivity.W - 20);
            contentImage.setLayoutParams(layoutParamsContentImage);

            if (type == 1)
                Glide.with(weiTalkEditActivity).load(item.getValue()).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(contentImage);
            else if (type == 2)
                Glide.with(agencyMsgActivity).load(item.getValue()).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(contentImage);
            else if (type == 3)
                Glide.with(sourcesShopSettingActivity).load(item.getValue()).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(contentImage);
            // Image, product and card blocks all use the type-2 buttons; only text uses the type-1
            // pair.
            addTalkType2.setTag(position);
            addTalkType2.setOnClickListener(addClickListener);
            deleteTalkType2.setTag(item.getId());
            deleteTalkType2.setOnClickListener(deleteClickListener);
        } else if (item.getType() == 3) {  //商品
            productRelative.setVisibility(View.VISIBLE);
            // contentImageRelative is shown for cards too, while contentImage itself stays hidden.
            contentImageRelative.setVisibility(View.VISIBLE);
            try {
                // The value holds a JSON object. optString gives an empty string for a missing
                // image or name, and optDouble gives NaN for a missing price, which the format
                // prints as ￥NaN.
                JSONObject object = new JSONObject(item.getValue());
                if (type == 1)
                    Glide.with(weiTalkEditActivity).load(object.optString("image").replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(productImage);
                else if (type == 2)
                    Glide.with(agencyMsgActivity).load(object.optString("image").replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(productImage);
                else if (type == 3)
                    Glide.with(sourcesShopSettingActivity).load(object.optString("image").replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(productImage);
                productName.setText(object.optString("name"));
                productPrice.setText(String.format("￥%.2f", object.optDouble("price")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addTalkType2.setTag(position);
            addTalkType2.setOnClickListener(addClickListener);
            deleteTalkType2.setTag(item.getId());
            deleteTalkType2.setOnClickListener(deleteClickListener);
        } else if (item.getType() == 4 || item.getType() == 5) {  //个人 或 商家
            shopRelative.setVisibility(View.VISIBLE);
            contentImageRelative.setVisibility(View.VISIBLE);
            try {
                // Personal and merchant cards read image, name and weixin from the same kind of
                // JSON value.
                JSONObject object = new JSONObject(item.getValue());
                if (type == 1)
                    Glide.with(weiTalkEditActivity).load(object.optString("image").replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(shopImage);
                else if (type == 2)
                    Glide.with(agencyMsgActivity).load(object.optString("image").replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(shopImage);
                else if (type == 3)
                    Glide.with(sourcesShopSettingActivity).load(object.optString("image").replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(shopImage);
                shopName.setText(object.optString("name"));
                shopWx.setText("微信号：" + object.optString("weixin"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Type 4 gets the takl_wd_ico background; type 5 gets takl_pt_ico.
            shopTypeIco.setBackgroundResource(item.getType() == 4 ? R.drawable.takl_wd_ico : R.drawable.takl_pt_ico);
            addTalkType2.setTag(position);
            addTalkType2.setOnClickListener(addClickListener);
            deleteTalkType2.setTag(item.getId());
            deleteTalkType2.setOnClickListener(deleteClickListener);
        }

        return convertView;
    }

    /**
     * One listener instance serves every add button and takes the row from the clicked view's
     * Integer tag. As a field initializer it exists before the first getView. closeImplicit runs
     * on the clicked view before addTalkType is called.
     */
    public View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag();
            if (type == 1) {
                weiTalkEditActivity.closeImplicit(v);
                weiTalkEditActivity.addTalkType(position);
            } else if (type == 2) {
                agencyMsgActivity.closeImplicit(v);
                agencyMsgActivity.addTalkType(position);
            } else if (type == 3) {
                sourcesShopSettingActivity.closeImplicit(v);
                sourcesShopSettingActivity.addTalkType(position);
            }
        }
    };

    /**
     * Reads the item id stored as the delete button's tag and passes it to deleteTalkType on the
     * stored activity.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Long weiTalkId = (Long) v.getTag();
            if (type == 1) {
                weiTalkEditActivity.deleteTalkType(weiTalkId);
            } else if (type == 2) {
                agencyMsgActivity.deleteTalkType(weiTalkId);
            } else if (type == 3) {
                sourcesShopSettingActivity.deleteTalkType(weiTalkId);
            }
        }
    };
}
