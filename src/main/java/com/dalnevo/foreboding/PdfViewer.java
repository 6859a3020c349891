/*
 * The fields hold what is on screen so the bookmark listener can save it. The prev and next
 * buttons move one page from the view's current page. The bookmark button writes the name, the pdf
 * and the zero-based current page back to "myInfo", which a later open in bookmark mode reads to
 * resume at that page.
 */
package com.dalnevo.foreboding;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Shows the PDF named by the "pdf" extra from the assets, or, when MyApp.bookmark_flag is set,
 * the bookmarked PDF at its bookmarked page, kept in the "myInfo" preferences.
 */
public class PdfViewer extends Activity
{
	private		PDFView		pdfView;
	private		String		name;
	private		String		pdf;
	/* ------------------------------------------------ OnCreate() ---------------------------------- */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pdfviewer);
		// Declared final so the anonymous bookmark listener can write to these same preferences.
		final SharedPreferences info = getSharedPreferences("myInfo", MODE_PRIVATE);
		// Only bookmark mode changes this, so an open from the intent always starts on the first
		// page.
		int page = 0;
		// A null flag counts as not set, so both null and FALSE take the intent path.
		if(Boolean.TRUE.equals(MyApp.bookmark_flag))
		{
			// With nothing stored, the name and pdf fall back to empty strings and the page to 0.
			name = info.getString("name", "");
			pdf = info.getString("pdf", "");
			page = info.getInt("page", 0);
		}
		else
		{
			name = getIntent().getStringExtra("name");
			pdf = getIntent().getStringExtra("pdf");
		}
		TextView title = (TextView)findViewById(R.id.name);
		title.setText(name);
		title.setTypeface(MyApp.type);
		pdfView = (PDFView)findViewById(R.id.pdfview);
		// The default page must be set before load, because load shows it straight away.
		pdfView.fromAsset(pdf).defaultPage(page).load();
		findViewById(R.id.prev).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// jumpTo keeps the page within the document, so on the first page this click stays
				// there.
				pdfView.jumpTo(pdfView.getCurrentPage() - 1);
			}
		});
		findViewById(R.id.next).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				pdfView.jumpTo(pdfView.getCurrentPage() + 1);
			}
		});
		findViewById(R.id.bookmark).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The page is zero-based: one Next from the first page stores 1, and a reopen then
				// shows "2 / 3".
				info.edit().putString("name", name).putString("pdf", pdf).putInt("page", pdfView.getCurrentPage()).commit();
				Toast.makeText(getApplicationContext(), "صفحه نشانه گذاری شد.", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
