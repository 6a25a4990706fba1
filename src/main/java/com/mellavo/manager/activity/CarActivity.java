/*
 * Shows the user's shopping cart, read from the local cart database for userId, and lets the user
 * delete entries or go on to submit an order. onCreate loads the rows into carBeans and builds the
 * adapter only when that list is non-empty. deleteCar and deleteProduct change the database and
 * then call updateCar, which rereads it into the same list. buy passes a payable cart to
 * SubmitOrderActivity, and the header's right button switches the adapter's delete mode.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.CarShopAdapter;
import com.mellavo.manager.db.CarDbManager;
import com.mellavo.manager.http.entry.CarBean;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CarActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.car_list)
    ListView carList;
    @Bind(R.id.no_product)
    TextView noProduct;

    /**
     * The adapter is handed this list instance; updateCar clears and refills it rather than
     * replacing it.
     */
    private List<CarBean> carBeans = new ArrayList<>();
    private CarShopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_car);
        ButterKnife.bind(this);
        title.setText("购物车");
        right.setText("删除");

        carBeans.addAll(CarDbManager.getInstance(context).getCarBeans(userId));

        // An empty cart shows the no_product text and leaves adapter null, which is why the
        // right-button click checks for null.
        if (carBeans.size() == 0) {
            noProduct.setVisibility(View.VISIBLE);
        } else {
            carList.setVisibility(View.VISIBLE);
            adapter = new CarShopAdapter(this);
            adapter.setListData(carBeans);
            carList.setAdapter(adapter);
        }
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

    /**
     * Needs adapter to be set, which onCreate does only when the cart had rows at load time.
     */
    public void updateCar() {
        carBeans.clear();
        carBeans.addAll(CarDbManager.getInstance(context).getCarBeans(userId));
        adapter.setListData(carBeans);
    }

    /**
     * Removes the cart entries stored under carBean's shop id for this user, then reloads the
     * list.
     */
    public void deleteCar(CarBean carBean) {
        CarDbManager.getInstance(context).deleteCar(carBean.getShopId(), userId);
        updateCar();
    }

    public void deleteProduct(ProductItem product) {
        // A product row is matched by its own id, goods id and shop id together with the user.
        CarDbManager.getInstance(context).deleteProduct(product.getId(), product.getGoodsId(), product.getShopId(), userId);
        updateCar();
    }

    public void buy(CarBean carBean) {
        // A non-zero result from payMoneyByShopId is treated as "something in this shop can be
        // paid". Zero shows the "please choose items to buy" toast and stays on the cart.
        if (CarDbManager.getInstance(context).payMoneyByShopId(carBean.getShopId(), userId) != 0) {
            // Builds the cart for the order from the payable entries, then sends it with its
            // rebate and an empty orderUserName. Finishing takes the cart screen off the back
            // stack.
            CarBean carBean1 = CarDbManager.getInstance(context).getCarBeanByCanPay(carBean.getShopId(), userId);
            Intent intent = new Intent(context, SubmitOrderActivity.class);
            intent.putExtra("carBean", carBean1);
            intent.putExtra("rebate", carBean1.getRebate());
            intent.putExtra("orderUserName", "");
            startActivity(intent);
            finish();
        } else {
            SCToastUtil.showToast(context, "请选择购买的商品");
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // the adapter only exists when the cart was not empty
                if (adapter == null) {
                    break;
                }
                // Flips delete mode, then labels the button "取消" while deleting and "删除"
                // otherwise.
                adapter.setCanDelete(!adapter.isCanDelete());
                right.setText(adapter.isCanDelete() ? "取消" : "删除");
                break;
        }

    }
}
