/*
 * Holds the grade screens' shared endpoint URLs, each built by appending a path to Urls.URL_NEW,
 * plus two small helpers used when reading server replies and timestamps.
 */
package cn.obnovio.weitaixin.ui.mine.grade;

import cn.obnovio.weitaixin.constant.Urls;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Common {
	/**
	 * API 地址
	 */
	public static String rootUrl = "http://192.168.1.253:8080";

	public static String baseUrl = Urls.URL_NEW + "/";
	public static String riskscore = baseUrl + "riskscore/riskscores/";
	public static String riskscoredetail = baseUrl + "riskscore/riskscore/";//关于详情
	public static String riskscorequestions = baseUrl + "riskscore/questions/";
	public static String riskscoresubmitquestions = baseUrl + "riskscore/submitQuestionnaire/";
	public static String checkRiskScore = baseUrl + "riskscore/checkRiskScore/";

	public static String WOGRADEDID = "WoGradedId";
	public static boolean hasObjKey(JSONObject obj, String key) {
		if (obj.has(key)) {
			return true;
		}
		return false;
	}

	/**
	 * Reads crateTime as whole seconds since the epoch, scales it to milliseconds and formats it
	 * in the device time zone, so "90" becomes 90000 ms, shown as 1970-01-01 00:01 in UTC; a
	 * non-numeric or null string throws NumberFormatException.
	 */
	public static String showDate(String crateTime) {
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return time.format(new Date(Long.parseLong(crateTime) * 1000)).toString();
	}

}
