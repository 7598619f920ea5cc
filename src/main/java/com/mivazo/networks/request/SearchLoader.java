/*
 * Serves two kinds of request: the paged vote request, parsed as SearchDataItmeBean, and
 * searchNearby, which builds an AMap place-around query URL and posts it. Both responses land in
 * onSuccess or onError and are forwarded to the SearchListener, or dropped if none is set.
 */
package com.mivazo.networks.request;

import android.content.Context;

import com.mivazo.bean.SearchDataItmeBean;
import com.mivazo.callbacks.SearchDataRequest;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.PagedList;
import com.mivazo.util.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SearchLoader extends PageLoader<SearchDataItmeBean> implements ResponseListener<SearchDataItmeBean>{
	private Context context;
	/** The AMap place search; the system property mivazo.placeSearchUrl points it elsewhere (the server stand-in). */
	public static String placeSearchUrl = System.getProperty("mivazo.placeSearchUrl", "http://restapi.amap.com/v3/place/around");
	private BaseVolleyCallback<SearchDataItmeBean> requester;

	public SearchLoader(Context ctx) {
		context = ctx;
		pageInfo = new PagedList<SearchDataItmeBean>();
		requester = new SearchDataRequest(context);
		requester.setCallback(this);
	}
	
	@Override
	protected void requestData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", pageInfo.getCurrentPage()+"");
		map.put("token", PrefsHelper.getString(context, "TOKEN"));
		requester.get(ApiUrls.voteUrl, SearchDataItmeBean.class, map, context);
	}
	
	/**
	 * The location is longitude then latitude, with a fixed 2000 radius. tip is URL-encoded as
	 * UTF-8, while region, the coordinates and page are inserted as given. The declared exception
	 * comes from URLEncoder.encode, and UTF-8 is always supported.
	 */
	public void searchNearby(String latitude,String longitude,String region,String tip,int page) throws UnsupportedEncodingException{
        String url = placeSearchUrl + "?key=YOUR_AMAP_KEY&location="
			+longitude+","+latitude+
		"&output=json&radius=2000&types=&city="+region+"&keywords="+URLEncoder.encode(tip,"UTF-8")+"&page="
			+page+"&offset=0";
        Map<String, String> params = new HashMap<String, String>();
        // The map is empty, so every parameter travels in the query string built above.
        requester.post2(url, SearchDataItmeBean.class, params, context);       
    }
	
	public static interface SearchListener {
		public void onError(int flag, String msg);
		public void onSearchLoaded(SearchDataItmeBean bbs);
	}
	
	private SearchListener searchListener = null;
	/**
	 * Overloads PageLoader.setListener with a different parameter type.
	 */
	public void setListener(SearchListener listener) {
		searchListener = listener;
	}

	@Override
	public void onSuccess(SearchDataItmeBean bbs) {
		if (searchListener != null) {
			searchListener.onSearchLoaded(bbs);
		}
	}

	@Override
	public void onError(int flag, String msg) {
		if (searchListener != null) {
			searchListener.onError(flag, msg);
		}
	}
}
