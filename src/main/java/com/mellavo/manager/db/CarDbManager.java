/*
 * Stores a shopping cart in the carRecord table, one row per product/goods/shop/user combination.
 * Each getter rebuilds ProductItem objects from a fixed 19-column order that has to match the
 * ProductItem constructor's parameter order. getCarBean groups one shop's rows into a CarBean with
 * a summed total, and getCarBeans repeats that for each distinct shop. The canPay column marks
 * items selected for payment: the update methods set it, and selectAllByShopId, payMoneyByShopId
 * and getCarBeanByCanPay filter on it.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.CarBean;
import com.mellavo.manager.http.entry.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class CarDbManager {

    private static CarDbManager carDbManager;
    private DbHelper dbHelper;
    private SQLiteDatabase db;

    public static CarDbManager getInstance(Context context) {
        if (carDbManager == null) {
            carDbManager = new CarDbManager(context);
        }
        return carDbManager;
    }

    /**
     * The connection comes from DbHelper's singleton and is shared with the other db managers.
     */
    private CarDbManager(Context context) {
        dbHelper = DbHelper.getInstance(context);
        db = dbHelper.db;
    }

    /**
     * The four query values are turned into strings with + "" because rawQuery only takes String
     * arguments. Returns null when no row matches, and the last row wins if several do. shopName
     * is not selected here, so the returned item carries none.
     */
    public ProductItem getProductItem(long proId,long goodsId, long shopId,String userId) {
        Cursor cursor = db.rawQuery("select proId,proName,proPrice,proValue,proImage,footTypeId,postFree,attribute,cityId,goodsId,specVal,deliveryTypeId,postPay,buyNum,totalPrice,goodsPrice,rebate,canPay,shopId from carRecord where proId = ? and goodsId = ? and shopId = ? and userId = ?", new String[]{proId + "", goodsId + "", shopId + "", userId});
        ProductItem productItem = null;
        while (cursor.moveToNext()) {
            productItem = new ProductItem(cursor.getLong(0), cursor.getString(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getString(4), cursor.getLong(5), cursor.getInt(6), cursor.getInt(7), cursor.getLong(8), cursor.getLong(9), cursor.getString(10), cursor.getLong(11), cursor.getDouble(12), cursor.getInt(13), cursor.getDouble(14), cursor.getDouble(15), cursor.getDouble(16), cursor.getInt(17), cursor.getLong(18));
        }
        cursor.close();
        return productItem;
    }

    /**
     * Unlike BankDbManager.saveBank, this makes no existence check, so each call adds a new row
     * even for a product that is already in the cart. updateProductItem changes an existing row
     * instead.
     */
    public void saveProductItem(ProductItem productItem,String userId) {
        ContentValues values = new ContentValues();
        values.put("proId", productItem.getId());
        values.put("proName", productItem.getName());
        values.put("proPrice", productItem.getPrice());
        values.put("proValue", productItem.getValue());
        values.put("proImage", productItem.getImage());
        values.put("footTypeId", productItem.getFootTypeId());
        values.put("postFree", productItem.getPostFree());
        values.put("attribute", productItem.getAttribute());
        values.put("cityId", productItem.getCityId());
        values.put("goodsId",productItem.getGoodsId());
        values.put("specVal",productItem.getSpecVal());
        values.put("deliveryTypeId",productItem.getDeliveryTypeId());
        values.put("postPay",productItem.getPostPay());
        values.put("buyNum",productItem.getBuyNum());
        values.put("totalPrice",productItem.getTotalPrice());
        values.put("goodsPrice",productItem.getGoodsPrice());
        values.put("rebate",productItem.getRebate());
        values.put("canPay", productItem.getCanPay());
        values.put("shopId", productItem.getShopId());
        values.put("shopName", productItem.getShopName());
        values.put("userId",userId);
        db.insert("carRecord", "_id", values);
    }

    /**
     * Only the delivery, quantity, price, rebate and canPay columns change. The name, image, spec
     * and other fields keep their stored values. The where clause uses the same four keys as
     * getProductItem.
     */
    public void updateProductItem(ProductItem productItem,String userId) {
        ContentValues values = new ContentValues();
        values.put("deliveryTypeId",productItem.getDeliveryTypeId());
        values.put("postPay",productItem.getPostPay());
        values.put("buyNum",productItem.getBuyNum());
        values.put("totalPrice",productItem.getTotalPrice());
        values.put("goodsPrice",productItem.getGoodsPrice());
        values.put("rebate",productItem.getRebate());
        values.put("canPay", productItem.getCanPay());

        String whereClause = "proId = ? and goodsId = ? and shopId = ? and userId = ? ";
        String[] whereArgs = new String[]{"" + productItem.getId(), "" + productItem.getGoodsId(), "" + productItem.getShopId(), userId};
        db.update("carRecord", values, whereClause, whereArgs);
    }
    /**
     * Builds a CarBean even when the shop has no rows, in which case the list is empty, the total
     * is 0, shopName is "" and the rebate is 100.
     */
    public CarBean getCarBean(long shopId,String userId) {
        List<ProductItem> productItems = new ArrayList<>();
        CarBean carBean;
        Cursor cursor = db.rawQuery("select proId,proName,proPrice,proValue,proImage,footTypeId,postFree,attribute,cityId,goodsId,specVal,deliveryTypeId,postPay,buyNum,totalPrice,goodsPrice,rebate,canPay,shopId,shopName from carRecord where shopId = ? and userId = ?",new String[]{shopId+"",userId});
        double totalPrice = 0;
        String shopName = "";
        // A rebate of 100 is the default when no row supplies one. payMoneyByShopId divides the
        // rebate by 100, so 100 means the full price.
        double carRebate = 100.00;
        while (cursor.moveToNext()) {
            ProductItem productItem = new ProductItem(cursor.getLong(0),cursor.getString(1),cursor.getDouble(2),cursor.getDouble(3),cursor.getString(4),cursor.getLong(5),cursor.getInt(6),cursor.getInt(7),cursor.getLong(8),cursor.getLong(9),cursor.getString(10),cursor.getLong(11),cursor.getDouble(12),cursor.getInt(13),cursor.getDouble(14),cursor.getDouble(15),cursor.getDouble(16),cursor.getInt(17),cursor.getLong(18));
            // totalPrice is summed over the shop's rows. For example, two items stored with totals
            // 10.5 and 4.5 give 15.0.
            totalPrice += productItem.getTotalPrice();
            shopName = cursor.getString(19);
            // shopName and the rebate are overwritten on each row, so the CarBean takes them from
            // the last row the cursor returns.
            carRebate = cursor.getDouble(16);
            productItems.add(productItem);
        }
        carBean = new CarBean(userId,shopId,shopName,totalPrice,carRebate,productItems);
        cursor.close();
        return carBean;
    }

    /**
     * getCarBean runs its own query for each distinct shopId while this cursor is still open, so
     * one cart with N shops costs N + 1 queries.
     */
    public List<CarBean> getCarBeans(String userId) {
        List<CarBean> carBeans = new ArrayList<>();
        CarBean carBean;
        Cursor cursor = db.rawQuery("select distinct shopId from carRecord where userId = ?",new String[]{userId});
        while (cursor.moveToNext()) {
            carBean = getCarBean(cursor.getLong(0),userId);
            carBeans.add(carBean);
        }
        cursor.close();
        return carBeans;
    }

    /**
     * Counts the shop's rows with canPay = 0, that is, the items that are not currently marked for
     * payment.
     */
    public int selectAllByShopId(long shopId,String userId) {
        Cursor cursor = db.rawQuery("select * from carRecord where shopId = ? and userId = ? and canPay = 0 ",new String[]{shopId+"",userId});
        int length = cursor.getCount();
        cursor.close();
        return length;
    }

    /**
     * Sums the totals of the items marked canPay = 1 and applies the rebate as a percentage.
     */
    public double payMoneyByShopId(long shopId,String userId) {

        // An aggregate with no GROUP BY returns exactly one row, so the loop body runs once and
        // replaces both defaults.
        Cursor cursor = db.rawQuery("select sum(totalPrice),rebate from carRecord where shopId = ? and userId = ? and canPay = 1 ",new String[]{shopId+"",userId});
        double totalPrice = 0;
        double rebate = 1;
        while(cursor.moveToNext()) {
            totalPrice = cursor.getDouble(0);
            rebate = cursor.getDouble(1);
        }
        cursor.close();
        // For example, a summed total of 200 with rebate 95 gives 200 × 0.95 = 190.
        return totalPrice * (rebate/100.0);
    }

    /**
     * Flips the payment flag on one cart item, matched by the same four keys used elsewhere.
     */
    public void updateCanPay(int canPay,long proId,long goodsId,long shopId,String userId) {
        ContentValues values = new ContentValues();
        values.put("canPay", canPay);
        String whereClause = "proId = ? and goodsId = ? and shopId = ? and userId = ? ";
        String[] whereArgs = new String[]{"" + proId, "" + goodsId, "" + shopId,userId};
        db.update("carRecord", values, whereClause, whereArgs);
    }

    /**
     * Sets the same canPay value on every item of the shop, for example to select or deselect the
     * whole shop at once.
     */
    public void updateCanPayByShopId(int canPay,long shopId,String userId) {
        ContentValues values = new ContentValues();
        values.put("canPay", canPay);
        String whereClause = "shopId = ? and userId = ? ";
        String[] whereArgs = new String[]{"" + shopId,userId};
        db.update("carRecord", values, whereClause, whereArgs);
    }

    /**
     * Removes all of the shop's items for this user, which also drops that shop from the results
     * of getCarBeans.
     */
    public void deleteCar(long shopId,String userId) {
        String whereClause = "shopId = ? and userId = ?";
        String[] whereArgs = {shopId + "", userId};
        db.delete("carRecord", whereClause, whereArgs);
    }

    /**
     * Removes a single item. The other items of the same shop stay.
     */
    public void deleteProduct(long proId,long goodsId,long shopId,String userId) {
        String whereClause = "proId = ? and goodsId = ? and shopId = ? and userId = ?";
        String[] whereArgs = {proId + "", goodsId + "", shopId + "", userId};
        db.delete("carRecord", whereClause, whereArgs);
    }

    /**
     * Works the same way as getCarBean but reads only the rows with canPay = 1, so the total
     * covers just the items selected for payment.
     */
    public CarBean getCarBeanByCanPay(long shopId,String userId) {
        List<ProductItem> productItems = new ArrayList<>();
        CarBean carBean;
        Cursor cursor = db.rawQuery("select proId,proName,proPrice,proValue,proImage,footTypeId,postFree,attribute,cityId,goodsId,specVal,deliveryTypeId,postPay,buyNum,totalPrice,goodsPrice,rebate,canPay,shopId,shopName from carRecord where shopId = ? and userId = ? and canPay = 1",new String[]{shopId+"",userId});
        double totalPrice = 0;
        String shopName = "";
        double carRebate = 100;
        while (cursor.moveToNext()) {
            ProductItem productItem = new ProductItem(cursor.getLong(0),cursor.getString(1),cursor.getDouble(2),cursor.getDouble(3),cursor.getString(4),cursor.getLong(5),cursor.getInt(6),cursor.getInt(7),cursor.getLong(8),cursor.getLong(9),cursor.getString(10),cursor.getLong(11),cursor.getDouble(12),cursor.getInt(13),cursor.getDouble(14),cursor.getDouble(15),cursor.getDouble(16),cursor.getInt(17),cursor.getLong(18));
            totalPrice += productItem.getTotalPrice();
            shopName = cursor.getString(19);
            carRebate = cursor.getDouble(16);
            productItems.add(productItem);
        }
        carBean = new CarBean(userId,shopId,shopName,totalPrice,carRebate,productItems);
        cursor.close();
        return carBean;
    }
}
