package com.dramenia.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * 在SharedPreferences中保存Feedback，以sequence_num为键
 */
public final class FeedbackStorage {

    private static final String PREFS = "feedback";

    public static void saveValue(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void save(Context context, JSONObject feedback) {
        saveValue(context, FeedbackJson.getString(feedback, "sequence_num"), feedback.toString());
    }

    /**
     * 发送失败的反馈同样保存，其state为fail，可以重新发送
     */
    public static void saveFailed(Context context, JSONObject feedback) {
        save(context, feedback);
    }
}
