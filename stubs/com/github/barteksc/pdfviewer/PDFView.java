/*
 * Stand-in for the PDF view of the AndroidPdfViewer library, whose pdfium renderer has no library
 * off a device. It draws no page: load() reads the asset and counts its page objects, and the view
 * shows the asset's name and "page / count" as plain text.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
	private String asset;
	private int currentPage;
	private int pageCount;

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromAsset(String assetName) {
		return new Configurator(assetName);
	}

	/** Shows the given page, kept within the document's pages. */
	public void jumpTo(int page) {
		currentPage = Math.max(0, Math.min(page, pageCount - 1));
		setText(asset + "\n" + (currentPage + 1) + " / " + pageCount);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public class Configurator {
		private final String assetName;
		private int defaultPage;

		private Configurator(String assetName) {
			this.assetName = assetName;
		}

		public Configurator defaultPage(int page) {
			defaultPage = page;
			return this;
		}

		public void load() {
			try (InputStream in = getContext().getAssets().open(assetName)) {
				Matcher pages = PAGE.matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
				asset = assetName;
				pageCount = 0;
				while (pages.find()) {
					pageCount++;
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			jumpTo(defaultPage);
		}
	}
}
