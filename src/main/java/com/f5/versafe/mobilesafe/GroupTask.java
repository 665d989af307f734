/*
 * parseConfig stores the configuration JSON as settings, and run2 marks the task finished by
 * setting progress to 100 and completed to true. The protected constructor builds a task that
 * shares another group's settings object and parse result.
 */
package com.f5.versafe.mobilesafe;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A configured group module: it holds the group's settings and completes when run.
 */
public class GroupTask extends BaseTask {
    protected JSONObject settings;

    public GroupTask(Context context, JSONObject taskData) {
        super(context, taskData, "group");
    }

    protected GroupTask(GroupTask wrapped, String moduleName) {
        super(wrapped.getAppContext(), moduleName);
        this.settings = wrapped.settings;
        this.parsedOk = wrapped.parsedOk;
    }

    @Override
    public boolean parseConfig(JSONObject taskData) throws JSONException {
        this.settings = taskData;
        // A null taskData gives false, which is the only way parsing can fail here.
        return taskData != null;
    }

    @Override
    public void run2() {
        progress = 100;
        completed = true;
    }
}
