/*
 * Keeps each user's goods specifications and their values as flat rows in the specValueRecord
 * table, one row per specId/specVaId/userId triple. saveSpecValue calls hasSpecValue first, so
 * this path never inserts a triple that is already stored. The read methods turn the rows into
 * Specification objects, each holding a list of SpecificationValue, or into single ids wrapped in
 * GoodsSpecId. deleteSpecValue clears one user's rows. Every method uses the one SQLiteDatabase
 * handle taken from DbHelper when the instance is built.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.GoodsSpecId;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.entry.SpecificationValue;

import java.util.ArrayList;
import java.util.List;

public class SpecValueDbManager {
    private DbHelper dbHelper;
    private SQLiteDatabase db;

    /**
     * Lazily created shared instance that every caller of getInstance receives.
     */
    private static SpecValueDbManager specValueDbManager;

    /**
     * The first call builds the manager from its context; later calls return that same object and
     * ignore the context they pass.
     */
    public static SpecValueDbManager getInstance(Context context) {
        if (specValueDbManager == null) {
            specValueDbManager = new SpecValueDbManager(context);
        }
        return specValueDbManager;
    }

    private SpecValueDbManager(Context context) {
        dbHelper = DbHelper.getInstance(context);
        // The handle is read once here and reused by every query in this class.
        db = dbHelper.db;
    }

    /**
     * 查询是否已保存规格值
     *
     * @param specId 规格id
     * @param specVaId 规格值id
     * @return 匹配的记录数
     */
    public int hasSpecValue(long specId, long specVaId, String userId) {
        int flag = 0;
        // The ids are bound as decimal strings, and every column of each matching row is selected,
        // although only the row count is used: 0 when nothing matches.
        Cursor cursor = db.rawQuery("select * from specValueRecord where specId = ? and specVaId = ? and userId = ?", new String[]{specId + "", specVaId + "", userId});

        flag = cursor.getCount();

        cursor.close();
        return flag;
    }

    /**
     * 保存规格信息
     *
     * @param specId  规格表id
     * @param specName 规格名称
     * @param specVaId 规格值表id
     * @param specValue 规格值
     */
    public void saveSpecValue(long specId, String specName, long specVaId, String specValue, String userId) {
        // A triple that already exists is skipped silently, so a new specName or specValue for it
        // is not stored.
        if (hasSpecValue(specId, specVaId, userId) == 0) {//没有才保存
            ContentValues contentValues = new ContentValues();
            contentValues.put("specId", specId);
            contentValues.put("specName", specName);
            contentValues.put("specVaId", specVaId);
            contentValues.put("specValue", specValue);
            contentValues.put("userId", userId);

            // "_id" is passed as SQLite's null-column hack; the row id or -1 that insert returns
            // is discarded.
            db.insert("specValueRecord", "_id", contentValues);
        }
    }

    /**
     * 获取这个规格第一个规格值的信息
     */
    public GoodsSpecId getFirstValueInSpec(long specId, String userId) {
        // This object is returned even when no row matches; setId is then never called and the id
        // keeps its initial value.
        GoodsSpecId goodsSpecId = new GoodsSpecId();

        // "LIMIT 0,1" means offset 0 and count 1; with no ORDER BY, "first" is whichever matching
        // row SQLite returns first.
        Cursor cursor = db.rawQuery("select specVaId from specValueRecord where specId = ?  and userId = ? LIMIT 0,1", new String[]{ specId + "", userId});

        while(cursor.moveToNext()) {
            goodsSpecId.setId(cursor.getLong(0));
        }

        cursor.close();
        return goodsSpecId;
    }

    /**
     * 获取所有规格信息
     * @return 规格信息
     */
    public List<Specification> getSpecifications(String userId) {
        List<Specification> specifications = new ArrayList<>();
        // Rows are grouped by specId in order of first appearance; e.g. (1,Color,10,Red),
        // (2,Size,20,L), (1,Color,11,Blue) give Color [Red, Blue] and Size [L].
        Cursor cursor = db.rawQuery("select specId,specName,specVaId,specValue from specValueRecord where userId = ?", new String[]{userId});
        while(cursor.moveToNext()) {
            long specId = cursor.getLong(0);
            String specName = cursor.getString(1);
            long specVaId = cursor.getLong(2);
            String specValue = cursor.getString(3);
            // With an empty list no group can match yet, so the first row always starts a new
            // Specification.
            if (specifications.size() == 0) {
                Specification specification = new Specification(specId, specName);
                SpecificationValue specificationValue = new SpecificationValue(specVaId, specValue);
                specification.setSpecValueList(new ArrayList<SpecificationValue>());
                specification.getSpecValueList().add(specificationValue);

                specifications.add(specification);
            } else {
                boolean isExist = false;
                for(Specification specification : specifications) {
                    // The group's name comes from its first row; specName in later rows with the
                    // same specId is ignored.
                    if (specification.getId() == specId) {
                        // 规格存在
                        SpecificationValue specificationValue = new SpecificationValue(specVaId, specValue);
                        specification.getSpecValueList().add(specificationValue);
                        isExist = true;
                    }
                }
                // No group had this specId, so one is appended at the end of the list.
                if (!isExist) {
                    Specification specification = new Specification(specId, specName);
                    SpecificationValue specificationValue = new SpecificationValue(specVaId, specValue);
                    specification.setSpecValueList(new ArrayList<SpecificationValue>());
                    specification.getSpecValueList().add(specificationValue);

                    specifications.add(specification);
                }
            }
        }

        cursor.close();
        return specifications;
    }

    /**
     * 获取规格信息
     * @return 规格信息
     */
    public Specification getSpecification(long id, String userId) {
        Specification specification = null;
        // The subquery finds the specId that owns value id; if no row has that value the
        // comparison matches nothing and the method returns null.
        Cursor cursor = db.rawQuery("select specId,specName,specVaId,specValue from specValueRecord where userId = ? and specId = " +
                "(select specId from specValueRecord where specVaId = ? and userId = ?)", new String[]{userId, id+"", userId});
        while(cursor.moveToNext()) {
            // Built from the first row only, so its id and name come from that row; every row,
            // including the first, adds one value.
            if (specification == null) {
                specification = new Specification(cursor.getLong(0), cursor.getString(1));
                specification.setSpecValueList(new ArrayList<SpecificationValue>());
            }
            SpecificationValue specificationValue = new SpecificationValue(cursor.getLong(2), cursor.getString(3));
            specification.getSpecValueList().add(specificationValue);
        }

        cursor.close();
        return specification;
    }

    /**
     * 获取规格id
     * @return 规格id
     */
    public GoodsSpecId getSpecId(long specValueId, String userId) {
        // If no row matches, the id is never set; if several match, the loop overwrites it and the
        // last row wins.
        GoodsSpecId goodsSpecId = new GoodsSpecId();

        Cursor cursor = db.rawQuery("select specId from specValueRecord where specVaId = ? and userId = ?", new String[]{specValueId + "", userId});

        while(cursor.moveToNext()) {
            goodsSpecId.setId(cursor.getLong(0));
        }

        cursor.close();
        return goodsSpecId;
    }

    /**
     * 清空该用户的规格信息记录
     */
    public void deleteSpecValue(String userId) {
        // Only rows with this userId are removed; other users' records stay.
        db.delete("specValueRecord", "userId = ?  ", new String[]{userId});
    }
}
