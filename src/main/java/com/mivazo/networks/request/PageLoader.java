/*
 * Base class for paged loaders. It holds a PagedList that each subclass must create in its
 * constructor, and turns refresh and loadMore into calls to the subclass's requestData. refresh
 * resets the list and then requests. loadMore requests only when the list moves to a next page.
 */
package com.mivazo.networks.request;

import com.mivazo.networks.PagedList;

import java.util.List;

public abstract class PageLoader<T> {
	protected PagedList<T> pageInfo;
	private PageInfoListener listener;
	public void setListener(PageInfoListener listener) {
		this.listener = listener;
	}

	public void refresh() {
		checkInitialized();
		pageInfo.refresh();
		reloadData();
	}
	
	public void loadMore() {
		checkInitialized();
		if (pageInfo.nextPage()) {
			reloadData();
		}
	}

	/**
	 * Throws IllegalArgumentException if a subclass never assigned pageInfo.
	 */
	private void checkInitialized() {
		if (pageInfo == null) {
			throw new IllegalArgumentException(" mListPageInfo has not been initialized.");
		}
	}
	
	private void reloadData() {
		requestData();
	}

	protected abstract void requestData();
	
	protected void resetPage() {
		pageInfo.revertPage();
	}
	protected void addData(List<T> dataList, boolean isNewData) {
		pageInfo.setItems(dataList, isNewData);
	}

	public PagedList<T> getPageInfo() {
		return pageInfo;
	}
	
	public interface PageInfoListener {
		public void onPageInfoChanged(PagedList<?> pageInfo);
	}
}
