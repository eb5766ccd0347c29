/*
 * Application subclass that holds process-wide state: onCreate stores itself as the static
 * instance, reads the network type, configures the image loader, and starts two SDKs. Activities
 * register with addActivity and removeActivity so that exitApp and forceExit can finish each
 * tracked one before calling System.exit. initImageLoader builds a disk cache whose file names
 * come from FileNameGenerator.
 */
package com.selrerix.yqxq.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.fraudmetrix.android.FMAgent;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.selrerix.yqxq.util.ImageFileUtils;
import com.selrerix.yqxq.util.NetworkTypeUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Application级别的对象，伴随生命周期一直存在，作为数据的维护
 */
public class AppContext extends Application {

	/**
	 * Default sizes in bytes: 50 MiB on disk and 2 MiB in memory. onCreate passes them, and
	 * initImageLoader falls back to them when a passed size is not positive.
	 */
	static int diskCacheSize = 50 * 1024 * 1024;
	static int memoryCacheSize = 2 * 1024 * 1024;
	/**
	 * Assigned in onCreate, after which getInstance returns this object instead of building a new
	 * one.
	 */
	private static AppContext instance;
	private  String[] sdkKeys = {"quickpayMobile"};
	private  String sdkAppId = "YOUR_SDK_APP_ID";
	private  String sdkChannel = "0";

	/**
	 * Network type from NetworkTypeUtil, refreshed on each initSystemInfo call.
	 */
	public static int systemType;

	public static AppContext getInstance() {
		if (instance == null)
			instance = new AppContext();
		return instance;
	}

	public AppContext() {
	}

	public String statusText = "";
	public boolean active = false;
	public int count = 0;
	public boolean stayOnTab = false;

	/**
	 * The list the exit methods walk; an activity left registered after it ends is still visited
	 * there.
	 */
	private List<Activity> activities = new LinkedList<Activity>();

	public void addActivity(Activity act) {
		activities.add(act);
	}

	public void removeActivity(Activity act) {
		activities.remove(act);
	}

	/**
	 * Unlike forceExit, this starts the background logout call and clears active before finishing
	 * the tracked activities and ending the process. The logout gets up to three seconds to end,
	 * so the main thread is not held past that.
	 */
	public void exitApp() {
		BackgroundThread logoutThread = new BackgroundThread(this);
		logoutThread.start();
		instance.active = false;
		// Activities already finishing are skipped so finish is not called on them a second time.
		for (Activity act : activities) {
			if (!act.isFinishing())
				act.finish();
		}
		try {
			logoutThread.join(3000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that join cleared; the exit still goes ahead.
			Thread.currentThread().interrupt();
		}
		System.exit(0);
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.killBackgroundProcesses(this.getPackageName());
	}

	public void forceExit() {
		for (Activity act : activities) {
			if (!act.isFinishing())
				act.finish();
		}
		System.exit(0);
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.killBackgroundProcesses(this.getPackageName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the initializers below so that getInstance, when reached from them, sees this
		// application object.
		instance = this;
		
		this.initSystemInfo();
		
		//初始化图片缓存
		initImageLoader(getApplicationContext(),
				diskCacheSize,
				memoryCacheSize);
		
		//初始化FMAgent
		FMAgent.a(this, true);
		//初始化sumavision sdk
		com.torsazo.sdk.PaySdk.getInstance().initWithStatusCallback(this, sdkAppId, sdkKeys, sdkChannel, new SdkCallback(this));
		
	}

	public int getActivityCount() {
		return activities.size();
	}

	public boolean isActive() {
		return active;
	}

	public String getStatusText() {
		return statusText;
	}

	public int getCount() {
		return count;
	}

	/**
	 * 初始化参数
	 * */
	public void initSystemInfo() {
		systemType = NetworkTypeUtil.getNetworkType(this);
	}

	/**
	 * 加载ImageLoader ，加载图片使用
	 * */
	public static void initImageLoader(Context context, int tempDiskCacheSize, int tempMemoryCacheSize) {
		
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				ImageFileUtils.imageSubPath);
		
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		// Loader threads get priority 3 instead of the normal thread priority.
		builder.threadPriority(3);
		builder.denyCacheImageMultipleSizesInMemory();

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		// Each cache is enabled only when its size is positive. For example, initImageLoader(ctx,
		// 0, 2097152) turns off disk caching by default, while the configuration below still gets
		// the 50 MiB fallback size.
		optionsBuilder.cacheOnDisk(tempDiskCacheSize > 0).cacheInMemory(tempMemoryCacheSize > 0);
		DisplayImageOptions options = optionsBuilder.build();

		// 参数不大于0时使用默认的缓存大小
		int finalDiskCacheSize = tempDiskCacheSize > 0 ? tempDiskCacheSize : diskCacheSize;
		int finalMemoryCacheSize = tempMemoryCacheSize > 0 ? tempMemoryCacheSize : memoryCacheSize;
		builder.defaultDisplayImageOptions(options);
		builder.diskCacheSize(finalDiskCacheSize);
		builder.memoryCacheSize(finalMemoryCacheSize);
		// The newest load request is served first, so images just scrolled into view appear before
		// older queued ones.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		// No reserve directory is given; files land in cacheDir under names from
		// FileNameGenerator.
		builder.diskCache(new UnlimitedDiskCache(cacheDir, null,
				new FileNameGenerator()));
		ImageLoader.getInstance().init(builder.build());

	}

	public static class FileNameGenerator implements
			com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator {
		@Override
		public String generate(String imageUri) {

			String fileName = "";

			// Keeps the text after the last "/" minus its final four characters, so
			// "a/b/photo.png" becomes "photo"; a URI without "/" keeps everything but the last
			// four characters.
			fileName = fileName
					+ imageUri.substring(imageUri.lastIndexOf("/") + 1,
							imageUri.length() - 4);

			return fileName;
		}
	}
}
