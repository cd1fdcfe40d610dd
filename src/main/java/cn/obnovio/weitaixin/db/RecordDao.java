/*
 * Stores monitoring records in a single SQLite table named "record" and reads them back as Record
 * beans. Every column except the autoincrement _id is declared as text, so callers pass ids and
 * states as strings, and the read methods parse numeric fields back with Integer.valueOf or
 * Long.valueOf. Each method gets its own database from the shared DBHelper, runs one insert,
 * update, delete or query, and closes that database before returning, so calls need no order
 * beyond constructing the DAO. Rows are matched by local record id, by cloud record id, by feeling
 * id, by start time, or by upload state plus user id.
 */
package cn.obnovio.weitaixin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RecordDao {
    /**
     * Created once per DAO in the constructor; every method asks it for a database and closes that
     * database itself.
     */
    public DBHelper mMyDBHelper;
    public static final String Table_tbName = "record";
    /**
     * Suffix appended after each column name in the create statement, giving that column a
     * declared type of varchar(40).
     */
    public static final String typevarchar = " varchar(40)";
    /**
     * Appended only after the recordData column, so that column's declared type is the two words
     * after the name rather than varchar(40).
     */
    public static final String typevarchar_text = " longContext text";
    public static final String LOCALRECORD_ID = "localrecordid";
    public static final String LOCALRECORD_USERID = "userid";
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String UPLOAD_STATE_TAIYIN = "uploadStateTaiyin";
    public static final String UPLOAD_STATE_DATA = "uploadStateData";
    public static final String RECORD_START_TIME = "recordStartTime";
    public static final String GESTATIONAL_WEEKS = "gestationalWeeks";
    public static final String DURATION = "duration";
    public static final String RECORD_DATA = "recordData";
    public static final String SOUND_PATH = "soundPath";
    public static final String FEELING_ID = "feelingId";
    public static final String FEELING_STRING = "feelingString";
    public static final String PURPOSE_ID = "purposeId";
    public static final String PURPOSE_STRING = "purposeString";
    public static final String CLOUD_RECORD_ID = "cloudRecordId";
    public static final String ISINNERHOSPITAL = "isInnerHospital";
    public static final String MONITOR_END_TIME = "monitorEndTime";//结束时间

    /**
     * Column order here does not affect reads, because each query lists its columns explicitly and
     * the loops read them by projection index.
     */
    public static String DB_USER_CREATE = "create table "
            + Table_tbName
            + "(_id integer primary key autoincrement,"
            + LOCALRECORD_ID
            + typevarchar + "," + SERIAL_NUMBER
            + typevarchar + "," + UPLOAD_STATE_TAIYIN
            + typevarchar + "," + UPLOAD_STATE_DATA
            + typevarchar + "," + RECORD_START_TIME
            + typevarchar + "," + GESTATIONAL_WEEKS
            + typevarchar + "," + DURATION
            + typevarchar + "," + RECORD_DATA
            + typevarchar_text + "," + SOUND_PATH
            + typevarchar + "," + FEELING_ID
            + typevarchar + "," + FEELING_STRING
            + typevarchar + "," + PURPOSE_ID
            + typevarchar + "," + PURPOSE_STRING
            + typevarchar + "," + CLOUD_RECORD_ID
            + typevarchar + "," + ISINNERHOSPITAL
            + typevarchar + "," + LOCALRECORD_USERID
            + typevarchar + "," + MONITOR_END_TIME
            + typevarchar + ")";

    public RecordDao(Context context) {
        // Each DAO builds its own DBHelper from the given context.
        this.mMyDBHelper = new DBHelper(context);
    }

    // 向表中添加数据
    public Observable<Long> addDate(Context context, final Record record) {
        // The insert runs as soon as addDate is called, not when the returned Observable is
        // subscribed, and the database is already closed by the time anyone subscribes.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LOCALRECORD_ID, record.getLocalrecordid());
        values.put(SERIAL_NUMBER, record.getSerialNumber());
        values.put(UPLOAD_STATE_TAIYIN, record.getUploadStateTaiyin());
        values.put(UPLOAD_STATE_DATA, record.getUploadStateData());
        values.put(RECORD_START_TIME, record.getRecordStartTime());
        values.put(GESTATIONAL_WEEKS, record.getGestationalWeeks());
        values.put(DURATION, record.getDuration());
        values.put(RECORD_DATA, record.getRecordData());
        values.put(SOUND_PATH, record.getSoundPath());

        // Zero or null feeling and purpose values are replaced before insert: a feelingId of 0 is
        // stored as 3 and a null feeling text as "一般"; a purposeId of 0 is stored as 1 and a null
        // purpose text as "日常监护". Ids and texts are checked separately, so id 0 with a non-null
        // text keeps that text.
        values.put(FEELING_ID, record.getFeelingId() == 0 ? 3 : record.getFeelingId());
        values.put(FEELING_STRING, record.getFeelingString() == null ? "一般" : record.getFeelingString());
        values.put(PURPOSE_ID, record.getPurposeId() == 0 ? 1 : record.getPurposeId());
        values.put(PURPOSE_STRING, record.getPurposeString() == null ? "日常监护" : record.getPurposeString());
        values.put(CLOUD_RECORD_ID, record.getCloudRecordId());
        values.put(ISINNERHOSPITAL, record.getInside());
        values.put(LOCALRECORD_USERID, record.getUserid());
        values.put(MONITOR_END_TIME, record.getMonitorEndTime());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // captured value is what the Observable emits.
        final long rowid = db.insert(Table_tbName, null, values);
        LogUtils.e("rowid=" + String.valueOf(rowid));
        db.close();

        // Each subscriber gets the same captured rowid through onNext alone; an exception thrown
        // from the subscriber's onNext is caught and logged here.
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    subscriber.onNext(rowid);
                } catch (Exception e) {
                    LogUtils.e("Error reading from the database" + e.getMessage());
                }
            }
        });
    }

    /**
     * 删除数据
     */
    public int deleteDate(String localRecordID) {
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();// 获得SQLiteDatabase实例
        // Returns the number of deleted rows despite the variable name; 0 means no row had that
        // local record id, and more than one is possible because localrecordid is not declared
        // unique.
        int rowid = db.delete(Table_tbName,
                LOCALRECORD_ID + "=?", new String[]{localRecordID});// 执行删除操作
        db.close();// 关闭数据连接，释放资源
        return rowid;
    }

    /**
     * Overwrites only the four feeling and purpose columns of rows whose localrecordid matches and
     * returns how many rows changed; unlike addDate no defaults apply, so a null string is written
     * as NULL.
     */
    public int updateData(String localRecordID, int feelingId, String feelingString, int purposeId, String purposeString) {

        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FEELING_ID, feelingId);
        values.put(FEELING_STRING, feelingString);
        values.put(PURPOSE_ID, purposeId);
        values.put(PURPOSE_STRING, purposeString);
        int rowid = db.update(Table_tbName, values, LOCALRECORD_ID + "=?", new String[]{localRecordID});
        db.close();

        return rowid;
    }

    // 向表中更新状态
    public int updateStatusTaiyin(String cloudRecordId, String uploadStateTaiyin) {

        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UPLOAD_STATE_TAIYIN, uploadStateTaiyin);
        // Matches on cloudRecordId instead of localrecordid, so it reaches only rows whose cloud
        // id column already holds this value, as set by addDate or updateStatusData.
        int rowid = db.update(Table_tbName, values, CLOUD_RECORD_ID + "=?", new String[]{cloudRecordId});
        db.close();

        return rowid;
    }

    // 向表中更新状态
    public int updateStatusData(String localRecordID, String uploadState, String soundPath, String cloudRecordId) {

        // Writes the data upload state, sound path and cloud id together in one update keyed by
        // localrecordid, which is how a row gets the cloudRecordId that updateStatusTaiyin and the
        // sound queries later match on.
        SQLiteDatabase db = mMyDBHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UPLOAD_STATE_DATA, uploadState);
        values.put(SOUND_PATH, soundPath);
        values.put(CLOUD_RECORD_ID, cloudRecordId);
        int rowid = db.update(Table_tbName, values, LOCALRECORD_ID + "=?", new String[]{localRecordID});
        db.close();

        return rowid;
    }

    /**
     * Returns the feelingString of the first row whose feelingId equals the argument, or null when
     * none matches; the comparison is on text, so "3" matches rows that received the default
     * feelingId.
     */
    public String queryDate(String feelingId) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.query(Table_tbName, new String[]{FEELING_STRING}, FEELING_ID + "=?", new String[]{feelingId},
                null, null, null);
        String feelingString = null;
        if (cursor.moveToNext()) {
            feelingString = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return feelingString;
    }

    /**
     * Returns the soundPath of the first row with the given cloudRecordId, or null when none
     * matches or the column is NULL.
     */
    public String querySound(String cloudRecordId) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.query(Table_tbName, new String[]{SOUND_PATH}, CLOUD_RECORD_ID + "=?", new String[]{cloudRecordId},
                null, null, null);
        String soundPath = null;
        if (cursor.moveToNext()) {
            soundPath = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return soundPath;
    }

    /**
     * Runs exactly the same query as querySound, so both return the same path for the same cloud
     * id.
     */
    public String queryLocalSound(String cloudRecordId) {
        SQLiteDatabase db = mMyDBHelper.getReadableDatabase();
        Cursor cursor = db.query(Table_tbName, new String[]{SOUND_PATH}, CLOUD_RECORD_ID + "=?", new String[]{cloudRecordId},
                null, null, null);
        String soundPath = null;
        if (cursor.moveToNext()) {
            soundPath = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return soundPath;
    }

    //判断数据库
    public List<Record> alrerRecordStartTime(String recordStartTime) {
        SQLiteDatabase db = null;
        List<Record> recordlist = new ArrayList<Record>();
        db = mMyDBHelper.getReadableDatabase();
        // Selects all 18 columns with _id first, for rows whose start time string equals the
        // argument exactly; the loop below depends on this projection order.
        Cursor cursor = db.query(Table_tbName, new String[]{"_id", LOCALRECORD_ID, SERIAL_NUMBER,
                        UPLOAD_STATE_TAIYIN, UPLOAD_STATE_DATA, RECORD_START_TIME, GESTATIONAL_WEEKS, DURATION,
                        RECORD_DATA, SOUND_PATH, FEELING_ID, FEELING_STRING, PURPOSE_ID, PURPOSE_STRING,
                        CLOUD_RECORD_ID, ISINNERHOSPITAL, LOCALRECORD_USERID, MONITOR_END_TIME}, RECORD_START_TIME + "=?",
                new String[]{recordStartTime}, null, null, null);
        try {
        // With no matching row the count is 0 and an empty list, never null, is returned.
        if (cursor != null && cursor.getCount() > 0) {

            while (cursor.moveToNext()) {
                Record record = new Record();
                // Index 0 (_id) is skipped; indices 1 to 17 follow the projection order, so index
                // 14 is cloudRecordId and 17 is monitorEndTime.
                record.setLocalrecordid(cursor.getString(1));
                record.setSerialNumber(cursor.getString(2));
                // Integer.valueOf throws NumberFormatException on NULL or non-numeric text, so the
                // upload states, duration and feeling and purpose ids must hold digit strings for
                // a row to load.
                record.setUploadStateTaiyin(Integer.valueOf(cursor.getString(3)));
                record.setUploadStateData(Integer.valueOf(cursor.getString(4)));
                record.setRecordStartTime(cursor.getString(5));
                record.setGestationalWeeks(cursor.getString(6));
                record.setDuration(Integer.valueOf(cursor.getString(7)));
                record.setRecordData(cursor.getString(8));
                record.setSoundPath(cursor.getString(9));
                record.setFeelingId(Integer.valueOf(cursor.getString(10)));
                record.setFeelingString(cursor.getString(11));
                record.setPurposeId(Integer.valueOf(cursor.getString(12)));
                record.setPurposeString(cursor.getString(13));
                // cloudRecordId is parsed with Long.valueOf, so this column must also hold numeric
                // text here.
                record.setCloudRecordId(Long.valueOf(cursor.getString(14)));
                record.setInside(cursor.getString(15));
                record.setUserid(cursor.getString(16));
                record.setMonitorEndTime(cursor.getString(17));

                recordlist.add(record);
            }
        }
        } finally {
            // Closing in finally releases the cursor and database even when a parse above throws.
            cursor.close();
            db.close();
        }
        return recordlist;
    }

    //判断数据库
    public List<Record> alrerRecord(String localRecordID) {
        SQLiteDatabase db = null;
        List<Record> recordlist = new ArrayList<Record>();
        db = mMyDBHelper.getReadableDatabase();
        // Same projection and row mapping as alrerRecordStartTime, filtered by localrecordid;
        // since that column is not unique, the list can hold several records.
        Cursor cursor = db.query(Table_tbName, new String[]{"_id", LOCALRECORD_ID, SERIAL_NUMBER,
                        UPLOAD_STATE_TAIYIN, UPLOAD_STATE_DATA, RECORD_START_TIME, GESTATIONAL_WEEKS, DURATION,
                        RECORD_DATA, SOUND_PATH, FEELING_ID, FEELING_STRING, PURPOSE_ID, PURPOSE_STRING,
                        CLOUD_RECORD_ID, ISINNERHOSPITAL, LOCALRECORD_USERID, MONITOR_END_TIME}, LOCALRECORD_ID + "=?",
                new String[]{localRecordID}, null, null, null);
        try {
        if (cursor != null && cursor.getCount() > 0) {

            while (cursor.moveToNext()) {
                Record record = new Record();
                record.setLocalrecordid(cursor.getString(1));
                record.setSerialNumber(cursor.getString(2));
                record.setUploadStateTaiyin(Integer.valueOf(cursor.getString(3)));
                record.setUploadStateData(Integer.valueOf(cursor.getString(4)));
                record.setRecordStartTime(cursor.getString(5));
                record.setGestationalWeeks(cursor.getString(6));
                record.setDuration(Integer.valueOf(cursor.getString(7)));
                record.setRecordData(cursor.getString(8));
                record.setSoundPath(cursor.getString(9));
                record.setFeelingId(Integer.valueOf(cursor.getString(10)));
                record.setFeelingString(cursor.getString(11));
                record.setPurposeId(Integer.valueOf(cursor.getString(12)));
                record.setPurposeString(cursor.getString(13));
                record.setCloudRecordId(Long.valueOf(cursor.getString(14)));
                record.setInside(cursor.getString(15));
                record.setUserid(cursor.getString(16));
                record.setMonitorEndTime(cursor.getString(17));

                recordlist.add(record);
            }
        }
        } finally {
            cursor.close();
            db.close();
        }
        return recordlist;
    }

    //获取本用户没有上传成功的记录
    public List<Record> alterNoUpload(String uplpadStatus, String userid) {
        SQLiteDatabase db = null;
        List<Record> recordlist = new ArrayList<Record>();
        db = mMyDBHelper.getReadableDatabase();
        // Both conditions must hold: for example, uplpadStatus "0" and userid "u1" returns only
        // u1's rows whose uploadStateData text is "0", leaving other users' rows out.
        Cursor cursor = db.query(Table_tbName, new String[]{"_id", LOCALRECORD_ID, SERIAL_NUMBER,
                        UPLOAD_STATE_TAIYIN, UPLOAD_STATE_DATA, RECORD_START_TIME, GESTATIONAL_WEEKS, DURATION,
                        RECORD_DATA, SOUND_PATH, FEELING_ID, FEELING_STRING, PURPOSE_ID, PURPOSE_STRING,
                        CLOUD_RECORD_ID, ISINNERHOSPITAL, LOCALRECORD_USERID, MONITOR_END_TIME}, UPLOAD_STATE_DATA + "=? and " + LOCALRECORD_USERID + "=?",
                new String[]{uplpadStatus, userid}, null, null, null);
        try {
        if (cursor != null && cursor.getCount() > 0) {

            while (cursor.moveToNext()) {
                Record record = new Record();
                record.setLocalrecordid(cursor.getString(1));
                record.setSerialNumber(cursor.getString(2));
                record.setUploadStateTaiyin(Integer.valueOf(cursor.getString(3)));
                record.setUploadStateData(Integer.valueOf(cursor.getString(4)));
                record.setRecordStartTime(cursor.getString(5));
                record.setGestationalWeeks(cursor.getString(6));
                record.setDuration(Integer.valueOf(cursor.getString(7)));
                record.setRecordData(cursor.getString(8));
                record.setSoundPath(cursor.getString(9));
                record.setFeelingId(Integer.valueOf(cursor.getString(10)));
                record.setFeelingString(cursor.getString(11));
                record.setPurposeId(Integer.valueOf(cursor.getString(12)));
                record.setPurposeString(cursor.getString(13));
                record.setCloudRecordId(Long.valueOf(cursor.getString(14)));
                record.setInside(cursor.getString(15));
                record.setUserid(cursor.getString(16));
                // monitorEndTime is copied as text without parsing, so a NULL column simply yields
                // a null end time.
                record.setMonitorEndTime(cursor.getString(17));

                recordlist.add(record);
            }
        }
        } finally {
            cursor.close();
            db.close();
        }
        return recordlist;
    }
}
