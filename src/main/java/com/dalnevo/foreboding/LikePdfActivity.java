/*
 * Shows the saved favourites as a list and opens a tapped one in PdfViewer. The favourites live in
 * two static lists in PdfInfo, display names and pdf values, paired by index. onResume reloads
 * both lists from default shared preferences as JSON and calls refresh, which copies them into the
 * static arrays and binds a new Adaptor. A row's delete button removes the pair at its index,
 * saves both lists and calls refresh again, so the statics carry the screen's state between the
 * adapter and the activity.
 */
package com.dalnevo.foreboding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pandora.Pandora;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class LikePdfActivity extends Activity
{
	/**
	 * Static so the static refresh, called from an adapter row, can reach the list; onDestroy
	 * clears it.
	 */
	static ListView listView;
	static Adaptor adaptor;
	/**
	 * Snapshots of the favourites taken by refresh; the click listener reads them by row position,
	 * so names[k] and pdfs[k] describe the same entry.
	 */
	static String[] names;
	private TextView	 title;
	static String [] pdfs;
	/* ------------------------------------------------- OnCreate() --------------------------------------------- */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdflist);
		ImageView app= (ImageView) findViewById(R.id.appss);
		app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Pandora.get().displayAppList();
			}
		});
	listView = (ListView) findViewById(R.id.listview);
	title=(TextView)findViewById(R.id.name);
	title.setText(getResources().getString(R.string.favs));
	title.setTypeface(MyApp.type);
		names = PdfInfo.Name_Display.toArray(new String[0]);
		pdfs=PdfInfo.Pdf_Show.toArray(new String[0]);
		adaptor = new Adaptor(getApplicationContext(), names);
		listView.setAdapter(adaptor);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				
				Intent i = new Intent();
				i.setClass(LikePdfActivity.this, PdfViewer.class);
				// The position goes as a string, with the display name and pdf value of the same
				// index.
				i.putExtra("position",String.valueOf(position));
				i.putExtra("name", names[position]);
				i.putExtra("pdf", pdfs[position]);
				startActivity(i);
				int random_middle=(new Random()).nextInt(3)+1;
				Log.i("rrrr", ""+random_middle);
				
			}});
			
	}
	/* ------------------------------- ListAdaptor --------------------------------------------*/
	public static class Adaptor extends ArrayAdapter<String>	
	{
		private final String[] names;
		private final Context context;
		
		
		public Adaptor(Context context, String[] names)
		{
			// Only the row layout reaches the superclass, so its own list stays empty; getCount
			// and getView read the names array instead.
			super(context, R.layout.listitem);
			this.context = context;
			this.names = names;
		}
		@Override
		public int getCount()
		{
			return names.length;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// A fresh row is inflated on each call instead of reusing convertView, so each delete
			// listener captures its own position.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView= inflater.inflate(R.layout.listitem_fav, parent, false);
			TextView name = (TextView) rowView.findViewById(R.id.display_name);
		    ImageView del=(ImageView)rowView.findViewById(R.id.delbtn);
		    name.setTypeface(MyApp.type);
		    name.setText(names[position]);
		    del.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					 // The row's position is its index in both lists, so the pair leaves together.
					 PdfInfo.Name_Display.remove(position);
					 // e.g. deleting row 1 of [A,B,C] and [a,b,c] leaves [A,C] and [a,c].
					 PdfInfo.Pdf_Show.remove(position);
					 notifyDataSetChanged();
					 SharedPreferences appSharedPrefs = PreferenceManager
							 .getDefaultSharedPreferences(context.getApplicationContext());
					 SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
					 Gson gson = new Gson();
					   String json1 = gson.toJson(PdfInfo.Name_Display);
					   String json2 = gson.toJson(PdfInfo.Pdf_Show);
					    // Same keys that onResume reads and that MenuActivity checks with
					    // contains("name") before opening this screen.
					    prefsEditor.putString("name", json1);
					    prefsEditor.putString("pdf", json2);
					    prefsEditor.commit();
					    // The adapter holds an array snapshot, not the lists, so
					    // notifyDataSetChanged alone would keep the old rows; refresh rebuilds
					    // from the edited lists.
					    LikePdfActivity.refresh();
				}
			});
		    
			return rowView;
		}
	}
	/* ---------------------------------------- Tool -----------------------------------------------*/				
	public static void refresh()
	{
		names = PdfInfo.Name_Display.toArray(new String[0]);
		pdfs=PdfInfo.Pdf_Show.toArray(new String[0]);
		// Uses MyApp.context since a static method has no activity at hand, and needs listView to
		// be set.
		adaptor = new Adaptor(MyApp.context, names);	
		listView.setAdapter(adaptor);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	@Override
	protected void onResume()
	{
		// Both keys hold JSON arrays of strings, written here or by PdfAdapter's favourite toggle.
		SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyApp.context.getApplicationContext());
		Gson gson1 = new Gson();
		Gson gson2 = new Gson();
		String json1 = appSharedPrefs.getString("name", "");
		String json2 = appSharedPrefs.getString("pdf", "");
		Type type1 = new TypeToken<ArrayList<String>>(){}.getType();
	    PdfInfo.Name_Display = gson1.fromJson(json1, type1);
		   PdfInfo.Pdf_Show = gson2.fromJson(json2, type1);
		// Runs on every return to this screen, including back from PdfViewer, so the list follows
		// changes made elsewhere.
		refresh();
		super.onResume();
	}
	@Override
	protected void onDestroy()
	{
		// Drops the static reference to this screen's list, unless a newer screen holds it.
		if(listView == findViewById(R.id.listview))
			listView = null;
		super.onDestroy();
	}
}
