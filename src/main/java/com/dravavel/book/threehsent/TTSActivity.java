/*
 * A base screen for text to speech. checkTTS asks the system to verify the voice data, and only a
 * passing result creates the engine, which is set to English once it reports success.
 */
package com.dravavel.book.threehsent;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TTSActivity extends Activity implements TextToSpeech.OnInitListener {
	private static final int CHECK_TTS = 1;
	private TextToSpeech mTts;
	private boolean checked;

	protected void checkTTS() {
		checkTTS(this);
	}

	protected void checkTTS(Activity activity) {
		// checked turns true when the check is requested, not when it passes, and the result
		// returns to the activity passed in.
		checked = true;
		activity.startActivityForResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), CHECK_TTS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CHECK_TTS) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				mTts = new TextToSpeech(this, this);
			} else {
				// Without voice data no engine is made, so getmTts stays null.
				startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
			}
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			mTts.setLanguage(Locale.ENGLISH);
		}
	}

	@Override
	protected void onDestroy() {
		if (mTts != null) {
			mTts.shutdown();
		}
		super.onDestroy();
	}

	protected boolean isChecked() {
		return checked;
	}

	protected TextToSpeech getmTts() {
		return mTts;
	}
}
