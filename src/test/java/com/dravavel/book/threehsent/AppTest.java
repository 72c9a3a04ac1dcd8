/*
 * Drives the activities under Robolectric against the database built from the bundled script. Each
 * job starts from the screen where a user would begin it, and the tests check list contents,
 * started intents and the effect of settings. Helpers open activities, take the next started
 * intent, and click row widgets through a freshly built row view. Every list screen first starts
 * the speech check, so the list(Intent) helper asserts that intent before a test reads any other.
 */
package com.dravavel.book.threehsent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravavel.book.adapter.ListSentenceAdapter;
import com.dravavel.book.model.ListShow;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The app's jobs, each from the screen where a user starts it, on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
		// setup() runs create, start, resume and visible, so views and adapters exist when this
		// returns.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	private static Intent next(Activity activity) {
		// Each call consumes one queued intent, so calls must follow the order in which the
		// activity started them.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void idle() {
		// Runs queued main-looper tasks, such as the handler messages that dialog button clicks
		// post.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AdapterView<?> list(Activity activity) {
		AdapterView<?> list = activity.findViewById(R.id.lvSum);
		// A screen holds either lvSum or gvSum, so this tries lvSum first.
		return list != null ? list : activity.findViewById(R.id.gvSum);
	}

	private static String name(Activity activity, int position) {
		return ((ListShow) list(activity).getItemAtPosition(position)).getName();
	}

	private static void click(Activity activity, int position, int id) {
		ListView lv = (ListView) list(activity);
		// Clicking a freshly built row view runs the listeners that getView set up, without
		// waiting for the ListView to lay out its children.
		lv.getAdapter().getView(position, null, lv).findViewById(id).performClick();
	}

	private static SharedPreferences.Editor settings() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	/** Opens a list, which first asks for the speech engine's check. */
	private static ActivityController<ListActivity> list(Intent intent) {
		ActivityController<ListActivity> list = open(ListActivity.class, intent);
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, next(list.get()).getAction());
		return list;
	}

	private static ListActivity home(int position) {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		list(home).performItemClick(null, position, 0);
		// Tapping a home item starts a list screen, and the list helper opens it and checks its
		// speech request.
		return list(next(home)).get();
	}

	private static ActivityController<ListActivity> meeting() {
		// The first home entry lists child types, and the first type's next button opens its
		// sentence list.
		ListActivity types = home(0);
		click(types, 0, R.id.btnNext);
		return list(next(types));
	}

	@Test
	public void startShowsFourTabs() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ArrayList<Object> resumed = new ArrayList<>();
		// Records each resumed activity through a proxy that reacts only to onActivityResumed and
		// returns null for every other callback.
		main.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ActivityLifecycleCallbacks.class },
				(proxy, method, args) -> method.getName().equals("onActivityResumed") ? resumed.add(args[0]) : null));
		for (Class<? extends Activity> screen : new Class[] { HomeActivity.class, CollectActivity.class,
				SettingActivity.class, HelpActivity.class }) {
			// Each tab's content intent, found by its simple-name tag, must target its screen
			// class, and that screen must reach resume.
			Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(screen.getSimpleName()))
					.getContentAsIntent();
			assertEquals(screen.getName(), intent.getComponent().getClassName());
			assertTrue(resumed.contains(open(screen, intent).get()));
		}
		assertTrue(resumed.contains(home(0)));
	}

	@Test
	public void browseHomeGridChildTypesAndSentences() {
		// Home shows three entries, and the first opens two child types.
		assertEquals(3, list(Robolectric.setupActivity(HomeActivity.class)).getCount());
		ListActivity types = home(0);
		assertEquals(2, list(types).getCount());
		assertEquals("见面问候", name(types, 0));

		ActivityController<ListActivity> meeting = meeting();
		assertEquals("Nice to meet you.", name(meeting.get(), 0));
		assertEquals("How much is it?", name(home(1), 0));

		// The size is stored as a string because getContentFontSize parses it. The adapter reads
		// the size only when built, so 26 after resuming proves the list built a new adapter.
		settings().putString("content_font_size", "26").commit();
		meeting.pause().resume();
		assertEquals(26, ((ListSentenceAdapter) list(meeting.get()).getAdapter()).getTextSize());
	}

	@Test
	public void searchListsTheSentencesHoldingTheWords() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Item 0 is the only one MainActivity adds, and its dialog's view is the EditText for the
		// words.
		shadowOf(main).clickMenuItem(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) shadowOf(dialog).getView()).setText("how");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		ListActivity found = list(next(main)).get();
		// "how" matches two sentences, and because LIKE ignores case, "How much is it?" is among
		// them at position 1.
		assertEquals(2, list(found).getCount());
		assertEquals("How much is it?", name(found, 1));
	}

	private static ActivityController<ContentActivity> detail() {
		ListActivity meeting = meeting().get();
		click(meeting, 0, R.id.btnNext);
		// Tapping a sentence's next button starts the detail screen with the row's position and
		// every row id.
		ActivityController<ContentActivity> detail = open(ContentActivity.class, next(meeting));
		TextView tv = detail.get().findViewById(R.id.tvContent);
		assertTrue(tv.getText().toString().startsWith("很高兴认识你。"));
		return detail;
	}

	private static Rect image(Activity detail) {
		Spanned text = (Spanned) ((TextView) detail.findViewById(R.id.tvContent)).getText();
		// Takes the first image span in the detail text and reads the bounds its drawable was
		// given.
		return text.getSpans(0, text.length(), ImageSpan.class)[0].getDrawable().getBounds();
	}

	@Test
	public void detailShowsImageSharesAndKeepsPosition() {
		// Landscape, so that the image at the screen width makes the text taller than its view.
		RuntimeEnvironment.setQualifiers("+land");
		ActivityController<ContentActivity> detail = detail();
		ContentActivity content = detail.get();
		int width = content.getResources().getDisplayMetrics().widthPixels;
		// When fitted to the screen width, the height comes out at half that width, so the image
		// is twice as wide as it is tall.
		assertEquals(width / 2, image(content).height());

		shadowOf(content).clickMenuItem(0);
		// The share item starts a chooser, and the wrapped intent carries the sentence text
		// followed by two further lines.
		Intent share = next(content).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Nice to meet you.\n很高兴认识你。\n英语三级句子分享", share.getStringExtra(Intent.EXTRA_TEXT));

		((ScrollView) content.findViewById(R.id.svContent)).scrollTo(0, 30);
		// Destroying the screen and opening the same sentence again must restore the 30-pixel
		// scroll once the posted work runs.
		detail.pause().stop().destroy();
		content = detail().get();
		idle();
		assertEquals(30, content.findViewById(R.id.svContent).getScrollY());

		settings().putBoolean("content_image_fit", false).commit();
		// With fitting turned off, the drawable keeps the image's own width.
		assertEquals(64, image(detail().get()).width());
	}

	@Test
	public void collectedSentencesShowInCollectUntilUnchecked() {
		// Built before any sentence is collected, so its list starts empty.
		ActivityController<CollectActivity> collect = Robolectric.buildActivity(CollectActivity.class).setup();
		assertEquals(0, list(collect.get()).getCount());
		// Checks the second meeting sentence and the first sentence of the second home entry, and
		// both changes go straight to the database.
		click(meeting().get(), 1, R.id.cbCollect);
		click(home(1), 0, R.id.cbCollect);

		// Resuming must reload the collected rows. Unchecking one removes it from the screen at
		// once and from the database, which the next resume confirms.
		collect.pause().resume();
		assertEquals(2, list(collect.get()).getCount());
		click(collect.get(), 0, R.id.cbCollect);
		assertEquals(1, list(collect.get()).getCount());
		collect.pause().resume();
		assertEquals(1, list(collect.get()).getCount());
		assertEquals("How much is it?", name(collect.get(), 0));
	}

	@Test
	public void tappedRowIsReadAloudOnceTheEngineIsChecked() {
		ListActivity list = home(1);
		Intent check = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		// Feeds a passing check result so the screen creates its engine before the tap.
		shadowOf(list).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		list(list).performItemClick(null, 0, 0);
		assertEquals("How much is it?", shadowOf(list.getmTts()).getLastSpokenText());

		settings().putBoolean("tts_sound", false).commit();
		list(list).performItemClick(null, 1, 0);
		// With sound off, tapping another row speaks nothing new, so the last spoken text stays
		// that of the first row.
		assertEquals("How much is it?", shadowOf(list.getmTts()).getLastSpokenText());

		list = home(1);
		shadowOf(list).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		// A failing check starts the voice-data install screen instead.
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, next(list).getAction());
	}

	@Test
	public void settingsApplyToScreensAndTheWakeLock() {
		ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class).setup();
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		((ListPreference) setting.findPreference("content_back_color")).setValue("#FFF8DC");
		help.pause().resume();
		ColorDrawable background = (ColorDrawable) help.get().findViewById(R.id.layout).getBackground();
		assertEquals(0xFFFFF8DC, background.getColor());

		settings().putBoolean("acquire_wake_lock", true).commit();
		// Each home start applies the wake-lock setting: it acquires the lock when the setting is
		// on and releases that same lock when it is off.
		Robolectric.setupActivity(HomeActivity.class);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		settings().putBoolean("acquire_wake_lock", false).commit();
		Robolectric.setupActivity(HomeActivity.class);
		assertFalse(lock.isHeld());
	}

	@Test
	public void onlineEntryOpensPlayListOnlyWithAConnection() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
		NetworkInfo connected = cm.getActiveNetworkInfo();
		// With no active network, tapping the third home entry shows a toast and starts nothing.
		shadowOf(cm).setActiveNetworkInfo(null);
		list(home).performItemClick(null, 2, 0);
		assertEquals(home.getString(R.string.please_connect), ShadowToast.getTextOfLatestToast());
		assertNull(next(home));

		shadowOf(cm).setActiveNetworkInfo(connected);
		list(home).performItemClick(null, 2, 0);
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		// The listener is set before the play list opens, so it captures the shadow of the player
		// that screen creates.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
		PlayListActivity playList = open(PlayListActivity.class, next(home)).get();
		DataSource track = DataSource.toDataSource("http://localhost:8080/lesson2.mp3");
		// Registers media info for the track so the shadow player can prepare it. Idling then lets
		// the asynchronous prepare finish and onPrepared start playback.
		ShadowMediaPlayer.addMediaInfo(track, new ShadowMediaPlayer.MediaInfo(1000, 0));
		list(playList).performItemClick(null, 1, 0);
		idle();
		assertEquals(track, player[0].getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
	}

	@Test
	public void suggestionIsSentThroughAnEmailChooser() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		TextView sendMsg = help.findViewById(R.id.sendMsg);
		assertEquals("英语三级句子v1.0意见反馈", sendMsg.getText().toString());
		sendMsg.performClick();
		// The suggestion link opens a dialog. Confirming it starts a chooser that wraps an email
		// intent built from the typed text, a fixed subject and a fixed recipient.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(R.id.editTextContect)).setText("More sentences");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent mail = next(help).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("More sentences", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		assertEquals("suggest@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("英语三级句子v1.0意见", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
