package com.dramenia.model;

import com.dramenia.util.FeedbackJson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 一条反馈或回复
 */
public class FeedbackItem {

    public String sequenceNum;

    /**
     * 时间，格式为yyyy-MM-dd HH:mm:ss
     */
    public Date date;

    public FeedbackItem(JSONObject jsonObject) {
        sequenceNum = FeedbackJson.getString(jsonObject, "sequence_num");
        String datetime = FeedbackJson.getString(jsonObject, "datetime");
        if (datetime != null) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(datetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
