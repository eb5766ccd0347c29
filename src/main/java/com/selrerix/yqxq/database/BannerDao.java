/*
 * Writes and reads the locally cached carousel banners and a flag value in the SQLite tables
 * defined by DatabaseHelper. Each method opens its own connection through the shared helper and
 * closes it in finally, so calls can come in any order without a database being left open. The
 * write methods report an SQLException as false instead of throwing it.
 */
package com.selrerix.yqxq.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.selrerix.yqxq.model.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存的轮播帖的操作类
 * */
public class BannerDao {
	private DatabaseHelper helper;

	public BannerDao(Context context) {
		helper = new DatabaseHelper(context);
	}

	/**
	 * 插入一条记录
	 */
	public boolean insertBanner(BannerView num) {
		boolean flag = true;
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "insert into " + DatabaseHelper.bannerTable
				+ "(id,name,imageUrl,linkUrl)" + " values(?,?,?,?)";
		try {
			// String.valueOf turns a null getter result into the text "null", so missing fields
			// are stored as that string rather than SQL NULL; _id is left for SQLite to assign.
			db.execSQL(sql, new Object[] { String.valueOf(num.getId()),
					String.valueOf(num.getTITLE()),
					String.valueOf(num.getImageUrl()),
					String.valueOf(num.getLinkUrl()) });
		} catch (SQLException e) {
			flag = false;
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}
	/**
	 * 插入一条记录
	 */
	public boolean insertFlag(String flag) {
		boolean flag2 = true;
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "insert into " + DatabaseHelper.flagTable
				+ "(gFlag)" + " values(?);";
		try {
			// A null flag is stored as the text "null", which queryFlag later returns unchanged.
			db.execSQL(sql, new Object[] { String.valueOf(flag) });
		} catch (SQLException e) {
			flag2 = false;
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag2;
	}
	
	
	/**
	 * 删除table中所有的数据
	 * */
	public boolean deleteFromTable(String tableName) {
		boolean flag = true;
		SQLiteDatabase db = helper.getWritableDatabase();
		// Removes every row but keeps the table and its schema.
		String sql = "delete from " + tableName;
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			flag = false;
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}
		return flag;
	}

	/**
	 * 查询本地的轮播帖
	 * */
	public List<BannerView> queryBanners(){
		SQLiteDatabase db = helper.getReadableDatabase();
		List<BannerView> list = new ArrayList<BannerView>();
		Cursor cursor = null;
		try {
			cursor = db.query(DatabaseHelper.bannerTable, null, null, null, null,
					null, null);
			if(cursor.getCount()!=0){
				while(cursor.moveToNext()){
					BannerView banner = new BannerView();
					// The id column is not read back, so returned banners carry only the image,
					// link and title.
					banner.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
					banner.setLinkUrl(cursor.getString(cursor.getColumnIndex("linkUrl")));
					banner.setTITLE(cursor.getString(cursor.getColumnIndex("name")));
					
					list.add(banner);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	
	/**
	 * 查询最后一条记录的标记，为空时返回"0"
	 * */
	public String queryFlag() {
		String flag = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query(DatabaseHelper.flagTable, null, null,
					null, null, null, null);
			if (cursor.moveToFirst()) {
				// Each row overwrites flag, so the last row in cursor order wins. Column 1 is
				// gFlag, because the query selects every column in table order. With no rows, null
				// is returned; a null or empty value becomes "0".
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					flag = cursor.getString(1);
					if (flag == null || "".equals(flag)) {
						flag = "0";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}
	
	
}
