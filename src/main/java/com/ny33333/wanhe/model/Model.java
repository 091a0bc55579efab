/*
 * Base class for the data models. updateData derives the module parameter m by removing "Model"
 * from the class's simple name, so NewsModel sends News. Requests go through DataHandlerFactory.
 * select stores the response in mData, which every no-argument getter reads. Each getter also
 * accepts an explicit map that replaces mData. When a key is missing, the getters fall back to
 * defaults: an empty list, 0 for count, status and page, "" for info, and 20 rows. Observers are
 * notified only through update.
 */
package com.ny33333.wanhe.model;

import android.content.Context;
import android.util.Log;

import com.ny33333.wanhe.beans.PostData;
import com.ny33333.wanhe.handler.DataHandlerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class Model extends Observable {
	protected Context mContext;
	protected boolean mNetworkState = true;
	Map<String, Object> mData = null;
	protected DataHandlerFactory mDataHandlerFactory;
	
	public Model(Context context, boolean networkState) {
		this.mContext = context;
		this.mNetworkState = networkState;
		this.mDataHandlerFactory = new DataHandlerFactory(mContext,mNetworkState);
	}
	
	public void updateData() {
		PostData postData = new PostData();
		// Asks for the next page: the last response's p plus one, so a first call with no data
		// asks for page 1. listRows repeats the last response's value, or 20.
		postData.add("m", this.getClass().getSimpleName().replace("Model", "")).add("p", (getPage() + 1) + "").add("listRows",getListRows(null).toString());
		select(postData);
	}
	
	public void updateData(PostData postData) {
		// An m the caller already set is kept; p and listRows are added every time.
		if (postData.isNull("m")) {
			postData.add("m", this.getClass().getSimpleName().replace("Model", ""));
		}
		postData.add("p", (getPage() + 1) + "").add("listRows",getListRows(null).toString());
		select(postData);
	}
	/**
	 * This replaces mData, so the no-argument getters now read this response.
	 */
	public Map<String, Object> select(PostData postData) {
		mData = mDataHandlerFactory.getData(postData.getMap());
		return getData();
	}
	
	/**
	 * Unlike select, the response is returned but not stored in mData.
	 */
	public Map<String, Object> insert(PostData postData) {
		return mDataHandlerFactory.getData(postData.getMap());
	}
	
	public Map<String, Object> getData(Map<String, Object> _data) {
		return _data != null ? _data : mData;
	}
	
	public Map<String, Object> getData() {
		return getData(null);
	}
	
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getList(Map<String, Object> _data) {
		Map<String, Object> data = _data != null ? _data : mData;
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (data != null && data.get("list") != null) {
			// This is the response's own list object, cast without checks, so changes to it affect
			// the stored response.
			list = (List<Map<String, Object>>) data.get("list");
			Log.d("nimei","list.size() is: " + list.size());
		}
		else {
			Log.d("nimei","list is null");
		}
		return list;
	}
	
	public List<Map<String, Object>> getList() {
		return getList(null);
	}
	
	public int getCount(Map<String, Object> _data) {
		Map<String, Object> data = _data != null ? _data : mData;
		Integer count = 0;
		if (data != null && data.get("count") != null) {
			// The value goes through toString and parseInt; a non-numeric value such as "abc"
			// throws NumberFormatException.
			count = Integer.parseInt(data.get("count").toString());
		}
		return count;
	}
	
	public int getCount() {
		return getCount(null);
	}
	
	public String getInfo(Map<String, Object> _data) {
		Map<String, Object> data = _data != null ? _data : mData;
		String info = "";
		if (data != null && data.get("info") != null) {
			info = data.get("info").toString();
		}
		return info;
	}
	
	public String getInfo() {
		return getInfo(null);
	}
	
	public int getStatus(Map<String, Object> _data) {
		Map<String, Object> data = _data != null ? _data : mData;
		Integer status = 0;
		if (data != null && data.get("status") != null) {
			status = Integer.parseInt(data.get("status").toString());
		}
		return status;
	}
	
	public int getStatus() {
		return getStatus(null);
	}
	
	public Integer getListRows(Map<String, Object> _data) {
		Map<String, Object> data = _data != null ? _data : mData;
		Integer listRows = 20;
		if (data != null && data.get("listRows") != null) {
			listRows = Integer.parseInt(data.get("listRows").toString());
		}
		return listRows;
	}
	
	public int getListRows() {
		return getListRows(null);
	}
	
	public int getPage(Map<String, Object> _data) {
		Map<String, Object> data = _data != null ? _data : mData;
		Integer page = 0;
		if (data != null && data.get("p") != null) {
			page = Integer.parseInt(data.get("p").toString());
		}
		return page;
	}
	
	public int getPage() {
		return getPage(null);
	}
	
	/**
	 * setChanged must come first; without it Observable.notifyObservers does nothing.
	 */
	public void update() {
		setChanged();
		notifyObservers();
	}
}
