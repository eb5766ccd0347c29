/*
 * Hosts four bottom tabs whose fragments share one container: showTab hides every fragment created
 * so far, then adds the chosen one the first time or shows it again, and restyles the tab bar. The
 * tab bar is drawn either from skin images on external storage or from built-in drawables. It uses
 * the skins only when loadSkinPaths has gathered four active and four inactive paths from
 * ServerApi.toolBarSkins. checkVersion fetches the server version, sets AppConstants.isDebug and
 * posts message 22 to the handler when the server code is higher. onCreate registers the activity
 * with AppContext and registers a broadcast receiver, and onDestroy undoes both. The back key must
 * be pressed twice within two seconds before FragmentMainDelayedRunnable is started.
 */
package com.selrerix.yqxq.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.fragment.HomeFragment;
import com.selrerix.yqxq.fragment.ProductFragment;
import com.selrerix.yqxq.fragment.StoreFragment;
import com.selrerix.yqxq.fragment.UserFragment;
import com.selrerix.yqxq.model.ToolBarSkin;
import com.selrerix.yqxq.model.Version;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.ImageFileUtils;
import com.selrerix.yqxq.util.LogUtil;
import com.selrerix.yqxq.util.VersionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentMainActivity extends BaseFragementActivity implements View.OnClickListener, HomeFragment.TabSwitchListener {
	private LinearLayout mainLayout;
	private LinearLayout productListLayout;
	private LinearLayout userLayout;
	private LinearLayout aboutLayout;
	private TextView mainText;
	private TextView productText;
	private TextView userText;
	private TextView aboutText;
	private ImageView mainImage;
	private ImageView productImage;
	private ImageView userImage;
	private ImageView aboutImage;
	private ImageLoader imageLoader;
	/**
	 * Base file URI for skin images; the names appended to it come from extractSkinNames, which
	 * has already cut the last four characters off each file name.
	 */
	private String imageBaseUrl="file:///" + Environment.getExternalStorageDirectory().toString() + ImageFileUtils.imageSubPath + "/";

	private android.support.v4.app.FragmentManager fragmentManager;
	private HomeFragment homeFragment;
	private ProductFragment productFragment;
	private UserFragment userFragment;
	private StoreFragment storeFragment;
	
	/**
	 * Passed by the bottom-bar clicks to showTab, where only tab 1 uses it, as
	 * productFragment.currentIndex.
	 */
	public int productPage = 0;
	/**
	 * Set at the very start of showTab, so it holds 2 even when showTab redirects to login;
	 * onResume relies on that to show tab 2 again after login.
	 */
	public int currentTab = 0;
	
	Version version = new Version();
	String versionContent;
	/**
	 * Receives message 22 from checkVersion when the server has a higher version code.
	 */
	private Handler handler = new FragmentMainHandler(this);// 处理handler
	/**
	 * Milliseconds of the last back press that showed the exit toast; 0 means none yet.
	 */
	private long lastBackPressTime = 0;// 最后一次点击返回按钮的时间
	@Override
	protected void onResume() {
		super.onResume();
		// Unless stayOnTab is set, resuming always returns to tab 0. Otherwise only tab 2 is shown
		// again, and only once the user is logged in. Because this runs after onCreate, it is the first
		// showTab call that sees the skin paths read by loadSkinPaths.
		if (!AppContext.getInstance().stayOnTab) {
			showTab(0, 0);
		} else {
			if (currentTab == 2 && AppContext.getInstance().isActive()) {
				showTab(2, 0);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fragments are not restored from saved state; showTab adds them again and keeps the references.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		AppContext.getInstance().addActivity(this);
		activityContext=this;
		imageLoader = ImageLoader.getInstance();
		// Must run before the first showTab, because selectTab may load skin images through this
		// loader.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.selrerix.yqxq");
		// The receiver is unregistered in onDestroy, so every onCreate must be paired with that
		// call.
		registerReceiver(receiver, filter);     
		fragmentManager=getSupportFragmentManager();
		initViews();
		// The skin lists are still empty here (0 + 0 paths, not 8), so this first tab is drawn
		// with the built-in drawables.
		showTab(0,productPage);
		new FragmentMainUpdateThread(this).start();
		loadSkinPaths();
	}
	/**
	 * 初始化底部按钮控件
	 */
	private void initViews() {
		mainImage = (ImageView) findViewById(R.id.main_img);
		productImage = (ImageView) findViewById(R.id.product_img);
		userImage = (ImageView) findViewById(R.id.user_img);
		aboutImage = (ImageView) findViewById(R.id.about_img);
		mainText = (TextView) findViewById(R.id.main_text);
		productText = (TextView) findViewById(R.id.product_text);
		userText = (TextView) findViewById(R.id.user_text);
		aboutText = (TextView) findViewById(R.id.about_text);
		mainLayout = (LinearLayout) findViewById(R.id.main);
		productListLayout = (LinearLayout) findViewById(R.id.productList);
		userLayout = (LinearLayout) findViewById(R.id.user);
		aboutLayout = (LinearLayout) findViewById(R.id.about);
		mainLayout.setOnClickListener(this);
		productListLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
	}
	
			
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.main:
				showTab(0, productPage);
				break;
			case R.id.productList:
				showTab(1, productPage);
				break;
			case R.id.user:
				if(AppContext.getInstance().isActive()){
					// A logged-in user with no ID card number is sent to CertificationActivity and
					// the tab does not change; a logged-out user falls through to showTab(2),
					// which opens the login screen.
					if(ServerApi.loginCustInfo.idCardNo==null||"".equals(ServerApi.loginCustInfo.idCardNo)){
						startActivity(new Intent(FragmentMainActivity.this, CertificationActivity.class));
					}
					else{
						showTab(2, productPage);
					}
				}
				else{
					showTab(2, productPage);
				}
				break;
			case R.id.about:
				showTab(3, productPage);
				break;
		} 
	}

	@SuppressLint("NewApi")
	public void showTab(int idx, int productPage) {
		// Assigned before the login check in case 2, so a redirect still leaves this index set.
		currentTab = idx;
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Queues hides for every existing fragment, so only the fragment shown below stays visible
		// once committed.
		hideFragments(transaction);
		switch (currentTab) {
		case 0:
			selectTab(currentTab+"", mainImage, mainText);
			// Each fragment is created and added once; later visits only show it, which keeps its
			// view state.
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.id_content, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1:
			selectTab(currentTab+"", productImage, productText);
			if (productFragment == null) {
				productFragment = new ProductFragment();
				// The page index is set both on creation and on every later show, so the product
				// tab always follows the latest request.
				productFragment.currentIndex = productPage;
				transaction.add(R.id.id_content, productFragment);
			} else {
				productFragment.currentIndex = productPage;
				transaction.show(productFragment);
			}
			break;

		case 2:
			// Returning here skips the commit, so the queued hides never apply and the current
			// fragment and tab styling stay as they were.
			if (!AppContext.getInstance().isActive()) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				return;
			}
			selectTab(currentTab+"", userImage, userText);
			if (userFragment == null) {
				userFragment = new UserFragment();
				transaction.add(R.id.id_content, userFragment);
			} else {
				transaction.show(userFragment);
			}
			break;

		case 3:
			selectTab(currentTab+"", aboutImage, aboutText);
			if (storeFragment == null) {
				storeFragment = new StoreFragment();
				transaction.add(R.id.id_content, storeFragment);
			} else {
				transaction.show(storeFragment);
			}
			break;

		}
		// Unlike commit, this does not throw if the activity's state was already saved; the change
		// is then not kept in that saved state.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Resets all four labels to the normal color and loads the inactive skin image into all four
	 * icons; selectTab then draws the pressed tab over this.
	 */
	private void loadTabImages(String mainTabImg,String productTabImg,String userTabImg,String aboutTabImg) {
		((TextView) mainLayout.findViewById(R.id.main_text)).setTextColor(getResources().getColor(R.color.text_top));
		((TextView) productListLayout.findViewById(R.id.product_text)).setTextColor(getResources().getColor(R.color.text_top));
		((TextView) userLayout.findViewById(R.id.user_text)).setTextColor(getResources().getColor(R.color.text_top));
		((TextView) aboutLayout.findViewById(R.id.about_text)).setTextColor(getResources().getColor(R.color.text_top));
		// A failure is only logged, and icons that were not reached keep whatever image they had
		// before.
		try {
			imageLoader.displayImage(imageBaseUrl+mainTabImg, mainImage);
			imageLoader.displayImage(imageBaseUrl+productTabImg, productImage);
			imageLoader.displayImage(imageBaseUrl+userTabImg, userImage);
			imageLoader.displayImage(imageBaseUrl+aboutTabImg, aboutImage);
		} catch (Exception e) {
			LogUtil.logException("FragmentMainActivity--->>>imageLoader", e);
		}
	}

	@SuppressLint("NewApi")
	private void hideFragments(android.support.v4.app.FragmentTransaction tranaction) {
		// Only fragments that have been created are hidden; a null one has never been added.
		if (homeFragment != null) {
			tranaction.hide(homeFragment);
		}
		if (productFragment != null) {
			tranaction.hide(productFragment);
		}
		if (userFragment != null) {
			tranaction.hide(userFragment);
		}
		if (storeFragment != null) {
			tranaction.hide(storeFragment);
		}
	}

	/**
	 * dip转px
	 * @param context
	 * @param dipValue
	 * @return
	 */
	public int dipToPx(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; for example 3 dip at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dipValue * scale + 0.5f);
	}
	
	/**
	 * 检查服务器版本号
	 */
	final void checkVersion() {
		// A fetch failure is only printed, and the previous Version object is kept, which at first
		// is the empty one from the field.
		try {
				version = VersionChecker.fetchVersion(activityContext.getString(R.string.version_check_url));
				versionContent = VersionChecker.fetchText(activityContext.getString(R.string.version_content));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		// With no server version the method stops before touching AppConstants.isDebug, so its
		// earlier value stays.
		if (version.serverVersion == null || "".equals(version.serverVersion))
			return;
		// Compares versionCode as floats, and text that cannot be parsed counts as 0; for example
		// "12" against 11 gives 12 > 11 and posts message 22, while "1.10" parses to 1.1 and is
		// lower than "1.9".
		if (parseVersion(version.versionCode) > parseVersion(AppConstants.VERSION_CODE + "")) {
			AppConstants.isDebug = true;
			handler.sendEmptyMessage(22);
		} else {
			AppConstants.isDebug = false;
		}
	}

	/**
	 * 转换版本字符串为浮点型
	 * @param code
	 * @return
	 */
	private float parseVersion(String code) {
		// Returns 0 for null or non-numeric input, because the parse exception is caught and
		// ignored.
		float result = 0;
		try {
			result = Float.parseFloat(code);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Created with the activity object, so it already exists when onCreate registers it.
	 */
	BroadcastReceiver receiver = new FragmentMainReceiver(this);
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppContext.getInstance().removeActivity(this);
		unregisterReceiver(receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// 连续点击两次退出应用程序
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Because lastBackPressTime starts at 0, the first press always shows the toast; a
			// second press within 2000 ms starts the delayed runnable instead.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(FragmentMainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				new Thread(new FragmentMainDelayedRunnable(this)).start();
			}
			// The back key is always consumed here, so the default back handling never runs.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onTabSelected(int idx) {
		// HomeFragment asks for a product page; the index is passed on as the product fragment's
		// currentIndex.
		showTab(1, idx);
	}
	
	/**
	 * Skin data filled once by loadSkinPaths; the names maps are keyed "0" to "3" by position in
	 * the server lists.
	 */
	List<ToolBarSkin> activeSkins = new ArrayList<ToolBarSkin>();
	List<ToolBarSkin> inactiveSkins = new ArrayList<ToolBarSkin>();
	List<String> inactivePaths = new ArrayList<String>();
	List<String> activePaths = new ArrayList<String>();
	Map<String,String> activeNames=new HashMap<String,String>();
	Map<String,String> inactiveNames=new HashMap<String,String>();
	
	/**
	 * 读取底部按钮皮肤的图片路径
	 */
	private void loadSkinPaths() {
		try{
			// If either list is absent, its loop throws and the catch only logs it; for example, a
			// missing inactive list leaves 4 + 0 paths, so selectTab falls back to the drawables.
			activeSkins = ServerApi.toolBarSkins.get("active");
			inactiveSkins =ServerApi.toolBarSkins.get("inactive");
			for (ToolBarSkin toolBarSkin : activeSkins) {
				activePaths.add(toolBarSkin.SAVED_LOCATION);
			}
			for (ToolBarSkin toolBarSkin : inactiveSkins) {
				inactivePaths.add(toolBarSkin.SAVED_LOCATION);
			}
			extractSkinNames();
		}catch(Exception e){
			LogUtil.logException("FragmentMainActivity", e);
		}
	}
	
	/**
	 * 从图片路径中取出各个按钮的图片名
	 */
	private void extractSkinNames() {
		if(inactivePaths!=null&&inactivePaths.size()==4){
			for (int i=0;i<inactivePaths.size();i++) {
				String path=inactivePaths.get(i);
				// Takes the text after the last '/' and drops the last four characters; for
				// example "/skin/tab_home.png" becomes "tab_home".
				String pngName=path.substring(path.lastIndexOf("/")+1,path.length()-4);
				// The key is the position as text, matching the tab keys selectTab passes in.
				inactiveNames.put(i+"", pngName+"");
			}
		}
		
		if(activePaths!=null&&activePaths.size()==4){
			for (int i=0;i<activePaths.size();i++) {
				String path=activePaths.get(i);
				String pngName=path.substring(path.lastIndexOf("/")+1,path.length()-4);
				activeNames.put(i+"", pngName+"");
			}
		}
	}

	/**
	 * 选中一个主页底部按钮
	 * @param key
	 * @param img
	 * @param txt
	 */
	private void selectTab(String key, ImageView img, TextView txt) {
		// Skin mode needs 8 paths in total, normally four active and four inactive; any other
		// total uses the built-in drawables.
		if(activePaths.size()+inactivePaths.size()==8){//如果从后台拿到过活动状态
			loadTabImages(inactiveNames.get("0"), inactiveNames.get("1"),inactiveNames.get("2"), inactiveNames.get("3"));
			// Drawn after loadTabImages, so the selected tab's active image and red label replace
			// the inactive ones just set.
			loadPressedTab(activeNames.get(key), img, txt);
			return;
		}
		// Fallback: reset all four tabs to the normal drawables, then mark the selected one.
		resetTabs();
		setPressedTab(key, img, txt);
	}
	
	/**
	 * 选中主页底部活动按钮时讲其图片及字体颜色修改
	 * @param active
	 * @param img
	 * @param txt
	 */
	private void loadPressedTab(String active, ImageView img, TextView txt) {
		try{
			// Any exception is ignored silently, leaving the icon and label as loadTabImages set
			// them.
			imageLoader.displayImage(imageBaseUrl+active, img);
			txt.setTextColor(getResources().getColor(R.color.top_red_color));
		}catch(Exception e){}
	}
	

	//-----------------------------------------底部按钮------------------------------------------------
	/**
	 * 设置主页各个按钮选中时的图标
	 * @param key
	 * @param img
	 * @param txt
	 */
	private void setPressedTab(String key, ImageView img, TextView txt) {
		txt.setTextColor(getResources().getColor(R.color.top_red_color));
		// Only keys "0" to "3" change the icon; any other key changes just the label color.
		if (key.equals("0")) {
			img.setImageResource(R.drawable.img1_press);
		}
		if (key.equals("1")) {
			img.setImageResource(R.drawable.img2_press);
		}
		if (key.equals("2")) {
			img.setImageResource(R.drawable.img3_press);
		}
		if (key.equals("3")) {
			img.setImageResource(R.drawable.img4_press);
		}
	}
	
	/**
	 * 恢复主页各个图片及字体默认状态
	 */
	private void resetTabs() {
		((ImageView) mainLayout.findViewById(R.id.main_img)).setImageResource(R.drawable.img1_normal);
		((TextView) mainLayout.findViewById(R.id.main_text)).setTextColor(getResources().getColor(R.color.text_top));
		
		((ImageView) productListLayout.findViewById(R.id.product_img)).setImageResource(R.drawable.img2_normal);
		((TextView) productListLayout.findViewById(R.id.product_text)).setTextColor(getResources().getColor(R.color.text_top));
	
		((ImageView) userLayout.findViewById(R.id.user_img)).setImageResource(R.drawable.img3_normal);
		((TextView) userLayout.findViewById(R.id.user_text)).setTextColor(getResources().getColor(R.color.text_top));
		
		((ImageView) aboutLayout.findViewById(R.id.about_img)).setImageResource(R.drawable.img4_normal);
		((TextView) aboutLayout.findViewById(R.id.about_text)).setTextColor(getResources().getColor(R.color.text_top));
		
	}
	
}
