/*
 * Defines a task that subclasses configure from JSON through parseConfig and carry out through
 * run2, which the final runTask method drives and whose outcome it records in the progress and
 * flag fields.
 */
package com.f5.versafe.mobilesafe;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTask {

	public int progress;
	public boolean completed;
	public boolean running;
	/**
	 * Defaults to true, so a task built with the constructor that takes no JSON counts as parsed.
	 */
	public boolean parsedOk=true;
	public final String moduleName;
	private Context appContext;

	public abstract boolean parseConfig(JSONObject taskData) throws JSONException;

	public abstract void run2();

	public Context getAppContext() {
		return this.appContext;
	}

	public BaseTask(Context appContext, String moduleName) {
		this.appContext = appContext;
		progress = 0;
		completed = false;
		running = false;
		this.moduleName = moduleName;
	}

	public BaseTask(Context appContext, JSONObject taskData, String moduleName) {
		this(appContext, moduleName);
		try {
			// parseConfig runs inside the superclass constructor, before subclass field
			// initializers; a JSONException marks the task unparsed instead of propagating.
			parsedOk = parseConfig(taskData);
		} catch (JSONException e) {
			parsedOk = false;
		}
	}

	public static int stateCode = 11;
	public static int stateFlag = 0;
	public static int checkStep = 1;
	public static int checkModulus = 2;
	public static int constantTwo() {
		return 2;
	}
	public static int constantSeventyTwo() {
		return 72;
	}
	
	public final void runTask() {
		try {
			progress = 0;
			completed = false;
			running = false;
			run2();
			// Clamps whatever progress run2 left into 0 to 100, so 130 becomes 100 and -5 becomes
			// 0.
			if (progress > 100) {
				progress = 100;
			} else if (progress < 0) {
				progress = 0;
			}
			running = true;
		} catch (Exception e) {
			// Any exception from run2 ends the call here, leaving running false and stateCode
			// unchanged.
			return;
		}
		stateCode = 56;
	}

}
