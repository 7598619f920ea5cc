/*
 * Generic list adapter whose items come from a PagedList set after construction. Until a provider
 * is set, the list is empty and getItem returns null.
 */
package com.mivazo.adapters;

import com.mivazo.networks.PagedList;

import in.srain.cube.views.list.ListViewDataAdapterBase;
import in.srain.cube.views.list.ViewHolderCreator;

public class DataListAdapter <ItemDataType> extends ListViewDataAdapterBase<ItemDataType> {

    protected PagedList<ItemDataType> dataProvider;

    public DataListAdapter() {
    }

    public DataListAdapter(ViewHolderCreator<ItemDataType> viewHolderCreator) {
        super(viewHolderCreator);
    }

    public void setDataProvider(PagedList<ItemDataType> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public PagedList<ItemDataType> getDataProvider() {
    	return dataProvider;
    }
    
    @Override
    public int getCount() {
        return null != dataProvider ? dataProvider.size() : 0;
    }

    @Override
    public ItemDataType getItem(int position) {
        return null != dataProvider ? dataProvider.getItem(position) : null;
    }

	/**
	 * Clears the provider's item list in place but does not notify the view. Callers must call
	 * notifyDataSetChanged afterwards to refresh the list.
	 */
	public void clearItems() {
		if (dataProvider != null && dataProvider.getItems() != null) {
			dataProvider.getItems().clear();
		}
	}

    /**
     * The id is simply the position, so it changes whenever items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
