/*
 * Tracks a list that is loaded page by page. A caller claims the loading slot with
 * tryStartLoading, moves forward with nextPage, fetches getPageIndex(), then calls setItems on
 * success or revertPage on failure. Page 1 replaces the list, and later pages append to it.
 */
package com.mivazo.networks;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于适配带分页加载的List
 *
 */
public class PagedList<T> {
	private List<T> items;
	private int pageIndex = 1;
	private int lastPageIndex = 1;
	private boolean loading = false;
	private boolean hasMore;

	/**
	 * A null batch does not change the list. The hasMore it sets here is then overwritten by
	 * setItems.
	 */
	private void appendItems(List<T> items) {
		if (null == items) {
			hasMore = false;
		} else {
			if (pageIndex == 1 || this.items == null) {
				this.items = new ArrayList<T>();
			}
			this.items.addAll(items);
		}
	}

	public void setItems(List<T> items, boolean hasMore) {
		appendItems(items);
		this.hasMore = hasMore;
		this.loading = false; // 将loading设为false
	}

	public void revertPage() {
		this.loading = false;
		this.pageIndex = lastPageIndex;
	}
	
	public boolean isLoading() {
		return loading;
	}

	/**
	 * Acts as a simple guard against concurrent requests. While one load is running, further calls
	 * return false until setItems or revertPage clears loading.
	 */
	public boolean tryStartLoading() {
		if(this.loading) {
			return false;
		}
		else {
			this.loading = true;
		}
		return true;
	}

	public int getPageIndex() {
		return pageIndex;
	}
	
	public int getCurrentPage() {
		return pageIndex;
	}

	/**
	 * Does not clear items or loading. The old items stay visible until the next setItems, and
	 * because pageIndex is 1 that call replaces them.
	 */
	public void refresh() {
		pageIndex = 1;
		hasMore = true;
	}

	public T getItem(int idx) {
		if (null == items) {
			return null;
		}
		if (idx >= 0 && idx < items.size()) {
			return items.get(idx);
		}
		return null;
	}

	public boolean isEmpty() {
		return null == this.items || this.items.size() == 0;
	}

	/**
	 * Example: page 3 is loaded and nextPage sets lastPageIndex=3 and pageIndex=4. If that load
	 * fails, revertPage goes back to 3.
	 */
	public boolean nextPage() {
		if (!canLoadMore()) {
			return false;
		}
		lastPageIndex = pageIndex;
		pageIndex++;
		return true;
	}

	/**
	 * Returns the internal list itself, so changes made by the caller change this PagedList.
	 */
	public List<T> getItems() {
		return items;
	}

	public int size() {
		return null == items ? 0 : items.size();
	}

	public T first() {
		if (null == items || items.size() == 0) {
			return null;
		}
		return items.get(0);
	}

	public T last() {
		if (null == items || items.size() == 0) {
			return null;
		}
		return items.get(items.size() - 1);
	}

	/**
	 * True before anything has been loaded (items is null), so the first page can always be
	 * requested.
	 */
	public boolean canLoadMore() {
		return null == items || hasMore;
	}

	public boolean isFirstPage() {
		return 1 == pageIndex;
	}

	/**
	 * A null or empty list is replaced with a new one. Both branches then add sentItem at the end.
	 */
	public void addItem(T sentItem) {
		if(null == items || items.size() == 0) {
			items = new ArrayList<T>();
		}
		
		if(items.size() == 0){
			items.add(0,sentItem);
		} else {
			items.add(items.size(), sentItem);
		}
	}
}
