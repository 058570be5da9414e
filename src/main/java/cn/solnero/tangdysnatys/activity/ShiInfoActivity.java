/*
 * Shows the full text of one poem. The title passed in the launching intent is looked up through
 * Dao, its stored text fields have their escaped line breaks turned into real ones, and the
 * results fill the text views of the poem_headview layout. onCreate must call InitLoadData before
 * InitView, because InitView reads the poem and the prepared strings that InitLoadData fills.
 * Tapping the image view closes the screen, and resume and pause are reported to StatService.
 */
package cn.solnero.tangdysnatys.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solnero.tangdysnatys.R;
import cn.solnero.tangdysnatys.bean.Dao;
import cn.solnero.tangdysnatys.model.Poem;

import com.baidu.mobstat.StatService;

public class ShiInfoActivity extends BaseActivity{
	private TextView poem_title;
	private TextView poem_author;
	private TextView poem_content;
	private TextView poem_text_note;
	private TextView poem_text_note2;
	private TextView poem_text_translate;
	private TextView poem_text_translate2;
	private TextView poem_appreciate;
	private TextView poem_appreciate2;
	private ImageView imageview;
	private ScrollView scrollview;
	private Dao dao;
	private Context mContext;
	private String content;
	private String note;
	private String translate;
	private String appreciate;
	private Poem poem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if the feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext=ShiInfoActivity.this;
		setContentView(R.layout.poem_headview);
		InitLoadData();
		InitView();
	}
	
	private void InitLoadData() {
		String title=getIntent().getStringExtra("title");
		dao=new Dao(mContext);
		// The lookup runs only for a non-empty title; with a null or empty extra, poem and the
		// prepared strings all stay null.
		if(title!=null&&!"".equals(title)){
			poem=dao.queryTitle(title);
			// The stored text holds a backslash followed by n in place of real line breaks, and
			// each such pair becomes a newline here.
			content=poem.getContent().replace("\\n", "\n");
			note=poem.getNote().replace("\\n", "\n");
			translate=poem.getTranslate().replace("\\n", "\n");
			// Appreciation paragraphs get seven spaces after each break, and the same seven are
			// put before the first paragraph when the view is filled, so every paragraph starts
			// with the same indent.
			appreciate=poem.getAppreciate().replace("\\n", "\n"+"       ");
		}
	}

	public void InitView(){
			imageview=(ImageView)findViewById(R.id.imageview);
			scrollview=(ScrollView)findViewById(R.id.poem_layout);
			
			poem_title=(TextView) scrollview.findViewById(R.id.poem_title);
			poem_author=(TextView) scrollview.findViewById(R.id.poem_author);
			poem_content=(TextView) scrollview.findViewById(R.id.poem_content);
			poem_text_note=(TextView) scrollview.findViewById(R.id.poem_text_note);
			poem_text_note2=(TextView) scrollview.findViewById(R.id.poem_text_note2);
			poem_text_translate=(TextView) scrollview.findViewById(R.id.poem_text_translate);
			poem_text_translate2=(TextView) scrollview.findViewById(R.id.poem_text_translate2);
			poem_appreciate=(TextView) scrollview.findViewById(R.id.poem_appreciate);
			poem_appreciate2=(TextView) scrollview.findViewById(R.id.poem_appreciate2);	
			
			// Drops the first and last character of the stored title; a title of 6 characters
			// shows only its middle 4.
			poem_title.setText(poem.getPoem_title().substring(1, poem.getPoem_title().length()-1));
			poem_author.setText(poem.getPoem_author());
			poem_content.setText(content);
			poem_text_note2.setText(note);
			poem_text_translate2.setText(translate);
			poem_appreciate2.setText("       "+appreciate);
			
			imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reports this screen as shown to StatService; the matching StatService.onPause call in
		// onPause closes the same visit, so the two calls go in pairs.
		StatService.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}
}
