/*
 * Shows the invite screen: a QR code image and five share buttons, each of which shares to one
 * social channel through a single ShareHelper. On creation the view is inflated, the loading
 * layout is shown and InviteFriendRequestThread is started. The Share object holds the QR URL,
 * invite link and invite code that the other methods read and write. The QR URL and invite link
 * can be stored in and read back from private preferences, keyed per logged-in mobile number. A
 * share result from ShareHelper arrives in onShareResult, which starts InviteFriendSendThread with
 * the returned key.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.Share;
import com.selrerix.yqxq.widget.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 邀请好友
 */
@SuppressLint("NewApi")
public class InviteFriendFragment extends BaseFragment implements
		View.OnClickListener, ShareHelper.ShareListener {
	private ImageView qrImageView;//二维码
	RelativeLayout loadingLayout;
	private LinearLayout sinaLayout, weixinLayout, weixinCircleLayout,
			qqLayout, qzoneLayout;//分享渠道

	private ShareHelper shareDialog;//分享控制类

	private ImageLoader imageLoader;//图片下载类
	private DisplayImageOptions displayOptions;
	/**
	 * One instance lives as long as the fragment, and initImageLoader, saveInviteInfo,
	 * restoreInviteInfo and onClick all read its fields. Its fields must be filled before they are
	 * used, for example inviteCode before the first share click.
	 */
	Share share = new Share();//分享数据，用于保存分享信息
	
	/**
	 * Preference file name; the two keys below get the user's mobile number appended, so each
	 * account keeps its own entries.
	 */
	private static final String INVITE_PREFS = "inviteCode";
	private static final String QR_URL_KEY = "twoDimensionalCodeUrl";
	private static final String INVITE_LINK_KEY = "inviteLink";
	
	Handler handler11 = new InviteFriendHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_invite_friend,
				container, false);

		// Views must be looked up before the listeners below are attached and before loadData
		// touches loadingLayout.
		initViews(rootView);

		weixinLayout.setOnClickListener(this);
		weixinCircleLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);

		loadData();//获取分享数据
		return rootView;
	}
	
	/**
	 * 初始化View
	 * @param rootView
	 */
	private void initViews(View rootView) {
		sinaLayout = (LinearLayout) rootView.findViewById(R.id.sinaLayout);
		weixinLayout = (LinearLayout) rootView.findViewById(R.id.weixinLayout);
		weixinCircleLayout = (LinearLayout) rootView
				.findViewById(R.id.weixinCircelLayout);
		qqLayout = (LinearLayout) rootView.findViewById(R.id.qqLayout);
		qzoneLayout = (LinearLayout) rootView.findViewById(R.id.qzoneLayout);
		qrImageView = (ImageView) rootView.findViewById(R.id.imageView);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		// loadData itself never hides this layout again; it only starts the request thread.
		loadingLayout.setVisibility(View.VISIBLE);
		new InviteFriendRequestThread(this).start();
	}

	/**
	 * 加载二维码
	 */
	final void initImageLoader() {
		// Configures the library singleton with 3 download threads at priority 3 and MD5-hashed
		// disk cache names. It also sets a 2097152-byte (2 × 1024 × 1024) memory cache and 5000 ms
		// connect and 30000 ms read timeouts.
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				activity).threadPoolSize(3)
				.threadPriority(3).diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCacheSize(2097152).imageDownloader(new BaseImageDownloader(activity, 5000, 30000))
				.writeDebugLogs().build();
		imageLoader.init(config);
		// The no_data drawable is shown while loading, for an empty URL and on failure, so an
		// empty twoDimensionalCodeUrl shows that image. An empty URL is what restoreInviteInfo
		// gives when nothing was saved.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.no_data).showImageForEmptyUri(R.drawable.no_data)
				.showImageOnFail(R.drawable.no_data).cacheInMemory(true).cacheOnDisc(true).build();
		// Any exception from displayImage is swallowed, leaving whatever the view already shows.
		try {
			imageLoader.displayImage(share.twoDimensionalCodeUrl, qrImageView,
					displayOptions);
		} catch (Exception e) {
		}
	}

	/**
	 * 保存分享信息
	 */
	final void saveInviteInfo() {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				INVITE_PREFS, Context.MODE_PRIVATE).edit();
		// Each key is the constant plus the mobile number, e.g. "twoDimensionalCodeUrl" +
		// "<mobile>". restoreInviteInfo must build the same concatenation, or the values are not
		// found.
		editor.putString(QR_URL_KEY + ServerApi.loginCustInfo.userMobile, share.twoDimensionalCodeUrl);
		editor.putString(INVITE_LINK_KEY + ServerApi.loginCustInfo.userMobile, share.inviteLink);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	/**
	 * 恢复分享信息
	 */
	final void restoreInviteInfo() {
		SharedPreferences sp = activity.getSharedPreferences(INVITE_PREFS,
				Context.MODE_PRIVATE);
		// A missing key gives "", which the display options map to the no_data image.
		share.twoDimensionalCodeUrl = sp.getString(QR_URL_KEY + ServerApi.loginCustInfo.userMobile, "");
		share.inviteLink = sp.getString(INVITE_LINK_KEY + ServerApi.loginCustInfo.userMobile, "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 将回调交给分享组件处理
		ShareHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onShareResult(String qrKey) {
		requestInviteCode(qrKey);
	}

	/**
	 * 获取邀请码
	 * @param qrKey
	 */
	private void requestInviteCode(String qrKey) {
		new InviteFriendSendThread(this, qrKey).start();
	}

	@Override
	public void onClick(View view) {
		// The ShareHelper and its URL are built once, on the first click, from share.inviteCode at
		// that moment. Later changes to inviteCode do not reach the URL.
		if (shareDialog == null) {
			String url = AppContext.getInstance().statusText
					+ "/registerCtrl/invite?inviteCode=" + share.inviteCode;
			shareDialog = new ShareHelper(activity,
					activity.getResources().getString(R.string.inviteTitle),
					activity.getResources().getString(R.string.inviteTxt), url);
		}
		// Re-set on every click, so onShareResult always calls back into this fragment.
		shareDialog.setShareListener(this);
		switch (view.getId()) {
		case R.id.weixinLayout:
			shareDialog.share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.weixinCircelLayout:
			shareDialog.share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.sinaLayout:
			shareDialog.share(SHARE_MEDIA.SINA);
			break;
		case R.id.qqLayout:
			shareDialog.share(SHARE_MEDIA.QQ);
			break;
		case R.id.qzoneLayout:
			shareDialog.share(SHARE_MEDIA.QZONE);
			break;

		default:
			break;
		}
	}
}
