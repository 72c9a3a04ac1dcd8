/*
 * Shows one content item's HTML body with inline images, styled by the reading settings, and keeps
 * the scroll position between visits. onCreate reads the tapped ListShow, an array of content ids
 * and a position from the launching intent, then loads lstContentId[parentPosition]. It renders
 * the body through Html.fromHtml with an image getter sized to the screen width. When location
 * saving is on, it restores the offset stored under the ListShow id, and onDestroy writes the
 * current offset back under the same key. The options menu shares the title and filtered body as
 * plain text.
 */
package com.dravavel.book.threehsent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravavel.book.dao.ContentDao;
import com.dravavel.book.dao.ContentLocationDao;
import com.dravavel.book.log.BaseLogger;
import com.dravavel.book.manager.FileManager;
import com.dravavel.book.model.Content;
import com.dravavel.book.model.ContentLocation;
import com.dravavel.book.model.ListShow;
import com.dravavel.book.util.Utils;

import java.lang.ref.SoftReference;

public class ContentActivity extends Activity {
	private static BaseLogger logger = BaseLogger.getLogger(ContentActivity.class);
	Content content;
	ListShow listShow;
	
	//Content  listShow关联ID
	int[] lstContentId;
	//所父节点位置
	int parentPosition;

	/**
	 * Set by getScreenWidth before the body is rendered, because the image getter reads it while
	 * Html.fromHtml runs.
	 */
	int screenWidth;
	
	ScrollView svContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);

		getScreenWidth();
		
		Intent intent = getIntent();

		listShow = (ListShow) intent.getSerializableExtra("list");
		parentPosition = intent.getExtras().getInt("pPosition");
		lstContentId = intent.getExtras().getIntArray("lstContent");
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				finish();
			}
		});
		
		final RelativeLayout layoutDetail = (RelativeLayout) findViewById(R.id.layoutDetail);
		final TextView tvContent = (TextView) findViewById(R.id.tvContent);
		svContent = (ScrollView) findViewById(R.id.svContent);
		
		// Detects when a fling ends: lifting the finger posts a tagged message 5 ms later, and the
		// handler compares scrollY with the last sample. For example, lift at scrollY 300 with
		// lastY 0: the values differ, so it reposts and sets lastY to 300; if the next sample is
		// still 300, handleStop runs.
		svContent.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;
			// Tag that marks the polling messages, so handleMessage ignores any other message this
			// handler might receive.
			private int touchEventId = -9983761;
			Handler handler = new Handler() {
			    
			    @Override
			    public void handleMessage(Message msg) {
			        super.handleMessage(msg);
			        View scroller = (View) msg.obj;

			        if (msg.what == touchEventId) {          
			            if (lastY == scroller.getScrollY()) {
			                handleStop(scroller);
			            } else{
			            	//每5毫秒检测一次滚动是否有停止
			                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
			                lastY = scroller.getScrollY();
			            }
			        } 
			    }
			};
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() ==  MotionEvent.ACTION_UP) {
	                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
				}
				// Returning false leaves the event to the ScrollView, so its own scrolling still
				// works.
				return false;
			}
			
			// Only logs the scroll metrics once movement stops.
			private void handleStop(Object view) {
				ScrollView scroller = (ScrollView)view;

				logger.debug("ScrollY=" +  scroller.getScrollY());
				logger.debug("MaxScrollAmount=" +  scroller.getMaxScrollAmount());
				logger.debug("MeasuredHeight=" +  scroller.getMeasuredHeight());
				
			}
		});
		
		TextView textView = (TextView) findViewById(R.id.tvTitle);
		textView.setText(listShow.getName());
		
		// The content shown is the one at parentPosition in the id array, not the ListShow's own
		// id.
		content = ContentDao.getInstance().selectContentByContentId(lstContentId[parentPosition]);
		
		StringBuilder sb = new StringBuilder();
		sb.append(content.getContent());

		Spanned text = getContent(sb, content);
		
		tvContent.setText(text);
		
    	tvContent.setTextSize(SettingActivity.getContentFontSize(this));
    	tvContent.setTextColor(Color.parseColor(SettingActivity.getContentFontColor(this)));
    	tvContent.setLineSpacing(SettingActivity.getContentLineSpace(this), 1f);
    	layoutDetail.setBackgroundColor(Color.parseColor(SettingActivity.getContentBackColor(this)));
    	
    	
    	// The saved offset is keyed by the ListShow id, matching the key that onDestroy writes.
    	if(SettingActivity.getContentSaveLocation(this)){
			final ContentLocation cl = ContentLocationDao.getInstance().selectContentLocationByLocationId(listShow.getId());
			if(cl!=null){
				// Posted so scrollTo runs after layout; before layout the ScrollView's child has
				// no height, so the offset would be clamped to zero.
				svContent.post(new Runnable() {
		            public void run() {
		            	svContent.scrollTo(0, cl.getLocation()); 
		            }
		        });
			}
		}
	}						

	/**
	 * Each img src in the HTML is resolved to a path under this content's id, then scaled to
	 * screenWidth according to the image-show mode setting.
	 */
	private Spanned getContent(StringBuilder sb, final Content content) {
		Html.ImageGetter imgGetter = new Html.ImageGetter() {  
            public Drawable getDrawable(String source) {  
                Drawable drawable = null;
                String path = FileManager.getContentPath(content.getId(),source);
            	int mode = SettingActivity.getContentImageShow(ContentActivity.this);
                drawable = Utils.zoomDrawableFromAssetsPath(ContentActivity.this, path, screenWidth, mode);
                SoftReference<Drawable> sr = new SoftReference<Drawable>(drawable);
                return sr.get();  
            }  
        }; 
	
		return Html.fromHtml(sb.toString(),imgGetter,null);
	}

	private void getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}
	
	@Override
	protected void onDestroy() {
		// Removes any earlier row for this id before inserting, so one offset is kept per
		// ListShow.
		if(SettingActivity.getContentSaveLocation(this)){
			ContentLocation cl = new ContentLocation();
			cl.setId(listShow.getId());
			cl.setLocation(svContent.getScrollY());
			
			ContentLocationDao.getInstance().deleteContentLocation(cl);
			ContentLocationDao.getInstance().insertContentLocation(cl);
			
			
		}
		
		super.onDestroy();
	}

	/**
	 * No menu is shown unless content was loaded; returning false suppresses it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;
		if (content != null) {
			// The item is added with id Menu.NONE, which is the case onOptionsItemSelected
			// matches.
			MenuItem shareItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, this.getText(R.string.share));
			shareItem.setIcon(android.R.drawable.ic_menu_share);

			result = true;
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case Menu.NONE:

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");

			shareIntent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
			// The shared text is the title, the body passed through getFilterString, then the app
			// name followed by the share label.
			shareIntent.putExtra(Intent.EXTRA_TEXT, content.getTitle() + "\n"
					+ Utils.getFilterString(content.getContent()) + "\n"
					+ this.getText(R.string.app_name) + this.getText(R.string.share).toString());
			startActivity(Intent.createChooser(shareIntent, this.getTitle()));
			
			result = true;
			break;
	
		default:
			break;
		}
		return result;
	}
}
