package com.dramenia.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback的Json读写
 */
public final class FeedbackJson {

    /**
     * 没有内容的反馈不能发送
     */
    public static void requireValid(JSONObject feedback) {
        if (feedback == null || feedback.optString("content").length() == 0) {
            throw new IllegalArgumentException("feedback content is empty");
        }
    }

    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key);
    }

    public static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器接受了反馈
     */
    public static boolean isSuccess(JSONObject result) {
        return result != null && "ok".equals(result.optString("state"));
    }

    public static void markSent(JSONObject feedback) {
        putString(feedback, "state", "sent");
    }

    public static void markFailed(JSONObject feedback) {
        putString(feedback, "state", "fail");
    }
}
