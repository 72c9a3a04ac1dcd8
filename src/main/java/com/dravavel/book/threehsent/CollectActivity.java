/*
 * Lists the contents that ContentDao returns from selectContentsByCollections and reads a tapped
 * entry aloud through the text-to-speech engine inherited from TTSActivity. onCreate binds the
 * root layout, and onResume later recolors it, so onCreate must run first. Each resume reruns the
 * query, builds a new adapter and reattaches the click listener, so the list reflects the current
 * database and background setting every time the screen returns.
 */
package com.dravavel.book.threehsent;

import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravavel.book.adapter.ListSentenceAdapter;
import com.dravavel.book.dao.ContentDao;
import com.dravavel.book.log.Logger;
import com.dravavel.book.model.Content;
import com.dravavel.book.model.ListShow;
import com.dravavel.book.util.Utils;

import java.util.List;

public class CollectActivity extends TTSActivity {
	private static final Logger logger = Logger.getLogger(CollectActivity.class);
	RelativeLayout layout;

	@Override
	protected void onResume() {
		super.onResume();
		// The engine check is skipped once isChecked returns true.
		if(!isChecked()){
			//启动，语音合成引擎是否正常安装
			logger.info("checkTTS...");
			checkTTS(this);
		}
		layout.setBackgroundColor(Color.parseColor(SettingActivity.getContentBackColor(this)));
		
		ListView lvSum = (ListView) findViewById(R.id.lvSum);

		List<Content> listContent = ContentDao.getInstance()
				.selectContentsByCollections();

		// The third argument is 2 here, where ListActivity passes 1 for its content lists.
		ListSentenceAdapter listAdapter = new ListSentenceAdapter(this,
				Utils.content2List(listContent),
				2);
		lvSum.setAdapter(listAdapter);

		lvSum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Speech happens only when the setting is on and the engine exists; stop() drops
				// whatever is playing so the queued text is just the tapped entry.
				if(SettingActivity.getTTSSound(CollectActivity.this) && getmTts() != null){
					ListShow listShow = (ListShow) parent.getItemAtPosition(position);
					//读内容
					getmTts().stop();
					getmTts().speak(listShow.getName().toString(),TextToSpeech.QUEUE_ADD, null); 
					
				}
			}

		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_list);

		layout = (RelativeLayout) findViewById(R.id.layout);
		
		TextView textView = (TextView) findViewById(R.id.tvTitle);
		textView.setText(R.string.collect_title);

	}
}
