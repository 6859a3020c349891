/*
 * Sets up shared statics when the process starts: the application context and a typeface from
 * assets, applied to the screens' text.
 */
package com.dalnevo.foreboding;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

public class MyApp extends Application{
	public static Context context;
	public static Boolean bookmark_flag;
	public static Typeface type;
	public void onCreate()
	{
		super.onCreate();
		context = getApplicationContext();
		type=Typeface.createFromAsset(context.getAssets(), "fonts/myfont.ttf");
	}

}
