/*
 * Lists either the child types or the contents of a type, chosen by the "mode" extra: 0 for a
 * GridShow from the home grid, 1 for a ListShow from a parent list, 2 for a SearchShow. A type
 * that has children gets a ListAdapter of types; otherwise its contents get a ListSentenceAdapter,
 * and search results use a ListAdapter. Tapping a row speaks its name through the inherited
 * text-to-speech engine. onResume rebuilds a sentence list when the font size or either font color
 * setting no longer matches the adapter.
 */
package com.dravavel.book.threehsent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravavel.book.adapter.ListAdapter;
import com.dravavel.book.adapter.ListSentenceAdapter;
import com.dravavel.book.dao.ContentDao;
import com.dravavel.book.dao.TypeDao;
import com.dravavel.book.log.Logger;
import com.dravavel.book.model.Content;
import com.dravavel.book.model.GridShow;
import com.dravavel.book.model.ListShow;
import com.dravavel.book.model.SearchShow;
import com.dravavel.book.model.Type;
import com.dravavel.book.util.Utils;

import java.util.List;

public class ListActivity extends TTSActivity {
	private static final Logger logger = Logger.getLogger(ListActivity.class);
	private RelativeLayout layout;
	private GridShow gridShow;
	private ListShow listShow;
	private ListView lvSum;
	
	// 0: from home index
	// 1: from list child node
	// 2: from search
	private int mode;
	
	@Override
	protected void onResume() {
		super.onResume();
		layout.setBackgroundColor(Color.parseColor(SettingActivity.getContentBackColor(this)));
		
		// The three settings are each compared with the value the current adapter reports, and any
		// mismatch replaces the adapter. For example, if the font size changes from 18 to 22 in
		// settings, the size test fails and the list is rebuilt. Type lists and search results use
		// ListAdapter, so they are never rebuilt here.
		if (lvSum.getAdapter() instanceof ListSentenceAdapter) {
			if (SettingActivity.getContentFontSize(this) != ((ListSentenceAdapter)lvSum.getAdapter()).getTextSize()
			 || !SettingActivity.getChineseFontColor(this).equals(((ListSentenceAdapter)lvSum.getAdapter()).getcTextColor())
			 || !SettingActivity.getEnglishFontColor(this).equals(((ListSentenceAdapter)lvSum.getAdapter()).geteTextColor())) {
			
				// Mode 0 queries by the grid item's id and mode 1 by the list item's id, the same
				// ids onCreate used for the contents.
				if (mode== 0){
					List<Content> listContent = ContentDao.getInstance()
							.selectContentsByTypeId(gridShow.getId());
	
					ListSentenceAdapter listAdapter = new ListSentenceAdapter(this,
							Utils.content2List(listContent),
							1);
					lvSum.setAdapter(listAdapter);
				}else if (mode == 1) {
					List<Content> listContent = ContentDao.getInstance()
							.selectContentsByTypeId(listShow.getId());
	
					ListSentenceAdapter listAdapter = new ListSentenceAdapter(this,
							Utils.content2List(listContent),
							1);
					lvSum.setAdapter(listAdapter);
				} 
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_list);
		
		//检查语音服务是否安装
		checkTTS();

		layout = (RelativeLayout) findViewById(R.id.layout);
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				finish();
			}
		});

		lvSum = (ListView) findViewById(R.id.lvSum);

		Intent intent = getIntent();
		//用于区分下级列表和搜索列表
		mode = intent.getIntExtra("mode", 0);

		TextView textView = (TextView) findViewById(R.id.tvTitle);
		
		// Times the query and adapter setup; the elapsed milliseconds are logged at the end of
		// onCreate.
		long startTime=System.currentTimeMillis();
		
		if (mode == 0) {
			gridShow = (GridShow) intent.getSerializableExtra("grid");
			textView.setText(gridShow.getName());

			// Children exist, so the next level down is a list of types rather than contents.
			if (TypeDao.getInstance().checkExistChildernByTypeId(gridShow.getId())) {
				List<Type> listType = TypeDao.getInstance()
						.selectChildrenNodesByTypeId(gridShow.getId());

				ListAdapter listAdapter = new ListAdapter(this,
						Utils.type2List(listType),1);
				lvSum.setAdapter(listAdapter);

			} else {
				List<Content> listContent = ContentDao.getInstance()
						.selectContentsByTypeId(gridShow.getId());

				ListSentenceAdapter listAdapter = new ListSentenceAdapter(this,
						Utils.content2List(listContent),
						1);
				lvSum.setAdapter(listAdapter);
			}

		} else if (mode == 1) {
			listShow = (ListShow) intent.getSerializableExtra("list");
			textView.setText(listShow.getName());

			// A ListShow mode of 0 marks a type node; mode 1 only logs an error and leaves the
			// list without an adapter.
			if (listShow.getMode() == 0) {
				if (TypeDao.getInstance().checkExistChildernByTypeId(listShow.getId())) {
					List<Type> listType = TypeDao.getInstance()
							.selectChildrenNodesByTypeId(listShow.getId());

					ListAdapter listAdapter = new ListAdapter(this,
							Utils.type2List(listType),1);
					lvSum.setAdapter(listAdapter);

				} else {
					List<Content> listContent = ContentDao.getInstance()
							.selectContentsByTypeId(listShow.getId());

					ListSentenceAdapter listAdapter = new ListSentenceAdapter(this,
							Utils.content2List(listContent),
							1);
					lvSum.setAdapter(listAdapter);
				}
			} else if (listShow.getMode() == 1) {
				logger.error("listShow.getMode() == Constants.MODE_CONTENT");
			}
		} else if (mode == 2) {

			SearchShow searchShow = (SearchShow) intent.getSerializableExtra("search");
			textView.setText(searchShow.getTitle());
			// Contents matching the search name are shown with a ListAdapter rather than a
			// ListSentenceAdapter, so onResume does not refresh them.
			List<Content> listContent = ContentDao.getInstance().selectContentsByName(searchShow.getName());

			ListAdapter listAdapter = new ListAdapter(this,
					Utils.content2List(listContent),1);
			lvSum.setAdapter(listAdapter);       
		}

		lvSum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// As in CollectActivity, stop() clears any speech in progress before the tapped
				// row's name is queued.
				if(SettingActivity.getTTSSound(ListActivity.this) && getmTts() != null){
					ListShow listShow = (ListShow) parent.getItemAtPosition(position);
					//读内容
					getmTts().stop();
					getmTts().speak(listShow.getName().toString(), TextToSpeech.QUEUE_ADD, null); //输入的是要转换的文本
					
				}
			}

		});
		
		long endTime=System.currentTimeMillis();
		logger.info("consumption="+(endTime-startTime));
	}
	
}
