/*
 * Every test starts from the menu and follows taps by building whichever activity the last tap
 * started. Each test then checks texts, list rows, drawables, stored preferences, toasts, started
 * intents or log lines. The contents and favourites screens keep their favourites in the default
 * shared preferences as parallel JSON arrays of names and pdf assets. The viewer keeps its
 * bookmark in a separate "myInfo" store.
 */
package com.dalnevo.foreboding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Each job of the app, driven by taps from the menu that the launcher starts. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	/**
	 * Share text must contain this address, and the rate intent's data must equal it exactly.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.dalnevo.foreboding";

	/**
	 * Static lists and the bookmark flag are reset before each test, so no test depends on state
	 * left by another.
	 */
	@Before
	public void reset()
	{
		PdfInfo.Name_Display = new ArrayList<String>();
		PdfInfo.Pdf_Show = new ArrayList<String>();
		// A null flag makes the viewer take the intent path, the same as FALSE.
		MyApp.bookmark_flag = null;
	}

	private Activity menu()
	{
		// This is the launcher intent that the manifest resolves to, passed to MenuActivity.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dalnevo.foreboding");
		// setup() runs create, start and resume, so the views are laid out and can be clicked.
		return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
	}

	/** Taps the view and builds the activity that the tap started. */
	private Activity tap(Activity from, int id) throws Exception
	{
		from.findViewById(id).performClick();
		// The started intent is taken from the shadow, so only the tap's most recent start is
		// turned into an activity.
		return started(shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	private Activity started(Intent intent) throws Exception
	{
		// The class comes from the intent's component; a tap that started nothing leaves the
		// intent null, and this line then fails.
		Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static ListView list(Activity activity)
	{
		return (ListView) activity.findViewById(R.id.listview);
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static SharedPreferences prefs()
	{
		// Favourites live here, not in the "myInfo" store that holds the bookmark.
		return PreferenceManager.getDefaultSharedPreferences(MyApp.context);
	}

	private static void assertSecondRowOpensInTheViewer(Activity from, String name, String pdf)
	{
		// Index 1 is the second row; its "position" extra is passed as the string "1", not as an
		// int.
		shadowOf(list(from)).performItemClick(1);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(PdfViewer.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("position"));
		assertEquals(name, intent.getStringExtra("name"));
		assertEquals(pdf, intent.getStringExtra("pdf"));
	}

	/** Taps the menu's button and checks that it shows the toast and starts nothing. */
	private void assertMenuTapOnlyToasts(int id, String toast)
	{
		Activity menu = menu();
		menu.findViewById(id).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// A null result means the tap started no activity at all.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	private static void storeFavourites(String names, String pdfs)
	{
		// Both arrays must have the same length and order, since row i pairs the i-th name with
		// the i-th pdf.
		prefs().edit().putString("name", names).putString("pdf", pdfs).commit();
	}

	/* ------------------------------ menu ------------------------------ */
	@Test
	public void launcherStartsTheMenuWithTheAppFont()
	{
		Activity menu = menu();
		assertTrue(menu instanceof MenuActivity);
		assertEquals("پیشگویی", text(menu, R.id.name));
		// The typeface is compared by identity, so the title must use the exact shared MyApp.type
		// object.
		assertTrue(MyApp.type != null && ((TextView) menu.findViewById(R.id.name)).getTypeface() == MyApp.type);
	}

	@Test
	public void shareSendsTheStoreLink()
	{
		Activity menu = menu();
		menu.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
	}

	@Test
	public void rateAsksThenOpensTheStore()
	{
		Activity menu = menu();
		menu.findViewById(R.id.rate).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("امتیاز به برنامه", shadowOf(dialog).getTitle().toString());
		// The rate dialog opens the store from its neutral button.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The dialog's click is delivered through the main looper, so it is drained before the
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(STORE, market.getDataString());
	}

	@Test
	public void appButtonsAskTheAdSdkForItsAppList() throws Exception
	{
		Activity menu = menu();
		menu.findViewById(R.id.apps).performClick();
		// One tap on the menu's apps button and one on the contents screen's appss button should
		// each log one request, giving two.
		tap(menu, R.id.pdf_display).findViewById(R.id.appss).performClick();
		assertEquals(2, ShadowLog.getLogsForTag("Pandora").stream().filter(l -> l.msg.equals("displayAppList")).count());
	}

	@Test
	public void backFinishesThenShowsTheEndSplash()
	{
		Activity menu = menu();
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
		// The end splash must be the first line logged under that tag in this test.
		assertEquals("displayEndSplash", ShadowLog.getLogsForTag("Pandora").get(0).msg);
	}

	/* ------------------------------ contents ------------------------------ */
	@Test
	public void contentsListsTheEntriesOfInfoXml() throws Exception
	{
		Activity contents = tap(menu(), R.id.pdf_display);
		assertEquals("فهرست", text(contents, R.id.name));
		// info.xml holds three entries, and row 1 is the second chapter.
		assertEquals(3, list(contents).getAdapter().getCount());
		assertEquals("فصل دوم", ((TextView) list(contents).getChildAt(1).findViewById(R.id.display_name)).getText().toString());
		// Opening the contents screen clears bookmark mode, so the viewer then reads the intent
		// extras.
		assertEquals(Boolean.FALSE, MyApp.bookmark_flag);
	}

	@Test
	public void likeToggleStoresAndDropsTheFavourite() throws Exception
	{
		ListView rows = list(tap(menu(), R.id.pdf_display));
		ImageView like = (ImageView) rows.getChildAt(0).findViewById(R.id.favbtn);
		// getCreatedFromResId tells which drawable the like button shows.
		assertEquals(R.drawable.unlike, shadowOf(like.getDrawable()).getCreatedFromResId());
		like.performClick();
		assertEquals(R.drawable.like, shadowOf(like.getDrawable()).getCreatedFromResId());
		// The first tap stores row 0 as one-element arrays; the second tap removes it, leaving an
		// empty array.
		assertEquals("[\"فصل اول\"]", prefs().getString("name", null));
		assertEquals("[\"one.pdf\"]", prefs().getString("pdf", null));
		like.performClick();
		assertEquals(R.drawable.unlike, shadowOf(like.getDrawable()).getCreatedFromResId());
		assertEquals("[]", prefs().getString("name", null));
	}

	@Test
	public void tappingAnEntryOpensItInTheViewer() throws Exception
	{
		assertSecondRowOpensInTheViewer(tap(menu(), R.id.pdf_display), "فصل دوم", "two.pdf");
	}

	/* ------------------------------ favourites ------------------------------ */
	@Test
	public void favouritesWithNoneStoredShowsAToast()
	{
		assertMenuTapOnlyToasts(R.id.fav_display, "علاقه مندی ها خالی است");
	}

	@Test
	public void favouritesListsTheStoredFavourites() throws Exception
	{
		storeFavourites("[\"فصل سوم\"]", "[\"three.pdf\"]");
		Activity favourites = tap(menu(), R.id.fav_display);
		assertTrue(favourites instanceof LikePdfActivity);
		assertEquals("علاقه مندی ها", text(favourites, R.id.name));
		assertEquals(1, list(favourites).getAdapter().getCount());
		assertEquals("فصل سوم", ((TextView) list(favourites).getChildAt(0).findViewById(R.id.display_name)).getText().toString());
	}

	@Test
	public void deleteDropsTheFavouriteAndRebuildsTheList() throws Exception
	{
		storeFavourites("[\"فصل اول\",\"فصل سوم\"]", "[\"one.pdf\",\"three.pdf\"]");
		Activity favourites = tap(menu(), R.id.fav_display);
		// Deleting row 1 of two leaves only the first entry, both in the preferences and in the
		// rebuilt adapter.
		list(favourites).getChildAt(1).findViewById(R.id.delbtn).performClick();
		assertEquals("[\"فصل اول\"]", prefs().getString("name", null));
		assertEquals("[\"one.pdf\"]", prefs().getString("pdf", null));
		assertEquals(1, list(favourites).getAdapter().getCount());
	}

	@Test
	public void tappingAFavouriteOpensItInTheViewer() throws Exception
	{
		storeFavourites("[\"فصل اول\",\"فصل سوم\"]", "[\"one.pdf\",\"three.pdf\"]");
		assertSecondRowOpensInTheViewer(tap(menu(), R.id.fav_display), "فصل سوم", "three.pdf");
	}

	/* ------------------------------ viewer and bookmark ------------------------------ */
	@Test
	public void viewerShowsTheTappedPdfAndTurnsItsPages() throws Exception
	{
		Activity contents = tap(menu(), R.id.pdf_display);
		shadowOf(list(contents)).performItemClick(0);
		Activity viewer = started(shadowOf(contents).getNextStartedActivity());
		assertEquals("فصل اول", text(viewer, R.id.name));
		// The view's text is the asset name and a one-based "page / count"; one.pdf has three
		// pages.
		assertEquals("one.pdf\n1 / 3", text(viewer, R.id.pdfview));
		viewer.findViewById(R.id.next).performClick();
		assertEquals("one.pdf\n2 / 3", text(viewer, R.id.pdfview));
		viewer.findViewById(R.id.prev).performClick();
		assertEquals("one.pdf\n1 / 3", text(viewer, R.id.pdfview));
	}

	@Test
	public void bookmarkReopensTheMarkedPage() throws Exception
	{
		Activity contents = tap(menu(), R.id.pdf_display);
		// Row 1 opens two.pdf. One Next brings it to page index 1, and the bookmark stores that
		// index.
		shadowOf(list(contents)).performItemClick(1);
		Activity viewer = started(shadowOf(contents).getNextStartedActivity());
		viewer.findViewById(R.id.next).performClick();
		viewer.findViewById(R.id.bookmark).performClick();
		assertEquals("صفحه نشانه گذاری شد.", ShadowToast.getTextOfLatestToast());
		// A fresh menu's bookmark button reopens the viewer in bookmark mode, which resumes at "2
		// / 3".
		Activity reopened = tap(menu(), R.id.book_mark);
		assertEquals("فصل دوم", text(reopened, R.id.name));
		assertEquals("two.pdf\n2 / 3", text(reopened, R.id.pdfview));
	}

	@Test
	public void bookmarkWithNoneStoredShowsAToast()
	{
		// With no bookmark stored, the button only shows a toast.
		assertMenuTapOnlyToasts(R.id.book_mark, "صفحه ایی نشانه گذاری نشده.");
	}
}
