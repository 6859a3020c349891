/*
 * Main menu that routes to the content list, the favourites, or the bookmarked page in PdfViewer,
 * and offers share and rate actions. Favourites open only if default shared preferences hold the
 * "name" key written by the favourite toggles; the bookmark opens only if the "myInfo" preferences
 * hold a "page" key. Each route sets the static MyApp.bookmark_flag, true only for the bookmark
 * button.
 */
package com.dalnevo.foreboding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pandora.Pandora;

public class MenuActivity extends Activity
{
	private		ImageView	PdfBtn;
	private		ImageView	FavBtn;
	private		ImageView	BookMarkBtn;
	private		ImageView   app;
	private		TextView	PdfName;
	/* ------------------------------------------------ OnCreate() ---------------------------------- */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_activity);
		PdfName=(TextView)findViewById(R.id.name);
		PdfName.setTypeface(MyApp.type);
	    PdfBtn=(ImageView)findViewById(R.id.pdf_display);
	    FavBtn=(ImageView)findViewById(R.id.fav_display);
	    BookMarkBtn=(ImageView)findViewById(R.id.book_mark);
	    app=(ImageView)findViewById(R.id.apps);
	    btn_size();
	    PdfBtn.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v)
			{
				// The new activity starts only after this click handler returns on the main
				// thread, so the flag is already false by then.
				startActivity(new Intent(MenuActivity.this,ListActivity.class));
				MyApp.bookmark_flag=false;
				
			}
		});
	    app.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Pandora.get().displayAppList();
			}
		});
	    FavBtn.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v)
			{
				
				SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyApp.context.getApplicationContext());
				// The key stays once any favourite has been saved, even after the list is emptied,
				// so an empty favourites screen can still open.
				if(appSharedPrefs.contains("name"))
				{
					startActivity(new Intent(MenuActivity.this,LikePdfActivity.class));
				}
				else
				{
					// The message says the favourites list is empty.
					Toast.makeText(getApplicationContext(), "علاقه مندی ها خالی است", Toast.LENGTH_LONG).show();
				}
				MyApp.bookmark_flag=false;
			}
		});
	    BookMarkBtn.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			public void onClick(View v)
			{
				// Bookmarks use their own private "myInfo" file, not the default preferences used
				// for favourites.
				if(getSharedPreferences("myInfo", MODE_PRIVATE).contains("page"))
				{
					
					startActivity(new Intent(MenuActivity.this,PdfViewer.class));
					
				}
				else
				{
					Toast.makeText(getApplicationContext(), "صفحه ایی نشانه گذاری نشده.", Toast.LENGTH_LONG).show();

				}

				// Set whether or not a bookmark exists.
				MyApp.bookmark_flag=true;
			}
		});
	   
	}
	/* ---------------------------------------------------- onBackPressed() --------------------------------------- */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Closes the menu, then shows the Pandora end splash as the app leaves.
		finish();
		Pandora.get().displayEndSplash();
		
	}
    private void btn_size()
    {
    	DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // e.g. a 1920 by 1080 display gives height 240 and width 1080 - 432 = 648.
        height /= 8;
        width -= width * 40/100;
        new LinearLayout.LayoutParams(width,height);
        
    }
    /* ----------------------------------------------------- share(View v) ---------------------------------- */
    public void share(View v)
    {
			// Sends a plain-text message ending in a Play Store link for this package, through a
			// chooser.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, " ");
			String sAux = "\n"+" من این برنامه را نصب کردم ... شما هم امتحان کنید"+" \n\n";
			sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
			i.putExtra(Intent.EXTRA_TEXT, sAux);
			startActivity(Intent.createChooser(i, "choose one"));
    	
    }
    /* ----------------------------------------------------- rate(View v) ------------------------------------- */
    public void rate(View v)
    {
    AlertDialog.Builder builder =new AlertDialog.Builder(this);
    builder.setTitle(R.string.titr);
    builder.setMessage(R.string.txt);
    builder.setNeutralButton(R.string.yes, new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The link is built from this app's package name.
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
			Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goMarket);
		}
	});
    
    builder.create().show();
    	
    }
}
