/*
 * Binds the content list's maps to rows, each with a favourite toggle. The icon's tag holds the
 * row's state, "like" when its name is already in PdfInfo.Name_Display. A click flips the tag,
 * edits both PdfInfo lists, and writes them to default shared preferences as JSON under "name" and
 * "pdf", the keys LikePdfActivity loads.
 */
package com.dalnevo.foreboding;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class PdfAdapter extends BaseAdapter {
	static final String KEY_PDF = "pdf_show";
	static final String KEY_NAME = "name_display";
	/**
	 * Held by reference, so it shows the same list ListActivity fills.
	 */
	List<HashMap<String, String>> DataCollection;
	private Activity activity;
	public PdfAdapter(Activity act, List<HashMap<String, String>> map) {  
		DataCollection = map;
		activity = act;
	}
	public int getCount() {
		return DataCollection.size(); 
	}
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Inflated fresh per call, so each row's listener captures its own position and icon.
		View  view = activity.getLayoutInflater().inflate(R.layout.listitem, null);
		TextView namestory=(TextView)view.findViewById(R.id.display_name);
		final ImageView fav_btn=(ImageView)view.findViewById(R.id.favbtn);
		namestory.setText(DataCollection.get(position).get(KEY_NAME));
		namestory.setTypeface(MyApp.type);
		// Matching is by display name, so entries sharing a name share one favourite state.
		if(PdfInfo.Name_Display.contains(DataCollection.get(position).get(KEY_NAME)) )
		{
			fav_btn.setImageResource(R.drawable.like);
			fav_btn.setTag("like");			
		}
		else
		{
		fav_btn.setImageResource(R.drawable.unlike);
		fav_btn.setTag("unlike");	
		}
		fav_btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				// Adding appends to both lists together so their indexes stay paired. Removing
				// drops the pair at the index of the row's name.
				if(fav_btn.getTag().equals("unlike"))
				{
				PdfInfo.Name_Display.add(DataCollection.get(position).get(KEY_NAME));
				PdfInfo.Pdf_Show.add(DataCollection.get(position).get(KEY_PDF));
				fav_btn.setImageResource(R.drawable.like);	
				fav_btn.setTag("like");
				// Redraws all rows, so each icon is recomputed from Name_Display.
				notifyDataSetChanged();
				SharedPreferences appSharedPrefs = PreferenceManager
						.getDefaultSharedPreferences(MyApp.context.getApplicationContext());
				SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
				Gson gson = new Gson();
				  String json1 = gson.toJson(PdfInfo.Name_Display);
				  String json2 = gson.toJson(PdfInfo.Pdf_Show);
				    prefsEditor.putString("name", json1);
				    prefsEditor.putString("pdf", json2);
				    // commit writes synchronously before the click returns, so a screen opened
				    // next reads the new lists.
				    prefsEditor.commit();
				}
				else
				{
					// e.g. with Name_Display [A,B] and Pdf_Show [a,b], unliking B gives index 1
					// and leaves [A] and [a].
					int index = PdfInfo.Name_Display.indexOf(DataCollection.get(position).get(KEY_NAME));
					PdfInfo.Name_Display.remove(index);
					PdfInfo.Pdf_Show.remove(index);
					fav_btn.setImageResource(R.drawable.unlike);	
					fav_btn.setTag("unlike");
					notifyDataSetChanged();
					SharedPreferences appSharedPrefs = PreferenceManager
							.getDefaultSharedPreferences(MyApp.context.getApplicationContext());
					SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
					Gson gson = new Gson();
					  String json1 = gson.toJson(PdfInfo.Name_Display);
					  String json2 = gson.toJson(PdfInfo.Pdf_Show);
					    prefsEditor.putString("name", json1);
					    prefsEditor.putString("pdf", json2);
					    prefsEditor.commit();
				}
			}
		});
		return view;
	}

	
}
