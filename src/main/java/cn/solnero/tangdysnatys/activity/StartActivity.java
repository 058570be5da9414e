/*
 * Start screen that picks one of two paths from the saved "first" preference. On a fresh install
 * the preference is false, so it shows a three-page image pager; dragging past the last page opens
 * MainActivity and saves the preference as true. When the preference is true it switches to the
 * splash ad layout, and the ad listener calls jumpWhenCanClick once the ad is dismissed or fails,
 * which opens MainActivity at once or waits for onRestart if the window lacks focus. A handler
 * also opens MainActivity when it receives a MODE message, which MyThread sends once its second
 * count passes three.
 */
package cn.solnero.tangdysnatys.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import cn.solnero.tangdysnatys.R;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends Activity {
	private Context mContext;	
	/**********************viewpager********************************/
	private ViewPager viewpager;
	private  List<View> mViewList;
	private ImageView iv;
	/**
	 * Drawables for the guide pages, one page each in swipe order; the page of the last entry is
	 * the one whose over-swipe leaves the guide.
	 */
	private int[] ImageId = new int[]{R.drawable.one,R.drawable.two,R.drawable.three};
	private MyViewPageAdapter adapter;
	private FrameLayout framelayout1;
	private FrameLayout framelayout2;
	private boolean misScrolled;
	/**********************viewpager********************************/
	private int recLen=0 ;
	private boolean startFlag=true;
    /**
     * Created while the activity is built on the main thread, so it handles messages on the main
     * looper and the activity switch runs on the UI thread even when MyThread sends the message.
     */
    final Handler handler=new Handler(){
    	
    	public void handleMessage(Message msg){
    		switch(msg.what){
    		case MODE:
    			StartActivity.this.startActivity(new Intent(mContext, MainActivity.class));
				StartActivity.this.finish();
				// overridePendingTransition is called right after startActivity and finish so that
				// it applies to this switch to MainActivity.
				overridePendingTransition(R.anim.rightin, R.anim.rightout);
				break;

    		}
    		super.handleMessage(msg);
    	}
    };
    
    private SharedPreferences sp;
	private Editor editor;
	private final int MODE=1;
	private boolean firstFlag;
	private boolean flag=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);	
		mContext=StartActivity.this;
		StartInitView();	
		sp = getSharedPreferences("tangshi", Context.MODE_PRIVATE);
		editor=sp.edit();		
		// A missing key falls back to flag, which is still false here, so the first launch takes
		// the guide branch.
		firstFlag = sp.getBoolean("first", flag);		
		if (firstFlag) {
			try {
				// These visibility changes act on the activity_start views, which the following
				// setContentView replaces with the splash layout.
				framelayout2.setVisibility(View.VISIBLE);
				framelayout1.setVisibility(View.GONE);
				setContentView(R.layout.splash_activity);
				RelativeLayout adsParent = (RelativeLayout) this.findViewById(R.id.adsRl);
				SplashAdListener listener = new SplashAdListener() {
					@Override
					public void onAdDismissed() {
						Log.i("RSplashActivity", "onAdDismissed");
						jumpWhenCanClick(); // 跳转至您的应用主界面
					}

					@Override
					public void onAdFailed(String reason) {
						Log.i("RSplashActivity", "onAdFailed");
						jumpWhenCanClick(); // 跳转至您的应用主界面
					}
					@Override
					public void onAdPresent() {
						Log.i("RSplashActivity", "onAdPresent");
					}
					@Override
					public void onAdClick() {
						Log.i("RSplashActivity", "onAdClick");
					}
				};
				String adPlaceId = "YOUR_AD_PLACE_ID"; // 重要：请填上您的广告位ID，代码位错误会导致无法请求到广告
				// The SplashAd instance is not kept; its results come back only through listener.
				new SplashAd(this, adsParent, listener, adPlaceId, true, SplashAd.SplashType.REAL_TIME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {			
			framelayout1.setVisibility(View.VISIBLE);
			framelayout2.setVisibility(View.GONE);
			// InitViewPager must run before InitView, because the adapter is built from mViewList.
			InitViewPager();
			InitView();
		}
		
	
	}


	/**
	 * Finds both containers in activity_start and starts with the guide container shown and the
	 * splash container hidden; onCreate then sets them again for its branch.
	 */
	private void StartInitView() {
		framelayout1=(FrameLayout)findViewById(R.id.framelayouts1);
		framelayout2=(FrameLayout)findViewById(R.id.framelayouts2);
		framelayout1.setVisibility(View.VISIBLE);
		framelayout2.setVisibility(View.GONE);
	}

	
	
	/******************************************viewpager***************************************************/
	private void InitView() {
		viewpager = (ViewPager) framelayout1.findViewById(R.id.viewpager);
		adapter=new MyViewPageAdapter(mViewList);
	    viewpager.setAdapter(adapter);
	    viewpager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {	
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {	
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				switch(state){
				case ViewPager.SCROLL_STATE_IDLE:
					// A drag clears misScrolled and settling sets it, so reaching idle with it still
					// false means the user dragged on the last page and the page did not move, i.e.
					// tried to swipe past the end. Merely arriving at the last page goes through
					// settling and does not leave.
					if(viewpager.getCurrentItem()==viewpager.getAdapter().getCount()-1 && !misScrolled){
						startActivity(new Intent(mContext,MainActivity.class));
						// Saving first as true makes the next launch skip the guide and take the
						// splash branch; commit writes it synchronously before the activity
						// finishes.
						flag=true;
						editor.putBoolean("first", flag);
						editor.commit();
						StartActivity.this.finish();
					}  
					misScrolled=true;
					break;
				case ViewPager.SCROLL_STATE_DRAGGING:
					misScrolled = false;             		
					break;
				case ViewPager.SCROLL_STATE_SETTLING:
					misScrolled=true;
					break;
				}
				
			}
		});
	}
	 public  void InitViewPager(){
			// Builds one ImageView per entry of ImageId, sized to fill the pager and set to
			// FIT_XY; three drawables give three pages, so the last page index is 2.
			mViewList = new ArrayList<View>();
			for(int i= 0;i<ImageId.length;i++){
				iv=new ImageView(this);
				iv.setBackgroundResource(ImageId[i]);
				LayoutParams params=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				iv.setLayoutParams(params);
				iv.setScaleType(ScaleType.FIT_XY);
				mViewList.add(iv);
				Log.i("aa", mViewList.size()+"");
			}			
	}
		
	//pageradapter
	class MyViewPageAdapter extends PagerAdapter{
		/**
		 * Last position passed to instantiateItem. ViewPager also creates neighbouring pages
		 * before they are shown, so this can differ from the page on screen.
		 */
		private int pagerNum=0;
		public int getPagerNum() {
			Log.i("11111", pagerNum+"=====pagerNum==========");
			return pagerNum;
		}
		//ViewPagerAdapter接收一个View的ArrayList来构建一个ViewPagerAdapter对象
		private  List<View> listviews;
		public MyViewPageAdapter(List<View> mViewList){
			this.listviews=mViewList;
		}
			
		@Override
		public int getCount() {
			//返回页卡数量
			return listviews.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			//判断是否由对象生成界面
			return view==object;
		}	
		/**
		 * Detaches the page's view from the pager; the view stays in listviews, so it can be added
		 * again when the page comes back into range.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			//从View中移除当前的页卡
			if(listviews.get(position)!=null){
				((ViewPager) container).removeView(listviews.get(position));
			}
		}	
		@Override
		public Object instantiateItem(View container, int position) {
			//返回一个表示新增页面的Object
			try {
				// A view can have only one parent, so one still attached somewhere is removed from
				// that parent before it is added at index 0; adding it while attached would throw.
				if (listviews.get(position).getParent() == null) {
					((ViewPager) container).addView(listviews.get(position), 0);
				}
				else{						
					((ViewGroup)listviews.get(position).getParent()).removeView(listviews.get(position));
					((ViewPager) container).addView(listviews.get(position), 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// Being in finally, the position is recorded even when adding the view failed.
				pagerNum=position;
			}
			return listviews.get(position);
		}
	
	}
	/******************************************viewpager***************************************************/

	//线程
	public class MyThread implements Runnable{

		/**
		 * Counts whole seconds in recLen while startFlag is set. On the fourth tick (recLen 4 > 3)
		 * it posts MODE to handler and clears startFlag, which ends the inner loop.
		 */
		@Override
		public void run() {
			while(true){
				try {
					while(startFlag){
						Thread.sleep(1000);
						recLen++;
						if(recLen>3){
							Message message=new Message();
							message.what=MODE;
							handler.sendMessage(message);
							startFlag=false;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}
	
	// 设置开屏可接受点击时，请务必用该方法代替finish()
	private void jumpWhenCanClick() {
		Log.d("test", "this.hasWindowFocus():" + this.hasWindowFocus());
		// The window lacks focus when another screen covers this one, for example. In that case
		// the jump is deferred by setting waitingOnRestart, and onRestart calls back here, where
		// the flag lets the jump through.
		if (this.hasWindowFocus() || waitingOnRestart) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			waitingOnRestart = true;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only a deferred jump is retried; a restart with the flag false does nothing extra.
		if (waitingOnRestart) {
			jumpWhenCanClick();
		}
	}

	/**
	 * Set by jumpWhenCanClick when it could not jump. Once it is true, the next call opens
	 * MainActivity whether or not the window has focus.
	 */
	public boolean waitingOnRestart = false;
}
