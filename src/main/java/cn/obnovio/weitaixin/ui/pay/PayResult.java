/*
 * Splits the raw pay string on ';', then takes the text of each recognised piece between the first
 * '{' after its key and the last '}'.
 */
package cn.obnovio.weitaixin.ui.pay;

import android.text.TextUtils;

/**
 * Parses the string PayTask.pay returns, of the form
 * resultStatus={9000};memo={...};result={...}. Status 9000 means paid, 8000 means the payment is
 * still being confirmed, anything else is a failure or a cancel.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // A null or empty input leaves all three fields null rather than empty.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        // Each piece is matched only by its start, and a later piece with the same key overwrites
        // an earlier one.
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            // The '=' matters: "resultStatus=" begins with "result" but not with "result=", so the
            // status piece never lands in result.
            if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo=")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * Uses lastIndexOf, so inner braces are kept: "result={a{b}}" gives "a{b}". For "memo={}"
     * start is 0, end is 6 and the prefix is 6 long, giving ""; a piece with no closing brace also
     * yields "".
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    /**
     * memo has no getter, so this string is the only place it can be seen.
     */
    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
