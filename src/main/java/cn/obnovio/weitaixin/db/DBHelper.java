/*
 * Opens the weitaixin.db SQLite database through SQLiteOpenHelper. On first use it creates the
 * table from RecordDao's create statement. When the stored version is below DB_VERSION, it adds
 * columns to the record table.
 */
package cn.obnovio.weitaixin.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "weitaixin.db";
	//数据库版本升级后，{@link #onUpgrade} 方法才会调用
	private static final int DB_VERSION = 5;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(RecordDao.DB_USER_CREATE); // 执行建表语句
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 列可能已在之前的升级中添加
		try {
			// This ALTER runs on every upgrade whatever oldVersion is. If the column already
			// exists, the SQLException is caught and printed, and the upgrade goes on.
			db.execSQL("alter table record add account varchar(20)");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Each step has its own try. If one ALTER fails, the later ones still run for this
		// upgrade.
		if (oldVersion < 3) {
			try {
				db.execSQL("ALTER TABLE record ADD COLUMN isInnerHospital varchar(20)");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (oldVersion < 4) {
			try {
				db.execSQL("ALTER TABLE record ADD COLUMN userid varchar(20)");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (oldVersion < 5) {
			try {
				db.execSQL("ALTER TABLE record ADD COLUMN monitorEndTime varchar(20)");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
