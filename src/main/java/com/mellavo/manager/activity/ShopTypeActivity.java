/*
 * Lets the user pick a three-level shop category with three linked spinners and returns the chosen
 * ids to the caller. It starts from the shop record's stored ids and the city id from the intent.
 * The top level is always fetched from the server, and every level received is cached in
 * ShopTypeDbManager. Picking an entry sets that level's id and fills the next spinner, from the
 * cache when it already has children for that parent and city, or else from the server. The done
 * button returns the three current ids with result 1.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.ShopTypeDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.ShopType;
import com.mellavo.manager.http.entry.api.GetShopRootTypesApi;
import com.mellavo.manager.http.entry.api.GetShopTypesApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ShopTypeActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.shop_root_type)
    Spinner shopRootType;
    @Bind(R.id.shop_second_type)
    Spinner shopSecondType;
    @Bind(R.id.shop_last_type)
    Spinner shopLastType;

    /**
     * Defaults to 0 when the caller passes no cityId extra. It scopes the second and last levels
     * in both the cache and the requests, but not the top level.
     */
    private long cityId = 0;
    /**
     * These ids start from the stored shop record and choose each spinner's initial entry; they
     * are overwritten as the user changes the selections.
     */
    private long rootTypeId = 0;
    private long shopTypeId = 0;
    private long lastTypeId = 0;
    private ShopInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shop_type);
        ButterKnife.bind(this);
        title.setText("店铺分类");
        right.setText("完成");
        cityId = getIntent().getLongExtra("cityId", 0);
        // A shop record must exist in the database for shopId, because its fields are read right
        // away.
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        rootTypeId = shopInfo.getShopRootType();
        shopTypeId = shopInfo.getShopTypeId();
        lastTypeId = shopInfo.getShoplastTypeId();
        getShopRootTpyeList();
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

    // 获取店铺一级类型
    private void getShopRootTpyeList() {
        HttpOnNextListener<List<ShopType>> listener = new HttpOnNextListener<List<ShopType>>() {
            @Override
            public void onNext(List<ShopType> shopTypes) {
                // Top-level types are saved to the cache but shown straight from the response, so
                // they keep the server's order.
                for (ShopType shopType : shopTypes) {
                    ShopTypeDbManager.getInstance(context).saveShopTypes(shopType);
                }
                showShopRootTpyeList(shopTypes);
            }
        };
        GetShopRootTypesApi api = new GetShopRootTypesApi(listener, this);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 一级分类数据
    private void showShopRootTpyeList(final List<ShopType> shopTypes) {
        String[] shopTypeStrs = new String[shopTypes.size()];
        // Falls back to the first entry when no id matches. For ids [3, 7, 9] and a rootTypeId of
        // 7, the loop leaves position at 1.
        int position = 0;
        for (int i = 0; i < shopTypes.size(); i++) {
            shopTypeStrs[i] = shopTypes.get(i).getName();
            if (rootTypeId == shopTypes.get(i).getId())
                position = i;
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_right_text_14sp, shopTypeStrs);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopRootType.setAdapter(spinnerAdapter);
        shopRootType.setSelection(position);
        // The listener is attached after setSelection, and a Spinner still reports its first
        // selection once laid out. Opening the screen therefore also loads the second level for
        // the preselected root.
        shopRootType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Unlike the lower levels, the root id comes straight from the list entry at the
                // chosen position.
                rootTypeId = shopTypes.get(pos).getId();
                // A hasTypes result of 0 means no cached children for this root in this city, and
                // triggers a fetch; any other value reads the cached list.
                if (ShopTypeDbManager.getInstance(context)
                        .hasTypes(rootTypeId, cityId) == 0) {
                    getShopSecondaryTypeList(rootTypeId);
                } else {
                    List<ShopType> list = ShopTypeDbManager.getInstance(context).
                            getShopTypeList(cityId, rootTypeId);
                    showShopSecondaryTypeList(list);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // 获取二级分类数据
    private void getShopSecondaryTypeList(final long parentId) {
        HttpOnNextListener<List<ShopType>> listener = new HttpOnNextListener<List<ShopType>>() {
            @Override
            public void onNext(List<ShopType> shopTypes) {
                for (ShopType shopType : shopTypes) {
                    ShopTypeDbManager.getInstance(context).saveShopTypes(shopType);
                }
                // After saving, the list shown is read back from the cache by city and parent
                // instead of taken from the response.
                List<ShopType> list = ShopTypeDbManager.getInstance(context).
                        getShopTypeList(cityId, parentId);
                showShopSecondaryTypeList(list);
            }
        };
        GetShopTypesApi api = new GetShopTypesApi(listener, this);
        api.setParentId(parentId);
        api.setCityId(cityId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 二级分类数据
    private void showShopSecondaryTypeList(List<ShopType> shopTypes) {
        // Kept final because the listener below maps the chosen position back to a name through
        // this array.
        final String[] shopTypeStrs = new String[shopTypes.size()];
        int position = 0;
        for (int i = 0; i < shopTypes.size(); i++) {
            shopTypeStrs[i] = shopTypes.get(i).getName();
            if (shopTypeId == shopTypes.get(i).getId())
                position = i;
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_right_text_14sp, shopTypeStrs);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopSecondType.setAdapter(spinnerAdapter);
        shopSecondType.setSelection(position);
        shopSecondType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The second-level id is looked up in the cache by the entry's name under the
                // current root, not by position.
                shopTypeId = ShopTypeDbManager.getInstance(context)
                        .getTypeId(shopTypeStrs[pos],rootTypeId);
                if (ShopTypeDbManager.getInstance(context)
                        .hasTypes(shopTypeId, cityId) == 0) {
                    getShopLastTypeList(shopTypeId);
                } else {
                    List<ShopType> list = ShopTypeDbManager.getInstance(context).
                            getShopTypeList(cityId, shopTypeId);
                    showShopLastTypeList(list);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // 获取末级分类数据
    private void getShopLastTypeList(final long parentId) {
        // Runs when the cache has no children for the chosen second-level type. parentId is
        // captured, so the cached list is read for the parent that was requested even if
        // shopTypeId has changed since.
        HttpOnNextListener<List<ShopType>> listener = new HttpOnNextListener<List<ShopType>>() {
            @Override
            public void onNext(List<ShopType> shopTypes) {
                for (ShopType shopType : shopTypes) {
                    ShopTypeDbManager.getInstance(context).saveShopTypes(shopType);
                }
                List<ShopType> list = ShopTypeDbManager.getInstance(context).
                        getShopTypeList(cityId, parentId);
                showShopLastTypeList(list);
            }

            @Override
            public void onError(Throwable e) {
                // Code -1 (no last level) and any other error empty the last level and reset
                // lastTypeId to 0, so an id under the previous parent is never returned.
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_right_text_14sp, new String[]{});
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                shopLastType.setAdapter(spinnerAdapter);
                shopLastType.setSelection(0);
                lastTypeId = 0;
            }
        };
        GetShopTypesApi api = new GetShopTypesApi(listener, this);
        api.setParentId(parentId);
        api.setCityId(cityId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 末级分类数据
    private void showShopLastTypeList(List<ShopType> shopTypes) {
        final String[] shopTypeStrs = new String[shopTypes.size()];
        int position = 0;
        for (int i = 0; i < shopTypes.size(); i++) {
            shopTypeStrs[i] = shopTypes.get(i).getName();
            if (lastTypeId == shopTypes.get(i).getId())
                position = i;
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_right_text_14sp, shopTypeStrs);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopLastType.setAdapter(spinnerAdapter);
        shopLastType.setSelection(position);
        shopLastType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Uses the same name lookup as the second level, scoped to the current
                // second-level id; this ends the cascade.
                lastTypeId = ShopTypeDbManager.getInstance(context)
                        .getTypeId(shopTypeStrs[pos],shopTypeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        // Back finishes without calling setResult, so the caller gets a canceled result and no
        // ids. Done returns rootTypeId, shopTypeId and lastTypeId as long extras with result code
        // 1.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                Intent intent = new Intent();
                intent.putExtra("rootTypeId",rootTypeId);
                intent.putExtra("shopTypeId",shopTypeId);
                intent.putExtra("lastTypeId",lastTypeId);
                setResult(1, intent);
                finish();
                break;
        }
    }

}
