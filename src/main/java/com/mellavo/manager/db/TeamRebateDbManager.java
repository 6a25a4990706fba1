/*
 * Stores team rebate tiers in the rebateRecord table; each row holds a team size (teamSum) with a
 * back-money and a team-member money amount. saveRebate inserts without checking, so a caller that
 * wants unique teamSum values must ask getRepeatRecord first. getTeamRebates returns every tier
 * sorted by teamSum, and deleteRecord empties the table.
 */
package com.mellavo.manager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavo.manager.http.entry.TeamRebate;

import java.util.ArrayList;
import java.util.List;

public class TeamRebateDbManager {

    private DbHelper dbHelper;
    private SQLiteDatabase db;
    private static TeamRebateDbManager teamRebateDbManager;


    public static TeamRebateDbManager getInstance(Context context){
        if (teamRebateDbManager==null){
            teamRebateDbManager=new TeamRebateDbManager(context);
        }
        return teamRebateDbManager;
    }

    private TeamRebateDbManager(Context context){
        dbHelper=DbHelper.getInstance(context);
        db=dbHelper.db;
    }

    /**
     * Adds a row on every call, even when a tier with the same teamSum already exists.
     */
    public void saveRebate(TeamRebate rebate){
        ContentValues values=new ContentValues();
        values.put("teamSum",rebate.getTeamSum());
        values.put("backMoney",rebate.getBackMoney());
        values.put("teamerMoney",rebate.getTeamerMoney());

        db.insert("rebateRecord","_id",values);

    }

    public boolean getRepeatRecord(int num){
        boolean isRepeat=false;
        String sql="select * from rebateRecord where teamSum = ? ";
        Cursor cursor=db.rawQuery(sql,new String[]{num+""});

        // True when at least one stored tier has teamSum equal to num.
        if (cursor.getCount()>0){
            isRepeat=true;
        }
        cursor.close();
        return isRepeat;
    }

    public List<TeamRebate> getTeamRebates(){
        List<TeamRebate> teamRebates=new ArrayList<>();
        // Ascending order, so tiers saved as 10, 5, 20 come back as 5, 10, 20.
        String sql="select teamSum,backMoney,teamerMoney from rebateRecord order by teamSum asc ";
        Cursor cursor=db.rawQuery(sql,new String[]{});
        TeamRebate teamRebate;
        while (cursor.moveToNext()){
            teamRebate=new TeamRebate(cursor.getInt(0),cursor.getDouble(1),cursor.getDouble(2));
            teamRebates.add(teamRebate);
        }
        cursor.close();
        return teamRebates;
    }

    public void deleteRecord(){
        // An empty where clause adds no WHERE, so every rebate row is deleted.
        db.delete("rebateRecord","",new String[]{});
    }



}
