/*
 * Shows an exit-confirmation overlay inside the host Activity and fills its ad area with one
 * native ad. The constructor only builds the ad request, and loadAd starts the fetch. On an error
 * the listener hides the ad area and turns native ads off in AdBridge. On success it binds the
 * first ad's picture, logo and texts, then reports the impression. showExitDialog inflates the
 * overlay once and reuses it after that; its three buttons go back to the game, hand the exit to
 * the game-center SDK, or start a reward video.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.ywhy.klbbjzs.nearme.gamecenter.R;

import java.util.List;

import org.json.JSONException;

public class NativeExitDialogAd {
	/**
	 * Used for the ad request, Picasso loads, the overlay's views and the exit call.
	 */
	private Activity activity;
	private NativeAd nativeAd;
	private INativeAdData adData; //广告数据接口
	private boolean adLoaded; //状态
	private AQuery adHelper;
	/**
	 * Only appears in the onAdFailed log line.
	 */
	private int adIndex = 0;
	private RelativeLayout adLayout;  //广告布局
	/**
	 * Null until the first showExitDialog; the back and exit listeners check it before hiding.
	 */
	private RelativeLayout dialogView;  //退出弹框布局
	
	/**
	 * No network fetch happens here; loadAd must be called later. adHelper looks views up through
	 * the activity, so it can find the overlay's views once showExitDialog has added them with
	 * addContentView.
	 */
	public NativeExitDialogAd (Activity context, String adId, int adIndex){
		activity = context;
		this.adIndex = adIndex;
		adHelper = new AQuery(context);
		requestAd(adId);
	}
	
	private static void logInfo(String msg) {
		Log.i("NativeInterstitialAd", msg);
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the ad area's space in the dialog, so the buttons around it
	 * do not move.
	 */
	public void hideAdLayout() {
		try {
			if (adLayout != null) {
				adLayout.setVisibility(View.INVISIBLE); 
			}
		}  catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each call replaces nativeAd. The listener keeps adId so the failure event can name the id
	 * that failed.
	 */
	public void requestAd(final String adId) {
		nativeAd = new NativeAd(activity, adId, new INativeAdListener() {
			@Override
			public void onAdError(NativeAdError ad_error, INativeAdData adData) {
				hideAdLayout();   //广告错误隐藏
				adLoaded = false;
				AdBridge.nativeAdEnabled = false;   // 广告接口异常直接屏蔽
				AdBridge.sendEvent("退出弹窗原生广告失败;广告id=" + adId + "errorcode=" + ad_error.getCode());
				logInfo("onAdError ："+ad_error.toString());
			}
			
			@Override
			public void onAdFailed(NativeAdError ad_error) {
				//广告失败，可选择隐藏view或者其他处理
				hideAdLayout();   //隐藏广告布局
				adLoaded = false;
				AdBridge.nativeAdEnabled = false;   // 广告接口异常直接屏蔽
				logInfo("indexcount" +adIndex+ "onAdFailed ：" + ad_error.toString());
			}
			
			@Override
			public void onAdSuccess(List<INativeAdData> list) {
					// The listeners are bound to rootLayout's views, so showExitDialog must
					// already have run. The button always reports clicks; the other ad areas only
					// do so when the config flag is "1".
					rootLayout.findViewById(R.id.native_but).setOnClickListener(adClickListener);
					// 点击
					try {
						// getString throws JSONException when the key is missing. The catch below
						// then leaves only the button clickable.
						if ("1".equals(AdBridge.config.getString("exit_dialog_ad_layout_click"))) {
							System.out.println("exit_dialog_ad_layout_clicK  配置为1 广告区域都可以点击上报！");
							rootLayout.findViewById(R.id.native_layout).setOnClickListener(adClickListener);
							rootLayout.findViewById(R.id.native_icon).setOnClickListener(adClickListener);
							rootLayout.findViewById(R.id.native_image).setOnClickListener(adClickListener);
							
						} else {  // 默认广告区域不可点击！
							System.out.println("Native: 广告区域不可以点击！");
						}
					} catch (JSONException e) {
						System.out.println("exit_dialog_ad_layout_click  获取失败！");
					}
					

				// A null list stops here. An empty list passes this check but fails the next one,
				// so adLoaded and the views stay as they were.
				if (list == null) return;
				if (list.size() > 0) {
					adLoaded = true;
					if (adLayout != null) {   //显示广告布局
						adLayout.setVisibility(View.VISIBLE);
					}
					
					// Only the first ad in the list is used; any others are ignored.
					adData = list.get(0);
					
					//设置广告信息
					if (null != adData.getImgFiles() && adData.getImgFiles().size() > 0){  //大图显示
						String iconUrl = adData.getImgFiles().get(0).getUrl();
						RequestCreator request = Picasso.with(activity).load(iconUrl);
						request.transform(new ExitDialogRoundTransform(0));
						request.into((ImageView)adLayout.findViewById(R.id.native_image));
					} else if (null != adData.getIconFiles() && adData.getIconFiles().size() > 0){
						String iconUrl = adData.getIconFiles().get(0).getUrl();
						RequestCreator request = Picasso.with(activity).load(iconUrl);
						request.transform(new ExitDialogRoundTransform(0));
						request.into((ImageView)adLayout.findViewById(R.id.native_icon));
					}
					
					INativeAdFile logoFile = adData.getLogoFile();  //广告logo 
					// The logo is loaded into native_ad whichever picture was used above.
					Picasso.with(activity).load(logoFile.getUrl()).into((ImageView)adLayout.findViewById(R.id.native_ad));
					
					adHelper.id(R.id.appdesc).text((adData.getDesc() == null) ? "" : adData.getDesc());
					adHelper.id(R.id.apptitle).text((adData.getTitle() == null) ? "" : adData.getTitle());
					// Title and description fall back to empty text, while the button gets a
					// default label.
					adHelper.id(R.id.native_but).text((adData.getClickBnText() == null) ? "免费下载" : adData.getClickBnText());
					
					if(adData != null) {
						if (adData.isAdValid()) {
							// Reports the impression against adLayout, and only when the SDK still
							// reports the ad as valid.
							adData.onAdShow(adLayout);
						}
					}
				}
			}
		});
	}
	
	/**
	 * Passes the clicked view to the SDK. Before any ad has loaded, a click does nothing.
	 */
	View.OnClickListener adClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (adData != null) {
				adData.onAdClick(v);
				AdBridge.sendEvent("退出弹窗原生广告点击");
			}
		}
	};

	private RelativeLayout rootLayout = null;  // 根布局
	/**
	 * The first call creates a full-screen RelativeLayout over the activity content, inflates the
	 * dialog into it and wires the buttons. Later calls only show the existing dialog again.
	 * dialogView reuses the same rootParams object.
	 */
	public void showExitDialog() {
		System.out.println("Native: initNativeExitDialog！" + dialogView);
		if(rootLayout == null) {
			rootLayout = new RelativeLayout(this.activity);
			RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rootLayout.setGravity(Gravity.CENTER);
			this.activity.addContentView(rootLayout, rootParams);
		
			dialogView = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.native_exit_dialog_layout, null);
			adLayout = (RelativeLayout) dialogView.findViewById(R.id.native_layout); //获取广告容器
			dialogView.setVisibility(View.VISIBLE);
			// The ad area stays hidden until onAdSuccess makes it visible.
			adLayout.setVisibility(View.INVISIBLE);
			dialogView.setGravity(Gravity.CENTER);
			dialogView.setLayoutParams(rootParams);
			rootLayout.addView(dialogView);

			rootLayout.findViewById(R.id.btn_exit_dialog_back_game).setOnClickListener(backListener);
			rootLayout.findViewById(R.id.btn_exit_dialog_exit_game).setOnClickListener(exitListener);
			rootLayout.findViewById(R.id.btn_exit_dialod_gold_reward).setOnClickListener(rewardListener);
		} else {
			dialogView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Does nothing if requestAd never ran. In practice the constructor always calls it.
	 */
	public void loadAd() {
		if (nativeAd != null) {
			nativeAd.loadAd();
		}
	}
	
	View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AdBridge.sendEvent("退出弹窗-点击我再想想");
			if (dialogView != null) {
				// Leaving the dialog by either button clears rewardGoldMode.
				AdBridge.rewardGoldMode = false;
				dialogView.setVisibility(View.INVISIBLE);
			}
		}
	};

	View.OnClickListener exitListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AdBridge.sendEvent("退出弹窗-点击稍后再玩");
			if (dialogView != null) {
				AdBridge.rewardGoldMode = false;
				dialogView.setVisibility(View.INVISIBLE);
			}
			// The exit is left to the SDK. The process only ends if the SDK calls exitGame.
			GameCenterSDK.getInstance().onExit(
					activity, new GameExitCallback() {
						@Override
						public void exitGame() {
							AdBridge.sendEvent("退出游戏");
							AppUtil.exitGameProcess(activity);
						}
					});
		}
	};
	
	View.OnClickListener rewardListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AdBridge.sendEvent("退出弹窗-点击领取金币退出");
			// The dialog is not hidden here; AdBridge handles the whole reward flow.
			AdBridge.showVideo();
		}
	};

	/**
	 * A Picasso transformation that paints the source through a BitmapShader into a rounded
	 * rectangle, then draws it again with SRC_IN so only pixels inside that shape remain. key()
	 * includes the radius, so Picasso caches results separately for each radius.
	 */
	public class ExitDialogRoundTransform implements Transformation {

		private int radius = 0; // 圆角半径

		public ExitDialogRoundTransform(int radius) {
			this.radius = radius;
		}

		@Override
		public Bitmap transform(Bitmap source) {
			int width = source.getWidth();
			int height = source.getHeight();

			Bitmap output = Bitmap.createBitmap(width, height,
					source.getConfig());

			Paint paint = new Paint();
			Canvas canvas = new Canvas(output);

			paint.setAntiAlias(true);

			paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP));
			RectF rectF = new RectF(new Rect(0, 0, width, height));
			canvas.drawRoundRect(rectF, radius, radius, paint);

			paint.setFilterBitmap(true);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(source, 0, 0, paint);

			// A transformation that returns a new bitmap must recycle the input, so the source is
			// recycled here.
			source.recycle();

			return output;
		}

		@Override
		public String key() {
			return "round : radius = " + radius;
		}
	}
}
