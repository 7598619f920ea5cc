/*
 * Serves three kinds of request through one requester: the paged vote request, an AMap
 * place-around search and a Weibo user lookup. All responses are parsed as MyRaceWeiBoBean and
 * passed to the WeiboListener through onWeiboLoaded, so callers cannot tell which request
 * answered. Errors go to onError, and both are dropped when no listener is set.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.MyRaceWeiBoBean;
import com.mivazo.callbacks.MyRaceWeiboRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WeiboLoader extends PageLoader<MyRaceWeiBoBean> implements ResponseListener<MyRaceWeiBoBean>{
	private Context context;
	/** The AMap place search; the system property mivazo.placeSearchUrl points it elsewhere (the server stand-in). */
	public static String placeSearchUrl = System.getProperty("mivazo.placeSearchUrl", "http://restapi.amap.com/v3/place/around");
	private BaseVolleyCallback<MyRaceWeiBoBean> requester;

	public WeiboLoader(Context ctx) {
		context = ctx;
		pageInfo = new PagedList<MyRaceWeiBoBean>();
		requester = new MyRaceWeiboRequest(context);
		requester.setCallback(this);
	}
	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage()+"");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.voteUrl, MyRaceWeiBoBean.class, map, context);
	}
	
	/**
	 * Both region and tip are URL-encoded as UTF-8; for example, "a b" becomes "a+b". The location
	 * is longitude then latitude, with a 2000 radius.
	 */
	public void searchNearby(String latitude,String longitude,String region,String tip,int page) throws UnsupportedEncodingException{
        String url = placeSearchUrl + "?key=YOUR_AMAP_KEY&location="
			+longitude+","+latitude+
		"&output=json&radius=2000&types=&city="+URLEncoder.encode(region,"UTF-8")+"&keywords="+URLEncoder.encode(tip,"UTF-8")+"&page="
			+page+"&offset=0";
        Map<String, String> params = new HashMap<String, String>();
        requester.post2(url, MyRaceWeiBoBean.class, params, context);       
    }
	
	/**
	 * Calls the public Weibo users/show endpoint. The access token is URL-encoded and the uid is
	 * inserted as given, and the request goes through post2 with an empty parameter map.
	 */
	public void requestWeiboUser(String accessToken,String uid) throws UnsupportedEncodingException{
        String url = "https://api.weibo.com/2/users/show.json?access_token="+URLEncoder.encode(accessToken,"UTF-8")+
        		"&uid="+uid;
        Map<String, String> params = new HashMap<String, String>();
        requester.post2(url, MyRaceWeiBoBean.class, params, context);       
    }
	
	public static interface WeiboListener {
		public void onError(int flag, String msg);
		public void onWeiboLoaded(MyRaceWeiBoBean bbs);
	}
	
	private WeiboListener weiboListener = null;
	/**
	 * Overloads PageLoader.setListener with a different parameter type.
	 */
	public void setListener(WeiboListener listener) {
		weiboListener = listener;
	}

	@Override
	public void onSuccess(MyRaceWeiBoBean bbs) {
		if (weiboListener != null) {
			weiboListener.onWeiboLoaded(bbs);
		}
	}

	@Override
	public void onError(int flag, String msg) {
		if (weiboListener != null) {
			weiboListener.onError(flag, msg);
		}
	}
}
